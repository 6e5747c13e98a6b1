/*
 * Gathers a registration dialog's confirm button, password and confirm-password inputs, and hint
 * text. RegisterDialogBindingImpl stores the dialog in registerDialog and wires its commands to
 * these views.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.RegisterDialog;

public abstract class BaseRegisterDialogBinding extends ViewDataBinding {
    /**
     * Set only through setRegisterDialog and read once per binding pass.
     */
    protected RegisterDialog registerDialog;

    public final AppCompatButton confirmButton;
    public final AppCompatEditText passwordEditText;
    public final AppCompatEditText confirmPasswordEditText;
    public final AppCompatTextView hintText;

    /**
     * RegisterDialogBindingImpl passes 0 for _localFieldCount because it observes no fields, and
     * hands in binding slot 6 as hintText.
     */
    protected BaseRegisterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppCompatButton confirmButton, AppCompatEditText passwordEditText,
                                        AppCompatEditText confirmPasswordEditText, AppCompatTextView hintText, View view6
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.passwordEditText = passwordEditText;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.hintText = hintText;
    }

    public abstract void setRegisterDialog(@Nullable RegisterDialog registerDialog);

}
