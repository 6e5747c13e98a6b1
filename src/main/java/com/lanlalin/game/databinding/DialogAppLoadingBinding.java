package com.lanlalin.game.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_app_loading. The layout has no variables and no views that code
 * reaches.
 */
public abstract class DialogAppLoadingBinding extends ViewDataBinding {

    protected DialogAppLoadingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
