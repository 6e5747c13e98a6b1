/*
 * Lets the user bind an email address to the account held in AccountCenter, or unbind the one
 * already stored, through a layout bound to this dialog's observable fields and click commands.
 * Whether an email is stored decides the mode: initData picks titles and button style from it, and
 * onSendCode and onConfirm check it again each time they run. Sending a code disables the send
 * button and starts a countdown whose ticks rewrite its label until the final tick re-enables it.
 * A successful bind or unbind updates and saves AccountCenter, closes the dialog and posts a
 * messenger token.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.EmailSettingDialogBinding;
import com.lanlalin.blockmaneditor.utils.DateUtils2;
import com.lanlalin.blockmaneditor.web.UserRequests;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.error.handler.AccountErrorTips;
import com.lanlalin.center.helper.KeyboardUtil;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.greendao.entity.EmailBindForm;
import com.lanlalin.greendao.entity.VerifyEmailForm;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.login.web.http.LoginApiClient;

public class EmailSettingDialog extends HideNavigationBarDialog {

    public static final String TAG = EmailSettingDialog.class.getSimpleName();
    private EmailSettingDialogBinding binding;
    /**
     * Label of the confirm button, set once in initData to the bind or the unbind text.
     */
    public ObservableField<String> confirmText = new ObservableField<>("");
    public ObservableField<String> sendCodeText = new ObservableField<>("");
    /**
     * Drives the send button's enabled state; false from setCountDownTimer until onCountDownTick
     * sees the final tick.
     */
    public ObservableField<Boolean> sendEnable = new ObservableField<>(true);
    /**
     * Filled by getTipEmail with the server's result, or with the stored address when that request
     * fails.
     */
    public ObservableField<String> tipMail = new ObservableField<>("");

    public ReplyCommand onConfirmClick = new ReplyCommand(this::onConfirm);
    public ReplyCommand onSendCodeClick = new ReplyCommand(this::onSendCode);
    public ReplyCommand onBackClick = new ReplyCommand(this::onBack);
    public ReplyCommand onCloseClick = new ReplyCommand(this::dismiss);
    public ReplyCommand onHideKeyboardClick = new ReplyCommand(this::onHideKeyboard);

    /**
     * initData reads binding, so init must already have inflated it by the time the constructor
     * reaches that call.
     */
    public EmailSettingDialog(Context context) {
        super(context);
        initData();
    }

    /**
     * Receives the full duration captured in setCountDownTimer alongside each tick. Other ticks
     * show whole seconds left by integer division, so 12999 ms out of 30000 displays "12s".
     */
    private void onCountDownTick(long totalMillis, Long millisUntilFinished) {
        // A tick equal to the total duration marks the end of the countdown
        if (millisUntilFinished == totalMillis) {
            sendCodeText.set(LangHelper.getString(R.string.app_email_setting_send_email_verification_code));
            sendEnable.set(true);
        } else {
            sendCodeText.set(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * No request is made when no email is bound, so tipMail stays empty. Both failure callbacks
     * fall back to the locally stored address, so a failed lookup still shows an address.
     */
    private void getTipEmail() {
        if (TextUtils.isEmpty(AccountCenter.newInstance().email.get())) {
            return;
        }
        long userId = AccountCenter.newInstance().userId.get();
        LoginApiClient.getTipsEmail2(context, userId, new OnResponseListener<String>() {
            @Override
            public void onError(int code, String message) {
                Logger.e(TAG, "code:" + code + ", msg:" + message);
                tipMail.set(AccountCenter.newInstance().email.get());
            }

            @Override
            public void onServerError(int code, String message) {
                Logger.e(TAG, "error:" + code + ", msg:" + message);
                tipMail.set(AccountCenter.newInstance().email.get());
            }

            @Override
            public void onSuccess(String result) {
                Logger.i(TAG, "email:" + result);
                tipMail.set(result);
            }
        });
    }

    private void initData() {
        // An empty stored email means bind mode and a present one means unbind mode; onSendCode
        // and onConfirm repeat the same test.
        boolean isUnbound = TextUtils.isEmpty(AccountCenter.newInstance().email.get());
        confirmText.set(LangHelper.getString(isUnbound ? R.string.app_email_setting_email_bind : R.string.app_email_setting_email_unbind));
        sendCodeText.set(LangHelper.getString(R.string.app_email_setting_send_email_verification_code));
        binding.titleText.setText(LangHelper.getString(isUnbound ? R.string.app_bind_email_dialog_title : R.string.app_bind_email_dialog_title_bound));
        binding.emailEdit.setHint(LangHelper.getString(R.string.app_email_setting_input_email_bind));
        binding.codeEdit.setHint(LangHelper.getString(R.string.app_email_setting_input_email_verification_code));

        // Padding is read before the background swap and written back after it, because setting a
        // background drawable can replace the view's padding with the drawable's own.
        int paddingLeft = binding.confirmButton.getPaddingLeft();
        int paddingRight = binding.confirmButton.getPaddingRight();
        int paddingTop = binding.confirmButton.getPaddingTop();
        int paddingBottom = binding.confirmButton.getPaddingBottom();
        binding.confirmButton.setBackgroundResource(isUnbound ? R.drawable.app_bg_btn_yellow : R.drawable.app_bg_btn_blue);
        binding.confirmButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // Runs after the views are set up; its result arrives later through the listener.
        getTipEmail();
    }

    private void onBack() {
        dismiss();
    }

    /**
     * The click event is logged before validation, so it is recorded even when the code is empty.
     * The email is not checked here; only sendBindCode validates its format.
     */
    private void onBindEmail(String email, String code) {
        EventRouter.onEventPrimary(context, "click_bind_mail");
        final EmailBindForm emailBindForm = new EmailBindForm();
        emailBindForm.setEmail(email);
        emailBindForm.setVerifyCode(code);

        if (TextUtils.isEmpty(emailBindForm.getVerifyCode())) {
            TipToast.showPositiveToast(context, R.string.account_bind_phone_code_is_empty);
            return;
        }

        UserRequests.bindEmail2(context, emailBindForm, new OnResponseListener<Object>() {
            @Override
            public void onError(int code, String message) {
                AccountErrorTips.showAccountError(context, code);
                EventRouter.onEventPrimary(context, "bind_mail_fail");
            }

            @Override
            public void onServerError(int code, String message) {
                AccountErrorTips.showHttpError(context, code);
                EventRouter.onEventPrimary(context, "bind_mail_fail");
            }

            @Override
            public void onSuccess(Object result) {
                // The new address is stored and persisted first, so later mode checks see the
                // account as bound.
                AccountCenter.newInstance().email.set(emailBindForm.getEmail());
                AccountCenter.putAccountInfo();

                EventRouter.onEventPrimary(context, "bind_mail_success");

                // The response can arrive after the user closed the dialog, so it is dismissed
                // only while still showing.
                if (isShowing()) {
                    dismiss();
                }

                TipToast.showPositiveToast(context, R.string.account_bind_phone_bind_success);
                // A token with no payload lets other screens react to the new binding.
                Messenger.getDefault().sendNoMsg("token.app.email.bind.success");
            }
        });
    }

    /**
     * In unbind mode the typed email is ignored and the stored address is sent instead; only the
     * code field matters.
     */
    private void onConfirm() {
        if (binding == null) {
            return;
        }
        String email = binding.emailEdit.getText().toString();
        String code = binding.codeEdit.getText().toString();
        if (TextUtils.isEmpty(AccountCenter.newInstance().email.get())) {
            onBindEmail(email, code);
        } else {
            unBindEmail(AccountCenter.newInstance().email.get(), code);
        }
    }

    private void onHideKeyboard() {
        if (binding == null) {
            return;
        }
        KeyboardUtil.hideKeyboard(context, binding.emailEdit);
        KeyboardUtil.hideKeyboard(context, binding.codeEdit);
    }

    /**
     * The address depends on the mode: the typed email when binding, the stored one when
     * unbinding, and each goes to a different request.
     */
    private void onSendCode() {
        if (binding == null) {
            return;
        }

        if (TextUtils.isEmpty(AccountCenter.newInstance().email.get())) {
            sendBindCode(binding.emailEdit.getText().toString());
        } else {
            sendUnBindCode(AccountCenter.newInstance().email.get());
        }
    }

    private void sendBindCode(String email) {
        if (TextUtils.isEmpty(email)) {
            TipToast.showPositiveToast(context, R.string.account_email_is_empty);
            return;
        }

        if (!CommonHelper.isEmail(email)) {
            TipToast.showPositiveToast(context, R.string.account_bind_email_pattern_error);
            return;
        }

        // The countdown starts before the request is sent, so the send button stays disabled for
        // the full 30 seconds whether the request succeeds or fails.
        setCountDownTimer(30000L, 1000L);

        UserRequests.sendEmailCode2(context, email, new OnResponseListener<Object>() {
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
                TipToast.showPositiveToast(context, R.string.account_bind_phone_code_send_success);
            }
        });
    }

    /**
     * Same checks and countdown as sendBindCode, but the code is requested for the already bound
     * address through a separate request.
     */
    private void sendUnBindCode(String email) {
        if (TextUtils.isEmpty(email)) {
            TipToast.showPositiveToast(context, R.string.account_email_is_empty);
            return;
        }

        if (!CommonHelper.isEmail(email)) {
            TipToast.showPositiveToast(context, R.string.account_bind_email_pattern_error);
            return;
        }

        setCountDownTimer(30000L, 1000L);

        UserRequests.sendEmailVerifyCode2(context, email, new OnResponseListener<Object>() {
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
                TipToast.showPositiveToast(context, R.string.account_bind_phone_code_send_success);
            }
        });
    }

    /**
     * totalMillis is captured in the lambda so onCountDownTick can recognise the final tick by
     * comparing against it.
     */
    private void setCountDownTimer(long totalMillis, long intervalMillis) {
        this.sendEnable.set(false);
        DateUtils2.startCountDown(totalMillis, intervalMillis,
                millisUntilFinished -> onCountDownTick(totalMillis, millisUntilFinished));
    }

    /**
     * Unlike bind mode, an empty code here shows a negative toast.
     */
    private void unBindEmail(String email, String code) {
        EventRouter.onEventPrimary(context, "click_unbind_mail");
        final VerifyEmailForm verifyEmailForm = new VerifyEmailForm();
        verifyEmailForm.setEmail(email);
        verifyEmailForm.setVerifyCode(code);
        if (TextUtils.isEmpty(verifyEmailForm.getVerifyCode())) {
            TipToast.showNegativeToast(context, R.string.account_bind_phone_code_is_empty);
            return;
        }

        UserRequests.verifyEmail2(context, verifyEmailForm, new OnResponseListener<Object>() {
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
                // Clearing the stored email switches later mode checks to bind mode; the change is
                // persisted before the dialog closes.
                AccountCenter.newInstance().email.set("");
                AccountCenter.putAccountInfo();
                if (isShowing()) {
                    dismiss();
                }
                TipToast.showPositiveToast(context, R.string.account_bind_phone_unbind_success);
                Messenger.getDefault().sendNoMsg("token.app.email.unbind.success");
            }
        });
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        // Inflated without a parent and handed to setContentView; setEmailDialog exposes this
        // dialog's fields and commands to the layout's bindings.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_email_setting, null, false);
        binding.setEmailDialog(this);
        setContentView(binding.getRoot());
    }
}
