/*
 * Abstract data-binding holder for the change-password dialog. It exposes the confirm button, the
 * hint and error labels, and the three password inputs (old, new and confirmation) as public
 * fields. The dialog reference is set only through the abstract setDialog, which a concrete
 * subclass implements.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.ModifyPasswordDialog;

public abstract class ModifyPasswordDialogBinding extends ViewDataBinding {
    public final AppCompatButton confirmButton;
    public final AppCompatTextView hintText;
    public final AppCompatEditText oldPasswordEdit;
    public final AppCompatEditText newPasswordEdit;
    public final AppCompatEditText confirmPasswordEdit;
    public final AppCompatTextView errorText;

    /**
     * Dialog the layout works with; it stays null until setDialog runs in a subclass.
     */
    protected ModifyPasswordDialog dialog;

    protected ModifyPasswordDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          AppCompatButton confirmButton, AppCompatTextView hintText, AppCompatEditText oldPasswordEdit, AppCompatEditText newPasswordEdit, AppCompatEditText confirmPasswordEdit, AppCompatImageView popupButton, LinearLayout popupLayout, AppCompatTextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.hintText = hintText;
        this.oldPasswordEdit = oldPasswordEdit;
        this.newPasswordEdit = newPasswordEdit;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.errorText = errorText;
    }
    /**
     * A concrete subclass stores the dialog and schedules the views to rebind against it; callers
     * must invoke this before bound expressions can reach the dialog.
     */
    public abstract void setDialog(com.lanlalin.blockmaneditor.view.dialog.ModifyPasswordDialog Dialog);
}
