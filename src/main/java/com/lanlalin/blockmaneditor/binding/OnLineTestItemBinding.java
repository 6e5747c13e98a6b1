/*
 * Abstract base binding for an online test list item, exposing its start button, icon, labels view
 * and name text to subclasses and callers.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OnLineTestItemBinding extends ViewDataBinding {
    /**
     * Protected view model slot for subclasses; this class declares no setter for it.
     */
    protected com.lanlalin.blockmaneditor.view.fragment.onlinetest.OnLineTestItemViewModel mViewModel;
    public final androidx.appcompat.widget.AppCompatButton startButton;
    public final android.widget.ImageView iconImage;
    public final com.donkingliang.labels.LabelsView labelsView;
    public final androidx.appcompat.widget.AppCompatTextView nameText;

    protected OnLineTestItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton startButton
        , android.widget.ImageView iconImage
        , com.donkingliang.labels.LabelsView labelsView
        , androidx.appcompat.widget.AppCompatTextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startButton = startButton;
        this.iconImage = iconImage;
        this.labelsView = labelsView;
        this.nameText = nameText;
    }
}
