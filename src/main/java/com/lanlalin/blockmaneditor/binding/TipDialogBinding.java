/*
 * Abstract binding for a tip dialog layout with confirm and cancel buttons and title and message
 * texts. The four views are stored as public final fields, and the TipDialog they show is kept in
 * a protected field that subclasses set through setDialog.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.common.TipDialog;

public abstract class TipDialogBinding extends ViewDataBinding {

    public final AppCompatButton confirmButton;
    public final AppCompatButton cancelButton;
    public final AppCompatTextView titleText;
    public final AppCompatTextView messageText;

    // 数据字段
    protected TipDialog dialog;

    protected TipDialogBinding(Object bindingComponent, View root, int localFieldCount,
                                          AppCompatButton confirmButton, AppCompatButton cancelButton,
                               AppCompatTextView titleText, AppCompatTextView messageText
                          ) {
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
    public abstract void setDialog(TipDialog dialog);
}
