/*
 * Binds a list view model to a layout made of a root RelativeLayout, a PageLoadingView and a
 * RecyclerView. Setting the view model, or a change reported by its view style or its item list,
 * sets a bit in dirtyFlags and requests a rebind. executeBindings then takes and clears the bits
 * under the lock and pushes only the affected values into the views. Bits 1, 8 and 16 come from
 * the view style, 2 from the view model, 4 from the item list and 32 from invalidateAll.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.viewmodel.ListViewModel;
import com.lanlalin.common.binding.adapter.PageLoadingViewBindingAdapters;
import com.lanlalin.common.binding.adapter.RecyclerViewBindingAdapters;
import com.lanlalin.common.widget.PageLoadingView;
import com.lanlalin.common.widget.rv.ListViewStyle;
import com.lanlalin.common.widget.rv.datarv.DataListViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class DataListBinding5 extends DataListBinding4 {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * One bit per pending change, read and written only under this object's monitor because the
     * setters and onFieldChange can mark bits apart from executeBindings.
     */
    private long dirtyFlags;
    private final RelativeLayout pageRoot;
    private final PageLoadingView loadingView;

    public DataListBinding5(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects 3 views into an array indexed as root 0, loading view 1 and
        // recycler view 2, with no included layouts or id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, sViewsWithIds));
    }

    private DataListBinding5(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // The 3 passed up is the number of observable slots used by updateRegistration: 0 view
        // style, 1 view model, 2 item list.
        super(bindingComponent, view, 3, (RecyclerView) boundViews[2]);
        this.dirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) boundViews[0];
        this.pageRoot = relativeLayout;
        relativeLayout.setTag(null);
        this.loadingView = (PageLoadingView) boundViews[1];
        this.loadingView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        // Replaces the all-ones start value with 32, which every mask in executeBindings includes,
        // so the first pass runs every block.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirty;
        boolean isEmpty;
        boolean hasItems;
        ItemBinding itemBinding;
        ObservableList observableList;
        boolean refreshing;
        String emptyText;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ListViewModel dataListViewModel = this.viewModel;
        // 63 covers all six change bits, so any pending change re-reads the view model; with none
        // set, every value takes its default in the else branch.
        long styleDirty = dirty & 63;
        if (styleDirty != 0) {
            ListViewStyle listViewStyle;
            if (dataListViewModel != null) {
                listViewStyle = dataListViewModel.viewStyle;
                observableList = dataListViewModel.getItemViewModel();
            } else {
                listViewStyle = null;
                observableList = null;
            }
            // Re-registering on each pass moves the listeners to whatever style and list the
            // current view model holds, so a swapped style or list is observed from then on.
            updateRegistration(0, listViewStyle);
            updateRegistration(2, observableList);
            if (listViewStyle != null) {
                emptyText = listViewStyle.getEmptyText();
                refreshing = listViewStyle.isRefreshing();
            } else {
                emptyText = null;
                refreshing = false;
            }
            // A null list counts as empty. Example: size 0 gives hasItems false and isEmpty true,
            // while 3 items give hasItems true and isEmpty false.
            hasItems = (observableList != null ? observableList.size() : 0) > 0;
            if (styleDirty != 0) {
                dirty |= hasItems ? 128L : 64L;
            }
            isEmpty = !hasItems;
            // 38 is bits 32, 4 and 2, so the item binding is read only on full invalidation, a
            // view model swap or a list change; style-only changes leave it null and skip the
            // adapter below.
            if ((dirty & 38) != 0 && dataListViewModel != null) {
                itemBinding = dataListViewModel.itemBinding;
            } else {
                itemBinding = null;
            }
        } else {
            hasItems = false;
            isEmpty = false;
            emptyText = null;
            refreshing = false;
            itemBinding = null;
            observableList = null;
        }
        if ((dirty & 63) != 0) {
            PageLoadingViewBindingAdapters.initPageLoadingView(this.loadingView, emptyText, hasItems, refreshing, isEmpty);
        }
        if ((dirty & 32) != 0) {
            // Runs only under bit 32, that is after invalidateAll, since no variable feeds the
            // layout manager.
            RecyclerViewBindingAdapters.setLayoutManager(this.recyclerView, 0);
        }
        if ((dirty & 38) != 0) {
            // Hands itemBinding and the list to the collection adapter library, with the four
            // trailing options passed as null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, observableList, null, null, null, null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: only bit 32 remains, and it still satisfies every mask
            // in executeBindings.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        if (6 == variableId) {
            // Variable id 6 is the view model; any other id returns false.
            setViewModel((DataListViewModel) value);
            return true;
        }
        return false;
    }

    public void setViewModel(DataListViewModel<Object> dataListViewModel) {
        // Registers the new view model in slot 1 before storing it, so its own change events reach
        // onFieldChange.
        updateRegistration(1, dataListViewModel);
        this.viewModel = dataListViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Announces variable 6 as changed, then schedules the rebind that consumes bit 2.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot: 0 view style, 1 view model, 2 item list; unknown slots
        // report no change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeViewModelItemViewModel((ObservableList) object, fieldId);
            }
            return onChangeViewModel((DataListViewModel) object, fieldId);
        }
        return onChangeViewModelViewStyle((ListViewStyle) object, fieldId);
    }

    private boolean onChangeViewModel(DataListViewModel<Object> dataListViewModel, int fieldId) {
        // Only property id 0, the whole-object notification, marks the view model dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelItemViewModel(ObservableList<ListItemViewModel<Object>> observableList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelViewStyle(ListViewStyle listViewStyle, int fieldId) {
        // Property ids 0, 15 and 41 map to bits 1, 8 and 16; none of these is in mask 38, so they
        // refresh only the loading view.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else {
            return false;
        }
    }
}
