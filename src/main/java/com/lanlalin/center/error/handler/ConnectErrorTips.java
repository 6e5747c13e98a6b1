/*
 * Shows a negative toast for a failure code, with the generic connect-error text containing the
 * number in showErrorCode or HttpUtils' message in showHttpError; both stay silent for code 23.
 */
package com.lanlalin.center.error.handler;

import android.content.Context;

import com.lanlalin.center.R;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.lang.LangHelper;

public class ConnectErrorTips {

    public static void showErrorCode(Context context, int code){
        switch (code){
            case 23:
                return;
        }
        TipToast.showNegativeText(context, LangHelper.getFormattedString(R.string.common_connect_error_code, code));
    }

    public static void showHttpError(Context context, int code){
        switch (code) {
            case 23:
                return;
        }
        TipToast.showNegativeText(context, HttpUtils.getHttpErrorMsg(context, code));
    }
}
