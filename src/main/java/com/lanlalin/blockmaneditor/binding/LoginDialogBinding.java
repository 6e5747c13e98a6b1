/*
 * Collects the views of a login dialog: guest, account and three third-party sign-in buttons, the
 * account and password inputs, the register, forgotten-password and account-retrieval texts, a
 * hint text and three dividers. The constructor copies each view argument into a final public
 * field, so callers can reach the views without lookups. A concrete subclass implements setDialog
 * to store the dialog object that the layout binds against.
 */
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

public abstract class LoginDialogBinding extends ViewDataBinding {

    public final AppCompatButton guestLoginButton;
    public final AppCompatButton loginButton;
    public final AppCompatButton facebookLoginButton;
    public final AppCompatButton googleLoginButton;
    public final AppCompatButton twitterLoginButton;
    public final AppCompatEditText accountInput;
    public final AppCompatEditText passwordInput;
    public final AppCompatTextView registerText;
    public final AppCompatTextView forgetPasswordText;
    public final TextView hintText;
    public final AppCompatTextView retrieveAccountText;
    public final View topDivider;
    public final View middleDivider;
    public final View bottomDivider;
    protected LoginDialog dialog;
    /**
     * Every argument except the background image becomes a field. Many parameters share a type, so
     * a caller that passes two buttons or two inputs in the wrong order still compiles but fills
     * the wrong fields.
     */
    protected LoginDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView bg, AppCompatButton guestLoginButton, AppCompatButton loginButton, AppCompatButton facebookLoginButton, AppCompatButton googleLoginButton, AppCompatButton twitterLoginButton, AppCompatEditText accountInput, AppCompatEditText passwordInput, AppCompatTextView registerText, AppCompatTextView forgetPasswordText, TextView hintText, AppCompatTextView retrieveAccountText, View topDivider, View middleDivider, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guestLoginButton = guestLoginButton;
        this.loginButton = loginButton;
        this.facebookLoginButton = facebookLoginButton;
        this.googleLoginButton = googleLoginButton;
        this.twitterLoginButton = twitterLoginButton;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.registerText = registerText;
        this.forgetPasswordText = forgetPasswordText;
        this.hintText = hintText;
        this.retrieveAccountText = retrieveAccountText;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
    }
    public abstract void setDialog(@Nullable LoginDialog dialog);
}
