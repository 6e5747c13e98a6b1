/*
 * Tells the user that a password reset failed. A localized title, body and two button labels are
 * set after init inflates the layout. onCloseClick is the only command exposed, and it dismisses
 * the dialog.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.ResetPasswordErrorDialogBinding;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.lang.LangViews;

public class ResetPasswordErrorDialog extends HideNavigationBarDialog {
    private ResetPasswordErrorDialogBinding binding;

    /**
     * initData reads binding, so init must already have run by this point.
     */
    public ResetPasswordErrorDialog(Context context) {
        super(context);
        initData();
    }

    /**
     * Dismisses this dialog; ResetPasswordDialog has already dismissed itself before showing this
     * one.
     */
    public ReplyCommand onCloseClick = new ReplyCommand(this::dismiss);

    private void initData(){
        initText();
    }

    /**
     * Each text is applied to a view inside the included resetPasswordErrorContent layout rather
     * than to the root binding.
     */
    private void initText(){
        LangViews.setTextViewText(binding.resetPasswordErrorContent.titleText, R.string.app_dialog_reset_password_error_tip_title);
        LangViews.setTextViewText(binding.resetPasswordErrorContent.contentText, R.string.app_dialog_reset_password_error_tip_content);
        LangViews.setButtonText(binding.resetPasswordErrorContent.cancelButton, R.string.app_dialog_reset_password_error_cancel_bt);
        LangViews.setButtonText(binding.resetPasswordErrorContent.exitButton, R.string.app_dialog_reset_password_error_exit_bt);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_reset_password_error_dailog, null, false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
    }
}
