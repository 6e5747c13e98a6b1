/*
 * Abstract base binding for a forget-password dialog layout. It exposes the title, confirm button
 * and email field, and holds the ForgetPasswordDialog that a subclass receives through setDialog.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ForgetPasswordDialogBinding extends ViewDataBinding {
    /**
     * Protected so subclass binding code can read the dialog when it updates views.
     */
    protected com.lanlalin.blockmaneditor.view.dialog.ForgetPasswordDialog dialog;
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    public final androidx.appcompat.widget.AppCompatButton confirmButton;
    public final androidx.appcompat.widget.AppCompatEditText emailEdit;

    protected ForgetPasswordDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleView
        , androidx.appcompat.widget.AppCompatButton confirmButton
        , androidx.appcompat.widget.AppCompatEditText emailEdit
        , androidx.appcompat.widget.AppCompatImageView closeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.confirmButton = confirmButton;
        this.emailEdit = emailEdit;
    }

    /**
     * Each subclass implements how the dialog is stored and the views rebound.
     */
    public abstract void setDialog(com.lanlalin.blockmaneditor.view.dialog.ForgetPasswordDialog Dialog);
}
