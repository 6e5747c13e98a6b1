/*
 * Lets a user type and confirm a new password, then sends it with the user id and auth code
 * received from the constructor. The layout is inflated in init and bound to this object. Its
 * commands drive close, the two show/hide icons and commit. Commit only acts when type is
 * "question": it validates the trimmed inputs and calls UserVerifyHelper.updateVerifyInfo. The
 * response closes this dialog and then shows either a success toast or a ResetPasswordErrorDialog.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.ResetPasswordBinding;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.lang.LangViews;
import com.lanlalin.login.UserVerifyHelper;

public class ResetPasswordDialog extends HideNavigationBarDialog {
    public ResetPasswordBinding binding;
    public ReplyCommand onCloseClick = new ReplyCommand(this::dismiss);
    public ReplyCommand onClickInputPasswordIcon = new ReplyCommand(this::clickInputPasswordIcon);
    public ReplyCommand onClickInputPasswordAgainIcon = new ReplyCommand(this::clickInputPasswordAgainIcon);
    public ReplyCommand onClickCommit = new ReplyCommand(this::clickCommit);
    /**
     * Both visibility flags start false, which matches masked input; each icon click flips only
     * its own flag.
     */
    private boolean isShowInputPassword = false;
    private boolean isShowInputAgainPassword = false;
    private long userId;
    private String authCode;
    private String type;

    /**
     * userId and code are stored only for type "question". For any other type, userId stays 0,
     * authCode stays null and commit does nothing.
     */
    public ResetPasswordDialog(Context context, String type, String code, long userId) {
        super(context);
        if ("question".equals(type)) {
            this.userId = userId;
            this.authCode = code;
        }
        this.type = type;
        // Uses binding, which init must have set before this call.
        initData();
    }

    private void initData() {
        initText();
    }

    private void initText() {
        LangViews.setTextViewText(binding.formBinding.hintText, R.string.app_dialog_reset_password_tip_title);
        LangViews.setHintText(binding.formBinding.newPasswordInput, R.string.app_dialog_reset_password_input_password);
        LangViews.setHintText(binding.formBinding.confirmPasswordInput, R.string.app_dialog_reset_password_input_password_again);
        LangViews.setButtonText(binding.formBinding.confirmButton, R.string.app_dialog_reset_password_commit_bt);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_reset_password, null, false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
    }

    /**
     * The first click sets the flag to true and shows the new password as plain text; the next
     * click masks it again.
     */
    private void clickInputPasswordIcon(){
        isShowInputPassword = !isShowInputPassword;
        onClickEditTextIcon(binding.formBinding.newPasswordInput, binding.formBinding.showPasswordIcon, isShowInputPassword);

    }

    /**
     * Same toggle for the confirm field, whose icon is the view bound as clearIcon.
     */
    private void clickInputPasswordAgainIcon(){
        isShowInputAgainPassword = !isShowInputAgainPassword;
        onClickEditTextIcon(binding.formBinding.confirmPasswordInput, binding.formBinding.clearIcon, isShowInputAgainPassword);

    }

    private void clickCommit(){
        if("question".equals(type)){
            updateDateBySecretQuestion();
        }
    }

    /**
     * HideReturnsTransformationMethod shows the characters and PasswordTransformationMethod masks
     * them; the icon image swaps to match.
     */
    private void onClickEditTextIcon(EditText editText, ImageView iconView, boolean isShowPassword){
        if(isShowPassword){
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iconView.setImageResource(R.mipmap.app_dialog_password_input_no_encryption);
        }else{
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iconView.setImageResource(R.mipmap.app_dialog_password_input_encryption);
        }
    }

    /**
     * Every callback dismisses this dialog first. Both an error and a server error lead to the
     * same ResetPasswordErrorDialog.
     */
    private void sendNewPassword(String newPassword){
        UserVerifyHelper.updateVerifyInfo(context, userId, newPassword, authCode, new OnResponseListener() {
            @Override
            public void onError(int code, String message) {
                dismiss();
                new ResetPasswordErrorDialog(context).show();
            }

            @Override
            public void onServerError(int code, String message) {
                dismiss();
                new ResetPasswordErrorDialog(context).show();
            }

            @Override
            public void onSuccess(Object data) {
                dismiss();
                TipToast.showPositiveToast(context, R.string.app_account_reset_password_success);
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure: empty, then mismatch, then length.
     * Inputs are trimmed, so "  abcdef " counts as "abcdef". For example, "abc" and "abc" pass the
     * first two checks and fail the length check, since 3 < 6.
     */
    private void updateDateBySecretQuestion(){
        String newPassword = binding.formBinding.newPasswordInput.getText().toString().trim();
        String againPassword = binding.formBinding.confirmPasswordInput.getText().toString().trim();
        if("".equals(newPassword) || "".equals(againPassword)){
            TipToast.showNegativeToast(context, R.string.app_account_password_empty);
            return;
        }

        if(!newPassword.equals(againPassword)){
            TipToast.showNegativeToast(context, R.string.app_inconsistent_password);
            return;
        }

        // Both strings are equal by this point, so the two length tests always agree.
        if(newPassword.length()<6||againPassword.length()<6){
            TipToast.showNegativeToast(context, R.string.app_account_password_less_6);
            return;
        }

        sendNewPassword(newPassword);

    }

}
