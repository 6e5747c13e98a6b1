/*
 * Holds the two image buttons and three text views of a dialog action layout, plus the dialog
 * object that a concrete subclass binds through setDialog. The constructor stores all five views
 * exactly as passed.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.DialogForgetPassword;

public abstract class DialogForgetPasswordActionsBindingBase extends ViewDataBinding {
    public final AppCompatImageButton leftButton;
    public final AppCompatImageButton rightButton;
    public final AppCompatTextView titleText;
    public final AppCompatTextView contentText;
    public final AppCompatTextView footerText;
    // variables
    protected DialogForgetPassword dialog;

    protected DialogForgetPasswordActionsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageButton leftButton
        , AppCompatImageButton rightButton
        , AppCompatTextView titleText
        , AppCompatTextView contentText
        , AppCompatTextView footerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
        this.contentText = contentText;
        this.footerText = footerText;
    }
    /**
     * Each concrete binding supplies this, so the dialog can be handed over without knowing the
     * subclass.
     */
    public abstract void setDialog(DialogForgetPassword Dialog);

}
