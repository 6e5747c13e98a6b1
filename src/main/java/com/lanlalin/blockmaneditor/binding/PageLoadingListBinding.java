/*
 * Binds a DataListViewModel to a RecyclerView and a PageLoadingView. The item list feeds the
 * RecyclerView adapter, while the list size, empty text and refreshing state feed the loading
 * view. Three observables are watched by local field id (0 view style, 1 view model, 2 item list),
 * and each change sets its own dirty bit in mDirtyFlags. executeBindings snapshots those bits and
 * tests two masks, 0x3f for the loading view and 0x26 for the adapter, so a change that touches
 * only the view style never resets the adapter.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.binding.adapter.PageLoadingViewBindingAdapters;
import com.lanlalin.common.widget.PageLoadingView;
import com.lanlalin.common.widget.rv.ListViewStyle;
import com.lanlalin.common.widget.rv.datarv.DataListViewModel;

public class PageLoadingListBinding extends DataListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final PageLoadingView pageLoadingView;

    /**
     * Bits: 0x1 view style, 0x2 view model, 0x4 item list, 0x8 and 0x10 view style field ids 15
     * and 41, and 0x20 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public PageLoadingListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots: 0 the root RelativeLayout, 1 the PageLoadingView, 2 the RecyclerView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private PageLoadingListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (RecyclerView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pageLoadingView = (PageLoadingView) bindings[1];
        this.pageLoadingView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 lies inside both masks, so a full invalidation refreshes both the loading view
            // and the adapter.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted. The cast checks just the DataListViewModel type, so a wrong
        // object fails here with ClassCastException.
        if (6 == variableId) {
            setViewModel((DataListViewModel<Object>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DataListViewModel<Object> viewModel) {
        // Registered as local field 1, so change notifications from the model itself set bit 0x2.
        updateRegistration(1, viewModel);
        this.dataListViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStyle((ListViewStyle) object, fieldId);
            case 1 :
                return onChangeViewModel((DataListViewModel<Object>) object, fieldId);
            case 2 :
                return onChangeViewModelItemViewModel((ObservableList<ListItemViewModel<Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(DataListViewModel<Object> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewStyle(ListViewStyle ViewModelViewStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemViewModel(ObservableList<ListItemViewModel<Object>> ViewModelItemViewModel, int fieldId) {
        // Field id 0 sets 0x4, which lies in both masks, so the loading view and the adapter both
        // refresh.
        if (fieldId == 0) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListViewStyle dataListViewModelViewStyle = null;
        ObservableList<ListItemViewModel<Object>> dataListViewModelItemViewModel = null;
        boolean pageLoadingViewEnable = false;
        boolean dataListViewModelItemViewModelSizeInt0G0 = false;
        String dataListViewModelViewStyleEmptyText = null;
        boolean dataListViewModelViewStyleIsRefreshing = false;
        DataListViewModel<Object> dataListViewModel = this.dataListViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<ListItemViewModel<Object>> recyclerViewItemBinding = null;

        // Every dirty bit lies in 0x3f, so this block runs on any pending change and recomputes
        // all values from the current view model.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (dataListViewModel != null) {
                    // read dataListViewModel.viewStyle
                    dataListViewModelViewStyle = dataListViewModel.viewStyle;
                    // read dataListViewModel.itemViewModel
                    dataListViewModelItemViewModel = dataListViewModel.getItemViewModel();
                }
                // Re-registering on every pass moves the listeners to whatever view style and item
                // list the model holds now, so replacing either object is noticed later.
                updateRegistration(0, dataListViewModelViewStyle);
                updateRegistration(2, dataListViewModelItemViewModel);


                if (dataListViewModelViewStyle != null) {
                    // read dataListViewModel.viewStyle.emptyText
                    dataListViewModelViewStyleEmptyText = dataListViewModelViewStyle.getEmptyText();
                    // read dataListViewModel.viewStyle.isRefreshing
                    dataListViewModelViewStyleIsRefreshing = dataListViewModelViewStyle.isRefreshing();
                }
            // read dataListViewModel.itemViewModel.size()
            int dataListViewModelItemViewModelSize = 0;
            // A null list counts as size 0. Example: three items give size 3, so the has-items
            // flag is true and the enable flag false; an empty or null list gives false and true.
            dataListViewModelItemViewModelSize = dataListViewModelItemViewModel != null ? dataListViewModelItemViewModel.size() : 0;
            dataListViewModelItemViewModelSizeInt0G0 = dataListViewModelItemViewModelSize > 0;


            if((dirtyFlags & 0x3fL) != 0) {
                if(dataListViewModelItemViewModelSizeInt0G0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read !(dataListViewModel.itemViewModel.size() > 0)
                pageLoadingViewEnable = !dataListViewModelItemViewModelSizeInt0G0;
        }


        // Example: a view style change with field id 15 leaves only 0x8, which passes the 0x3f
        // test above but fails this 0x26 test, so the adapter is left alone.
        if ((dirtyFlags & 0x26L) != 0) {


                // read dataListViewModel == null ? null : dataListViewModel.itemBinding
                recyclerViewItemBinding = ((dataListViewModel) == (null)) ? (null) : (dataListViewModel.itemBinding);
        }

        if ((dirtyFlags & 0x3fL) != 0) {

            // With no view style the empty text is null and refreshing is false, while the two
            // item flags still come from the list size.
            PageLoadingViewBindingAdapters.initPageLoadingView(this.pageLoadingView, dataListViewModelViewStyleEmptyText, dataListViewModelItemViewModelSizeInt0G0, dataListViewModelViewStyleIsRefreshing, pageLoadingViewEnable);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, recyclerViewItemBinding, dataListViewModelItemViewModel, null, null, null, null);
        }
    }
}
