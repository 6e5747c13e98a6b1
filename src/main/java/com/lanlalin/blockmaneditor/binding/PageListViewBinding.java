/*
 * Binds a paged list layout to a PageListViewModel: a root layout, a page loading view, a
 * pull-to-refresh layout and a RecyclerView. setViewModel registers the model and marks it dirty.
 * executeBindings then reads the model's view style, item list, item binding, footer-tip flag, and
 * refresh and load-more commands, and pushes them into the loading view, the refresh layout and
 * the RecyclerView adapter. Four observables are registered as local fields 0 to 3 (style, model,
 * item list, footer-tip field). Their change callbacks set dirty bits that decide which of the
 * five adapter calls run on the next pass.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.blockmaneditor.binding2.RefreshHelper;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.binding.adapter.PageLoadingViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.widget.PageLoadingView;
import com.lanlalin.common.widget.rv.ListViewStyle;
import com.lanlalin.common.widget.rv.pagerv.PageListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class PageListViewBinding extends PageListBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // View relativeLayout: 0.
    private final RelativeLayout relativeLayout;
    // View pageLoadingView: 1.
    private final PageLoadingView pageLoadingView;
    // View refreshLayout: 2.
    private final SmartRefreshLayout refreshLayout;
    // View recyclerView: 3.

    // pending binding flags
    private long dirtyFlags = -1;

    /**
     * Four views are mapped from the root with no id table, so all of them are found through
     * binding tags. Slots 0 to 2 are kept here, and slot 3, the RecyclerView, is passed to the
     * base.
     */
    public PageListViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    /**
     * Clears the tag on every mapped view and ends with invalidateAll. That replaces the initial
     * all-ones flags with 0x80, so the first pass runs every adapter call.
     */
    private PageListViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (RecyclerView) bindings[3]
        );
        this.relativeLayout = (RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.pageLoadingView = (PageLoadingView) bindings[1];
        this.pageLoadingView.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The dirty bits are: 0x1 style replaced, 0x2 model set or replaced, 0x4 item list
        // changed, 0x8 footer-tip field changed, 0x10, 0x20 and 0x40 for style property ids 15, 41
        // and 32, and 0x80 invalidateAll. They are copied and cleared under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // data var: viewModel
        PageListViewModel pageListViewModel = this.pageListViewModel;
        // data var: viewStyle.isRefreshing
        boolean isRefreshingViewModelViewStyle;
        // data var: viewModel.onRefreshCommand
        ReplyCommand pageListViewModelOnRefreshCommand;
        // data var: viewModel.onLoadMoreCommand
        ReplyCommand pageListViewModelOnLoadMoreCommand;
        // data var: viewStyle.isLoadingMore
        boolean isLoadingMoreViewModelViewStyle;
        // data var: viewModel.itemBinding
        ItemBinding pageListViewModelItemBinding;
        // data var: viewModel.itemViewModel
        ObservableList pageListViewModelItemViewModel;
        // data var: viewModel.itemViewModel.size() > 0
        boolean hasItems;
        // data var: viewStyle.emptyText
        String emptyTextViewStyle;
        // data var: !hasItems
        boolean isEmpty;
        // data var: viewModel.showFooterTipWhenEmpty.get()
        boolean shouldShowTipWhenEmptyViewModel;

        // 0xff covers every bit in use. With no bits set, all locals take their defaults in the
        // else branch and no adapter call runs.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xf7 is every bit except 0x8, so a change to the footer-tip field alone skips
            // re-reading the view style.
            if ((dirtyFlags & 0xf7L) != 0) {
                ListViewStyle listViewStyle;
                if (pageListViewModel != null) {
                    // read viewModel.viewStyle
                    listViewStyle = pageListViewModel.viewStyle;
                } else {
                    listViewStyle = null;
                }
                // Re-registers local field 0 on whatever style the model now holds, so that
                // style's changes reach onChangeViewModelViewStyle. A null style removes the
                // previous registration.
                updateRegistration(0, listViewStyle);

                // 0xc3 is 0x80, 0x40, 0x2 and 0x1, the bits that feed the load-more binding. A
                // null style gives false.
                if ((dirtyFlags & 0xc3L) != 0 && listViewStyle != null) {
                    // read viewStyle.isLoadingMore
                    isLoadingMoreViewModelViewStyle = listViewStyle.isLoadingMore();
                } else {
                    isLoadingMoreViewModelViewStyle = false;
                }
                // 0xb7 is 0x80, 0x20, 0x10, 0x4, 0x2 and 0x1. Here emptyText and isRefreshing are
                // read for the loading view, and isRefreshing also feeds bindRefresh, whose mask
                // 0xa3 lies inside 0xb7.
                if ((dirtyFlags & 0xb7L) != 0 && listViewStyle != null) {
                    // read viewStyle.emptyText
                    emptyTextViewStyle = listViewStyle.getEmptyText();
                    // read viewStyle.isRefreshing
                    isRefreshingViewModelViewStyle = listViewStyle.isRefreshing();
                } else {
                    isRefreshingViewModelViewStyle = false;
                    emptyTextViewStyle = null;
                }
            } else {
                isRefreshingViewModelViewStyle = false;
                isLoadingMoreViewModelViewStyle = false;
                emptyTextViewStyle = null;
            }
            // The item-list work uses the loading view's mask 0xb7. The list is re-registered as
            // local field 2, so adding or removing items later sets bit 0x4.
            long itemFlags = dirtyFlags & 0xb7L;
            if (itemFlags != 0) {
                if (pageListViewModel != null) {
                    // read viewModel.itemViewModel
                    pageListViewModelItemViewModel = pageListViewModel.getItemViewModel();
                } else {
                    pageListViewModelItemViewModel = null;
                }
                updateRegistration(2, pageListViewModelItemViewModel);
                // A null list counts as size 0, giving hasItems false and isEmpty true. For
                // example, three items give hasItems true and isEmpty false.
                if ((pageListViewModelItemViewModel != null ? pageListViewModelItemViewModel.size() : 0) > 0) {
                    hasItems = true;
                } else {
                    hasItems = false;
                }
                if (itemFlags != 0) {
                    dirtyFlags |= hasItems ? 512L : 256L;
                }
                isEmpty = !hasItems;
            } else {
                pageListViewModelItemViewModel = null;
                hasItems = false;
                isEmpty = false;
            }
            // read viewModel.onRefreshCommand
            pageListViewModelOnRefreshCommand = (dirtyFlags & 0xa3L) != 0 && pageListViewModel != null
                    ? pageListViewModel.onRefreshCommand : null;
            // 0x86 is 0x80, 0x4 and 0x2, so the item binding and adapter are refreshed when the
            // model or its item list changes.
            if ((dirtyFlags & 0x86L) != 0 && pageListViewModel != null) {
                // read viewModel.itemBinding
                pageListViewModelItemBinding = pageListViewModel.itemBinding;
            } else {
                pageListViewModelItemBinding = null;
            }
            // 0x8a is 0x80, 0x8 and 0x2. The field is registered as local field 3, and safeUnbox
            // turns a null field or a null value into false.
            if ((dirtyFlags & 0x8aL) != 0) {
                ObservableField pageListViewModelShowFooterTipWhenEmpty;
                if (pageListViewModel != null) {
                    // read viewModel.showFooterTipWhenEmpty
                    pageListViewModelShowFooterTipWhenEmpty = pageListViewModel.showFooterTipWhenEmpty;
                } else {
                    pageListViewModelShowFooterTipWhenEmpty = null;
                }
                updateRegistration(3, pageListViewModelShowFooterTipWhenEmpty);
                // read viewModel.showFooterTipWhenEmpty.get()
                shouldShowTipWhenEmptyViewModel = ViewDataBinding.safeUnbox(pageListViewModelShowFooterTipWhenEmpty != null
                        ? (Boolean) pageListViewModelShowFooterTipWhenEmpty.get() : null);
            } else {
                shouldShowTipWhenEmptyViewModel = false;
            }
            if ((dirtyFlags & 0xc3L) != 0 && pageListViewModel != null) {
                // read viewModel.onLoadMoreCommand
                pageListViewModelOnLoadMoreCommand = pageListViewModel.onLoadMoreCommand;
            } else {
                pageListViewModelOnLoadMoreCommand = null;
            }
        } else {
            isEmpty = false;
            isRefreshingViewModelViewStyle = false;
            shouldShowTipWhenEmptyViewModel = false;
            isLoadingMoreViewModelViewStyle = false;
            pageListViewModelOnLoadMoreCommand = null;
            pageListViewModelOnRefreshCommand = null;
            hasItems = false;
            emptyTextViewStyle = null;
            pageListViewModelItemBinding = null;
            pageListViewModelItemViewModel = null;
        }

        if ((dirtyFlags & 0xb7L) != 0) {
            PageLoadingViewBindingAdapters.initPageLoadingView(this.pageLoadingView, emptyTextViewStyle, hasItems,
                    isRefreshingViewModelViewStyle, isEmpty);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            RefreshHelper.enableLoadMore(this.refreshLayout, shouldShowTipWhenEmptyViewModel);
        }
        if ((dirtyFlags & 0xc3L) != 0) {
            RefreshHelper.bindLoadMore(this.refreshLayout, pageListViewModelOnLoadMoreCommand,
                    isLoadingMoreViewModelViewStyle);
        }
        // 0xa3 is 0x80, 0x20, 0x2 and 0x1. Refresh is rebound on invalidateAll, on a model or
        // style change, or when style property 41 changes.
        if ((dirtyFlags & 0xa3L) != 0) {
            RefreshHelper.bindRefresh(this.refreshLayout, pageListViewModelOnRefreshCommand,
                    isRefreshingViewModelViewStyle);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, pageListViewModelItemBinding, pageListViewModelItemViewModel, null, null, null, null);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x80, which every mask in executeBindings contains, so this one bit
                // forces every adapter call.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Variable id 6 is the only id accepted. Any other id returns false and leaves the binding
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
          if (6 == variableId) {
                setViewModel((PageListViewModel<Object>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the model as local field 1 before storing it, so a change reported for the whole
     * model (field id 0) sets 0x2. The style, list and footer-tip field are re-registered on the
     * next executeBindings.
     */
    public void setViewModel(PageListViewModel<Object> viewModel) {
        updateRegistration(1, viewModel);
        this.pageListViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Routes a change by the local field id given to updateRegistration. Returning true tells the
     * base class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStyle((ListViewStyle) object, fieldId);
            case 1 :
                return onChangeViewModel((PageListViewModel<Object>) object, fieldId);
            case 2 :
                return onChangeViewModelItemViewModel((ObservableList<ListItemViewModel<Object>>) object, fieldId);
            case 3 :
                return onChangeViewModelShowFooterTipWhenEmpty((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1 for the whole style. Ids 15, 41 and 32 set 0x10, 0x20 and 0x40: 0x10
     * reaches only the loading view, 0x20 the loading view and refresh, and 0x40 only load-more.
     * Any other id is ignored.
     */
    private boolean onChangeViewModelViewStyle(ListViewStyle ViewModelViewStyle, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        if (fieldId == 15) {
                synchronized(this) {
                        this.dirtyFlags |= 0x10L;
                }
                return true;
        }
        if (fieldId == 41) {
                synchronized(this) {
                        this.dirtyFlags |= 0x20L;
                }
                return true;
        }
        if (fieldId == 32) {
                synchronized(this) {
                        this.dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PageListViewModel<Object> ViewModel, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        this.dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Changes to the item list arrive with field id 0 and set 0x4, which re-evaluates hasItems and
     * the adapter.
     */
    private boolean onChangeViewModelItemViewModel(ObservableList<ListItemViewModel<Object>> ViewModelItemViewModel, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        this.dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Among the adapter masks, only 0x8a contains the 0x8 bit set here.
     */
    private boolean onChangeViewModelShowFooterTipWhenEmpty(ObservableField<Boolean> ViewModelShowFooterTipWhenEmpty, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        this.dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
}
