/*
 * Binds a DataListViewModel to a refreshable list page. A PageLoadingView gets the empty text, a
 * has-items flag and the refreshing state; a SmartRefreshLayout gets the refresh command; a
 * RecyclerView is filled from the item list. Three objects are observed in local slots: 0 the
 * model's viewStyle, 1 the model, 2 its observable item list. Each change sets its own dirty bit,
 * and executeBindings redoes only the adapters whose mask covers the set bits. The full-rebind bit
 * 0x20 from invalidateAll additionally turns load-more off.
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
import com.lanlalin.common.base.viewmodel.ListViewModel;
import com.lanlalin.common.widget.PageLoadingView;
import com.lanlalin.common.widget.rv.ListViewStyle;
import com.lanlalin.common.widget.rv.datarv.DataListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ListPageBindingImpl extends RecyclerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final PageLoadingView pageLoadingView;
    @NonNull
    private final SmartRefreshLayout refreshLayout;
    // dirty flag bits: 0x1 viewStyle, 0x2 viewModel, 0x4 item list, 0x8 and 0x10 viewStyle properties, 0x20 full rebind
    private long dirtyFlags = -1L;

    static {
        // There are no includes and no id-only views, so mapBindings fills only the four tagged
        // slots 0 to 3.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ListPageBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(
                bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ListPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields (slots 0 to 2, matching onFieldChange). Array slot 3 is the
        // RecyclerView handed to the superclass.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pageLoadingView = (PageLoadingView) bindings[1];
        this.pageLoadingView.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, the full-rebind bit. Every mask in executeBindings includes it, so every
            // adapter runs.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is handled. A value that is not a DataListViewModel throws
        // ClassCastException at this cast.
        if (6 == variableId) {
            setViewModel((DataListViewModel<Object>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DataListViewModel<Object> ViewModel) {
        // Slot 1 observes the model itself. Bit 0x2 lies in masks 0x3f, 0x26 and 0x33, so the
        // loading view, adapter and refresh binding are all redone.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 viewStyle, 1 model, 2 item list.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelViewStyle((ListViewStyle) object, fieldId);
            case 1:
                return onChangeViewModel((DataListViewModel<Object>) object, fieldId);
            case 2:
                return onChangeViewModelItemViewModel((ObservableList<ListItemViewModel<Object>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(DataListViewModel<Object> ViewModel, int fieldId) {
        // Only a whole-object change (field id 0) on the model triggers a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItemViewModel(
            ObservableList<ListItemViewModel<Object>> viewModelItemViewModel, int fieldId) {
        // A whole-list change event sets 0x4, which lies in masks 0x3f and 0x26. The loading view
        // and adapter are redone, but the refresh binding under 0x33 is not.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelViewStyle(ListViewStyle viewModelViewStyle, int fieldId) {
        // Field 0 sets 0x1. Field 15 sets 0x8, which only mask 0x3f covers, so only the loading
        // view is redone. Field 41 sets 0x10, covered by 0x3f and 0x33 but not 0x26, so the
        // loading view and refresh binding rebind while the adapter is left alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock keeps changes made during this pass for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String viewModelViewStyleEmptyText = null;
        ListViewModel viewModel = this.viewModel;
        boolean viewModelViewStyleRefreshing = false;
        com.lanlalin.common.widget.rv.ListViewStyle viewModelViewStyle = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnRefreshCommand = null;
        int viewModelItemViewModelSize = 0;
        boolean viewModelItemViewModelSizeInt0 = false;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        androidx.databinding.ObservableList viewModelItemViewModel = null;
        boolean viewModelViewStyleEmptyShow1 = false;

        // Any of the six bits re-reads viewStyle and the item list, because the loading view
        // depends on both.
        if ((dirtyFlags & 0x3fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.viewStyle
                    viewModelViewStyle = viewModel.viewStyle;
                    // read viewModel.itemViewModel
                    viewModelItemViewModel = viewModel.getItemViewModel();
                }
                // Re-registering on each pass moves the listeners to whichever viewStyle and list
                // objects the model holds now, so replacing either one is picked up.
                updateRegistration(0, viewModelViewStyle);
                updateRegistration(2, viewModelItemViewModel);


                if (viewModelViewStyle != null) {
                    // read viewModel.viewStyle.emptyText
                    viewModelViewStyleEmptyText = viewModelViewStyle.getEmptyText();
                    // read viewModel.viewStyle.refreshing
                    viewModelViewStyleRefreshing = viewModelViewStyle.isRefreshing();
                }


                // A null list counts as size 0, so the page is treated as empty and the empty flag
                // below becomes true.
                if (viewModelItemViewModel != null) {
                    // read viewModel.itemViewModel.size()
                    viewModelItemViewModelSize = viewModelItemViewModel.size();
                }
                // read viewModel.itemViewModel.size() > 0
                viewModelItemViewModelSizeInt0 = viewModelItemViewModelSize > 0;
                if ((dirtyFlags & 0x3fL) != 0) {
                    if (viewModelItemViewModelSizeInt0) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
        // read !viewModelItemViewModelSizeInt0
        viewModelViewStyleEmptyShow1 = !viewModelItemViewModelSizeInt0;
            
        }
        // Mask 0x26 covers a model change, a list change or a full rebind; the item binding is
        // read only when the adapter below will be set again.
        if ((0x26L & dirtyFlags) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
        }
        // Mask 0x33 covers viewStyle (0x1), viewStyle field 41 (0x10), the model (0x2) and a full
        // rebind; it matches the refresh binding below.
        if ((0x33L & dirtyFlags) != 0) {

                if (viewModel != null) {
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
        }
        if ((0x3fL & dirtyFlags) != 0) {

            // The last two flags are always opposite. Example: 3 items give true then false; 0
            // items give false then true.
            com.lanlalin.common.binding.adapter.PageLoadingViewBindingAdapters.initPageLoadingView(this.pageLoadingView, viewModelViewStyleEmptyText, viewModelItemViewModelSizeInt0, viewModelViewStyleRefreshing, viewModelViewStyleEmptyShow1);
        }
        // Only bit 0x20 reaches this call, and invalidateAll sets that bit, so load-more is
        // switched off on the first pass and after any later invalidateAll.
        if ((0x20L & dirtyFlags) != 0) {

            com.lanlalin.blockmaneditor.binding2.RefreshHelper.enableLoadMore(this.refreshLayout, false);
        }
        if ((0x33L & dirtyFlags) != 0) {

            // The refreshing value comes from viewStyle and stays false when viewStyle is null.
            com.lanlalin.blockmaneditor.binding2.RefreshHelper.bindRefresh(this.refreshLayout, viewModelOnRefreshCommand, viewModelViewStyleRefreshing);
        }
        if ((0x26L & dirtyFlags) != 0) {

            // Takes the model's item binding and observable list; with a null model, both are
            // null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItemViewModel, null, null, null, null);
        }
    }
}
