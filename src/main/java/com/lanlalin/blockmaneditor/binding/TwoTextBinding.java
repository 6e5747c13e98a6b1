/*
 * Abstract binding base whose constructor takes two text views but forwards only the component,
 * root and field count to ViewDataBinding.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.TextView textMap
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
