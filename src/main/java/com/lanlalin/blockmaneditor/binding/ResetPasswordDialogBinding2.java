/*
 * Gives a reset-password dialog typed access to its confirm button, its new and repeated password
 * inputs, its clear and show-password icons and its hint text. A concrete subclass implements
 * setDialog to store the dialog object that the layout binds against.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.ResetPasswordDialog;

public abstract class ResetPasswordDialogBinding2 extends ViewDataBinding {

    /**
     * This class never sets it; it holds whatever a subclass's setDialog stores.
     */
    protected ResetPasswordDialog dialog;

    public final AppCompatButton confirmButton;
    public final AppCompatEditText newPasswordInput;
    public final AppCompatEditText confirmPasswordInput;
    public final ImageView clearIcon;
    public final ImageView showPasswordIcon;
    public final TextView hintText;

    /**
     * The two password inputs share a type, so passing them in swapped order still compiles but
     * puts each view in the other's field.
     */
    protected ResetPasswordDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton confirmButton, AppCompatEditText newPasswordInput, AppCompatEditText confirmPasswordInput, ImageView clearIcon, ImageView showPasswordIcon, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.clearIcon = clearIcon;
        this.showPasswordIcon = showPasswordIcon;
        this.hintText = hintText;
    }

    public abstract void setDialog(@Nullable ResetPasswordDialog dialog);
}
