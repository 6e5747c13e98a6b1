/*
 * Binds a paged, refreshable list to a DataListViewModel: a loading/empty indicator, a
 * SmartRefreshLayout and a RecyclerView adapter. Three observables are watched: the view style in
 * slot 0, the model in slot 1 and the item list in slot 2. Each change sets bits in mDirtyFlags,
 * and executeBindings reapplies only the views whose masks include those bits. The flag-mapping
 * comment at the end lists what each bit tracks.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

public class PageListBindingImpl extends DataListBinding6 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final com.lanlalin.common.widget.PageLoadingView mboundView1;
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView2;

    public PageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers this layout's four views; indices 0 to 2 become private fields and
        // index 3 is the RecyclerView given to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three registration slots used below: 0 for the
        // view style, 1 for the model and 2 for the item list.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lanlalin.common.widget.PageLoadingView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The first pass must fill every view, including the one-time load-more setting that only
        // the 0x20 bit triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the "all" bit, and only invalidateAll sets it; it is the sole bit that
                // reaches enableLoadMore.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is handled; any other id returns false.
        if (6 == variableId) {
            setViewModel((com.lanlalin.common.widget.rv.datarv.DataListViewModel<java.lang.Object>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new model in slot 1 before storing it, then sets 0x2, which falls inside every
     * mask below except the load-more-only 0x20 test.
     */
    public void setViewModel(com.lanlalin.common.widget.rv.datarv.DataListViewModel<java.lang.Object> ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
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
                return onChangeViewModelViewStyle((com.lanlalin.common.widget.rv.ListViewStyle) object, fieldId);
            case 1 :
                return onChangeViewModel((com.lanlalin.common.widget.rv.datarv.DataListViewModel<java.lang.Object>) object, fieldId);
            case 2 :
                return onChangeViewModelItemViewModel((androidx.databinding.ObservableList<com.lanlalin.common.base.viewmodel.ListItemViewModel<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 (whole object) sets 0x1. Property 15 sets 0x8, which only the 0x3f mask contains,
     * so only the loading view updates. Property 41 sets 0x10, which also falls in 0x33 and so
     * rebinds the refresh state as well.
     */
    private boolean onChangeViewModelViewStyle(com.lanlalin.common.widget.rv.ListViewStyle ViewModelViewStyle, int manageLifecycle) {
        if (manageLifecycle == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (manageLifecycle == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (manageLifecycle == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.lanlalin.common.widget.rv.datarv.DataListViewModel<java.lang.Object> ViewModel, int manageLifecycle) {
        if (manageLifecycle == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any list change notification sets 0x4. This reaches the loading view through 0x3f and the
     * adapter through 0x26, but not the refresh binding in 0x33.
     */
    private boolean onChangeViewModelItemViewModel(androidx.databinding.ObservableList<com.lanlalin.common.base.viewmodel.ListItemViewModel<java.lang.Object>> ViewModelItemViewModel, int manageLifecycle) {
        if (manageLifecycle == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock so that a change arriving mid-pass sets fresh
        // bits for the next pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<com.lanlalin.common.base.viewmodel.ListItemViewModel<java.lang.Object>> viewModelItemViewModel = null;
        com.lanlalin.common.widget.rv.datarv.DataListViewModel<java.lang.Object> viewModel = mViewModel;
        int viewModelItemViewModelSize = 0;
        boolean viewModelItemViewModelSizeInt0 = false;
        boolean viewModelItemViewModelEmpty = false;
        com.lanlalin.common.command.ReplyCommand viewModelOnRefreshCommand = null;
        com.lanlalin.common.widget.rv.ListViewStyle viewModelViewStyle = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.lanlalin.common.base.viewmodel.ListItemViewModel<java.lang.Object>> viewModelItemBinding = null;
        boolean refreshing = false;
        java.lang.String viewModelViewStyleEmptyText = null;

        // Every flag from 0x1 to 0x20 lands here, so the style, the list and its size are reread
        // on any change.
        if ((dirtyFlags & 0x3fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewStyle
                    viewModelViewStyle = viewModel.viewStyle;
                    // read viewModel.itemViewModel
                    viewModelItemViewModel = viewModel.getItemViewModel();
                }
                // Moves slots 0 and 2 to the current style and list objects, so replacing either
                // one on the model stops notifications from the old object.
                updateRegistration(0, viewModelViewStyle);
                updateRegistration(2, viewModelItemViewModel);


                if (viewModelViewStyle != null) {
                    // read viewModel.viewStyle.emptyText
                    viewModelViewStyleEmptyText = viewModelViewStyle.getEmptyText();
                    // read viewModel.viewStyle.refreshing
                    refreshing = viewModelViewStyle.isRefreshing();
                }

                // A null list counts as size 0, which makes it empty: size 0 gives sizeInt0 false
                // and empty true, and size 3 gives the reverse.
                viewModelItemViewModelSize = 0;
                if (viewModelItemViewModel != null) {
                    // read viewModel.itemViewModel.size()
                    viewModelItemViewModelSize = viewModelItemViewModel.size();
                }


                // read viewModel.itemViewModel.size() > 0
                viewModelItemViewModelSizeInt0 = (viewModelItemViewModelSize) > (0);
            if((dirtyFlags & 0x3fL) != 0) {
                if(viewModelItemViewModelSizeInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                viewModelItemViewModelEmpty = !viewModelItemViewModelSizeInt0;
            // 0x33 = viewStyle (0x1) | model (0x2) | property 41 (0x10) | all (0x20): only these
            // refetch the refresh command.
            if ((dirtyFlags & 0x33L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.onRefreshCommand
                            viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        }
            }
            // 0x26 = model (0x2) | list (0x4) | all (0x20); a change to a style property alone
            // never rebuilds the adapter.
            if ((dirtyFlags & 0x26L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.itemBinding;
                        }
            }
        }
        if ((dirtyFlags & 0x3fL) != 0) {

            // Receives both "has items" and "is empty" as separate flags, along with the empty
            // text and the refreshing state read from the style.
            com.lanlalin.common.binding.adapter.PageLoadingViewBindingAdapters.initPageLoadingView(this.mboundView1, viewModelViewStyleEmptyText, viewModelItemViewModelSizeInt0, refreshing, viewModelItemViewModelEmpty);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on a full invalidation (0x20), so load-more is switched off once at setup
            // and is not touched by later changes.
            com.lanlalin.blockmaneditor.binding2.RefreshHelper.enableLoadMore(this.mboundView2, false);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            com.lanlalin.blockmaneditor.binding2.RefreshHelper.bindRefresh(this.mboundView2, viewModelOnRefreshCommand, refreshing);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // The adapter gets the current item binding and list; a null model passes nulls for
            // both.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItemViewModel, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewStyle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.itemViewModel
        flag 3 (0x8L): viewModel.viewStyle property 15
        flag 4 (0x10L): viewModel.viewStyle property 41
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.itemViewModel.size() > 0 is false
        flag 7 (0x80L): viewModel.itemViewModel.size() > 0 is true
    flag mapping end*/
}
