/*
 * Keeps a paged list screen in step with a PageListViewModel: a loading view, a refresh layout and
 * a recycler view under a RelativeLayout root. The view model, its ListViewStyle, its item list
 * and its showFooterTipWhenEmpty field each get a local slot. A change ORs a bit into mDirtyFlags,
 * and executeBindings takes the bits, re-reads the affected values and passes them to the loading
 * view, the refresh helpers and the recycler adapter. Bits 0x2 (view model) and 0x80
 * (invalidateAll) sit in every mask, so either one refreshes the whole screen.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.widget.rv.ListViewStyle;
import com.lanlalin.common.widget.rv.pagerv.PageListViewModel;

public class PageListBinding5 extends PageRecyclerBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, the views are found through their binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.lanlalin.common.widget.PageLoadingView pageLoadingView;
    @NonNull
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * Every bit is set until the constructor's invalidateAll replaces this with 0x80.
     */
    private long mDirtyFlags = -1L;
    public PageListBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PageListBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local slots: 0 for the view style, 1 for the view model, 2 for the item list and 3
        // for showFooterTipWhenEmpty. The recycler view from array slot 3 goes to the base class.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pageLoadingView = (com.lanlalin.common.widget.PageLoadingView) bindings[1];
        this.pageLoadingView.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, because the pass it schedules reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone satisfies every mask in executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the viewModel variable
        if (6 == variableId) {
            // Only variable id 6 is accepted; the cast to PageListViewModel is unchecked.
            setViewModel((PageListViewModel<Object>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PageListViewModel<Object> ViewModel) {
        // Slot 1 watches the view model itself; a null argument clears the slot.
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
        // Each case matches a slot passed to updateRegistration. A true result makes the base
        // schedule a rebind, and any other slot returns false.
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
    private boolean onChangeViewModelViewStyle(ListViewStyle ViewModelViewStyle, int fieldId) {
        // The style object itself is watched, and its property ids set separate bits. For example,
        // a refreshing change (0x20) reaches only the masks 0xf7, 0xb7 and 0xa3, so it updates the
        // loading view and the refresh binding and nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewStyle.emptyText changed
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // viewStyle.refreshing changed
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // viewStyle.loadingMore changed
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PageListViewModel<Object> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any change reported for the item list sets 0x4, which reaches the loading view (0xb7) and
     * the adapter (0x86).
     */
    private boolean onChangeViewModelItemViewModel(ObservableList<ListItemViewModel<Object>> ViewModelItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowFooterTipWhenEmpty(ObservableField<Boolean> ViewModelShowFooterTipWhenEmpty, int fieldId) {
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
        // Taking and clearing the flags under the lock means a change arriving mid-pass sets a
        // fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlalin.common.widget.rv.ListViewStyle viewModelViewStyle = null;
        androidx.databinding.ObservableList<com.lanlalin.common.base.viewmodel.ListItemViewModel<java.lang.Object>> viewModelItemViewModel = null;
        java.lang.String viewModelViewStyleEmptyText = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        java.lang.Boolean viewModelShowFooterTipWhenEmptyGet = null;
        boolean viewModelShowFooterTipWhenEmptyGetSafeUnbox = false;
        boolean viewModelViewStyleLoadingMore = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowFooterTipWhenEmpty = null;
        boolean viewModelViewStyleRefreshing = false;
        com.lanlalin.common.widget.rv.pagerv.PageListViewModel<java.lang.Object> viewModel = mViewModel;
        com.lanlalin.common.command.ReplyCommand viewModelOnRefreshCommand = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnLoadMoreCommand = null;
        boolean viewModelItemViewModelNotEmpty = false;
        boolean viewModelItemViewModelIsEmpty = false;
        int viewModelItemViewModelSize = 0;

        // 0xff covers bits 0x1 to 0x80; with none set, no value is read and no view is written.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xf7 leaves out only 0x8, so the style is read for every change except a footer flag
            // change.
            if ((dirtyFlags & 0xf7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewStyle
                        viewModelViewStyle = viewModel.viewStyle;
                    }
                    // A null style unregisters slot 0; a new style object moves the listener to
                    // it.
                    updateRegistration(0, viewModelViewStyle);


                // loadingMore is read under 0xc3, the same mask that later drives bindLoadMore. A
                // null style leaves it false.
                if ((dirtyFlags & 0xc3L) != 0) {

                        if (viewModelViewStyle != null) {
                            // read viewModel.viewStyle.loadingMore
                            viewModelViewStyleLoadingMore = viewModelViewStyle.isLoadingMore();
                        }
                }
                // A null style leaves emptyText null and refreshing false.
                if ((dirtyFlags & 0xb7L) != 0) {

                        if (viewModelViewStyle != null) {
                            // read viewModel.viewStyle.emptyText
                            viewModelViewStyleEmptyText = viewModelViewStyle.getEmptyText();
                            // read viewModel.viewStyle.refreshing
                            viewModelViewStyleRefreshing = viewModelViewStyle.isRefreshing();
                        }
                }
            }
            // The list is read under 0xb7, which holds every bit of 0x86, so the adapter below
            // always receives a freshly read list.
            if ((dirtyFlags & 0xb7L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.itemViewModel
                        viewModelItemViewModel = viewModel.getItemViewModel();
                    }
                    updateRegistration(2, viewModelItemViewModel);


                    if (viewModelItemViewModel != null) {
                        // read viewModel.itemViewModel.size()
                        viewModelItemViewModelSize = viewModelItemViewModel.size();
                    }
                    // A null list leaves the size at 0. For example, 0 items gives notEmpty false
                    // and isEmpty true, and 3 items gives the reverse.
                    viewModelItemViewModelNotEmpty = viewModelItemViewModelSize > 0;
                // The chosen branch is recorded only in the local bits 0x200 or 0x100.
                if((dirtyFlags & 0xb7L) != 0) {
                    if(viewModelItemViewModelNotEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    viewModelItemViewModelIsEmpty = !viewModelItemViewModelNotEmpty;
            }
            if ((dirtyFlags & 0xa3L) != 0) {



                        // onRefreshCommand is a plain field, re-read only with the view model or a
                        // style bit in 0xa3.
                        if (viewModel != null) {
                            // read viewModel.onRefreshCommand
                            viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        }
            }
            if ((dirtyFlags & 0x86L) != 0) {



                        // itemBinding is a plain field, re-read when the view model, the list or
                        // everything changes.
                        if (viewModel != null) {
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.itemBinding;
                        }
            }
            // The footer flag unboxes to false when the observable or its value is missing.
            if ((dirtyFlags & 0x8aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showFooterTipWhenEmpty
                        viewModelShowFooterTipWhenEmpty = viewModel.showFooterTipWhenEmpty;
                    }
                    updateRegistration(3, viewModelShowFooterTipWhenEmpty);


                    if (viewModelShowFooterTipWhenEmpty != null) {
                        // read viewModel.showFooterTipWhenEmpty.get()
                        viewModelShowFooterTipWhenEmptyGet = viewModelShowFooterTipWhenEmpty.get();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showFooterTipWhenEmpty.get())
                viewModelShowFooterTipWhenEmptyGetSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowFooterTipWhenEmptyGet);
            }
            if ((dirtyFlags & 0xc3L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.onLoadMoreCommand
                            viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                        }
            }
        }
        if ((dirtyFlags & 0xb7L) != 0) {

            // The loading view receives the empty text, both emptiness flags and the refreshing
            // state together.
            com.lanlalin.common.binding.adapter.PageLoadingViewBindingAdapters.initPageLoadingView(this.pageLoadingView, viewModelViewStyleEmptyText, viewModelItemViewModelNotEmpty, viewModelViewStyleRefreshing, viewModelItemViewModelIsEmpty);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            // The unboxed footer flag, false when missing, is the value passed to enableLoadMore.
            com.lanlalin.blockmaneditor.binding2.RefreshHelper.enableLoadMore(this.refreshLayout, viewModelShowFooterTipWhenEmptyGetSafeUnbox);
        }
        if ((dirtyFlags & 0xc3L) != 0) {

            // The load-more command and the loadingMore state are passed together.
            com.lanlalin.blockmaneditor.binding2.RefreshHelper.bindLoadMore(this.refreshLayout, viewModelOnLoadMoreCommand, viewModelViewStyleLoadingMore);
        }
        if ((dirtyFlags & 0xa3L) != 0) {

            // The refresh command and the refreshing state are passed together.
            com.lanlalin.blockmaneditor.binding2.RefreshHelper.bindRefresh(this.refreshLayout, viewModelOnRefreshCommand, viewModelViewStyleRefreshing);
        }
        if ((dirtyFlags & 0x86L) != 0) {

            // The adapter gets the item binding, the list and the instance from
            // TutorialViewHolderFactory.getInstance(); the other arguments are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItemViewModel, null, null, com.lanlalin.blockmaneditor.view.fragment.tutorial.TutorialViewHolderFactory.getInstance(), null);
        }
    }
}
