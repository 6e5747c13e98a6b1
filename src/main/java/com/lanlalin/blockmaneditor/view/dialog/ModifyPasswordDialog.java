/*
 * Lets a user change an existing password or set a first one, chosen by AccountCenter's
 * hasPassword flag when confirm is pressed. onConfirm reads the three inputs and routes them to
 * changePassword or setPassword. Each of those checks the values locally before calling
 * UserRequests, and a failed check shows a toast and sends nothing. On success both paths mark
 * hasPassword true, reopen AccountSafeDialog and close this dialog; errors are reported through
 * AccountErrorTips and the dialog stays open. The back command also returns to AccountSafeDialog.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.ModifyPasswordDialogBinding;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.web.UserRequests;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.center.helper.KeyboardUtil;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.entity.SetPasswordForm;
import com.lanlalin.center.error.handler.AccountErrorTips;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.greendao.entity.ChangePasswordForm;
import com.lanlalin.lang.LangHelper;

public class ModifyPasswordDialog extends HideNavigationBarDialog {

    private ModifyPasswordDialogBinding binding;

    /**
     * Commands invoked from the layout; onSeePasswordClick carries whether the password should be
     * shown as plain text.
     */
    public ReplyCommand onConfirmClick = new ReplyCommand(this::onConfirm);
    public ReplyCommand onCloseClick = new ReplyCommand<>(this::dismiss);
    public ReplyCommand onBackClick = new ReplyCommand(this::onBack);
    public ReplyCommand onHideKeyboardClick = new ReplyCommand(this::onHideKeyboard);
    public ReplyCommand<Boolean> onSeePasswordClick = new ReplyCommand<>(this::onSeePassword);

    public ModifyPasswordDialog(Context context) {
        super(context);
        // initData reads binding views, so binding must already be inflated when the constructor
        // reaches this call.
        initData();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_modify_password, null, false);
        binding.setDialog(this);
        setContentView(binding.getRoot());
    }

    /**
     * The checks run in a fixed order, and that order decides which toast appears: old empty, then
     * new empty, then length, then match. Example: old abc12 with new abcdef fails the length rule
     * because 5 < 6. Old abc123, new abcdef and confirm abcdeg pass the length rule but fail the
     * match. The confirm value is never checked on its own, so an empty confirm fails only through
     * the match check.
     */
    private void changePassword(String oldPassword, String newPassword, String confirmPassword) {
        final ChangePasswordForm form = new ChangePasswordForm();
        form.setOldPassword(oldPassword);
        form.setNewPassword(newPassword);
        form.setConfirmPassword(confirmPassword);
        if (TextUtils.isEmpty(form.getOldPassword())) {
            TipToast.showNegativeToast(context, R.string.account_change_password_old_empty);
            return;
        }
        if (TextUtils.isEmpty(form.getNewPassword())) {
            TipToast.showNegativeToast(context, R.string.account_change_password_new_empty);
            return;
        }
        if (form.getOldPassword().length() < 6 ||
                form.getNewPassword().length() < 6) {
            TipToast.showNegativeToast(context, R.string.account_password_less_6);
            return;
        }
        if (!form.getNewPassword().equals(form.getConfirmPassword())) {
            TipToast.showNegativeToast(context, R.string.account_password_not_compare);
            return;
        }

        UserRequests.modifyPassword2(context, form, new OnResponseListener() {
            @Override
            public void onError(int code, String message) {
                EventRouter.onEventPrimary(context,"change_passage_fail");
                AccountErrorTips.showAccountError(context, code);
            }

            @Override
            public void onSuccess(Object o) {
                AccountCenter.newInstance().hasPassword.set(true);
                // Saves the confirm value, which equals the new password at this point, under
                // save.password, the key LoginDialog prefills from.
                SharedUtils.putString(context, "save.password", form.getConfirmPassword());
                new AccountSafeDialog(context).show();
                EventRouter.onEventPrimary(context,"change_passage_success");
                // Dismisses only while the dialog is still showing, because the response can
                // arrive after the user has closed it.
                if (isShowing()) {
                    dismiss();
                }
                TipToast.showPositiveToast(context, R.string.account_change_password_success);
            }

            @Override
            public void onServerError(int code, String message) {
                EventRouter.onEventPrimary(context,"change_passage_fail");
                AccountErrorTips.showHttpError(context, code);
            }
        });
    }

    private void initData() {

        // Only the ru language shrinks confirmPasswordEdit's text, using the pixel size from
        // UiHelper.getTextSize10.
        if ("ru".equals(UiHelper.getLang2())) {
            binding.confirmPasswordEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.getTextSize10(context));
        }

        binding.hintText.setText(LangHelper.getString(R.string.app_account_safe_modify_password));

        // confirmPasswordEdit gets the old-password hint, oldPasswordEdit the new-password hint
        // and newPasswordEdit the repeat hint; onConfirm reads the fields with these same
        // meanings.
        binding.confirmPasswordEdit.setHint(LangHelper.getString(R.string.app_modify_password_input_old_password));
        binding.oldPasswordEdit.setHint(LangHelper.getString(R.string.app_modify_password_input_new_password));
        binding.newPasswordEdit.setHint(LangHelper.getString(R.string.app_modify_password_repeat_input_new_password));

        binding.confirmButton.setText(LangHelper.getString(R.string.app_confirm));

    }

    private void onBack() {
        new AccountSafeDialog(context).show();
        dismiss();
    }

    private void onConfirm() {
        if (binding != null) {
            String oldPassword = binding.confirmPasswordEdit.getText().toString();
            String newPassword = binding.oldPasswordEdit.getText().toString();
            String confirmPassword = binding.newPasswordEdit.getText().toString();
            // When no password exists yet, the old-password input is ignored and setPassword runs
            // with the other two fields.
            if (AccountCenter.newInstance().hasPassword.get()) {
                changePassword(oldPassword, newPassword, confirmPassword);
            } else {
                setPassword(newPassword, confirmPassword);
            }
        }
    }

    private void onHideKeyboard() {
        if (binding != null) {
            KeyboardUtil.hideKeyboard(context, binding.confirmPasswordEdit);
            KeyboardUtil.hideKeyboard(context, binding.oldPasswordEdit);
            KeyboardUtil.hideKeyboard(context, binding.newPasswordEdit);
        }
    }

    /**
     * Only confirmPasswordEdit, the field read as the old password, switches between plain and
     * masked text.
     */
    private void onSeePassword(Boolean isOpenPasswordShow) {
        if (binding != null) {
            if (isOpenPasswordShow) {
                binding.confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    /**
     * Sets a first password for the user id taken from AccountCenter. The checks run in order:
     * empty, shorter than 6 characters, then mismatch with confirm, and each stops with its own
     * toast.
     */
    private void setPassword(String newPassword, String confirmPassword) {
        SetPasswordForm setPasswordForm = new SetPasswordForm();
        setPasswordForm.setPassword(newPassword);
        setPasswordForm.setConfirmPassword(confirmPassword);
        setPasswordForm.setUserId(AccountCenter.newInstance().userId.get());
        if (TextUtils.isEmpty(setPasswordForm.getPassword())) {
            TipToast.showNegativeToast(context, R.string.account_confirm_password_empty);
            return;
        }
        if (setPasswordForm.getPassword().length() < 6) {
            TipToast.showNegativeToast(context, R.string.account_password_less_6);
            return;
        }
        if (!setPasswordForm.getPassword().equals(setPasswordForm.getConfirmPassword())) {
            TipToast.showNegativeToast(context, R.string.account_password_not_compare);
            return;
        }

        UserRequests.setPassword2(context, setPasswordForm, new OnResponseListener() {
            @Override
            public void onError(int code, String message) {
                AccountErrorTips.showAccountError(context, code);
                EventRouter.onEventPrimary(context,"change_passage_set_fail");
            }

            @Override
            public void onSuccess(Object o) {
                AccountCenter.newInstance().hasPassword.set(true);
                // Unlike changePassword, this path stores account info through
                // AccountCenter.putAccountInfo and does not write save.password.
                AccountCenter.putAccountInfo();
                new AccountSafeDialog(context).show();
                EventRouter.onEventPrimary(context,"change_passage_set_success");
                if (isShowing()) {
                    dismiss();
                }
                TipToast.showPositiveToast(context, R.string.account_password_set_password_success);
            }

            @Override
            public void onServerError(int code, String message) {
                AccountErrorTips.showHttpError(context, code);
                EventRouter.onEventPrimary(context,"change_passage_set_fail");
            }
        });
    }

}
