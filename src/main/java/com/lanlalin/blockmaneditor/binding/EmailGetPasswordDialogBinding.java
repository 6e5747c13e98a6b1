/*
 * Base binding for the EmailGetPasswordDialog layout. It exposes the button, input field, hint
 * text and description text as public final fields. It also holds a bindable
 * EmailGetPasswordDialog, which a subclass assigns through setEmailGetPasswordDialog and binds to
 * those views.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.EmailGetPasswordDialog;

public abstract class EmailGetPasswordDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final AppCompatEditText inputField;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final AppCompatTextView descriptionText;
    /**
     * Protected and bindable. Only this package and subclasses can write it directly; it may hold
     * null.
     */
    @Bindable
    protected EmailGetPasswordDialog dialog;

    protected EmailGetPasswordDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton button, AppCompatEditText inputField, TextView hintText, AppCompatTextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.inputField = inputField;
        this.hintText = hintText;
        this.descriptionText = descriptionText;
    }

    public abstract void setEmailGetPasswordDialog(@Nullable EmailGetPasswordDialog _dialog);
}
