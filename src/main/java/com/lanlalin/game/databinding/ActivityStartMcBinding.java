package com.lanlalin.game.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_start_mc. The layout has no variables and no views that code
 * reaches.
 */
public abstract class ActivityStartMcBinding extends ViewDataBinding {

    protected ActivityStartMcBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
