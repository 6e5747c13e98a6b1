/*
 * Binds a PageListViewModel to a layout holding a RelativeLayout root, a PageLoadingView, a
 * SwipeRefreshLayout and the RecyclerView rvData. Setting the view model, or a change reported by
 * its viewStyle or its item list, sets bits in mDirtyFlags and requests a rebind. executeBindings
 * then copies and clears those bits, reads the view model, and pushes to each view only the values
 * whose bits are set. Bit meanings: 0x1 whole viewStyle, 0x2 view model, 0x4 item list, 0x8
 * emptyText, 0x10 refreshing, 0x20 full invalidate.
 */
package com.lanlalin.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlalin.common.BR;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.binding.adapter.PageLoadingViewBindingAdapters;
import com.lanlalin.common.binding.adapter.RecyclerViewBindingAdapters;
import com.lanlalin.common.binding.adapter.SwipeRefreshLayoutBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.widget.PageLoadingView;
import com.lanlalin.common.widget.rv.ListViewStyle;
import com.lanlalin.common.widget.rv.pagerv.PageListViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class PageListViewBindingImpl extends PageListViewBinding  {

    /**
     * With no included layouts and no id-only views, mapBindings finds the four views by their
     * binding tags alone, at indexes 0 to 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final PageLoadingView pageLoadingView;
    @NonNull
    private final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * All bits are set until the constructor's invalidateAll replaces this with 0x20.
     */
    private long mDirtyFlags = -1L;

    public PageListViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four is the number of tagged views the layout must contain; the array goes on to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PageListViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local ids handled in onFieldChange (0 viewStyle, 1 view
        // model, 2 item list); bindings[3] becomes rvData in the base class.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Each captured view's binding tag is cleared now that the view is held in a field.
        this.rootLayout.setTag(null);
        this.pageLoadingView = (PageLoadingView) bindings[1];
        this.pageLoadingView.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        this.swipeRefreshLayout.setTag(null);
        this.rvData.setTag(null);
        setRootTag(root);
        // Schedules the first full binding; until it runs, no view shows view model data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings (0x3f, 0x22, 0x33, 0x26), so this
                // bit alone rebinds every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed dirty bit means executeBindings still has work; this layout has no
            // included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.ViewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.ViewModel == variableId) {
            setViewModel((PageListViewModel<Object>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PageListViewModel<Object> ViewModel) {
        // Moves the local id 1 listener from the old view model to the new one, or drops it for
        // null, before the field is replaced.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 appears in all four executeBindings masks, so a new view model refreshes every
            // view, commands and adapter included.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the local id the object was registered under; true marks the binding
        // for rebind, false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStyle((com.lanlalin.common.widget.rv.ListViewStyle) object, fieldId);
            case 1 :
                return onChangeViewModel((com.lanlalin.common.widget.rv.pagerv.PageListViewModel<java.lang.Object>) object, fieldId);
            case 2 :
                return onChangeViewModelItemViewModel((ObservableList<ListItemViewModel<Object>>) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change sets 0x1 (loading view and refreshing state). emptyText sets 0x8,
     * tested only by 0x3f, so only the loading view updates. refreshing sets 0x10, tested by 0x3f
     * and 0x33, so the loading view and swipe layout update. Other properties are ignored.
     */
    private boolean onChangeViewModelViewStyle(com.lanlalin.common.widget.rv.ListViewStyle ViewModelViewStyle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.emptyText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.refreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only whole-object notifications count, so a replaced viewStyle or list is picked up only
     * after a BR._all notification or a new setViewModel call.
     */
    private boolean onChangeViewModel(com.lanlalin.common.widget.rv.pagerv.PageListViewModel<java.lang.Object> ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A list change reported as BR._all sets 0x4, which the 0x3f and 0x26 masks test, refreshing
     * the loading view and the adapter.
     */
    private boolean onChangeViewModelItemViewModel(ObservableList<ListItemViewModel<Object>> ViewModelItemViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change arriving during binding sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand in when the view model or its parts are null: no empty text, size
        // 0, not refreshing, and null commands and item binding.
        java.lang.String viewModelViewStyleEmptyText = null;
        boolean viewModelItemViewModelSizeInt0 = false;
        ItemBinding viewModelItemBinding = null;
        PageListViewModel viewModel = mViewModel;
        ObservableList viewModelItemViewModel = null;
        int viewModelItemViewModelSize = 0;
        boolean viewModelViewStyleRefreshing = false;
        boolean moreDataFlag = false;
        ListViewStyle viewModelViewStyle = null;
        boolean moreDataFlagViewModelItemViewModelBooleanGetTrueViewModelItemViewModelFalse = false;
        ReplyCommand viewModelOnLoadMoreCommand = null;
        ReplyCommand viewModelOnRefreshCommand = null;

        // 0x3f covers every change bit, so the view model's current values are read on every pass.
        if ((dirtyFlags & 0x3fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewStyle
                    viewModelViewStyle = viewModel.viewStyle;
                    // read viewModel.itemViewModel
                    viewModelItemViewModel = viewModel.getItemViewModel();
                }
            // Points the viewStyle and list listeners at whatever the view model holds now; null
            // unregisters, so a replaced object is observed from this pass on.
            updateRegistration(0, viewModelViewStyle);
            updateRegistration(2, viewModelItemViewModel);

                if (viewModelViewStyle != null) {
                    // read viewModel.viewStyle.emptyText
                    viewModelViewStyleEmptyText = viewModelViewStyle.getEmptyText();
                    // read viewModel.viewStyle.refreshing
                    viewModelViewStyleRefreshing = viewModelViewStyle.isRefreshing();
                }

                // Size feeds both flags: a list of 3 gives viewModelItemViewModelSizeInt0 true and
                // moreDataFlag false, while an empty or null list gives false and true.
                if (viewModelItemViewModel != null) {
                    // read viewModel.itemViewModel.size()
                    viewModelItemViewModelSize = viewModelItemViewModel.size();
                }

                // read viewModel.itemViewModel.size() > 0
                viewModelItemViewModelSizeInt0 = viewModelItemViewModelSize > 0;

                if (dirtyFlags != 0) {
                    if (viewModelItemViewModelSizeInt0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read !(viewModel.itemViewModel.size() > 0)
                moreDataFlagViewModelItemViewModelBooleanGetTrueViewModelItemViewModelFalse = !viewModelItemViewModelSizeInt0;
            // Commands are read only when the view model is replaced or everything is invalidated,
            // not on viewStyle or list changes.
            if ((dirtyFlags & 0x22L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onLoadMoreCommand
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    }
            }
            // itemBinding is read when the view model, its list or everything changed, matching
            // the adapter reset below.
            if ((dirtyFlags & 0x26L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                    }
            }
            moreDataFlag = moreDataFlagViewModelItemViewModelBooleanGetTrueViewModelItemViewModelFalse;
        }

        if ((dirtyFlags & 0x3fL) != 0) {
            // Receives the empty text, whether items exist, the refreshing state and moreDataFlag,
            // which is true exactly when there are no items.
            PageLoadingViewBindingAdapters.initPageLoadingView(this.pageLoadingView, viewModelViewStyleEmptyText, viewModelItemViewModelSizeInt0, viewModelViewStyleRefreshing, moreDataFlag);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Both commands are null when the view model is null.
            SwipeRefreshLayoutBindingAdapters.onRefreshCommand(this.swipeRefreshLayout, viewModelOnRefreshCommand);
            RecyclerViewBindingAdapters.onLoadMoreCommand(this.rvData, viewModelOnLoadMoreCommand);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // Runs on whole-viewStyle, refreshing, view model and full invalidate changes, but not
            // on emptyText or list changes.
            SwipeRefreshLayoutBindingAdapters.setRefreshing(this.swipeRefreshLayout, viewModelViewStyleRefreshing);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // Hands the item binding and list to the library adapter; the four null arguments pass
            // no custom adapter or other optional settings.
            BindingRecyclerViewAdapters.setAdapter(this.rvData, viewModelItemBinding, viewModelItemViewModel, null, null, null, null);
        }
    }

}
