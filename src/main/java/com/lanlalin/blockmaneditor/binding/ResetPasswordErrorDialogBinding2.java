package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.ResetPasswordErrorDialog;

/**
 * Base binding for the ResetPasswordErrorDialog content. It exposes two buttons and two text
 * views, plus the dialog that a subclass's setDialog assigns.
 */
public abstract class ResetPasswordErrorDialogBinding2 extends ViewDataBinding {

    public final AppCompatButton confirmButton;
    public final AppCompatButton cancelButton;
    public final TextView titleText;
    public final TextView messageText;

    // 数据字段
    protected ResetPasswordErrorDialog dialog;

    protected ResetPasswordErrorDialogBinding2(Object bindingComponent, View root, int localFieldCount,
                              AppCompatButton confirmButton, AppCompatButton cancelButton,
                              TextView titleText, TextView messageText) {
        super(bindingComponent, root, localFieldCount);

        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    /**
     * Sets the view model.
     *
     * @param dialog to set.
     */
    public abstract void setDialog(ResetPasswordErrorDialog dialog);
}
