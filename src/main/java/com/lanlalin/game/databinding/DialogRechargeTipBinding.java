package com.lanlalin.game.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_recharge_tip. The layout has no variables and no views that code
 * reaches.
 */
public abstract class DialogRechargeTipBinding extends ViewDataBinding {

    protected DialogRechargeTipBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
