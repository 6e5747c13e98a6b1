/*
 * Binds a page-list view model to a horizontal refresh layout that wraps a RecyclerView. Setting
 * the view model, or a change in any registered observable (view style, item list, footer-tip
 * field), only ORs a bit into mDirtyFlags and requests a rebind. executeBindings later snapshots
 * those bits, reads only the values that depend on them and calls the matching adapter setters.
 * Listener slots 0 to 3 hold the four observables through updateRegistration, and onFieldChange
 * routes their callbacks back by slot number. The 0x40 bit from invalidateAll is in every mask, so
 * it re-reads and reapplies everything.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.binding2.RefreshHelper;

public class PageListBinding extends HorizontalPageListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    // bit 0: viewStyle, bit 1: viewModel, bit 2: itemViewModel, bit 3: showFooterTipWhenEmpty,
    // bit 4: viewStyle.loadingMore, bit 5: viewStyle.refreshing, bit 6: rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings collects three views from the root into an array: index 0 is the root layout, 1
     * the refresh layout and 2 the RecyclerView. The private constructor casts them into fields.
     */
    public PageListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PageListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable listener slots, matching localFieldId cases 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal) bindings[1]
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the tags the layout used to mark bound views once they are mapped; setRootTag
        // then ties the root view to this binding.
        this.layoutRoot.setTag(null);
        this.recyclerView.setTag(null);
        this.horizontalRefreshLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with the rebind-all bit, so the first pass also runs
        // the one-time layout manager setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone already matches every mask tested in
                // executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use; any nonzero bit means executeBindings
            // still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 6 is recognised. Any other id returns false and leaves the current view
        // model unchanged.
        boolean variableSet = true;
        // 6: viewModel
        if (6 == variableId) {
            setViewModel((com.lanlalin.common.widget.rv.pagerv.PageListViewModel<java.lang.Object>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanlalin.common.widget.rv.pagerv.PageListViewModel<java.lang.Object> viewModel) {
        // Moves listener slot 1 from the previous view model to this one, so its callbacks reach
        // onChangeViewModel.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 is in every mask except the rebind-only 0x40 check, so a new view model
            // re-reads all of its fields.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot each observable was registered under in executeBindings. An
        // unknown slot returns false and sets no bits.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStyle((com.lanlalin.common.widget.rv.ListViewStyle) object, fieldId);
            case 1 :
                return onChangeViewModel((com.lanlalin.common.widget.rv.pagerv.PageListViewModel<java.lang.Object>) object, fieldId);
            case 2 :
                return onChangeViewModelItemViewModel((androidx.databinding.ObservableList<com.lanlalin.common.base.viewmodel.ListItemViewModel<java.lang.Object>>) object, fieldId);
            case 3 :
                return onChangeViewModelShowFooterTipWhenEmpty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to narrow bits. A whole-object change sets 0x1, which re-reads both state
     * flags. Ids 32 and 41 set only 0x10 or 0x20; for example, 0x20 matches just masks 0x73 and
     * 0x63, so only bindRefresh runs again.
     */
    private boolean onChangeViewModelViewStyle(com.lanlalin.common.widget.rv.ListViewStyle ViewModelViewStyle, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 32: loadingMore
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // 41: refreshing
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only fieldId 0 on the view model counts; other property ids return false and schedule
     * nothing.
     */
    private boolean onChangeViewModel(com.lanlalin.common.widget.rv.pagerv.PageListViewModel<java.lang.Object> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which only mask 0x46 (inside 0x7f) contains, so only the adapter is reapplied.
     */
    private boolean onChangeViewModelItemViewModel(androidx.databinding.ObservableList<com.lanlalin.common.base.viewmodel.ListItemViewModel<java.lang.Object>> ViewModelItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, matched only by mask 0x4a, so only enableLoadMore runs again.
     */
    private boolean onChangeViewModelShowFooterTipWhenEmpty(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowFooterTipWhenEmpty, int fieldId) {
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
        // Takes and clears the flags in one locked step; changes that arrive while bindings run
        // set fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<com.lanlalin.common.base.viewmodel.ListItemViewModel<java.lang.Object>> viewModelItemViewModel = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding = null;
        com.lanlalin.common.command.ReplyCommand onRefreshCommandGetOnRefreshCommandNull = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnLoadMoreCommand = null;
        boolean viewModelShowFooterTipWhenEmptyGet = false;
        java.lang.Boolean viewModelShowFooterTipWhenEmpty = null;
        com.lanlalin.common.widget.rv.ListViewStyle viewModelViewStyle = null;
        boolean viewModelViewStyleLoadingMore = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowFooterTipWhenEmptyGetViewModelShowFooterTipWhenEmptyField = null;
        boolean viewModelViewStyleRefreshing = false;
        com.lanlalin.common.widget.rv.pagerv.PageListViewModel viewModel = mViewModel;

        // With a null view model every read below is skipped, so each local keeps its default of
        // null or false.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x73 joins the view model, view style, loadingMore, refreshing and rebind-all bits,
            // since each of them needs a fresh viewStyle reference.
            if ((dirtyFlags & 0x73L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewStyle
                        viewModelViewStyle = viewModel.viewStyle;
                    }
                    // Re-registers slot 0 on each read, so a replaced or null view style no longer
                    // delivers callbacks.
                    updateRegistration(0, viewModelViewStyle);


                    // 0x53 leaves out 0x20. With dirty 0x20, 0x73 and 0x63 match but 0x53 does
                    // not, so isLoadingMore is skipped and only isRefreshing is called.
                    if ((dirtyFlags & 0x53L) != 0) {

                            if (viewModelViewStyle != null) {
                                // read viewModel.viewStyle.loadingMore
                                viewModelViewStyleLoadingMore = viewModelViewStyle.isLoadingMore();
                            }
                    }
                    if ((dirtyFlags & 0x63L) != 0) {

                            if (viewModelViewStyle != null) {
                                // read viewModel.viewStyle.refreshing
                                viewModelViewStyleRefreshing = viewModelViewStyle.isRefreshing();
                            }
                    }
            }
            if ((dirtyFlags & 0x46L) != 0) {


                if ((dirtyFlags & 0x46L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemViewModel
                            viewModelItemViewModel = viewModel.getItemViewModel();
                        }
                        // Slot 2 follows the list returned by getItemViewModel, so its change
                        // notifications reach onChangeViewModelItemViewModel.
                        updateRegistration(2, viewModelItemViewModel);


                        // itemBinding is read in the same pass as the items, so the adapter gets
                        // both from one view model.
                        if (viewModel != null) {
                            // read viewModel.itemBinding
                            itemBinding = viewModel.itemBinding;
                        }
                }
            }
            // onRefreshCommand shares mask 0x63 with the refreshing flag because bindRefresh takes
            // both together.
            if ((dirtyFlags & 0x63L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onRefreshCommand
                        onRefreshCommandGetOnRefreshCommandNull = viewModel.onRefreshCommand;
                    }
            }
            if ((dirtyFlags & 0x4aL) != 0) {


                if ((dirtyFlags & 0x4aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showFooterTipWhenEmpty
                            viewModelShowFooterTipWhenEmptyGetViewModelShowFooterTipWhenEmptyField = viewModel.showFooterTipWhenEmpty;
                        }
                        // Slot 3 watches the footer-tip field itself; its value is read right
                        // after.
                        updateRegistration(3, viewModelShowFooterTipWhenEmptyGetViewModelShowFooterTipWhenEmptyField);


                        if (viewModelShowFooterTipWhenEmptyGetViewModelShowFooterTipWhenEmptyField != null) {
                            // read viewModel.showFooterTipWhenEmpty.get()
                            viewModelShowFooterTipWhenEmpty = viewModelShowFooterTipWhenEmptyGetViewModelShowFooterTipWhenEmptyField.get();
                        }
                }
                if ((dirtyFlags & 0x4aL) != 0) {

                        // read viewModel.showFooterTipWhenEmpty.get()
                        viewModelShowFooterTipWhenEmptyGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowFooterTipWhenEmpty);
                }
            }
            if ((dirtyFlags & 0x53L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onLoadMoreCommand
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    }
            }
        }
        // Only the rebind-all bit reaches this block; view-model and observable changes never do,
        // so layout manager setup and disabling refresh happen once per full rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            com.lanlalin.common.binding.adapter.RecyclerViewBindingAdapters.setLayoutManager(this.recyclerView, 0);
            RefreshHelper.enableRefresh(this.horizontalRefreshLayout, false);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, viewModelItemViewModel, null, null, com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameViewHolderFactory.getInstance(1), null);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // Load-more is switched on or off from the footer-tip value computed above, which is
            // false when it was missing.
            RefreshHelper.enableLoadMore(this.horizontalRefreshLayout, viewModelShowFooterTipWhenEmptyGet);
        }
        if ((dirtyFlags & 0x53L) != 0) {

            // Command and loadingMore state are passed together, so a change to either reapplies
            // both.
            RefreshHelper.bindLoadMore(this.horizontalRefreshLayout, viewModelOnLoadMoreCommand, viewModelViewStyleLoadingMore);
        }
        if ((dirtyFlags & 0x63L) != 0) {

            // The same applies to pull-to-refresh: command and refreshing state travel together
            // under mask 0x63.
            RefreshHelper.bindRefresh(this.horizontalRefreshLayout, onRefreshCommandGetOnRefreshCommandNull, viewModelViewStyleRefreshing);
        }
    }
}
