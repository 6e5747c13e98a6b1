/*
 * Binds a PageListViewModel to a horizontally refreshing RecyclerView and a PageLoadingView. The
 * view model and three of its observables are registered: viewStyle at local id 0, the view model
 * at 1, the item list at 2 and showFooterTipWhenEmpty at 3. Their change callbacks set dirty bits.
 * executeBindings then reads only the values whose masks match and pushes them into the loading
 * view, the list adapter and RefreshHelper. Bit 0x80 is the full refresh from invalidateAll, and
 * the fixed layout-manager and enableRefresh setup runs only under that bit.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.widget.PageLoadingView;
import com.lanlalin.common.widget.rv.pagerv.PageListViewModel;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

public class ExcellentGamePageBinding extends PageListBinding2 {

    @Nullable
    private static final  ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; all four slots of the bindings array come from binding tags.
     */
    @Nullable
    private static final  SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final PageLoadingView pageLoadingView;

    public ExcellentGamePageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are 0 the LinearLayout root, 1 the PageLoadingView, 2 the refresh layout
        // and 3 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExcellentGamePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable ids, 0 to 3, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 4
            , (RecyclerView) bindings[3]
            , (SmartRefreshHorizontal) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pageLoadingView = (PageLoadingView) bindings[1];
        this.pageLoadingView.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone passes every mask tested in executeBindings, so the first pass after
                // construction binds every view.
                dirtyFlags = 0x80L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((PageListViewModel<java.lang.Object>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PageListViewModel<java.lang.Object> ViewModel) {
        // The view model itself is registered at local id 1. A whole-object notification from it
        // (field id 0) therefore sets 0x2 through onChangeViewModel, just as assigning a new view
        // model does here.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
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
                return onChangeViewModel((PageListViewModel<java.lang.Object>) object, fieldId);
            case 2 :
                return onChangeViewModelItemViewModel((ObservableList<ListItemViewModel<java.lang.Object>>) object, fieldId);
            case 3 :
                return onChangeShowFooterTipWhenEmpty((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewStyle(com.lanlalin.common.widget.rv.ListViewStyle ViewModelViewStyle, int fieldId) {
        // Field id 0 marks the whole viewStyle (0x1). Ids 15, 41 and 32 set only the bits the flag
        // mapping lists for emptyText (0x10), refreshing (0x20) and isLoadingMore() (0x40), so one
        // property change touches only the bindings that use it. Any other id returns false and no
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PageListViewModel<java.lang.Object> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemViewModel(ObservableList<ListItemViewModel<java.lang.Object>> ViewModelItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowFooterTipWhenEmpty(ObservableField<java.lang.Boolean> ShowFooterTipWhenEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags under the lock lets changes that arrive during this
            // pass collect into a fresh set for the next one.
            this.dirtyFlags = 0;
        }
        boolean viewModelGetIsEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowFooterTipWhenEmptyGet = false;
        java.lang.String viewModelViewStyleEmptyText = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnLoadMoreCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowFooterTipWhenEmpty = null;
        com.lanlalin.common.widget.rv.pagerv.PageListViewModel<java.lang.Object> viewModel = this.viewModel;
        androidx.databinding.ObservableList viewModelItemViewModel = null;
        int viewModelItemViewModel_sizeInt0 = 0;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.lanlalin.common.base.viewmodel.ListItemViewModel<java.lang.Object>> viewModelItemBinding = null;

        com.lanlalin.common.widget.rv.ListViewStyle viewModelViewStyle = null;
        boolean viewModelViewStyleIsLoadingMore = false;
        com.lanlalin.common.command.ReplyCommand viewModelOnRefreshCommand = null;
        java.lang.Boolean viewModelShowFooterTipWhenEmptyGet = null;
        boolean viewModelViewStyleRefreshing = false;
        boolean viewModelItemViewModel_sizeInt0Int0 = false;

        if ((dirtyFlags & 0xffL) != 0) {


            // 0xa3 combines full refresh 0x80, refreshing 0x20, the view model 0x2 and viewStyle
            // 0x1, the inputs of bindRefresh at the end. 0xc3 below swaps 0x20 for isLoadingMore()
            // 0x40, the inputs of bindLoadMore.
            if ((dirtyFlags & 0xa3L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    }
            }
            if ((dirtyFlags & 0xc3L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onLoadMoreCommand
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    }
            }

            // 0xf7 is the union of the two inner masks 0xc3 and 0xb7, so viewStyle is read
            // whenever either of them needs it.
            if ((dirtyFlags & 0xf7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.viewStyle
                        viewModelViewStyle = viewModel.viewStyle;
                    }
                    // Re-registering at local id 0 each pass keeps the listener on the current
                    // viewStyle object. With a null view model or viewStyle nothing is observed
                    // there, and isLoadingMore, refreshing and emptyText keep their defaults of
                    // false, false and null.
                    updateRegistration(0, viewModelViewStyle);


                    if((dirtyFlags & 0xc3L) != 0) {
                        if(viewModelViewStyle != null) {
                            // read viewModel.viewStyle.isLoadingMore()
                            viewModelViewStyleIsLoadingMore = viewModelViewStyle.isLoadingMore();
                        }
                    }

                    // 0xb7 covers every input of initPageLoadingView and contains every bit of
                    // 0xa3, so refreshing is always computed before bindRefresh uses it.
                    if((dirtyFlags & 0xb7L) != 0) {
                        if(viewModelViewStyle != null) {
                            // read viewModel.viewStyle.emptyText
                            viewModelViewStyleEmptyText = viewModelViewStyle.getEmptyText();
                            // read viewModel.viewStyle.refreshing
                            viewModelViewStyleRefreshing = viewModelViewStyle.isRefreshing();
                        }
                    }
            }
            // itemBinding is read under 0x86, while the list passed with it to setAdapter is read
            // under 0xb7, which contains all bits of 0x86.
            if ((dirtyFlags & 0x86L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                    }
            }
            if ((dirtyFlags & 0xb7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemViewModel
                        viewModelItemViewModel = viewModel.getItemViewModel();
                    }
                    // Changes to the registered list reach onChangeViewModelItemViewModel, where
                    // field id 0 sets 0x4 and so refreshes both the loading view and the adapter.
                    updateRegistration(2, viewModelItemViewModel);


                    if((dirtyFlags & 0xb7L) != 0) {
                        // A null list counts as size 0. For example, three items give hasItems
                        // true and isEmpty false, while an empty or null list gives false and
                        // true; both booleans go to initPageLoadingView.
                        if(viewModelItemViewModel != null) {
                            // read viewModel.itemViewModel.size()
                            viewModelItemViewModel_sizeInt0 = viewModelItemViewModel.size();
                        }


                        // read viewModel.itemViewModel.size() > 0
                        viewModelItemViewModel_sizeInt0Int0 = (viewModelItemViewModel_sizeInt0) > (0);
                    if((dirtyFlags & 0xb7L) != 0) {
                        if(viewModelItemViewModel_sizeInt0Int0) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read !viewModel.itemViewModel.size() > 0
                        viewModelGetIsEmpty = !viewModelItemViewModel_sizeInt0Int0;
                    }
            }
            if ((dirtyFlags & 0x8aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showFooterTipWhenEmpty
                        viewModelShowFooterTipWhenEmpty = viewModel.showFooterTipWhenEmpty;
                    }
                    updateRegistration(3, viewModelShowFooterTipWhenEmpty);


                    if((dirtyFlags & 0x8aL) != 0) {
                        // safeUnbox turns a null Boolean into false, so an unset
                        // showFooterTipWhenEmpty passes false to enableLoadMore.
                        if(viewModelShowFooterTipWhenEmpty != null) {
                            // read viewModel.showFooterTipWhenEmpty.get()
                            androidxDatabindingViewDataBindingSafeUnboxViewModelShowFooterTipWhenEmptyGet = ViewDataBinding.safeUnbox(viewModelShowFooterTipWhenEmptyGet = viewModelShowFooterTipWhenEmpty.get());
                        }
                    }
            }
        }
        if ((dirtyFlags & 0xb7L) != 0) {

            // Passes the empty text, whether the list has items, the refreshing state and whether
            // the list is empty, all computed under this same 0xb7 mask.
            com.lanlalin.common.binding.adapter.PageLoadingViewBindingAdapters.initPageLoadingView(this.pageLoadingView, viewModelViewStyleEmptyText, viewModelItemViewModel_sizeInt0Int0, viewModelViewStyleRefreshing, viewModelGetIsEmpty);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // No observable sets 0x80, so this block runs only after invalidateAll, and its
            // arguments never depend on the view model.
            com.lanlalin.common.binding.adapter.RecyclerViewBindingAdapters.setLayoutManager(this.recyclerView, 0);
            com.lanlalin.blockmaneditor.binding2.RefreshHelper.enableRefresh(this.refreshLayout, false);
        }
        if ((dirtyFlags & 0x86L) != 0) {

            // The holder factory and the null arguments are constant; only the item binding and
            // the list change between passes.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItemViewModel, null, null, com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameViewHolderFactory.getInstance(2), null);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            // enableLoadMore follows the unboxed showFooterTipWhenEmpty value, not the list
            // contents.
            com.lanlalin.blockmaneditor.binding2.RefreshHelper.enableLoadMore(this.refreshLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelShowFooterTipWhenEmptyGet);
        }
        if ((dirtyFlags & 0xc3L) != 0) {

            // The load-more command is bound together with viewStyle.isLoadingMore(); refresh
            // below pairs its command with viewStyle.refreshing.
            com.lanlalin.blockmaneditor.binding2.RefreshHelper.bindLoadMore(this.refreshLayout, viewModelOnLoadMoreCommand, viewModelViewStyleIsLoadingMore);
        }
        if ((dirtyFlags & 0xa3L) != 0) {

            com.lanlalin.blockmaneditor.binding2.RefreshHelper.bindRefresh(this.refreshLayout, viewModelOnRefreshCommand, viewModelViewStyleRefreshing);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewStyle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.itemViewModel
        flag 3 (0x8L): viewModel.showFooterTipWhenEmpty
        flag 4 (0x10L): viewModel.viewStyle.emptyText
        flag 5 (0x20L): viewModel.viewStyle.refreshing
        flag 6 (0x40L): viewModel.viewStyle.isLoadingMore()
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.itemViewModel.size() > 0
        flag 9 (0x200L): viewModel.itemViewModel.size() > 0
    flag mapping end*/
}
