/*
 * Binds a view model's list layout and list model onto a recycler view in a layout whose root is a
 * constraint layout. A bitmask of dirty flags carries state between calls: setViewModel sets bit
 * 0x1 and asks for a rebind, and invalidateAll sets 0x2. executeBindings then takes and clears the
 * mask under the object's lock, and pushes the two list values to the adapter when either bit is
 * set. The constructor maps the views into a three-slot array, clears their tags and ends with
 * invalidateAll, so the first pass fills everything.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class BindThirdPartyBinding extends BindThirdPartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title view is looked up by id, into slot 2 of the bindings array; slots 0 and 1
        // hold the root and the list, which the private constructor reads back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvContentTitle, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x2; executeBindings
                // tests the mask 0x3, so this bit alone is enough to rebind the list.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 59 is the id this binding uses for its view model variable; any other id leaves the
        // binding untouched and returns false so the caller can tell it was not taken.
        if (59 == variableId) {
            setViewModel((com.lanlalin.blockmaneditor.view.fragment.person.bind.BindThirdPartViewModel) variable);
        }
        else {
            variableSet = false;
                }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanlalin.blockmaneditor.view.fragment.person.bind.BindThirdPartViewModel ViewModel) {
        // Registering at local field id 0 routes the view model's change notifications back
        // through case 0 of onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((com.lanlalin.blockmaneditor.view.fragment.person.bind.BindThirdPartViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lanlalin.blockmaneditor.view.fragment.person.bind.BindThirdPartViewModel ViewModel, int fieldId) {
        // Field id 0 is the whole-object notification; only that marks the view model dirty, and
        // any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public BindThirdPartyBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is told to expect three views, matching indexes 0 to 2 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BindThirdPartyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local field ids, matching the single registration slot 0 used by
        // setViewModel.
        super(bindingComponent, root, 1
            , (com.lanlalin.common.widget.rv.datarv.DataRecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thirdPartList.setTag(null);
        setRootTag(root);
        // Starting with invalidateAll means the first executeBindings pass sees bit 0x2 and binds
        // the list even if no view model is ever set.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock lets a change that lands during this
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlalin.blockmaneditor.view.fragment.person.bind.BindThirdPartyListLayout viewModelListLayout = null;
        com.lanlalin.blockmaneditor.view.fragment.person.bind.BindThirdPartyListModel viewModelListModel = null;
        com.lanlalin.blockmaneditor.view.fragment.person.bind.BindThirdPartViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model both locals stay null and are still passed on, so the
                // list adapter receives a null layout and model.
                if (ViewModel != null) {
                    // read viewModel.listLayout
                    viewModelListLayout = ViewModel.listLayout;
                    // read viewModel.listModel
                    viewModelListModel = ViewModel.listModel;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lanlalin.common.binding.adapter.DataRecyclerViewBindingAdapters.setDataRecyclerView(this.thirdPartList, viewModelListLayout, viewModelListModel, 0, false, null, false, 0);
        }
    }
}
