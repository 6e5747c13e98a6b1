/*
 * Drives the email bind and unbind flow from either a dialog or a fragment, picking the binding
 * through whichever constructor ran. Each action checks whether AccountCenter already stores an
 * email: with none, it sends a bind code to the typed address and binds it; with one, it sends an
 * unbind code to the stored address and unbinds it. Sending a code starts a countdown that
 * disables the send button and rewrites its label until the countdown reaches its maximum. A
 * successful bind or unbind updates and persists AccountCenter, then calls onBack, so initData
 * re-reads the email and switches the labels.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.mailSetting;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.BaseEmailSettingBinding;
import com.lanlalin.blockmaneditor.binding.EmailSettingDialogBinding;
import com.lanlalin.blockmaneditor.utils.DateUtils2;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.view.dialog.AccountSafeDialog;
import com.lanlalin.blockmaneditor.view.dialog.EmailSettingDialog;
import com.lanlalin.blockmaneditor.web.UserRequests;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.error.handler.AccountErrorTips;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.greendao.entity.EmailBindForm;
import com.lanlalin.greendao.entity.VerifyEmailForm;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.lang.LangViews;

/**
 * View model for binding and unbinding an email.
 * When emailSettingDialog is null, it shall be called from emailSettingFragment.
 * Otherwise, it is used by the dialog.
 */
public class EmailSettingViewModel extends ViewModel {

    /**
     * Mirrors the account's bound email; initData only writes it when an email exists, so after
     * unbinding it keeps the old value.
     */
    public ObservableField<String> emailShowStr = new ObservableField<>("");
    /**
     * True only when the account has no email, which is the state where a new address must be
     * typed.
     */
    public ObservableField<Boolean> isEmailShow = new ObservableField<>();

    /**
     * Label of the confirm button, either the bind or the unbind string, chosen by initData.
     */
    public ObservableField<String> confirmText = new ObservableField<>("");
    /**
     * Holds either the send-code label or a countdown such as "25s", written by updateCountDown.
     */
    public ObservableField<String> sendCodeText = new ObservableField<>("");

    /**
     * Set false by setCountDownTimer and back to true only when updateCountDown sees the maximum
     * value.
     */
    public ObservableField<Boolean> sendEnable = new ObservableField<>(true);

    public ReplyCommand onConfirmClick = new ReplyCommand<>(this::onConfirm);
    public ReplyCommand onSendCodeClick = new ReplyCommand<>(this::onSendCode);
    public ReplyCommand onBackClick = new ReplyCommand<>(this::onBack);
    public ReplyCommand onCloseClick = new ReplyCommand<>(this::dismiss);
    private EmailSettingDialogBinding binding;
    private EmailSettingDialog emailSettingDialog;
    private Context context;
    /**
     * The dialog's sendCodeButton or the fragment's saveButton; its text size is changed by
     * resetVerificationTextSize and setCountDownTimer.
     */
    private AppCompatButton btnVerified = null;
    /**
     * Non-null only in fragment mode, and its null check is how initData, onConfirm and onSendCode
     * tell the two modes apart.
     */
    private BaseEmailSettingBinding appPartEmailSettingBinding;

    /**
     * Dialog mode: appPartEmailSettingBinding stays null, and initData runs before the title and
     * hints are set.
     */
    public EmailSettingViewModel(EmailSettingDialog emailSettingDialog, EmailSettingDialogBinding binding) {
        this.emailSettingDialog = emailSettingDialog;
        this.context = emailSettingDialog.getContext();
        this.binding = binding;
        this.btnVerified = binding.sendCodeButton;
        initData();
        LangViews.setTextViewText(binding.titleText, R.string.account_email_setting);
        LangViews.setHintText(binding.emailEdit, R.string.app_email_setting_input_email_bind);
        LangViews.setHintText(binding.codeEdit, R.string.app_email_setting_input_email_verification_code);
    }

    /**
     * Fragment mode: emailSettingDialog stays null, so onBack takes its reset branch. codeEditText
     * gets the bind-email hint and emailEditText gets the code hint, which matches how onConfirm
     * and onSendCode read them.
     */
    public EmailSettingViewModel(EmailSettingFragment fragment, BaseEmailSettingBinding binding) {
        this.context = fragment.getContext();
        this.appPartEmailSettingBinding = binding;
        this.btnVerified = binding.saveButton;
        initData();
        LangViews.setTextViewText(binding.sendCodeText, R.string.account_email_setting);
        LangViews.setHintText(binding.codeEditText, R.string.app_email_setting_input_email_bind);
        LangViews.setHintText(binding.emailEditText, R.string.app_email_setting_input_email_verification_code);
    }

