/*
 * Abstract data-binding holder for a settings dialog. It exposes the close button, the title label
 * and the confirm button. The dialog is attached through the abstract setViewModel, which takes
 * the SettingDialog itself rather than a separate view model.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.SettingDialog;

public abstract class SettingDialogBinding extends ViewDataBinding {
    public final AppCompatButton closeButton;
    public final AppCompatTextView titleText;
    public final AppCompatButton confirmButton;

    /**
     * Stays null until a subclass implementation of setViewModel assigns it.
     */
    protected SettingDialog dialog;
    protected SettingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton closeButton, AppCompatTextView titleText, AppCompatButton confirmButton
        , AppCompatImageView adultButton) {
            super(_bindingComponent, _root, _localFieldCount);
            this.closeButton = closeButton;
            this.titleText = titleText;
            this.confirmButton = confirmButton;
    }
    /**
     * Despite its name, the setter receives the dialog; a subclass stores it in the dialog field
     * and rebinds.
     */
    public abstract void setViewModel(SettingDialog Dialog);
}
