/*
 * Binding for the loading dialog layout. It maps a single root ConstraintLayout and binds no
 * values. It still follows the dirty-bit protocol: invalidateAll sets 0x2 and requests a rebind,
 * and executeBindings only clears the bits, so hasPendingBindings reports false after each pass.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LoadingDialogBindingImpl extends LoadingDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LoadingDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // One slot: the root layout at index 0.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }
    private LoadingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 59 goes to setLoadingDialog, so setVariable returns true for it; any
            // other id returns false.
            if (59 == variableId) {
                setLoadingDialog((com.lanlalin.blockmaneditor.view.dialog.LoadingDialog) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setLoadingDialog(@Nullable com.lanlalin.blockmaneditor.view.dialog.LoadingDialog LoadingDialog) {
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
                // Replaces any pending bits with 0x2, so hasPendingBindings reports true until the
                // next pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so the pass only clears the bits. It takes the same lock that
        // invalidateAll and hasPendingBindings use.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag: 0x2 full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
