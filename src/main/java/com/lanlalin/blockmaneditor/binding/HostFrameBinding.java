/*
 * Binding for a host layout whose root is a single FrameLayout, held as containerLayout in
 * HostActivityBinding. It keeps the usual dirty flags and handles change notifications for a
 * HostViewModel under local field 0. Its executeBindings writes no view state and only clears
 * mDirtyFlags, so each rebind just resets the pending state.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockymods.view.activity.host.HostViewModel;

public class HostFrameBinding extends HostActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public HostFrameBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Only one slot, the root view itself, which is the FrameLayout passed to the super
        // constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private HostFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single case handled in onFieldChange.
        super(bindingComponent, root, 1, (FrameLayout) bindings[0]);
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full invalidation; hasPendingBindings treats any nonzero value as
            // pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (59 == variableId) {
            // Variable id 59 is cast to HostViewModel, so an object of another type throws
            // ClassCastException here. Any other id returns false.
            setHostActivity((HostViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHostViewModel((HostViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHostViewModel(HostViewModel HostViewModel, int fieldId) {
        // Only field id 0 sets bit 0x1; any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setHostActivity(@Nullable HostViewModel HostViewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock is what makes hasPendingBindings return false once a bind
            // has run.
            mDirtyFlags = 0;
        }
    }
}
