/*
 * Drives account flows on top of LoginApiClient and UserApiClient: token auto-login, account and
 * password login, profile registration and password setting. Each public entry checks its input
 * locally, starts an asynchronous request and continues in the callback. On success the callback
 * usually points the API base URL at the server region returned, stores credentials in
 * AccountCenter and SharedUtils, notifies CenterManager and logs a registration event for new
 * users. Failures reach the caller's listener as an int code, mostly with an error toast. Local
 * validation failures always use code 0.
 */
package com.lanlalin.login;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.google.gson.Gson;
import com.lanlalin.center.CenterManager;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.entity.AppInfoCenter;
import com.lanlalin.center.entity.SetPasswordForm;
import com.lanlalin.center.error.handler.AccountErrorTips;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.OnResponseExceptionListener;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.entity.AuthTokenResponse;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.greendao.entity.LoginRegisterAccountForm;
import com.lanlalin.greendao.entity.RenewForm;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.libamplifykinesis.tracking.AnalyticsHelper;
import com.lanlalin.login.callback.CompletionListener;
import com.lanlalin.login.callback.LoginOutcomeListener;
import com.lanlalin.login.callback.LoginResultListener;
import com.lanlalin.login.callback.LoginStatusListener;
import com.lanlalin.login.web.http.LoginApiClient;
import com.lanlalin.login.web.http.UserApiClient;

public class LoginHelper {
    /**
     * Public and static, so it can be read and written directly as well as through getLoginFlag
     * and setLoginFlag.
     */
    public static boolean loginFlag; //是否登陆过

