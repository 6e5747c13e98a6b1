/*
 * Holds typed references to an announcement screen's frame container, radio tab group and title
 * text, plus the view model that a concrete subclass binds to them through setViewModel.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.announce.AnnounceViewModel;

public abstract class AnnounceBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final RadioGroup tabGroup;
    public final TextView titleText;
    protected AnnounceViewModel viewModel;
    /**
     * The status bar view and toolbar arguments fill their places in the layout's view order but
     * are not stored, so only the three views with fields are reachable here.
     */
    protected AnnounceBinding(Object _bindingComponent, View _root, int _localFieldCount, View statusBarView, ConstraintLayout toolbar, FrameLayout container, RadioGroup tabGroup, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tabGroup = tabGroup;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable AnnounceViewModel viewModel);
}
