/*
 * Binds a paged list layout to a PageListViewModel: a root layout holding a loading view, a
 * pull-to-refresh layout and a RecyclerView. Four observables are watched in separate slots: the
 * view model (1), its viewStyle (0), its itemViewModel list (2) and its showFooterTipWhenEmpty
 * field (3). Each change sets a dirty bit, and invalidateAll sets 0x80. executeBindings snapshots
 * and clears the bits, reads only the values whose masks are hit, then updates the loading view,
 * refresh and load-more state, layout manager and list adapter.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.common.widget.PageLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PageListBinding4 extends PageListBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout rootLayout;
    private final PageLoadingView loadingView;
    private final SmartRefreshLayout refreshLayout;

    public PageListBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots and no id map: 0 is the root layout, 1 the loading view, 2 the refresh
        // layout, and 3 the RecyclerView handed to the base constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PageListBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 here is the number of observable registration slots, matching the four cases in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingView = (com.lanlalin.common.widget.PageLoadingView) bindings[1];
        this.loadingView.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is in every rebind mask, and it alone triggers the layout manager call,
                // so that call runs only on the first bind (the field starts all ones) and after
                // invalidateAll.
                mDirtyFlags = 0x80L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the only one accepted; the cast is unchecked, so any PageListViewModel
        // is taken as PageListViewModel<Object>.
        if (6 == variableId) {
            setViewModel((com.lanlalin.common.widget.rv.pagerv.PageListViewModel<Object>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.lanlalin.common.widget.rv.pagerv.PageListViewModel<Object> ViewModel) {
        // Slot 1 follows the view model itself, so its whole-object notifications set bit 0x2.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number routes to the handler for the object registered in it; an unknown slot
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStyle((com.lanlalin.common.widget.rv.ListViewStyle) object, fieldId);
            case 1 :
                return onChangeViewModel((com.lanlalin.common.widget.rv.pagerv.PageListViewModel<Object>) object, fieldId);
            case 2 :
                return onChangeViewModelItemViewModel((androidx.databinding.ObservableList<com.lanlalin.common.base.viewmodel.ListItemViewModel<Object>>) object, fieldId);
            case 3 :
                return onChangeShowFooterTip((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewStyle(com.lanlalin.common.widget.rv.ListViewStyle ViewModelViewStyle, int fieldId) {
        // Field id 0 marks the whole style as changed (0x1); ids 15, 41 and 32 mark emptyText
        // (0x10), isRefreshing (0x20) and isLoadingMore (0x40), so one style property change
        // refreshes only the views that depend on it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.lanlalin.common.widget.rv.pagerv.PageListViewModel<Object> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A list change, reported with field id 0, sets bit 0x4, which reaches the loading-view mask
     * 0xb7 and the adapter mask 0x86.
     */
    private boolean onChangeViewModelItemViewModel(androidx.databinding.ObservableList<com.lanlalin.common.base.viewmodel.ListItemViewModel<Object>> ViewModelItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is covered only by mask 0x8a, so a change here reruns only the view model reads
     * under that mask and enableLoadMore.
     */
    private boolean onChangeShowFooterTip(androidx.databinding.ObservableField<java.lang.Boolean> showFooterTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // Copying and zeroing in one locked step keeps bits set during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelViewStyleEmptyText = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        com.lanlalin.common.widget.rv.pagerv.PageListViewModel<java.lang.Object> viewModel = this.viewModel;
        boolean viewModelViewStyleIsLoadingMore = false;
        boolean viewModelItemViewModelSizeRecyclerViewAdapterItemCountInt0 = false;
        boolean viewModelViewStyleIsRefreshing = false;
        boolean viewModelItemViewModelSizeRecyclerViewAdapterItemCountInt0Int0Int1 = false;
        com.lanlalin.common.command.ReplyCommand viewModelOnLoadMoreCommand = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnRefreshCommand = null;
        com.lanlalin.common.widget.rv.ListViewStyle viewModelViewStyle = null;
        boolean viewModelShowFooterTipIsNotEmpty = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowFooterTip = null;
        int viewModelItemViewModelSize = 0;
        androidx.databinding.ObservableList<com.lanlalin.common.base.viewmodel.ListItemViewModel<java.lang.Object>> viewModelItemViewModel = null;
        java.lang.Boolean viewModelShowFooterTipGet = null;


        // Mask 0xff covers bits 0 to 7; the 0x100 and 0x200 bits set further down live only in
        // this local copy.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xf7 is every tracked bit except 0x8, so the style is read whenever anything other
            // than the footer-tip field changed.
            if ((dirtyFlags & 0xf7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewStyle
                        viewModelViewStyle = viewModel.viewStyle;
                    }
                    // Re-registering on each pass points the slot 0 listener at whatever style
                    // object the view model holds now.
                    updateRegistration(0, viewModelViewStyle);


                    // 0xc3 covers viewStyle, viewModel, isLoadingMore and invalidate;
                    // isLoadingMore feeds only bindLoadMore, which uses the same mask.
                    if ((dirtyFlags & 0xc3L) != 0) {

                            if (viewModelViewStyle != null) {
                                // read viewModel.viewStyle.isLoadingMore
                                viewModelViewStyleIsLoadingMore = viewModelViewStyle.isLoadingMore();
                            }
                    }
                    // 0xb7 covers viewStyle, viewModel, itemViewModel, emptyText, isRefreshing and
                    // invalidate; isRefreshing is also needed by bindRefresh, whose mask 0xa3 is a
                    // subset of this one.
                    if ((dirtyFlags & 0xb7L) != 0) {

                            if (viewModelViewStyle != null) {
                                // read viewModel.viewStyle.emptyText
                                viewModelViewStyleEmptyText = viewModelViewStyle.getEmptyText();
                                // read viewModel.viewStyle.isRefreshing
                                viewModelViewStyleIsRefreshing = viewModelViewStyle.isRefreshing();
                            }
                    }
            }
            if ((dirtyFlags & 0xb7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemViewModel
                        viewModelItemViewModel = viewModel.getItemViewModel();
                    }
                    // Slot 2 follows the current list object, so changes it reports set bit 0x4.
                    updateRegistration(2, viewModelItemViewModel);


                    // A null view model or list leaves the size at 0. For example, a list of three
                    // items gives true below and records 0x200; an empty or missing list gives
                    // false, records 0x100 and makes the negated flag true.
                    if (viewModelItemViewModel != null) {
                        // read viewModel.itemViewModel.size()
                        viewModelItemViewModelSize = viewModelItemViewModel.size();
                    }


                    // read viewModel.itemViewModel.size() > 0
                    viewModelItemViewModelSizeRecyclerViewAdapterItemCountInt0 = (viewModelItemViewModelSize) > (0);
                    if ((dirtyFlags & 0xb7L) != 0) {
                        // mark which branch of the size check was taken
                        if (viewModelItemViewModelSizeRecyclerViewAdapterItemCountInt0) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // read !(viewModel.itemViewModel.size() > 0)
                    viewModelItemViewModelSizeRecyclerViewAdapterItemCountInt0Int0Int1 = !viewModelItemViewModelSizeRecyclerViewAdapterItemCountInt0;
            }
            if ((dirtyFlags & 0xa3L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    }
            }
            if ((dirtyFlags & 0x86L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                    }
            }
            if ((dirtyFlags & 0x8aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showFooterTipWhenEmpty
                        viewModelShowFooterTip = viewModel.showFooterTipWhenEmpty;
                    }
                    // Slot 3 follows the footer-tip field object, so later changes to it reach
                    // onChangeShowFooterTip.
                    updateRegistration(3, viewModelShowFooterTip);


                    // A null field and a null value both end as false through safeUnbox.
                    if (viewModelShowFooterTip != null) {
                        // read viewModel.showFooterTipWhenEmpty.get()
                        viewModelShowFooterTipGet = viewModelShowFooterTip.get();
                    }

                    // read viewModel.showFooterTipWhenEmpty.get() == null ? false : viewModel.showFooterTipWhenEmpty.get()
                    viewModelShowFooterTipIsNotEmpty = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowFooterTipGet);
            }
            if ((dirtyFlags & 0xc3L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onLoadMoreCommand
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    }
            }
        }
        if ((dirtyFlags & 0xb7L) != 0) {

            // Arguments, in order: empty-state text, whether items exist, whether a refresh is
            // running, and whether the list is empty.
            com.lanlalin.common.binding.adapter.PageLoadingViewBindingAdapters.initPageLoadingView(this.loadingView, viewModelViewStyleEmptyText, viewModelItemViewModelSizeRecyclerViewAdapterItemCountInt0, viewModelViewStyleIsRefreshing, viewModelItemViewModelSizeRecyclerViewAdapterItemCountInt0Int0Int1);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            com.lanlalin.blockmaneditor.binding2.RefreshHelper.enableLoadMore(this.refreshLayout, viewModelShowFooterTipIsNotEmpty);
        }
        if ((dirtyFlags & 0xc3L) != 0) {

            com.lanlalin.blockmaneditor.binding2.RefreshHelper.bindLoadMore(this.refreshLayout, viewModelOnLoadMoreCommand, viewModelViewStyleIsLoadingMore);
        }
        if ((dirtyFlags & 0xa3L) != 0) {

            com.lanlalin.blockmaneditor.binding2.RefreshHelper.bindRefresh(this.refreshLayout, viewModelOnRefreshCommand, viewModelViewStyleIsRefreshing);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            com.lanlalin.common.binding.adapter.RecyclerViewBindingAdapters.setLayoutManager(this.recyclerView, 0);
        }
        if ((dirtyFlags & 0x86L) != 0) {

            // Reruns on viewModel, list or invalidate bits (0x86): the adapter gets the view
            // model's itemBinding and the current list, and the four remaining arguments are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItemViewModel, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewStyle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.itemViewModel
        flag 3 (0x8L): viewModel.showFooterTipWhenEmpty
        flag 4 (0x10L): viewModel.viewStyle.emptyText
        flag 5 (0x20L): viewModel.viewStyle.isRefreshing
        flag 6 (0x40L): viewModel.viewStyle.isLoadingMore
        flag 7 (0x80L): invalidateAll
        flag 8 (0x100L): viewModel.itemViewModel.size() <= 0
        flag 9 (0x200L): viewModel.itemViewModel.size() > 0
    flag mapping end*/
}