    /**
     * 更新用户信息
     *
     * @param callback 回调
     */
    public static void updateUserInfo(Context context, final OnResponseListener<User> callback) {
        UserApiClient.updateUserInfo2(context, new OnResponseListener<User>() {
            @Override
            public void onSuccess(User user) {
                //更新用户信息之后，把服务器的数据再次保存到本地
                CenterManager.getInstance().notifyLogout(context, user);
                if (callback != null) {
                    callback.onSuccess(user);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
                // Appending "" turns a null message into the text "null" instead of passing null
                // to the logger.
                Logger.e("updateUserInfo", message + "");
            }

            @Override
            public void onServerError(int code, String message) {
                if (callback != null) {
                    callback.onServerError(code, message);
                }
                Logger.e("updateUserInfo", code + "");
            }
        });
    }

    /**
     * On token success, the region is applied before updateUserInfo runs so the follow-up request
     * uses any base URL applyServer set. The caller's onSuccess therefore fires only after the
     * user-info refresh, not after the token call itself. setAuthTokenSuccess(true) is recorded as
     * soon as the refresh starts.
     */
    public static void autoLoginWithToken(final Context context, final OnResponseListener<User> callback) {
        LoginApiClient.getAuthToken(context, new OnResponseListener<AuthTokenResponse>() {
            @Override
            public void onSuccess(AuthTokenResponse authTokenResponse) {
                LoginHelper.applyServerRegion(authTokenResponse);
                AccountCenter.newInstance().setAuthTokenResponse(authTokenResponse);
                reportNewUserRegister();
                AccountCenter.putAccountInfo();
                updateUserInfo(context, callback);
                AppInfoCenter.newInstance().setAuthTokenSuccess(true);
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
                AppInfoCenter.newInstance().setAuthTokenSuccess(false);
            }

            @Override
            public void onServerError(int code, String message) {
                if (callback != null) {
                    callback.onServerError(code, message);
                }
                Logger.e("autoToken", code + "");
                AppInfoCenter.newInstance().setAuthTokenSuccess(false);
            }
        });
    }

    /**
     * Turns the three-way OnResponseListener outcome into success or failure; both error kinds
     * pass only the code and drop the message.
     */
    public static void autoLogin(final Context context, final LoginOutcomeListener listener) {
        autoLoginWithToken(context, new OnResponseListener<User>() {
            @Override
            public void onSuccess(User user) {
                if (listener != null) {
                    listener.onLoginSuccess(user);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onLoginFail(code);
                }
            }

            @Override
            public void onServerError(int code, String message) {
                if (listener != null) {
                    listener.onLoginFail(code);
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: nickname null, then shorter than 6
     * characters (a 5-letter name fails), then sex equal to 0. Each failure shows its own toast
     * and reports code 0.
     */
    public static void saveUserInfo(Context context, User user, CompletionListener listener) {
        if (user.getNickName() == null) {
            TipToast.showNegativeToast(context, R.string.account_nick_name_empty);
            if (listener != null) {
                listener.onFail(0);
            }
            return;
        }

        if (user.getNickName().length() < 6) {
            TipToast.showNegativeToast(context, R.string.account_nickname_less_6);
            if (listener != null) {
                listener.onFail(0);
            }
            return;
        }

        if (user.getSex() == 0) {
            TipToast.showNegativeToast(context, R.string.account_sex_empty);
            if (listener != null) {
                listener.onFail(0);
            }
            return;
        }

        UserApiClient.registerUser(context, user, new OnResponseListener<User>() {
            @Override
            public void onError(int code, String message) {
                AccountErrorTips.showAccountError(context, code);
                if (listener != null) {
                    listener.onFail(code);
                }
            }

            @Override
            public void onServerError(int code, String message) {
                AccountErrorTips.showHttpError(context, code);
                if (listener != null) {
                    listener.onFail(code);
                }
            }

            // The region is applied before CenterManager is told of the login, so whatever
            // notifyLogin triggers sees the new base URL.
            @Override
            public void onSuccess(User user) {
                applyUserRegion(user);
                CenterManager.getInstance().notifyLogin(context, user);
                if (listener != null) {
                    listener.onComplete(user);
                }
            }
        });
    }

    private static void applyUserRegion(User user) {
        String httpDN = LoginHelper.chooseServerDN(user.getHttpDN(), user.getHttpsDN());
        LoginHelper.applyServer(user.getRegion(), httpDN);
    }

    private static void applyServerRegion(AuthTokenResponse response) {
        String httpDN = LoginHelper.chooseServerDN(response.getHttpDN(), response.getHttpsDN());
        LoginHelper.applyServer(response.getRegion(), httpDN);
    }

    /**
     * Release builds prefer the HTTPS domain, other builds the HTTP one, and either falls back to
     * the other when its choice is null or empty. For example, with https "s" and http "h", a
     * release build returns "s" and a non-release build returns "h". When both are empty, the
     * result is empty as well.
     */
    private static String chooseServerDN(String httpDN, String httpsDN) {
        if (AppConfUtils.isRelease()) {
            return !TextUtils.isEmpty(httpsDN) ? httpsDN : httpDN;
        } else {
            return TextUtils.isEmpty(httpDN) ? httpsDN : httpDN;
        }
    }

    private static void applyServer(String region, String httpDN) {
        // Only sandbox builds that are not in temp-offline mode react to the region; in every
        // other build this method changes nothing.
        if (AppConfUtils.isSandbox() && !AppConfUtils.tempOffline()) {
            // A region equal to "sandbox" (any case) keeps the default sandbox server and sets the
            // switch flag false. Any other region, including null, sets it true and selects the
            // other sandbox URL.
            boolean switchServer = "sandbox".equalsIgnoreCase(region);
            AppConfUtils.setSwitchServer(!switchServer);
            if (switchServer) {
                AppConfUtils.sandBoxUseDefault();
            } else {
                AppConfUtils.sandBoxUseGarenaUrl();
            }
            // The domain from the server is applied last, after the sandbox choice, and only when
            // it is non-empty.
            if (!TextUtils.isEmpty(httpDN)) {
                AppConfUtils.setBaseUrl(httpDN);
            }
        }
    }

    /**
     * Validation stops at the first failure, each one reporting code 0: password null, then
     * shorter than 6 characters, then a confirmation that differs. Only after all three pass does
     * the isGarena() setting choose between the two server flows.
     */
    public static void setPassword(final Context context, final SetPasswordForm form, LoginStatusListener listener) {
        if (form.getPassword() == null) {
            TipToast.showNegativeToast(context, R.string.account_confirm_password_empty);
            if (listener != null) {
                listener.onLoginFail(0);
            }
            return;
        }

        if (form.getPassword().length() < 6) {
            TipToast.showNegativeToast(context, R.string.account_password_less_6);
            if (listener != null) {
                listener.onLoginFail(0);
            }
            return;
        }

        if (!form.getPassword().equals(form.getConfirmPassword())) {
            TipToast.showNegativeToast(context, R.string.account_password_not_compare);
            if (listener != null) {
                listener.onLoginFail(0);
            }
            return;
        }

        if (AppConfUtils.isGarena()) {
            setPasswordGarena(context, form, listener);
        } else {
            renewPassword(context, form, listener);
        }

    }

    public static boolean getLoginFlag() {
        return loginFlag;
    }

    /**
     * 设置是否已经登陆标记
     *
     * @param loginFlag 当前的登陆状态
     */
    public static void setLoginFlag(boolean loginFlag) {
        LoginHelper.loginFlag = loginFlag;
    }

    /**
     * listener, isLoading and form are used without null checks, so callers must pass non-null
     * values. Local checks cover an empty uid, an empty password and a password shorter than 6
     * characters.
     */
    public static void loginWithAccount(final Context context, final LoginRegisterAccountForm form, final ObservableField<Boolean> isLoading, final LoginResultListener listener) {

        if (TextUtils.isEmpty(form.getUid())) {
            TipToast.showNegativeToast(context, R.string.account_account_empty);
            listener.onLoginFail(0);
            return;
        }

        if (TextUtils.isEmpty(form.getPassword())) {
            TipToast.showNegativeToast(context, R.string.account_password_empty);
            listener.onLoginFail(0);
            return;
        }

        if (form.getPassword().length() < 6) {
            TipToast.showNegativeToast(context, R.string.account_password_less_6);
            listener.onLoginFail(0);
            return;
        }

        LoginApiClient.login2(context, form, new OnResponseListener<User>() {
            @Override
            public void onSuccess(User user) {
                // On success, three steps run in order: region, then stored credentials, then a
                // user-info fetch in completeAccountLogin. The listener is only told once that
                // fetch finishes.
                applyUserRegion(user);
                saveLoginAccount(user, form, context);
                completeAccountLogin(context, form, isLoading, listener);
            }

            @Override
            public void onError(int code, String message) {
                // Code 1002 is treated as a login that still succeeded. The message body is parsed
                // as JSON into a User, saved like a normal login, and given the visitor nickname.
                // The listener then gets success with a null user.
                if (code == 1002) {
                    User newUser = new Gson().fromJson(message, User.class);
                    saveLoginAccount(newUser, form, context);
                    AccountCenter.newInstance().nickName.set(LangHelper.getString(R.string.account_more_fragment_visitor));
                    listener.onLoginSuccess(null);
                } else {
                    listener.onLoginFail(code);
                }
                // The account error tip is shown for 1002 as well as for real failures.
                AccountErrorTips.showAccountError(context, code);
                isLoading.set(false);
            }

            @Override
            public void onServerError(int code, String message) {
                listener.onLoginFail(code);
                AccountErrorTips.showHttpError(context, code);
                isLoading.set(false);
            }
        });
        // Set once the request has been dispatched; each callback path clears it.
        isLoading.set(true);
    }

    /**
     * putAccountInfo is called after userId and token are set, so that both new values are the
     * ones saved.
     */
    private static void saveUserCredentials(User user) {
        AccountCenter.newInstance().setUserId(user.getUserId());
        AccountCenter.newInstance().setToken(user.getAccessToken());
        AccountCenter.putAccountInfo();
    }

    private static void saveLoginAccount(User user, LoginRegisterAccountForm form, Context context) {
        saveUserCredentials(user);
        AccountCenter.newInstance().hasPassword.set(true);
        AccountCenter.newInstance().setLoginUserData(user);
        String loginPlatform = form.getPlatform();
        String userName = String.valueOf(user.getUserId());
        // A null platform is a plain account login: the user id and the typed password are saved
        // for later prefill. For "cubo", the open id and account type are recorded, and the saved
        // account number is replaced only when it differs, with the saved password blanked. For
        // example, saved "42" and user 57 become "57" and "". Any other platform leaves the saved
        // values untouched.
        if (loginPlatform == null) {
            SharedUtils.putString(context, "save.account.num", userName);
            SharedUtils.putString(context, "save.password", form.getPassword());
        } else if ("cubo".equals(loginPlatform)) {
            AccountCenter.newInstance().setCuboOpenId(form.getUid());
            AccountCenter.newInstance().setAccountType(form.getAccountType());
            if (!SharedUtils.getString(context, "save.account.num", "").equals(userName)) {
                SharedUtils.putString(context, "save.account.num", userName);
                SharedUtils.putString(context, "save.password", "");
            }
        }

        reportNewUserRegister();
    }

    private static void setPasswordGarena(final Context context, final SetPasswordForm form, final LoginStatusListener listener) {
        LoginApiClient.renewToken(context, new OnResponseListener<AuthTokenResponse>() {
            @Override
            public void onSuccess(AuthTokenResponse response) {
                CenterManager.getInstance().notifyTokenUpdated(response);
                reportNewUserRegister();
                // The user id comes from the renewed token, so the password submission targets the
                // account the token belongs to.
                form.setUserId(response.getUserId());
                submitPassword(context, form, listener);
            }

            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onLoginFail(code);
                }
                AccountErrorTips.showAccountError(context, code);
            }

            @Override
            public void onServerError(int code, String message) {
                if (listener != null) {
                    listener.onLoginFail(code);
                }
                AccountErrorTips.showHttpError(context, code);
            }
        });
    }

    /**
     * The flag is only read here, never cleared. Every path that calls this while isNewUser is 1
     * logs its own "AccountRegister" event: auto-login, account login and both password flows.
     */
    public static void reportNewUserRegister() {
        if (AccountCenter.newInstance().isNewUser.get() == 1) {
            AnalyticsHelper.logLabelEvent(BaseApplication.getContext(), "AccountRegister");
        }
    }

    /**
     * Shared success end of both password flows. It marks the account as logged in with a password
     * and the visitor nickname, saves it, and stores the current user id with the new password for
     * prefill. It also sets is_safe_setting_guide true and reports success with a null user.
     */
    private static void saveLoginState(Context context, String password, LoginStatusListener listener) {
        AccountCenter.newInstance().nickName.set(LangHelper.getString(R.string.account_more_fragment_visitor));
        AccountCenter.newInstance().login.set(true);
        AccountCenter.newInstance().hasPassword.set(true);
        AccountCenter.putAccountInfo();
        SharedUtils.putString(context, "save.account.num", String.valueOf(AccountCenter.newInstance().userId.get()));
        SharedUtils.putString(context, "save.password", password);
        SharedUtils.putBoolean(context, "is_safe_setting_guide", true);

        if (listener != null) {
            listener.onLoginSuccess(null);
        }
    }

    private static void submitPassword(final Context context, final SetPasswordForm form, final LoginStatusListener listener) {
        // The raw listener type means the response body is ignored; only success or failure
        // matters.
        UserApiClient.setPassword3(context, form, new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                saveLoginState(context, form.getPassword(), listener);
            }

            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onLoginFail(code);
                }
                AccountErrorTips.showAccountError(context, code);
            }

            @Override
            public void onServerError(int code, String message) {
                if (listener != null) {
                    listener.onLoginFail(code);
                }
                AccountErrorTips.showHttpError(context, code);
            }
        });
    }