    /**
     * Updates the send-code button, resetting it when the countdown ends.
     */
    private void updateCountDown(long max, Long seconds) {
        // With max 30000, a value of 25000 shows "25s". Only a value exactly equal to max restores
        // the label and turns sending back on.
        if (seconds == max) {
            sendCodeText.set(LangHelper.getString(R.string.app_email_setting_send_email_verification_code));
            sendEnable.set(true);
        } else {
            sendCodeText.set((seconds / 1000) + "s");
        }
    }

    /**
     * Recomputes the labels and visibility from the stored email, so it is called again after each
     * successful bind or unbind.
     */
    private void initData() {

        String email = AccountCenter.newInstance().email.get();
        // A null or empty stored email both count as unbound.
        boolean isUnbind = TextUtils.isEmpty(email);

        String btnText;
        if (isUnbind) {
            btnText = LangHelper.getString(R.string.app_email_setting_email_bind);
        } else {
            btnText = LangHelper.getString(R.string.app_email_setting_email_unbind);
        }

        confirmText.set(btnText);
        sendCodeText.set(LangHelper.getString(R.string.app_email_setting_send_email_verification_code));
        resetVerificationTextSize();
        isEmailShow.set(isUnbind);
        // Only the fragment's inputs are cleared; the dialog keeps whatever was typed.
        if (appPartEmailSettingBinding != null) {
            appPartEmailSettingBinding.emailEditText.setText("");
            appPartEmailSettingBinding.emailEditText.clearFocus();
        }
        if (isUnbind) {
            if (appPartEmailSettingBinding != null) {
                appPartEmailSettingBinding.codeEditText.setText("");
            }
        } else {
            emailShowStr.set(email);
        }
    }

    private void dismiss() {
    }

    /**
     * Back to the account safety dialog, or reset the fragment.
     */
    private void onBack() {
        // A non-null dialog means dialog mode; otherwise the fragment is reset in place.
        if (emailSettingDialog != null) {
            /**
             * Show the account safety dialog.
             */
            new AccountSafeDialog(context).show();
            if (emailSettingDialog.isShowing()) {
                dismiss();
            }
        } else {
            /**
             * Reset the fragment's fields.
             */
            initData();
            resetVerificationTextSize();
        }
    }

    /**
     * Binding an email to a account.
     *
     * @param email email address
     * @param code  email code
     */
    private void onBindEmail(String email, String code) {
        // Logged before validation, so it is recorded even when the code is empty and nothing is
        // sent.
        EventRouter.onEventPrimary(context, "click_bind_mail");
        EmailBindForm form = new EmailBindForm();
        form.setEmail(email);
        form.setVerifyCode(code);

        // An empty code stops the bind before any request. The email is not validated here, only
        // when the code is sent.
        if (TextUtils.isEmpty(form.getVerifyCode())) {
            TipToast.showPositiveToast(context, R.string.account_bind_phone_code_is_empty);
            return;
        }

        UserRequests.bindEmail2(context, form, new OnResponseListener() {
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
            public void onSuccess(Object o) {
                // Storing the email first is what makes the following onBack and initData switch
                // the screen into unbind mode.
                AccountCenter.newInstance().email.set(form.getEmail());
                AccountCenter.putAccountInfo();
                EventRouter.onEventPrimary(context, "bind_mail_success");
                TipToast.showPositiveToast(context, R.string.account_bind_phone_bind_success);
                onBack();
            }
        });
    }

    /**
     * Does nothing if neither binding exists; otherwise it reads both inputs from whichever
     * binding this mode uses.
     */
    private void onConfirm() {
        if (binding == null && appPartEmailSettingBinding == null) {
            return;
        }

        String code;
        String email;
        if (appPartEmailSettingBinding != null) {
            // In fragment mode the email comes from codeEditText and the code from emailEditText,
            // matching the hints set in that constructor.
            email = appPartEmailSettingBinding.codeEditText.getText().toString();
            code = appPartEmailSettingBinding.emailEditText.getText().toString();
        } else {
            email = binding.emailEdit.getText().toString();
            code = binding.codeEdit.getText().toString();
        }

        // Whether an email is stored decides between binding and unbinding, the same test that
        // onSendCode and initData use.
        if (TextUtils.isEmpty(AccountCenter.newInstance().email.get())) {
            onBindEmail(email, code);
        } else {
            // Unbinding always targets the stored email; the typed email is ignored here.
            unBindEmail(AccountCenter.newInstance().email.get(), code);
        }

    }

