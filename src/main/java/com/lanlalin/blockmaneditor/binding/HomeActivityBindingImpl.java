/*
 * Concrete binding for the home activity layout. The constructor maps two views from the inflated
 * tree, passes the container FrameLayout and the background ImageView to the base, and marks
 * everything dirty. No expression reads the view model, so executeBindings only clears the dirty
 * bits, and setVariable accepts a single variable id.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class HomeActivityBindingImpl extends BaseHomeActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The background image has an id but no expression, so it is found by id and placed in
        // slot 1.
        sViewsWithIds.put(R.id.imgBgHome, 1);
    }

    public HomeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 sizes the table for the single observable slot that
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; hasPendingBindings stays true until
                // executeBindings sets the flags to zero.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell this binding has no such variable.
        if (59 == variableId) {
            setHomeActivityViewModel((com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivityViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setHomeActivityViewModel(com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivityViewModel HomeActivityViewModel) {
        // no bound expression depends on the view model
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHomeViewModelChange((com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onHomeViewModelChange(com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivityViewModel HomeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 records a change of the view model in slot 0; fieldId 0 means that
                    // all of its properties changed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to any view here; clearing the flags is enough to end the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
