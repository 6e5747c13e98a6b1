/*
 * Base for the password-recovery dialog binding. It keeps only the email and encrypted-problem
 * icons, which the subclass wires to click commands, and the dialog field that the subclass fills.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.DialogForgetPassword;

public abstract class DialogForgetPasswordBindingBase extends ViewDataBinding {
    public final ImageView emailIcon;
    public final ImageView encryptedProblemIcon;
    // variables
    protected DialogForgetPassword dialog;

    protected DialogForgetPasswordBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView emailIcon
        , ImageView encryptedProblemIcon
        , TextView tipTitleText
        , TextView verifyEmailText
        , TextView verifyEncryptedProblemText
        , View flagView
        ) {
        // The three text views and flagView are accepted but not stored, so nothing holding this
        // type can reach them.
        super(_bindingComponent, _root, _localFieldCount);
        this.emailIcon = emailIcon;
        this.encryptedProblemIcon = encryptedProblemIcon;
    }
}
