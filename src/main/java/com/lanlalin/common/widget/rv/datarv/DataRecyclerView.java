package com.lanlalin.common.widget.rv.datarv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.BR;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.widget.rv.IListLayout;

/**
 * Shows a DataListModel's list in the layout an IListLayout makes, bound to the model's
 * DataListViewModel. The view model listens for its messages only while this view is on screen.
 */
public class DataRecyclerView extends FrameLayout {

    private DataListModel<?> listModel;
    private DataListViewModel<?> viewModel;
    private ViewDataBinding binding;

    public DataRecyclerView(Context context) {
        super(context);
    }

    public DataRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing when this model is shown already. A list layout that sets no layout manager
     * gets a vertical one. A model keeps its view model, so a model shown again keeps its rows; a
     * list without rows is loaded.
     */
    @SuppressWarnings("unchecked")
    public <T> void setList(IListLayout listLayout, DataListModel<T> listModel) {
        if (this.listModel == listModel) {
            return;
        }
        this.listModel = listModel;
        // The list shown before stops listening; the new one listens while this view is on screen.
        if (viewModel != null) {
            Messenger.getDefault().unregister(viewModel);
        }
        removeAllViews();
        binding = listLayout.bind(getContext(), this, true);
        DataListViewModel<T> model = listModel.getViewModel() instanceof DataListViewModel
                ? (DataListViewModel<T>) listModel.getViewModel()
                : new DataListViewModel<>(listModel);
        viewModel = model;
        if (isAttachedToWindow() && !Messenger.getDefault().isRegisterMessenger(viewModel)) {
            viewModel.registerMessenger();
        }
        binding.setVariable(BR.ViewModel, model);
        binding.executePendingBindings();
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null && recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        if (model.getItemViewModel().isEmpty()) {
            model.onRefresh();
        }
    }

    /**
     * The list layout's RecyclerView; null before setList.
     */
    public RecyclerView getRecyclerView() {
        return binding == null ? null : findRecyclerView(binding.getRoot());
    }

    /**
     * Scrolls the list to the row at position; does nothing before setList.
     */
    public void scrollToPosition(int position) {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewModel != null && !Messenger.getDefault().isRegisterMessenger(viewModel)) {
            viewModel.registerMessenger();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewModel != null) {
            Messenger.getDefault().unregister(viewModel);
        }
    }
}
