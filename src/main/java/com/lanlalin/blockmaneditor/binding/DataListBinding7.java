/*
 * Binds a list view model to a RecyclerView held in a RelativeLayout. Setting the view model, or a
 * change in its item list, raises bits in one shared dirty-flag word under the object lock, and
 * requestRebind later runs executeBindings. That method takes and clears the bits, re-observes the
 * current item list and hands the item binding and the list to the RecyclerView adapter helper.
 * The layout manager and item decoration are applied only on a full invalidation, which the
 * constructor triggers once.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.viewmodel.ListViewModel;
import com.lanlalin.common.widget.rv.datarv.DataListViewModel;

public class DataListBinding7 extends RecyclerListBinding2 {

    /**
     * There are no included layouts and no id-only views, so mapBindings fills just the two slots
     * for the container and the RecyclerView.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout container;

    public DataListBinding7(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DataListBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the count of observed local fields: id 0 is the view model itself and
        // id 1 is its item list.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.container = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views.
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 is the full-invalidation bit. Every mask
                // tested in executeBindings includes 0x4, so this one bit rebinds everything.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 6 is the only variable id this layout accepts; any other id is left unset and reported
        // with false.
        if (6 == variableId) {
            setViewModel((DataListViewModel<java.lang.Object>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(DataListViewModel<java.lang.Object> ViewModel) {
        // Moves the change listener from the previous view model to this one under local id 0, so
        // its later notifications reach onFieldChange case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a notification by the local id it was registered under. Returning true makes the
        // framework schedule a rebind; false causes none.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DataListViewModel<Object>) object, fieldId);
            case 1 :
                return onChangeViewModelItemViewModel((androidx.databinding.ObservableList<ListItemViewModel<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(DataListViewModel<java.lang.Object> ViewModel, int fieldId) {
        // Only fieldId 0, a whole-object change, sets 0x1; any other property id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemViewModel(androidx.databinding.ObservableList<ListItemViewModel<java.lang.Object>> ViewModelItemViewModel, int fieldId) {
        // A change in the list contents sets 0x2, so the adapter is handed the list again on the
        // next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. Changes that arrive while binding set fresh
        // bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding ViewModelItemBinding = null;
        androidx.databinding.ObservableList ViewModelItemViewModel = null;
        ListViewModel viewModel = mViewModel;

        // 0x7 is all three flags, so any change re-reads the view model. With a null view model,
        // both the item binding and the list stay null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemBinding
                    ViewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.itemViewModel
                    ViewModelItemViewModel = viewModel.getItemViewModel();
                }
                // Re-registers local id 1 on the list now held. Passing null when there is no view
                // model drops the listener on the old list.
                updateRegistration(1, ViewModelItemViewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only when 0x4 is set, meaning after invalidateAll, so the layout manager and
            // the decoration with its fixed arguments 0, 15, 35, 15 are not re-applied on every
            // list change.
            com.lanlalin.common.binding.adapter.RecyclerViewBindingAdapters.setLayoutManager(this.recyclerView, 0);
            com.lanlalin.common.binding.adapter.RecyclerViewBindingAdapters.setItemDecoration(this.recyclerView, 0, 15, 35, 15);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the current item binding and list to the adapter helper, even when both are
            // null. The four trailing nulls leave its optional arguments unset.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ViewModelItemBinding, ViewModelItemViewModel, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.itemViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
