/*
 * Static pass-throughs to UserApiClient for account recovery: checking a secret-question answer,
 * fetching verification settings for an account, and resetting a password with a reset token. Each
 * forwards its arguments and listener unchanged and adds no checks, so results and errors come
 * back only through the listener.
 */
package com.lanlalin.login;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.greendao.entity.SecretQuestionInfo;
import com.lanlalin.greendao.entity.UserVerifyInfo;
import com.lanlalin.greendao.entity.UserVerifySettingsInfo;
import com.lanlalin.login.web.http.UserApiClient;

public class UserVerifyHelper {
    public static void verifySecretQuestion(Context context, Long uid, SecretQuestionInfo question, int verificationType, final OnResponseListener<UserVerifyInfo> listener) {
        UserApiClient.authUserQuestion2(context, uid, question, verificationType, listener);
    }

    public static void getVerifySettings(Context context, String account, final OnResponseListener<UserVerifySettingsInfo> listener) {
        UserApiClient.getVerifySettingsInfo(context, account, listener);
    }

    public static void updateVerifyInfo(Context context, Long uid, String password, String resetToken, final OnResponseListener listener) {
        UserApiClient.resetPassword(context, uid, password, resetToken, listener);
    }
}
