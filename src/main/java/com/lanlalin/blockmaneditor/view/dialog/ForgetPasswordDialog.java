/*
 * Collects an email address and asks the server to start a password reset for it, showing a
 * success toast or a mapped error toast. The login and register use-case objects are held only so
 * the back action can rebuild LoginDialog with them. Texts are localized in initData, with smaller
 * sizes for one language.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.ForgetPasswordDialogBinding;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.view.fragment.startgame.login.ILoginUserCase;
import com.lanlalin.blockmaneditor.view.fragment.startgame.register.IRegisterUserCase;
import com.lanlalin.blockmaneditor.web.UserRequests;
import com.lanlalin.center.error.handler.AccountErrorTips;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.lang.LangHelper;

public class ForgetPasswordDialog extends HideNavigationBarDialog {

    private ForgetPasswordDialogBinding binding;

    public ReplyCommand onResetPasswordClick = new ReplyCommand(this::onResetPassword);
    public ReplyCommand onCloseClick = new ReplyCommand(this::dismiss);
    public ReplyCommand onBackClick = new ReplyCommand(this::onBack);

    /**
     * Passed unchanged to LoginDialog.newInstance when the user goes back.
     */
    private ILoginUserCase ILoginUserCase;
    private IRegisterUserCase IRegisterUserCase;

    public ForgetPasswordDialog(Context context, ILoginUserCase ILogin, IRegisterUserCase IRegister) {
        super(context);
        ILoginUserCase = ILogin;
        IRegisterUserCase = IRegister;
        initData();
    }

    private void initData() {
        // For Russian, the title and the input use a smaller pixel size from UiHelper, applied
        // before the texts are assigned.
        if ("ru".equals(UiHelper.getLang2())) {
            binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.getTextSize10(context));
            binding.emailEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.getTextSize10(context));
        }
        binding.titleView.setText(LangHelper.getString(R.string.app_forget_password_reset));
        binding.emailEdit.setHint(LangHelper.getString(R.string.app_forget_password_input_email));
        binding.confirmButton.setText(LangHelper.getString(R.string.app_forget_password_next));
    }

    private void onBack() {
        // A fresh login dialog with the same use cases is shown before this one is dismissed.
        LoginDialog.newInstance(context, ILoginUserCase, IRegisterUserCase).show();
        dismiss();
    }

    private void onResetPassword() {
        Editable emailEdit = binding.emailEdit.getText();
        // A null editable text returns silently with no toast; a blank trimmed address shows the
        // empty-email message.
        if (emailEdit == null) {
            return;
        }
        String email = emailEdit.toString().trim();
        if (TextUtils.isEmpty(email)) {
            TipToast.showNegativeToast(context, R.string.account_change_password_email_empty);
            return;
        }

        // No format check is made here; the server judges the address, and its error codes are
        // turned into messages by AccountErrorTips.
        UserRequests.resetPassword2(context, email, new OnResponseListener<Object>() {
            @Override
            public void onError(int code, String message) {
                AccountErrorTips.showAccountError(context, code);
            }

            @Override
            public void onServerError(int code, String message) {
                AccountErrorTips.showHttpError(context, code);
            }

            @Override
            public void onSuccess(Object result) {
                TipToast.showPositiveToast(context, R.string.account_change_password_email_success);
                // The dialog closes only on success, so the user can correct the address after an
                // error.
                dismiss();
            }
        });
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_forget_password, null, false);
        binding.setDialog(this);
        setContentView(binding.getRoot());
    }
}
