/*
 * Gives an update-check dialog typed access to its confirm and cancel buttons and its content
 * text; a concrete subclass implements setDialog to store the dialog object that the layout binds
 * against.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.CheckUpdateDialog;

public abstract class CheckUpdateDialogBinding extends ViewDataBinding {

    public final AppCompatButton confirmButton;
    public final AppCompatButton cancelButton;
    public final TextView contentText;
    protected CheckUpdateDialog dialog;
    /**
     * The background image and scroll view are accepted to keep the view order, but no field here
     * exposes them.
     */
    protected CheckUpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView bg, AppCompatButton confirmButton, AppCompatButton cancelButton, NestedScrollView scrollView, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.contentText = contentText;
    }
    public abstract void setDialog(@Nullable CheckUpdateDialog dialog);
}
