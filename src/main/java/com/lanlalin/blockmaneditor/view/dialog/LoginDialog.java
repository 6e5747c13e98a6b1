/*
 * Shows the account login dialog bound to the app_dialog_login layout, which reads its public
 * observable fields and ReplyCommand fields. Typed input goes through onAccountInput and
 * onPasswordInput into one shared LoginRegisterAccountForm, which is prefilled from saved
 * preferences at construction. onLogin sends that form through LoginHelper, and
 * accountLoginListener closes the loading and login dialogs on success, or only the loading dialog
 * on failure. The third-party, guest and register buttons hand off to the injected ILoginUserCase
 * or IRegisterUserCase and close the dialog at once. The forgot-password button fetches the
 * account's recovery settings and then opens either a recovery dialog or a tip.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.LoginDialogBinding;
import com.lanlalin.blockmaneditor.view.dialog.common.MsgDialog;
import com.lanlalin.blockmaneditor.view.dialog.retrieve.RetrieveAccountDialog;
import com.lanlalin.blockmaneditor.view.fragment.startgame.login.ILoginUserCase;
import com.lanlalin.blockmaneditor.view.fragment.startgame.register.IRegisterUserCase;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.center.helper.KeyboardUtil;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.interfaces.ILoginListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.greendao.entity.LoginRegisterAccountForm;
import com.lanlalin.greendao.entity.SecretQuestionInfo;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.greendao.entity.UserVerifySettingsInfo;
import com.lanlalin.lang.LangViews;
import com.lanlalin.login.LoginHelper;
import com.lanlalin.login.UserVerifyHelper;
import com.lanlalin.login.callback.LoginResultListener;

import java.util.List;

public class LoginDialog extends HideNavigationBarDialog {

    public static final String TAG = LoginDialog.class.getSimpleName();

    private LoginDialogBinding binding;
    private LoadingDialog loadingDialog;

    /**
     * Text shown in the account and password inputs; initAccount fills them from saved values, and
     * otherwise they start as empty strings.
     */
    public ObservableField<String> accountDefault = new ObservableField<>("");
    public ObservableField<String> passwordDefault = new ObservableField<>("");
    /**
     * Read by the layout; it starts from AppConfUtils.isSandbox() and is never changed in this
     * class.
     */
    public ObservableField<Boolean> isHideThirdPartLogin = new ObservableField<>(AppConfUtils.isSandbox());

    /**
     * One form reused by every account login: initAccount and the input callbacks overwrite its
     * uid and password, and onLogin sends it without local checks.
     */
    private LoginRegisterAccountForm form;

    /**
     * Each command wraps a private handler so the layout can trigger it; the two String commands
     * pass their value to the form setters.
     */
    public ReplyCommand onLoginClick = new ReplyCommand(this::onLogin);
    public ReplyCommand onGuestLoginClick = new ReplyCommand(this::onGuestLogin);
    public ReplyCommand onFacebookLoginClick = new ReplyCommand(this::onFacebookLogin);
    public ReplyCommand onGoogleLoginClick = new ReplyCommand(this::onGoogleLogin);
    public ReplyCommand onTwitterLoginClick = new ReplyCommand(this::onTwitterLogin);
    public ReplyCommand onRegisterCommand = new ReplyCommand(this::onRegisterClick);
    public ReplyCommand onForgetPasswordCommand = new ReplyCommand(this::onForgetPassword);
    public ReplyCommand onRetrieveAccountCommand = new ReplyCommand(this::onRetrieveAccount);
    public ReplyCommand<String> onAccountCommand = new ReplyCommand<>(this::onAccountInput);
    public ReplyCommand<String> onPasswordCommand = new ReplyCommand<>(this::onPasswordInput);
    public ReplyCommand onCloseClick = new ReplyCommand(this::onClose);
    public ReplyCommand onHideKeyboardClick = new ReplyCommand(this::onHideKeyboard);


    private ILoginListener loginListener = new ILoginListener() {
        @Override
        public void loginFailure() {
            EventRouter.onEventPrimary(context, "facebook_login_fail");
            dismissLoadingDialog();
            dismiss();
        }

        @Override
        public void loginSuccessful(String uid, String userName, String password, String platform) {
            loginSuccessful(uid, userName, "", password, platform);
        }

        @Override
        public void loginSuccessful(String uid, String userName, String token, String password, String platform) {
            if (form != null) {
                form.setUid(uid);
                form.setPassword(password);
                form.setPlatform(platform);
                form.setAppType("editor");
                LoginHelper.loginWithAccount(context, form, new ObservableField<>(false), accountLoginListener);
            }
            EventRouter.onEventPrimary(context, "facebook_login_success");
            dismissLoadingDialog();
            dismiss();
        }
    };

    /**
     * Result handler for LoginHelper.loginWithAccount. On failure only the spinner closes, which
     * leaves the login dialog open for another try. On success both dialogs close, a no-payload
     * message token.app.login.enter.game is posted through the default Messenger, and control
     * passes to loginUserCase.loginBySandboxAccount.
     */
    private LoginResultListener accountLoginListener = new LoginResultListener() {
        @Override
        public void onLoginFail(int code) {
            EventRouter.onEventSecondary(context, "login_fail");
            dismissLoadingDialog();
        }

        @Override
        public void onLoginSuccess(User user) {
            EventRouter.onEventSecondary(context, "login_success");
            dismissLoadingDialog();
            dismiss();
            Messenger.getDefault().sendNoMsg("token.app.login.enter.game");
            loginUserCase.loginBySandboxAccount();
        }
    };

    /**
     * Set by the constructor; the register handler, the third-party handlers and the success
     * callback call into these without null checks, so both must be non-null once those paths run.
     */
    private IRegisterUserCase registerUserCase;
    private ILoginUserCase loginUserCase;

    public LoginDialog(Context context, ILoginUserCase loginUserCase, IRegisterUserCase registerUserCase) {
        super(context);
        // initData runs before the use-case fields are assigned and touches only the form and
        // binding; binding must already be inflated here because initText reads its views.
        initData();
        this.loginUserCase = loginUserCase;
        this.registerUserCase = registerUserCase;
    }

    /**
     * Closes the spinner only while it is showing, then drops the reference so the next
     * showLoadingDialog builds a new one.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Inflates with a null parent and hands the root to setContentView; setDialog exposes this
        // instance so the layout can bind to its public fields and commands.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_login, null, false);
        binding.setDialog(this);
        setContentView(binding.getRoot());
    }

    /**
     * Looks up which recovery channels the entered account has. Empty input shows a toast and
     * sends no request.
     */
    private void getSecuritySettingsInfo(String userId) {
        if (TextUtils.isEmpty(userId)) {
            TipToast.showNegativeToast(context, R.string.app_input_id);
            return;
        }
        UserVerifyHelper.getVerifySettings(context, userId, new OnResponseListener<UserVerifySettingsInfo>() {
            @Override
            public void onError(int code, String message) {
                switch (code) {
                    // user does not exist
                    case 102:
                        TipToast.showNegativeToast(context, R.string.account_user_not_exist);
                        break;
                    // account has nothing bound to recover it with
                    case 122:
                        showTipDialog();
                        break;
                    default:
                        ErrorMessages.showErrorTip(context, code);
                }
            }

            @Override
            public void onServerError(int code, String message) {
                Log.e(TAG, "onServerError: msg:" + message);
                ErrorMessages.showHttpErrorTip(context, code);
            }

            @Override
            public void onSuccess(UserVerifySettingsInfo info) {
                boolean hasEmail = info.isBindEmail();
                List<SecretQuestionInfo> list = info.getSecretQuestionList();
                // Security questions count only when at least two are set. For example, one bound
                // email plus one question gives hasEmail true and hasProblem false, so type
                // becomes 1.
                boolean hasProblem = null != list && list.size() >= 2;
                // 1: email only, 2: email and questions, 3: questions only, 0: neither
                int type;

                if (hasEmail && hasProblem) {
                    type = 2;
                } else if (hasEmail) {
                    type = 1;
                } else if (hasProblem) {
                    type = 3;
                } else {
                    type = 0;
                }

                if (type == 0) {
                    showTipDialog();
                } else {
                    // DialogForgetPassword receives the type, the user id parsed as a Long and the
                    // question list, which can be null or hold fewer than two entries when type is
                    // 1.
                    new DialogForgetPassword(context, type, Long.valueOf(userId), list).show();
                }
            }
        });
    }

    /**
     * Prefills the inputs and the form from the account and password saved under save.account.num
     * and save.password; ModifyPasswordDialog writes that password key after a change. Nothing is
     * prefilled when AppConfUtils.isGarena() is true, and an empty saved value leaves both the
     * field and the form unchanged.
     */
    private void initAccount() {
        if(AppConfUtils.isGarena()) {
            return;
        }

        String accountNumber = SharedUtils.getString(context, "save.account.num");
        String accountPassword = SharedUtils.getString(context, "save.password");

        if (!TextUtils.isEmpty(accountNumber)) {
            accountDefault.set(accountNumber);
            form.setUid(accountNumber);
        }
        if (!TextUtils.isEmpty(accountPassword)) {
            passwordDefault.set(accountPassword);
            form.setPassword(accountPassword);
        }
    }

    private void initData() {
        // The form must exist before initAccount runs, because initAccount writes the saved
        // credentials into it.
        form = new LoginRegisterAccountForm(context);
        initAccount();
        initText();
    }

    private void initText() {
        LangViews.setHintText(binding.accountInput, R.string.app_account_login_user_id);
        LangViews.setHintText(binding.passwordInput, R.string.app_account_login_user_password);
        LangViews.setButtonText(binding.loginButton, R.string.app_start_game_login);
        LangViews.setButtonText(binding.guestLoginButton, R.string.app_start_game_guest_login);
        LangViews.setTextViewText(binding.registerText, R.string.app_account_login_create_account);
        LangViews.setTextViewText(binding.hintText, R.string.app_account_login_third_login);
        LangViews.setTextViewText(binding.forgetPasswordText, R.string.app_account_login_forget_password);
        LangViews.setTextViewText(binding.retrieveAccountText, R.string.app_account_login_retrieve_account);
    }

    /**
     * Keeps form.uid equal to the latest account input, so onLogin sends the form without reading
     * the view.
     */
    private void onAccountInput(String account) {
        form.setUid(account);
    }

    private void onPasswordInput(String password) {
        form.setPassword(password);
    }

    public static LoginDialog newInstance(Context context, ILoginUserCase loginUserCase, IRegisterUserCase registerUserCase) {
        return new LoginDialog(context, loginUserCase, registerUserCase);
    }

    private void onClose() {
        EventRouter.onEventPrimary(context, "click_login_close");
        dismiss();
    }

    /**
     * Each third-party button passes its own code to onThirdPartyLogin: Facebook 1, Google 2,
     * Twitter 3, guest 4.
     */
    private void onFacebookLogin() {
        onThirdPartyLogin(1);
        EventRouter.onEventSecondary(context, "click_cubo_facebook_login");
    }

    private void onForgetPassword() {
        Logger.i(TAG, "onForgetPassword");
        EventRouter.onEventSecondary(context, "click_forget_password");
        // Uses the trimmed text of the account input directly rather than form.uid, so leading and
        // trailing spaces never reach the lookup.
        getSecuritySettingsInfo(binding.accountInput.getText().toString().trim());
    }

    private void onGoogleLogin() {
        onThirdPartyLogin(2);
        EventRouter.onEventSecondary(context, "click_cubo_google_login");
    }

    private void onGuestLogin() {
        onThirdPartyLogin(4);
        EventRouter.onEventSecondary(context, "click_cubo_guest_login");
    }

    private void onHideKeyboard() {
        if(binding!=null){
            // Hides the keyboard for both inputs, since either one may hold focus.
            KeyboardUtil.hideKeyboard(context, binding.accountInput);
            KeyboardUtil.hideKeyboard(context, binding.passwordInput);
        }
    }

    /**
     * The spinner appears before the request, and accountLoginListener later closes it on either
     * outcome. The boolean field passed to LoginHelper starts false and is not kept by this class.
     */
    private void onLogin() {
        showLoadingDialog();
        LoginHelper.loginWithAccount(context, form, new ObservableField<>(false), accountLoginListener);
        EventRouter.onEventSecondary(context, "click_login");
    }

    /**
     * Registration continues in registerUserCase; the dialog closes right after handing off.
     */
    private void onRegisterClick() {
        registerUserCase.clickRegister();
        EventRouter.onEventSecondary(context, "click_create_ID");
        dismiss();
    }

    private void onRetrieveAccount() {
        Logger.i(TAG, "onRetrieveAccount");
        new RetrieveAccountDialog(context).show();
        EventRouter.onEventSecondary(context, "click_retrieve_account");
        dismiss();
    }

    /**
     * Login continues inside loginUserCase, so this dialog closes immediately and plays no part in
     * the result.
     */
    private void onThirdPartyLogin(int type) {
        loginUserCase.loginThirdPartyAccount(type);
        dismiss();
    }

    private void onTwitterLogin() {
        onThirdPartyLogin(3);
        EventRouter.onEventSecondary(context, "click_cubo_twitter_login");
    }

    /**
     * Does nothing while a spinner reference exists, so repeated login taps during one request
     * create only one loading dialog.
     */
    private void showLoadingDialog() {
        if(loadingDialog==null){
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
    }

    /**
     * Casts context to Activity for MsgDialog.Builder, so this path needs the dialog to have been
     * created with an Activity context. It is reached when the account has no recovery option
     * bound.
     */
    private void showTipDialog() {
        MsgDialog.Builder.getInstance((Activity) context)
                .setContentTextId(R.string.app_dialog_not_bind_account_tip_content)
                .build()
                .show();
    }
}
