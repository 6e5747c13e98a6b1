/*
 * Abstract binding type for the Google Pay layout; it passes the component, root view and
 * observed-field count to ViewDataBinding.
 */
package com.example.googlepay.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GooglePayBinding extends ViewDataBinding {
    protected GooglePayBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
