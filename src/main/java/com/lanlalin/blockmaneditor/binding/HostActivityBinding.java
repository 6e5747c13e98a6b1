/*
 * Abstract binding base for the host activity layout, exposing its FrameLayout container.
 * Subclasses implement setHostActivity to receive the HostViewModel, which this class does not
 * store.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockymods.view.activity.host.HostViewModel;

public abstract class HostActivityBinding extends ViewDataBinding {
    public final FrameLayout containerLayout;

    protected HostActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout containerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
    }
    public abstract void setHostActivity(HostViewModel hostActivity);

}