    /**
     * Sends the code to the typed address when no email is stored, otherwise to the stored one,
     * with the same mode checks as onConfirm.
     */
    private void onSendCode() {
        if (binding == null && appPartEmailSettingBinding == null) {
            return;
        }
        String email;
        if (appPartEmailSettingBinding != null) {
            email = appPartEmailSettingBinding.codeEditText.getText().toString();
        } else {
            email = binding.emailEdit.getText().toString();
        }

        if (TextUtils.isEmpty(AccountCenter.newInstance().email.get())) {
            sendBindCode(email);
        } else {
            sendUnBindCode(AccountCenter.newInstance().email.get());
        }
    }

    /**
     * Uses the 8-size text for Russian or Portuguese UI and the 10-size text otherwise, applied to
     * btnVerified.
     */
    private void resetVerificationTextSize() {
        if (UiHelper.isRussian() || UiHelper.isPortuguese()) {
            UiHelper.setTextSizePx(btnVerified, UiHelper.getTextSize8(context));
        } else {
            UiHelper.setTextSizePx(btnVerified, UiHelper.getTextSize10(context));
        }
    }

    /**
     * Checks run in order: empty address first, then the CommonHelper.isEmail pattern. Either
     * failure shows a toast and skips both the countdown and the request.
     */
    private void sendBindCode(String email) {
        if (TextUtils.isEmpty(email)) {
            TipToast.showPositiveToast(context, R.string.account_email_is_empty);
            return;
        }

        if (!CommonHelper.isEmail(email)) {
            TipToast.showPositiveToast(context, R.string.account_bind_email_pattern_error);
            return;
        }
        // The 30000 max with a 1000 interval starts before the request, so the button stays
        // disabled even if the send fails.
        setCountDownTimer(30000L, 1000);

        UserRequests.sendEmailCode2(context, email, new OnResponseListener() {
            @Override
            public void onError(int code, String message) {
                AccountErrorTips.showAccountError(context, code);
            }

            @Override
            public void onServerError(int code, String message) {
                AccountErrorTips.showHttpError(context, code);
            }

            @Override
            public void onSuccess(Object o) {
                TipToast.showPositiveToast(context, R.string.account_bind_phone_code_send_success);
            }
        });
    }

    /**
     * Validates the stored email the same way as sendBindCode before starting the countdown and
     * requesting the unbind code.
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
        setCountDownTimer(30000L, 1000);

        UserRequests.sendEmailVerifyCode2(context, email, new OnResponseListener() {
            @Override
            public void onError(int code, String message) {
                AccountErrorTips.showAccountError(context, code);
            }

            @Override
            public void onServerError(int code, String message) {
                AccountErrorTips.showHttpError(context, code);
            }

            @Override
            public void onSuccess(Object o) {
                TipToast.showPositiveToast(context, R.string.account_bind_phone_code_send_success);
            }
        });
    }

    /**
     * Disables sending and forces the 10-size text, then forwards each countdown tick with its max
     * to updateCountDown.
     */
    private void setCountDownTimer(long max, long interval) {
        sendEnable.set(false);
        UiHelper.setTextSizePx(btnVerified, UiHelper.getTextSize10(context));
        // The lambda captures max so updateCountDown can tell when this countdown has finished.
        DateUtils2.startCountDown(max, interval, seconds -> {
            updateCountDown(max, seconds);
        });
    }

    /**
     * UnBind
     *
     * @param email email address
     * @param code  email code
     */
    private void unBindEmail(String email, String code) {
        // Mirrors onBindEmail but sends a VerifyEmailForm to verifyEmail2; its failures show a tip
        // but log no event.
        EventRouter.onEventPrimary(context, "click_unbind_mail");
        VerifyEmailForm form = new VerifyEmailForm();
        form.setEmail(email);
        form.setVerifyCode(code);

        // An empty code stops the unbind before any request is made.
        if (TextUtils.isEmpty(form.getVerifyCode())) {
            TipToast.showNegativeToast(context, R.string.account_bind_phone_code_is_empty);
            return;
        }

        UserRequests.verifyEmail2(context, form, new OnResponseListener() {
            @Override
            public void onError(int code, String message) {
                AccountErrorTips.showAccountError(context, code);

            }

            @Override
            public void onServerError(int code, String message) {
                AccountErrorTips.showHttpError(context, code);
            }

            @Override
            public void onSuccess(Object o) {
                // Clearing the stored email before onBack makes initData switch the screen back to
                // bind mode.
                AccountCenter.newInstance().email.set("");
                AccountCenter.putAccountInfo();
                TipToast.showPositiveToast(context, R.string.account_bind_phone_unbind_success);
                onBack();
            }
        });
    }
}
