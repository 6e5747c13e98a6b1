/*
 * Binds a paged, horizontally refreshable list layout to a PageListViewModel. setViewModel
 * registers the model and marks it dirty. Four observed objects (the view style, the model, its
 * item list and its footer-tip flag) report changes through onFieldChange into bits of
 * mDirtyFlags. executeBindings then snapshots those bits, reads only the model values whose masks
 * are hit, and pushes them into the loading view, the refresh layout and the RecyclerView. Each
 * mask a view update checks lies inside the masks under which its inputs are read, so an update
 * never uses a value skipped in that pass.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.blockmaneditor.binding2.RefreshHelper;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.widget.PageLoadingView;
import com.lanlalin.common.widget.rv.ListViewStyle;
import com.lanlalin.common.widget.rv.pagerv.PageListViewModel;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

public class PageListViewBinding2 extends PageRecyclerBinding
         {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout linearLayout;
    private final PageLoadingView pageLoadingView;
    private final SmartRefreshHorizontal refreshLayout;

    public PageListViewBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root LinearLayout, 1 the loading view, 2 the refresh layout and 3
        // the RecyclerView handed to the base.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }
    private PageListViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 gives the observable slots used by updateRegistration: 0 is the
        // view style, 1 the model, 2 the item list and 3 the footer-tip flag.
        super(bindingComponent, root, 4
            , (RecyclerView) bindings[3]
            );
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.pageLoadingView = (PageLoadingView) bindings[1];
        this.pageLoadingView.setTag(null);
        this.refreshLayout = (SmartRefreshHorizontal) bindings[2];
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, so the first pass can reach all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x80 is set, but every mask tested in executeBindings includes 0x80. A full
                // invalidate therefore redoes every read and every view update, and 0x80 alone
                // also reinstalls the layout manager.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including bits that observed-field changes set before the
        // next pass runs.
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
            // 6 is the id echoed by notifyPropertyChanged in setViewModel. A value that is not a
            // PageListViewModel throws ClassCastException at this cast.
            if (6 == variableId) {
                setViewModel((PageListViewModel<Object>) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(PageListViewModel<Object> ViewModel) {
        // Registers the model in slot 1 before storing it, so the model's own changes reach
        // onChangeViewModel. Passing null clears that slot.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 is included in every read mask in executeBindings, so a new model causes every
            // value to be reread.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by listener slot. Returning true asks the framework for a rebind; false
        // ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStyle((ListViewStyle) object, fieldId);
            case 1 :
                return onChangeViewModel((PageListViewModel<Object>) object, fieldId);
            case 2 :
                return onChangeViewModelItemViewModel((ObservableList<ListItemViewModel<Object>>) object, fieldId);
            case 3 :
                return onChangeShowFooterTipWhenEmpty((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 covers the whole style object. Ids 15, 41 and 32 set narrower bits, so a change
     * to one style property redoes only the updates that depend on it.
     */
    private boolean onChangeViewModelViewStyle(ListViewStyle ViewModelViewStyle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Id 15 sets 0x10, which only 0xb7 contains, so just the loading view is redone.
            case 15: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // Id 41 sets 0x20, which both 0xb7 and 0xa3 contain, so the loading view and
            // bindRefresh are both redone.
            case 41: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // Example: a change with id 32 sets only 0x40. executeBindings then matches 0xf7 and
            // 0xc3 but not 0xb7, so it rereads the style, isLoadingMore and the load-more command,
            // and calls only bindLoadMore.
            case 32: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only the catch-all id 0 is handled; other property ids on the model itself are ignored.
     */
    private boolean onChangeViewModel(PageListViewModel<Object> ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * List changes set 0x4. That redoes the emptiness check, the loading view and the adapter
     * (masks 0xb7 and 0x86), but not the refresh or load-more bindings.
     */
    private boolean onChangeViewModelItemViewModel(ObservableList<ListItemViewModel<Object>> ViewModelItemViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A footer-tip flag change sets 0x8, the one bit excluded from 0xf7. The view style is not
     * reread, and only enableLoadMore runs again.
     */
    private boolean onChangeShowFooterTipWhenEmpty(ObservableField<Boolean> ViewModelShowFooterTipWhenEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that lands during the pass sets a fresh bit
        // and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelViewStyleEmptyText = null;
        boolean viewModelViewStyleIsLoadingMore = false;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelShowFooterTipWhenEmpty = false;
        boolean viewModelViewStyleIsRefreshing = false;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelItemViewModelEmpty = false;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelItemViewModelNotEmpty = false;
        com.lanlalin.common.command.ReplyCommand viewModelRefreshOnRefreshCommand = null;
         ListViewStyle ViewModelViewStyle = null;
         // The model is read once into a local, so the whole pass uses one instance even if
         // setViewModel runs meanwhile.
         PageListViewModel<Object> ViewModel = viewModel;
         ObservableList<ListItemViewModel<Object>> ViewModelItemViewModel = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding ViewModelItemBinding = null;
        com.lanlalin.common.command.ReplyCommand viewModelLoadMoreOnLoadMoreCommand = null;
         ObservableField<Boolean> ViewModelShowFooterTipWhenEmpty = null;


        if ((dirtyFlags & 0xffL) != 0) {


                if ((dirtyFlags & 0xf7L) != 0) {
                        if (ViewModel != null) {
                            // read viewModel.viewStyle
                            ViewModelViewStyle = ViewModel.viewStyle;
                        }
                        // Points slot 0 at the current style, so replacing the style object moves
                        // the listener. With a null model, null is registered and the old listener
                        // is dropped.
                        updateRegistration(0, ViewModelViewStyle);


                        if ((dirtyFlags & 0xc3L) != 0) {
                                if (ViewModelViewStyle != null) {
                                    // read viewModel.viewStyle.isLoadingMore
                                    viewModelViewStyleIsLoadingMore = ViewModelViewStyle.isLoadingMore();
                                }
                        }
                        if ((dirtyFlags & 0xb7L) != 0) {
                                if (ViewModelViewStyle != null) {
                                    // read viewModel.viewStyle.emptyText
                                    viewModelViewStyleEmptyText = ViewModelViewStyle.getEmptyText();
                                    // read viewModel.viewStyle.isRefreshing
                                    viewModelViewStyleIsRefreshing = ViewModelViewStyle.isRefreshing();
                                }
                        }
                }
                if ((dirtyFlags & 0xb7L) != 0) {
                        if (ViewModel != null) {
                            // read viewModel.itemViewModel
                            ViewModelItemViewModel = ViewModel.getItemViewModel();
                        }
                        // Does the same for slot 2 and the item list. A null model or list leaves
                        // the size test false, so the list counts as empty.
                        updateRegistration(2, ViewModelItemViewModel);


                        if ((dirtyFlags & 0xb7L) != 0) {
                            if (ViewModelItemViewModel != null) {
                                // read viewModel.itemViewModel.size() > 0
                                androidDatabindingViewDataBindingSafeUnboxViewModelItemViewModelNotEmpty = ViewModelItemViewModel.size() > 0;
                            }
                            // Bits 0x100 and 0x200 are set only on the local copy and record which
                            // side of the size test was taken.
                            if((dirtyFlags & 0xb7L) != 0) {
                                if(androidDatabindingViewDataBindingSafeUnboxViewModelItemViewModelNotEmpty) {
                                        dirtyFlags |= 0x200L;
                                }
                                else {
                                        dirtyFlags |= 0x100L;
                                }
                            }


                                // read !(viewModel.itemViewModel.size() > 0)
                                androidDatabindingViewDataBindingSafeUnboxViewModelItemViewModelEmpty = !androidDatabindingViewDataBindingSafeUnboxViewModelItemViewModelNotEmpty;
                        }
                }
                if ((dirtyFlags & 0xa3L) != 0) {
                        if (ViewModel != null) {
                            // read viewModel.onRefreshCommand
                            viewModelRefreshOnRefreshCommand = ViewModel.onRefreshCommand;
                        }
                }
                if ((dirtyFlags & 0x86L) != 0) {
                        if (ViewModel != null) {
                            // read viewModel.itemBinding
                            ViewModelItemBinding = ViewModel.itemBinding;
                        }
                }
                if ((dirtyFlags & 0x8aL) != 0) {
                        if (ViewModel != null) {
                            // read viewModel.showFooterTipWhenEmpty
                            ViewModelShowFooterTipWhenEmpty = ViewModel.showFooterTipWhenEmpty;
                        }
                        // Does the same for slot 3 and the footer-tip field.
                        updateRegistration(3, ViewModelShowFooterTipWhenEmpty);


                        // safeUnbox turns a null field or a null value into false, so a missing
                        // flag reaches enableLoadMore as false.
                        if ((dirtyFlags & 0x8aL) != 0) {
                            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showFooterTipWhenEmpty)
                            androidDatabindingViewDataBindingSafeUnboxViewModelShowFooterTipWhenEmpty = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelShowFooterTipWhenEmpty != null ? ViewModelShowFooterTipWhenEmpty.get() : null);
                        }
                }
                if ((dirtyFlags & 0xc3L) != 0) {
                        if (ViewModel != null) {
                            // read viewModel.onLoadMoreCommand
                            viewModelLoadMoreOnLoadMoreCommand = ViewModel.onLoadMoreCommand;
                        }
                }
        }

        // The loading view gets the empty text, both emptiness flags and the refreshing state.
        // With a null model these are null, false, false and true.
        if ((dirtyFlags & 0xb7L) != 0) {

            com.lanlalin.common.binding.adapter.PageLoadingViewBindingAdapters.initPageLoadingView(this.pageLoadingView, viewModelViewStyleEmptyText, androidDatabindingViewDataBindingSafeUnboxViewModelItemViewModelNotEmpty, viewModelViewStyleIsRefreshing, androidDatabindingViewDataBindingSafeUnboxViewModelItemViewModelEmpty);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            RefreshHelper.enableLoadMore(this.refreshLayout, androidDatabindingViewDataBindingSafeUnboxViewModelShowFooterTipWhenEmpty);
        }
        // The load-more command and the loading-more state are passed together, and both are read
        // under 0xc3, so neither is stale.
        if ((dirtyFlags & 0xc3L) != 0) {

            RefreshHelper.bindLoadMore(this.refreshLayout, viewModelLoadMoreOnLoadMoreCommand, viewModelViewStyleIsLoadingMore);
        }
        // The refresh command is read under 0xa3, and isRefreshing under 0xb7, which contains
        // 0xa3. Both are fresh whenever this runs.
        if ((dirtyFlags & 0xa3L) != 0) {

            RefreshHelper.bindRefresh(this.refreshLayout, viewModelRefreshOnRefreshCommand, viewModelViewStyleIsRefreshing);
        }
        // Only a full invalidate sets 0x80. The layout manager is installed on the first pass and
        // after invalidateAll, never on a field change.
        if ((dirtyFlags & 0x80L) != 0) {

            com.lanlalin.common.binding.adapter.RecyclerViewBindingAdapters.setLayoutManager(this.recyclerView, 0);
        }
        // The adapter is reset from itemBinding and the item list when the model, the list or a
        // full invalidate changes. The remaining arguments are null.
        if ((dirtyFlags & 0x86L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ViewModelItemBinding, ViewModelItemViewModel, null, null, null, null);
        }
    }
    // dirty flag: 0x1-0x8 observed fields, 0x10-0x40 view style properties, 0x80 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
