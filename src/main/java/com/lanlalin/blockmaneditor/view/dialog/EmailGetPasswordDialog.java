/*
 * Asks the user to type the account's email, shown as a hint, and sends a verification email for
 * userId once the input passes local checks. isSend allows one request at a time: it is cleared
 * when the request starts and restored in each of the three callbacks. On success a MsgDialog
 * confirms the send and this dialog closes. On failure a tip mapped from the response code is
 * shown and the dialog stays open.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.EmailGetPasswordDialogBinding;
import com.lanlalin.blockmaneditor.utils.bindtip.BindTipHelper;
import com.lanlalin.blockmaneditor.view.dialog.common.MsgDialog;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.lang.LangManager;
import com.lanlalin.lang.LangViews;
import com.lanlalin.login.web.http.LoginApiClient;

public class EmailGetPasswordDialog extends HideNavigationBarDialog {

    public static final String TAG = EmailGetPasswordDialog.class.getSimpleName();

    private EmailGetPasswordDialogBinding binding;

    private String emailText = "";

    private long userId = 0;

    public ObservableField<Boolean> isSend = new ObservableField<>(true);

    public ReplyCommand onCloseClick = new ReplyCommand(this::dismiss);

    public ReplyCommand onEmailNextClick = new ReplyCommand(this::nextClick);

    /**
     * emailText must be set before initData, since initText formats it into the hint text and also
     * uses it as the input hint. The binding must already be inflated by init.
     */
    public EmailGetPasswordDialog(Context context, String email, long userId) {
        super(context);
        this.emailText = email;
        this.userId = userId;
        initData();

    }

    private void initData() {
        initText();

    }

    private void initText() {
        LangViews.setTextViewText(binding.descriptionText, R.string.app_dialog_email_verify_tip_title);
        LangViews.setButtonText(binding.button, R.string.app_dialog_encrypted_steps_next);
        binding.hintText.setText(LangManager.getInstance().getFormattedText(context, R.string.app_dialog_email_verify_content, emailText));
        binding.inputField.setHint(emailText);
    }

    private void nextClick() {
        // Input is trimmed first, so spaces alone count as empty. The checks run in order, empty
        // input first and then the email pattern; each failure shows a toast and returns before
        // any request is sent.
        String email = binding.inputField.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            TipToast.showPositiveToast(context, R.string.account_email_is_empty);
            return;
        }
        if (!CommonHelper.isEmail(email)) {
            TipToast.showPositiveToast(context, R.string.account_bind_email_pattern_error);
            return;
        }

        // A tap while isSend is false does nothing, so only one request is in flight at a time.
        // Without the reset in every callback, the button would stop responding after the first
        // request.
        if (isSend.get()) {
            isSend.set(false);
            LoginApiClient.sendVerifyEmail(context, userId, email, new OnResponseListener<Object>() {
                @Override
                public void onError(int code, String message) {
                    // Client-side failures get a bind-specific tip chosen by code, while
                    // onServerError below maps its code as an HTTP error.
                    Logger.e(TAG, "code:" + code + " msg:" + message);
                    isSend.set(true);
                    BindTipHelper.showBindErrorTip(context, code);
                }

                @Override
                public void onServerError(int code, String message) {
                    Logger.e(TAG, "error:" + code + " msg:" + message);
                    isSend.set(true);
                    ErrorMessages.showHttpErrorTip(context, code);
                }

                @Override
                public void onSuccess(Object o) {
                    isSend.set(true);
                    showTipDialog();
                }
            });
        }
    }

    /**
     * The cast requires the dialog's context to be an Activity; any other context throws
     * ClassCastException. The tip names emailText from the constructor, not the typed input, and
     * the MsgDialog button adds no action of its own.
     */
    private void showTipDialog() {
        String tip = LangManager.getInstance().getFormattedText(context, R.string.app_retrieve_account_dialog_email_send, emailText);
        MsgDialog.Builder.getInstance((Activity) context)
                .setContentText(tip)
                .setBtnOnClickListener(new MsgDialog.ButtonOnClickListener() {
                    @Override
                    public void onClick(MsgDialog dialog, Button button) {
                    }
                }).build().show();
        dismiss();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_get_password_dialog, null, false);
        binding.setEmailGetPasswordDialog(this);
        setContentView(binding.getRoot());
    }
}
