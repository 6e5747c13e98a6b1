/*
 * Drives a list screen that pairs a RecyclerView with a page loading view. The RecyclerView's
 * adapter comes from the view model's item binding and item list, and the loading view receives
 * the empty text, the refresh state and whether the list is empty. Changes to the view style, the
 * view model or the item list only set bits in dirtyFlags (0x1 view style, 0x2 view model, 0x4
 * item list, 0x8 and 0x10 two view style fields, 0x20 full refresh). executeBindings then takes a
 * snapshot of the bits, clears them, and decides which views to update.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.viewmodel.ListViewModel;
import com.lanlalin.common.binding.adapter.PageLoadingViewBindingAdapters;
import com.lanlalin.common.widget.PageLoadingView;
import com.lanlalin.common.widget.rv.ListViewStyle;
import com.lanlalin.common.widget.rv.datarv.DataListViewModel;

public class PageLoadingListBinding2 extends DataListBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final PageLoadingView pageLoadingView;
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        includes = null;
        // No views are listed by id, so every slot of the 3-slot bindings array is found by its
        // binding tag.
        viewsWithIds = null;
    }

    public PageLoadingListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private PageLoadingListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: 0 for the view style, 1 for the view model and 2
        // for the item list.
        super(bindingComponent, root, 3
                , (RecyclerView) bindings[2]);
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
        synchronized (this) {
            // 0x20 alone satisfies both the 0x3f and 0x26 masks, so the next pass rebuilds both
            // the loading view and the adapter.
            dirtyFlags = 0x20L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0 :
            return onChangeViewModelViewStyle((ListViewStyle) object, fieldId);
        case 1 :
            return onChangeViewModel((DataListViewModel<Object>) object, fieldId);
        case 2 :
            return onChangeViewModelItemViewModel((ObservableList<ListItemViewModel<Object>>) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change and changes to field ids 15 and 41 each get their own bit; any other
     * field id of the view style is ignored and returns false.
     */
    private boolean onChangeViewModelViewStyle(ListViewStyle ViewModelViewStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(DataListViewModel<Object> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemViewModel(ObservableList<ListItemViewModel<Object>> ViewModelItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the only variable id accepted here; any other id returns false and leaves the
        // binding unchanged.
        if (6 == variableId) {
            setViewModel((DataListViewModel<Object>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DataListViewModel<Object> ViewModel) {
        // Slot 1 is registered to the new view model before the field is stored, so the model's
        // later notifications set bit 0x2.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in both masks, so a new view model refreshes the loading view and resets
            // the adapter.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The inherited viewModel is read once into a local, so the whole pass works on a single
        // reference.
        @Nullable ListViewModel ViewModel = viewModel;
        @Nullable String viewModelViewStyleEmptyText = null;
        @Nullable me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        int viewModelItemViewModel_size_0 = 0;
        @Nullable ObservableList<ListItemViewModel<Object>> viewModelItemViewModel = null;
        @Nullable ListViewStyle viewModelViewStyle = null;
        boolean viewModelViewStyleIsRefreshing = false;
        boolean viewModelItemViewModelSize0 = false;
        boolean itemsIsEmpty = false;

        // 0x3f covers all six bits, so any recorded change re-reads the style and the list. For
        // example, a field 15 change gives 0x8, and 0x8 & 0x3f is non-zero.
        if ((dirtyFlags & 0x3fL) != 0) {


                if (ViewModel != null) {
                    // read viewModel.viewStyle
                    viewModelViewStyle = ViewModel.viewStyle;
                    // read viewModel.itemViewModel
                    viewModelItemViewModel = ViewModel.getItemViewModel();
                }


                // Slots 0 and 2 are registered again on whatever style and list are current, so
                // after a view model swap the listeners follow the new objects.
                updateRegistration(0, viewModelViewStyle);
                updateRegistration(2, viewModelItemViewModel);


                if (viewModelViewStyle != null) {
                    // read viewModel.viewStyle.emptyText
                    viewModelViewStyleEmptyText = viewModelViewStyle.getEmptyText();
                    // read viewModel.viewStyle.isRefreshing
                    viewModelViewStyleIsRefreshing = viewModelViewStyle.isRefreshing();
                }
                // A null list leaves the size at 0, so it is reported as empty, the same as a list
                // with no items.
                if (viewModelItemViewModel != null) {
                    // read viewModel.itemViewModel.size()
                    viewModelItemViewModel_size_0 = viewModelItemViewModel.size();
                }


                // read viewModel.itemViewModel.size() > 0
                viewModelItemViewModelSize0 = (viewModelItemViewModel_size_0) > (0);
            if((dirtyFlags & 0x3fL) != 0) {
                if(viewModelItemViewModelSize0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read !(viewModel.itemViewModel.size() > 0)
                itemsIsEmpty = !viewModelItemViewModelSize0;
                // The item binding is read only for a view model change, a list change or a full
                // refresh, which is the same mask that guards setAdapter below, so a change to the
                // style alone skips both.
                if ((dirtyFlags & 0x26L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = ViewModel.itemBinding;
                    }
                }
        }
        if ((0x3fL & dirtyFlags) != 0) {

            // Receives the empty text, the refresh flag, and both the non-empty and empty flags,
            // which are computed in this branch as exact opposites.
            PageLoadingViewBindingAdapters.initPageLoadingView(this.pageLoadingView, viewModelViewStyleEmptyText, viewModelItemViewModelSize0, viewModelViewStyleIsRefreshing, itemsIsEmpty);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // For example, a field 15 change on the style sets only 0x8, and 0x8 & 0x26 = 0, so
            // the adapter is kept while the loading view updates; an item list change sets 0x4,
            // which matches both masks.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItemViewModel, null, null, null, null);
        }
    }
}
