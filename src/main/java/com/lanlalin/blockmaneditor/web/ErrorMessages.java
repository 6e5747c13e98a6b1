/*
 * Turns numeric error codes from requests into localized text and negative toasts.
 * getErrorTipWithDefault maps each code to a LangHelper string. showErrorTip applies its guards,
 * then handleRelogin, then shows a toast with that text, while showHttpErrorTip shows the
 * HttpUtils status text instead. pageListOnError forwards list errors to the listener and shows a
 * toast for every code except 400004.
 */
package com.lanlalin.blockmaneditor.web;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.utils.HostNavigator;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.widget.rv.pagerv.PageData;
import com.lanlalin.lang.LangHelper;

public class ErrorMessages {

    /**
     * 通过错误码返回对应的错误信息
     */
    public static String getErrorTip(Context context, int code) {
        // With a null default, any code not listed gets the generic formatted text, which includes
        // the code.
        return getErrorTipWithDefault(context, code, null);
    }

    /**
     * 通过错误码返回对应的错误信息，未单独处理的错误码优先返回 defaultMsg
     */
    public static String getErrorTipWithDefault(Context context, int code, String defaultMsg) {

        String msg;
        switch (code) {
            case 400009://服务繁忙
                return LangHelper.getString(R.string.service_busy);
            case 500001:
            case 500002:
                Logger.e("CommonOnError", "getBisErrorMsg: 报错信息 " + code);
                return LangHelper.getString(R.string.service_busy);
            case 400001:
            case 400002:
                Logger.e("CommonOnError", "showErrorTip: 参数或请求错误");
                return LangHelper.getString(R.string.common_connect_server_un_know);
            case 400003:
            case 400004:
            case 400005:
            case 400006:
            case 400007:
            case 400008:
            case 400020:
                return LangHelper.getString(R.string.common_connect_server_un_know);
            default:
                // For a code not listed, such as 123 with defaultMsg null or "", this returns the
                // common_connect_error_code text formatted with 123. A non-empty defaultMsg
                // replaces that text, but listed codes ignore defaultMsg.
                msg = LangHelper.getFormattedString(R.string.common_connect_error_code, code);
                return TextUtils.isEmpty(defaultMsg) ? msg : defaultMsg;
        }
    }

    /**
     * 错误码为1004时交由HostNavigator处理并返回true
     */
    public static boolean handleRelogin(Context context, int code) {
        if (code == 1004) {
            // Precondition: for code 1004 the context must be an Activity, or this cast throws
            // ClassCastException. The method returns true even when the Activity is finishing, so
            // no toast follows in that case either.
            if (!((Activity) context).isFinishing()) {
                HostNavigator.relaunchHost(context);
            }
            return true;
        }
        return false;
    }

    /**
     * 列表类请求，错误处理可能有单独逻辑
     */
    public static <T> void pageListOnError(int code, String message, OnResponseListener<PageData<T>> listener, Context context) {
        if (code == 400004) {
            Logger.d("CommonOnError", "pageListOnError: 处理空列表报错");
            // For this code the listener gets null as the message and no toast is shown. Every
            // other code keeps its message and goes through showErrorTip.
            listener.onError(code, null);
        } else {
            listener.onError(code, message);
            showErrorTip(context, code);
        }
    }

    public static void showErrorTip(Context context, int code) {
        if (context == null) {
            return;
        }

        if (code == 23) {  // 此错误码不弹错误提示
            return;
        }

        // The relogin check runs before the toast, so code 1004 never shows a tip.
        if (!handleRelogin(context, code)) {
            TipToast.showNegativeText(context, getErrorTip(context, code));
        }
    }

    public static void showHttpErrorTip(Context context, int code) {
        // Unlike in showErrorTip, the code-23 check comes before the null-context check, and this
        // path does not call handleRelogin.
        if (code == 23) {  // 此错误码不弹错误提示
            return;
        }
        if (context != null) {
            TipToast.showNegativeText(context, HttpUtils.getHttpErrorMsg(context, code));
        }
    }

    /**
     * onError of a request: the business code table, with the relogin handling.
     */
    public static void showError(Context context, int code) {
        showErrorTip(context, code);
    }

    /**
     * onServerError of a request: the HTTP status texts.
     */
    public static void showServerError(Context context, int code) {
        showHttpErrorTip(context, code);
    }


}
