/*
 * Concrete binding for activity_google_pay, which has no variables and no observed fields. The
 * public constructor maps the root hierarchy into one slot and keeps the root LinearLayout. It
 * then ties the binding to the root view and schedules a rebind. dirtyFlags is the only state:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package com.example.googlepay.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GooglePayBindingImpl extends GooglePayBinding {
    /**
     * Both are null: no included layouts and no id-mapped views, so mapBindings fills only slot 0
     * with the root.
     */
    private static final ViewDataBinding.IncludedLayouts bindingsInfo = null;
    private static final SparseIntArray sparseBindings = null;
    /**
     * Starts as all bits set (-1), so a new binding reports pending bindings until executeBindings
     * first runs.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing the value, since the layout
        // declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed (count 0), so no change triggers a rebind.
        return false;
    }

    public GooglePayBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, bindingsInfo, sparseBindings));
    }

    private GooglePayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];

        // The "layout/..._0" tag is needed only for the mapper lookup, so it is cleared, and
        // setRootTag links this binding to the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }


}
