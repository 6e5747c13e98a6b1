/*
 * Fetches remote start-up data: the app configuration, a notice address for a server id, and user
 * agreement data. Each method sends one asynchronous request and returns at once. The app config
 * is stored on the App instance. The notice address goes to the caller's listener. The agreement
 * is cached in the static agreementResp, which getAgreementResp later reads. Failures show a tip
 * and are logged, except for the app config request, where both error callbacks are empty.
 */
package com.lanlalin.blockmaneditor.view.fragment.startgame.login;

import android.content.Context;
import android.text.TextUtils;

import com.lanlalin.blockmaneditor.App;
import com.lanlalin.blockmaneditor.entity.conf.AppConfResp;
import com.lanlalin.blockmaneditor.entity.notice.NoticeAddressResp;
import com.lanlalin.blockmaneditor.entity.notice.UserAgreementResp;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.conf.ConfService;
import com.lanlalin.blockmaneditor.web.notice.NoticeRequests;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.interfaces.OnDataListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.AppConfUtils;

public class UrlControl {
    public static final String TAG = "UrlControl";
    /**
     * Stays null until getUserAgreementUrl succeeds in Garena mode or setAgreementResp is called,
     * so readers must handle null.
     */
    private static UserAgreementResp agreementResp;

    public static UserAgreementResp getAgreementResp() {
        return agreementResp;
    }

    public static void setAgreementResp(UserAgreementResp agreementResp) {
        UrlControl.agreementResp = agreementResp;
    }

    /**
     * On success this replaces the App's config; on either error nothing happens, so any earlier
     * config stays in place.
     */
    public static void getAppConfig(Context context) {
        ConfService.fetchAppConf(new OnResponseListener<AppConfResp>() {
            @Override
            public void onSuccess(AppConfResp result) {
                ((App) BaseApplication.getContext()).setAppConf(result);
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onServerError(int code, String message) {
            }
        });
    }

    /**
     * Every outcome reaches the listener: the response on success and null on either error, so
     * null means the request failed or the server returned null.
     */
    public static void getNoticeUrl(Context context, int serverId, OnDataListener<NoticeAddressResp> listener) {
        NoticeRequests.requestNoticeAddress(context,serverId, new OnResponseListener<NoticeAddressResp>() {
            @Override
            public void onSuccess(NoticeAddressResp result) {
                if (listener != null) listener.onSuccess(result);
            }

            @Override
            public void onError(int code, String message) {
                ErrorMessages.showErrorTip(context, code);
                if (listener != null) listener.onSuccess(null);
                // An empty message logs as an empty string; for example, code 500 with no message
                // logs "onError code:500msg:".
                Logger.e(TAG,"onError code:"+code+"msg:"+(TextUtils.isEmpty(message)?"":message));
            }

            @Override
            public void onServerError(int code, String message) {
                ErrorMessages.showHttpErrorTip(context, code);
                if (listener != null) listener.onSuccess(null);
                Logger.e(TAG,"onServerError code:"+code+"msg:"+(TextUtils.isEmpty(message)?"":message));
            }
        });
    }

    public static void getUserAgreementUrl(Context context) {
        // Only Garena builds request the agreement; elsewhere agreementResp keeps whatever value
        // it had.
        if (!AppConfUtils.isGarena()) {
            return;
        }
        NoticeRequests.requestUserAgreement(context, new OnResponseListener<UserAgreementResp>() {
            @Override
            public void onSuccess(UserAgreementResp result) {
                // Overwrites any earlier value, including one stored via setAgreementResp.
                agreementResp = result;
            }

            @Override
            public void onError(int code, String message) {
                // Failures leave the cached value unchanged and reach no caller, so they show only
                // as a tip and a log line.
                ErrorMessages.showErrorTip(context, code);
                Logger.e(TAG,"onError code:"+code+"msg:"+(TextUtils.isEmpty(message)?"":message));
            }

            @Override
            public void onServerError(int code, String message) {
                ErrorMessages.showHttpErrorTip(context, code);
                Logger.e(TAG,"onServerError code:"+code+"msg:"+(TextUtils.isEmpty(message)?"":message));
            }
        });
    }

}
