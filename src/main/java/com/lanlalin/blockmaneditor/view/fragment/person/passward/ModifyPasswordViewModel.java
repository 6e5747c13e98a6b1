/*
 * Sets a first password or changes an existing one, from either a dialog or a fragment. Each
 * constructor maps three input views into etOldPassword, etNewPassword and etNewPassword2, and
 * every later method reads only those fields. onConfirm uses AccountCenter.hasPassword to choose
 * between setPassword and changePassword. Each checks its inputs locally, sends a request and, on
 * success, updates AccountCenter and calls onBack, which either returns to AccountSafeDialog or
 * clears the fields.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.passward;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.FragmentModifyPasswordBinding;
import com.lanlalin.blockmaneditor.binding.ModifyPasswordDialogBinding;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.view.dialog.AccountSafeDialog;
import com.lanlalin.blockmaneditor.view.dialog.ModifyPasswordDialog;
import com.lanlalin.blockmaneditor.web.UserRequests;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.entity.SetPasswordForm;
import com.lanlalin.center.error.handler.AccountErrorTips;
import com.lanlalin.center.helper.KeyboardUtil;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.greendao.entity.ChangePasswordForm;
import com.lanlalin.lang.LangViews;

public class ModifyPasswordViewModel extends ViewModel {
    public ReplyCommand onConfirmClick = new ReplyCommand<>(this::onConfirm);
    public ReplyCommand onCloseClick = new ReplyCommand<>(this::dismiss);
    public ReplyCommand onBackClick = new ReplyCommand<>(this::onBack);
    public ReplyCommand onHideKeyboardClick = new ReplyCommand<>(this::onHideKeyboard);
    /**
     * Receives the toggle's selected state, which onSeePassword maps to a visible or hidden
     * transformation.
     */
    public ReplyCommand<Boolean> onSeePasswordClick = new ReplyCommand<>(this::onSeePassword);
    private ModifyPasswordDialog modifyPasswordDialog;
    private Context context;
    private ModifyPasswordDialogBinding appDialogModifyPasswordBinding;
    /**
     * Filled by whichever constructor runs. Every method uses them, so both constructors must set
     * all three before initData.
     */
    private AppCompatEditText etOldPassword, etNewPassword, etNewPassword2;
    private ModifyPasswordFragment modifyPasswordFragment;
    private FragmentModifyPasswordBinding appPartModifyPasswordBinding;

    /**
     * Dialog mode: etOldPassword takes confirmPasswordEdit, etNewPassword takes oldPasswordEdit
     * and etNewPassword2 takes newPasswordEdit.
     */
    public ModifyPasswordViewModel(ModifyPasswordDialog modifyPasswordDialog, ModifyPasswordDialogBinding appDialogModifyPasswordBinding) {

        this.modifyPasswordDialog = modifyPasswordDialog;
        this.context = modifyPasswordDialog.getContext();
        this.appDialogModifyPasswordBinding = appDialogModifyPasswordBinding;
        this.etOldPassword = appDialogModifyPasswordBinding.confirmPasswordEdit;
        this.etNewPassword = appDialogModifyPasswordBinding.oldPasswordEdit;
        this.etNewPassword2 = appDialogModifyPasswordBinding.newPasswordEdit;
        initData();
    }

    /**
     * Fragment mode uses the same mapping with the Input views, and leaves modifyPasswordDialog
     * null, so dismiss does nothing and onBack clears the fields.
     */
    public ModifyPasswordViewModel(ModifyPasswordFragment modifyPasswordFragment, FragmentModifyPasswordBinding appPartModifyPasswordBinding) {
        this.modifyPasswordFragment = modifyPasswordFragment;
        this.context = modifyPasswordFragment.getContext();
        this.appPartModifyPasswordBinding = appPartModifyPasswordBinding;
        this.etOldPassword = appPartModifyPasswordBinding.confirmPasswordInput;
        this.etNewPassword = appPartModifyPasswordBinding.oldPasswordInput;
        this.etNewPassword2 = appPartModifyPasswordBinding.newPasswordInput;
        initData();
    }


    /**
     * Only the dialog can be closed; in fragment mode this does nothing.
     */
    private void dismiss() {
        if (modifyPasswordDialog != null) {
            modifyPasswordDialog.dismiss();
        }
    }

    private void initData() {
        // 如果是俄罗斯，则改变文字尺寸
        if ("ru".equals(UiHelper.getLang2())) {
            etOldPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.getTextSize10(context));
        }
        // The hints follow the field roles, so etOldPassword shows the old-password hint even
        // though it is bound to the confirmPassword view.
        LangViews.setHintText(etOldPassword, R.string.app_modify_password_input_old_password);
        LangViews.setHintText(etNewPassword, R.string.app_modify_password_input_new_password);
        LangViews.setHintText(etNewPassword2, R.string.app_modify_password_repeat_input_new_password);
        // Only the fragment layout has a submitButton whose text is set here.
        if (appPartModifyPasswordBinding != null) {
            LangViews.setButtonText(appPartModifyPasswordBinding.submitButton, R.string.app_confirm);
        }
    }


    /**
     * In dialog mode it opens AccountSafeDialog before closing this dialog; in fragment mode it
     * clears all three inputs.
     */
    private void onBack() {
        if (modifyPasswordDialog != null) {
            new AccountSafeDialog(context).show();
            modifyPasswordDialog.dismiss();
        } else {
            etNewPassword2.setText("");
            etNewPassword.setText("");
            etOldPassword.setText("");
        }
    }

    private void onConfirm() {
        if (appDialogModifyPasswordBinding == null && appPartModifyPasswordBinding == null) {
            return;
        }
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        String confirmPassword = etNewPassword2.getText().toString();
        // With no password set, etOldPassword is not read and only the new and repeated values are
        // sent.
        if (AccountCenter.newInstance().hasPassword.get()) {
            changePassword(oldPassword,newPassword,confirmPassword);
        } else {
            setPassword(newPassword,confirmPassword);
        }
    }

    private void onHideKeyboard() {
        if (appDialogModifyPasswordBinding == null && appPartModifyPasswordBinding == null) {
            return;
        }
        // Hides the keyboard through each of the three inputs, since any one of them may hold
        // focus.
        KeyboardUtil.hideKeyboard(context, etOldPassword);
        KeyboardUtil.hideKeyboard(context, etNewPassword);
        KeyboardUtil.hideKeyboard(context, etNewPassword2);
    }

    private void onSeePassword(Boolean selected) {
        if (appDialogModifyPasswordBinding == null && appPartModifyPasswordBinding == null) {
            return;
        }
        // Only etOldPassword switches between visible and hidden text; the two new-password inputs
        // are left unchanged.
        if (selected) {
            etOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Checks run in order: empty, shorter than 6, then a mismatch with the repeated value. For
     * "abc" the first check passes and the second shows the less-than-6 toast, with no request
     * sent.
     */
    private void setPassword(String password, String password2) {
        SetPasswordForm form = new SetPasswordForm();
        form.setPassword(password);
        form.setConfirmPassword(password2);
        // The form also carries the current userId from AccountCenter.
        form.setUserId(AccountCenter.newInstance().userId.get());

        if (TextUtils.isEmpty(form.getPassword())) {
            TipToast.showNegativeToast(context, R.string.account_confirm_password_empty);
            return;
        }
        if (form.getPassword().length() < 6) {
            TipToast.showNegativeToast(context, R.string.account_password_less_6);
            return;
        }
        if (!form.getPassword().equals(form.getConfirmPassword())) {
            TipToast.showNegativeToast(context, R.string.account_password_not_compare);
            return;
        }
        UserRequests.setPassword2(context, form, new OnResponseListener() {
            @Override
            public void onError(int code, String message) {
                AccountErrorTips.showAccountError(context, code);
                EventRouter.onEventPrimary(context, "change_passage_set_fail");
            }

            @Override
            public void onServerError(int code, String message) {
                AccountErrorTips.showHttpError(context, code);
                EventRouter.onEventPrimary(context, "change_passage_set_fail");
            }

            @Override
            public void onSuccess(Object o) {
                // Marking hasPassword true and persisting the account makes the next confirm go
                // through changePassword.
                AccountCenter.newInstance().hasPassword.set(true);
                AccountCenter.putAccountInfo();
                EventRouter.onEventPrimary(context, "change_passage_set_success");
                TipToast.showPositiveToast(context, R.string.account_password_set_password_success);
                onBack();
            }
        });
    }

    /**
     * Requires a non-empty old and new password, both at least 6 characters, and a matching
     * confirmation. For example, an old password "12345" fails the length check even when the new
     * one is long enough.
     */
    private void changePassword(String oldPassword, String newPassword, String confirmPassword)
    {
        ChangePasswordForm form = new ChangePasswordForm();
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
        if (form.getOldPassword().length() < 6 || form.getNewPassword().length() < 6) {
            TipToast.showNegativeToast(context,R.string.account_password_less_6);
            return;
        }
        if (!form.getNewPassword().equals(form.getConfirmPassword())) {
            TipToast.showNegativeToast(context,R.string.account_password_not_compare);
        return;
        }

        // Failures log change_passage_fail before showing the account or HTTP error tip.
        UserRequests.modifyPassword2(context,form, new OnResponseListener() {
            @Override
            public void onError(int code, String message) {
                EventRouter.onEventPrimary(context,"change_passage_fail");
                AccountErrorTips.showAccountError(context,code);
            }

            @Override
            public void onServerError(int code, String message) {
                EventRouter.onEventPrimary(context,"change_passage_fail");
                AccountErrorTips.showHttpError(context,code);
            }

            @Override
            public void onSuccess(Object o) {
                // Sets hasPassword and writes the confirmed password under the "save.password"
                // key, but does not call putAccountInfo as setPassword does.
                AccountCenter.newInstance().hasPassword.set(true);
                SharedUtils.putString(context, "save.password", form.getConfirmPassword());
                EventRouter.onEventPrimary(context,"change_passage_success");
                TipToast.showPositiveToast(context,R.string.account_change_password_success);
                onBack();
            }
        });
    }
}
