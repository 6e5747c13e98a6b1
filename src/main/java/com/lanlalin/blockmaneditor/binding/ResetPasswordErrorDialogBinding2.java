/*
 * Abstract binding for the error dialog content that ResetPasswordContainerBinding nests. It
 * exposes exit and cancel buttons plus title and content texts, and holds the dialog in a
 * protected field set through setDialog, which the container calls during its own executeBindings.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.ResetPasswordErrorDialog;

public abstract class ResetPasswordErrorDialogBinding2 extends ViewDataBinding {

    public final AppCompatButton exitButton;
    public final AppCompatButton cancelButton;
    public final TextView titleText;
    public final TextView contentText;

    // 数据字段
    protected ResetPasswordErrorDialog dialog;

    protected ResetPasswordErrorDialogBinding2(Object bindingComponent, View root, int localFieldCount,
                              AppCompatButton exitButton, AppCompatButton cancelButton,
                              TextView titleText, TextView contentText) {
        super(bindingComponent, root, localFieldCount);

        this.exitButton = exitButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    /**
     * Sets the view model.
     *
     * @param dialog to set.
     */
    public abstract void setDialog(ResetPasswordErrorDialog dialog);
}
