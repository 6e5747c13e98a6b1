/*
 * Lets a user choose how to recover a password, by email or by secret questions, based on an
 * integer type that says what the account has bound. The type decides which layout state shows
 * (isNotBindAccountDialog or isVerifyDialog) and which of the two icon buttons are enabled. The
 * email path fetches the address from LoginApiClient and opens EmailGetPasswordDialog with it; the
 * question path opens EncryptedProblemDialog with the question list. Both handlers check the type
 * again, so a disabled choice cannot start its flow.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.DialogForgetPasswordActionsBindingBase;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.log.Logger;
import com.lanlalin.greendao.entity.SecretQuestionInfo;
import com.lanlalin.lang.LangViews;
import com.lanlalin.login.web.http.LoginApiClient;

import java.util.List;

public class DialogForgetPassword extends HideNavigationBarDialog {

    public static final String TAG = DialogForgetPassword.class.getSimpleName();

    private DialogForgetPasswordActionsBindingBase binding;

    public ObservableField<Boolean> isNotBindAccountDialog = new ObservableField<>(false);

    public ObservableField<Boolean> isVerifyDialog = new ObservableField<>(false);

    public ReplyCommand onCloseClick = new ReplyCommand(this::dismiss);

    public ReplyCommand onClickVeryEmail = new ReplyCommand(this::emailClick);

    public ReplyCommand onClickVeryEncryptedProblem = new ReplyCommand(this::encryptedProblemClick);

    // 0: nothing bound, 1: email only, 2: email and secret questions, 3: secret questions only
    private int mType;
    private long userId;
    private List<SecretQuestionInfo> questionInfos;

    /**
     * mType is stored before initData because setVerifyIcon reads it, and the binding that
     * initData uses must already exist from init. questionInfos is kept only when non-null; if it
     * stays null, the question path stays blocked.
     */
    public DialogForgetPassword(Context context, int type, long userId, List<SecretQuestionInfo> questionInfos) {
        super(context);
        this.mType = type;
        this.userId = userId;
        initData();
        forgetPasswordType(type);
        if (questionInfos != null) {
            this.questionInfos = questionInfos;
        }
    }

    private void emailClick() {
        // Dismisses before the request, so an error or server error leaves only a log entry and
        // the user sees no dialog. On success, the returned address and userId go to
        // EmailGetPasswordDialog.
        if (mType == 2 || mType == 1) {
            dismiss();
            LoginApiClient.getTipsEmail2(context, userId, new OnResponseListener<String>() {
                @Override
                public void onError(int code, String message) {
                    Logger.e(TAG, "code:" + code + ", msg:" + message);
                }

                @Override
                public void onServerError(int code, String message) {
                    Logger.e(TAG, "error:" + code + ", msg:" + message);
                }

                @Override
                public void onSuccess(String email) {
                    Logger.i(TAG, "email:" + email);
                    EmailGetPasswordDialog dialog = new EmailGetPasswordDialog(context, email, userId);
                    dialog.show();
                }
            });
        }
    }

    private void encryptedProblemClick() {
        if (mType == 2 || mType == 3) {
            // Needs at least two questions. With fewer questions, or with type 0 or 1, the click
            // does nothing and this dialog stays open. Here the next dialog is shown before this
            // one is dismissed.
            if (questionInfos != null && questionInfos.size() >= 2) {
                EncryptedProblemDialog dialog = new EncryptedProblemDialog(context, userId, questionInfos);
                dialog.show();
                dismiss();
            }
        }
    }

    /**
     * Only 0 selects the not-bound state; every other value, unknown ones included, selects the
     * verify state.
     */
    private void forgetPasswordType(int type) {
        if (type == 0) {
            isNotBindAccountDialog.set(true);
        } else {
            isVerifyDialog.set(true);
        }
    }

    private void initData() {
        initText();
        setVerifyIcon();
    }

    private void initText() {
        LangViews.setTextViewText(binding.titleText, R.string.app_dialog_verify_type_email);
        LangViews.setTextViewText(binding.contentText, R.string.app_dialog_verify_type_encrypted);
        LangViews.setTextViewText(binding.footerText, R.string.app_dialog_verify_type_title);
    }

    /**
     * The left button is email and the right is secret questions: type 1 enables the left only, 3
     * the right only, and 2 both. For 0 or any other value neither button is touched, so the
     * layout defaults stay.
     */
    private void setVerifyIcon() {
        if (mType == 1) {
            binding.leftButton.setImageResource(R.mipmap.app_dialog_email_select_icon);
            binding.leftButton.setEnabled(true);
            binding.rightButton.setImageResource(R.mipmap.app_dialog_encrypted_problem_no_select);
            binding.rightButton.setEnabled(false);
        } else if (mType == 3) {
            binding.leftButton.setImageResource(R.mipmap.app_dialog_email_no_select_icon);
            binding.rightButton.setImageResource(R.mipmap.app_dialog_encrypted_problem_select);
            binding.leftButton.setEnabled(false);
            binding.rightButton.setEnabled(true);
        } else if (mType == 2) {
            binding.leftButton.setImageResource(R.mipmap.app_dialog_email_select_icon);
            binding.rightButton.setImageResource(R.mipmap.app_dialog_encrypted_problem_select);
            binding.leftButton.setEnabled(true);
            binding.rightButton.setEnabled(true);
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_forget_password, null, false);
        binding.setDialog(this);
        setContentView(binding.getRoot());
    }
}
