/*
 * Binds a RecyclerView to a list view model. The model's itemBinding and its observable item list
 * go to BindingRecyclerViewAdapters.setAdapter, and the list is laid out horizontally. Slot 0
 * watches the view model and slot 1 watches the item list it returns, each change setting one bit
 * in dirtyFlags. executeBindings re-reads both values and sets the adapter again whenever any bit
 * is set, while the layout manager is set only on a full invalidation.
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
import com.lanlalin.common.binding.adapter.RecyclerViewBindingAdapters;
import com.lanlalin.common.widget.rv.datarv.DataListViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class RecyclerListBindingImpl extends DataListBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout rootLayout;
        /**
         * Bits: 0x1 view model set or changed, 0x2 item list changed, 0x4 full invalidation. The
         * -1 start value is replaced by 0x4 in the constructor.
         */
        private long dirtyFlags = -1L;

    public RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 2 slots: index 0 is the root RelativeLayout and index 1 is the
        // RecyclerView handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 6 is the only variable id accepted. A non-null argument that is not a DataListViewModel
        // makes the cast throw ClassCastException.
        if (6 == variableId) {
            setViewModel((DataListViewModel<Object>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(DataListViewModel<Object> ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DataListViewModel<Object>) object, fieldId);
            case 1 :
                return onChangeViewModelItemViewModel((ObservableList<ListItemViewModel<Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(DataListViewModel<Object> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemViewModel(ObservableList<ListItemViewModel<Object>> ViewModelItemViewModel, int fieldId) {
        // Receives changes to the item list registered in slot 1. fieldId 0 sets bit 0x2 so that
        // the adapter is set again.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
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
            this.dirtyFlags = 0;
        }
        // mViewModel is read through its ListViewModel type, which provides itemBinding and
        // getItemViewModel.
        ListViewModel<Object> viewModel = mViewModel;
        ItemBinding<ListItemViewModel<Object>> viewModelItemBinding = null;
        ObservableList<ListItemViewModel<Object>> viewModelItemViewModel = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.getItemViewModel()
                    viewModelItemViewModel = viewModel.getItemViewModel();
                }
                // Slot 1 is re-pointed to the list the current model returns, so replacing the
                // list object moves the listener. With no model, slot 1 receives null.
                updateRegistration(1, viewModelItemViewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on bit 0x4, which comes from invalidateAll. A new view model or a list
            // change leaves the layout manager as it is.
            RecyclerViewBindingAdapters.setLayoutManager(this.recyclerView, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: an item list change sets 0x2. Since 0x2 & 0x7 is nonzero, itemBinding and
            // the list are re-read and passed again, while 0x2 & 0x4 is 0, so the layout manager
            // step is skipped.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItemViewModel, null, null, null, null);
        }
    }
}
