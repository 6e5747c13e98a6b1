/*
 * Abstract data-binding holder for the email password-retrieval dialog layout. It exposes the
 * confirm button as a public field and keeps a protected slot for the dialog that a subclass fills
 * in.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.EmailGetPasswordDialog;

public abstract class EmailGetPasswordDialogBinding3 extends ViewDataBinding {
    public final AppCompatButton confirmButton;
    /**
     * Dialog this layout works with; it is null until a subclass assigns it, because the
     * constructor leaves it unset.
     */
    protected EmailGetPasswordDialog dialog;
    protected EmailGetPasswordDialogBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton confirmButton, AppCompatEditText inputText, TextView emailLabelText
        , TextView emailText) {
            super(_bindingComponent, _root, _localFieldCount);
            this.confirmButton = confirmButton;
    }
}
