/*
 * Base binding for the EncryptedProblemDialog layout. It exposes the confirm button as a public
 * final field and holds a bindable EncryptedProblemDialog for subclasses to bind.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.EncryptedProblemDialog;

public abstract class EncryptedProblemDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton confirmButton;
    /**
     * No setter is declared here, so only subclasses and classes in this package can assign the
     * dialog.
     */
    @Bindable
    protected EncryptedProblemDialog dialog;

    protected EncryptedProblemDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton confirmButton, AppCompatEditText answerEditText, RelativeLayout contentLayout, TextView titleText, TextView questionText, TextView tipText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
    }
}
