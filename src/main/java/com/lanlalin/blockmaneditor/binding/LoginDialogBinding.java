package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.LoginDialog;

/**
 * Base class for the login dialog binding. Every view argument except bg is kept as a public final
 * field, including the three dividers, so callers can reach the inputs, buttons and texts
 * directly.
 */
public abstract class LoginDialogBinding extends ViewDataBinding {

    public final AppCompatButton loginButton;
    public final AppCompatButton registerButton;
    public final AppCompatButton facebookLoginButton;
    public final AppCompatButton googleLoginButton;
    public final AppCompatButton twitterLoginButton;
    public final AppCompatEditText accountInput;
    public final AppCompatEditText passwordInput;
    public final AppCompatTextView hintText;
    public final AppCompatTextView registerText;
    public final TextView errorText;
    public final AppCompatTextView serviceText;
    public final View topDivider;
    public final View middleDivider;
    public final View bottomDivider;
    protected LoginDialog dialog;
    /**
     * Arguments are stored in the order they are given. A caller passing two views of the same
     * type in swapped order would mislabel them with no error.
     */
    protected LoginDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView bg, AppCompatButton loginButton, AppCompatButton registerButton, AppCompatButton facebookLoginButton, AppCompatButton googleLoginButton, AppCompatButton twitterLoginButton, AppCompatEditText accountInput, AppCompatEditText passwordInput, AppCompatTextView hintText, AppCompatTextView registerText, TextView errorText, AppCompatTextView serviceText, View topDivider, View middleDivider, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.facebookLoginButton = facebookLoginButton;
        this.googleLoginButton = googleLoginButton;
        this.twitterLoginButton = twitterLoginButton;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.hintText = hintText;
        this.registerText = registerText;
        this.errorText = errorText;
        this.serviceText = serviceText;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
    }
    /**
     * The dialog field is never set here; it stays null until an implementation of this setter
     * stores one.
     */
    public abstract void setDialog(@Nullable LoginDialog dialog);
}