    /**
     * Unlike the isGarena() path, the password goes to the server inside the token renewal itself.
     * Success therefore needs no separate submit, and it also applies the server region.
     */
    private static void renewPassword(final Context context, final SetPasswordForm form, final LoginStatusListener listener) {
        RenewForm renewForm = new RenewForm();
        renewForm.setConfirmPassword(form.getConfirmPassword());
        renewForm.setPassword(form.getPassword());

        LoginApiClient.renewTokenWithForm(context, renewForm, new OnResponseListener<AuthTokenResponse>() {
            @Override
            public void onSuccess(AuthTokenResponse response) {
                LoginHelper.applyServerRegion(response);
                CenterManager.getInstance().notifyTokenUpdated(response);
                reportNewUserRegister();
                saveLoginState(context, form.getPassword(), listener);
            }

            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onLoginFail(code);
                }
                AccountErrorTips.showAccountError(context, code);
            }

            @Override
            public void onServerError(int code, String message) {
                if (listener != null) {
                    listener.onLoginFail(code);
                }
                AccountErrorTips.showHttpError(context, code);
            }
        });
    }

    /**
     * Second step of account login. It refreshes the user from the server and only then tells
     * CenterManager and the listener, clearing isLoading on every outcome.
     */
    private static void completeAccountLogin(final Context context, final LoginRegisterAccountForm form, final ObservableField<Boolean> isLoading, final LoginResultListener listener) {
        UserApiClient.updateUserInfo2(context, new OnResponseExceptionListener<User>() {
            @Override
            public void onSuccess(User user) {
                CenterManager.getInstance().notifyRegister(context, form, user);
                listener.onLoginSuccess(user);
                isLoading.set(false);
            }

            @Override
            public void onError(int code, String message) {
                // Here 1002 counts as success with a null user and no error tip, unlike in
                // loginWithAccount, where the tip is still shown.
                if (code == 1002) {
                    AccountCenter.newInstance().nickName.set(LangHelper.getString(R.string.account_more_fragment_visitor));
                    listener.onLoginSuccess(null);
                } else {
                    listener.onLoginFail(code);
                    AccountErrorTips.showAccountError(context, code);
                }
                isLoading.set(false);
            }

            @Override
            public void onErrorWithData(int code, Throwable error) {
                listener.onLoginFail(code);
                isLoading.set(false);
            }

            @Override
            public void onServerError(int code, String message) {
                listener.onLoginFail(code);
                // Besides the usual HTTP error tip, a 403 shows a formatted message carrying the
                // current user id.
                if (code == 403) {
                    TipToast.showNegativeText(context, LangHelper.getFormattedString(R.string.account_report_tip, AccountCenter.newInstance().userId.get()));
                }
                AccountErrorTips.showHttpError(context, code);
                isLoading.set(false);
            }
        });
    }

    /**
     * Same success and failure mapping as autoLogin, but without the token fetch, so only the
     * user-info refresh runs.
     */
    public static void updateUserInfoWithCallback(Context context, final LoginOutcomeListener loginOutcomeListener) {
        updateUserInfo(context, new OnResponseListener<User>() {
            @Override
            public void onSuccess(User user) {
                if (loginOutcomeListener != null) {
                    loginOutcomeListener.onLoginSuccess(user);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (loginOutcomeListener != null) {
                    loginOutcomeListener.onLoginFail(code);
                }
            }

            @Override
            public void onServerError(int code, String message) {
                if (loginOutcomeListener != null) {
                    loginOutcomeListener.onLoginFail(code);
                }
            }
        });
    }
}
