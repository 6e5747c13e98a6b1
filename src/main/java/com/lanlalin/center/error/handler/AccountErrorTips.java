/*
 * Shows a negative toast through TipToast for a numeric result code. showAccountError picks a
 * specific localized message for known account codes, shows nothing for 1002, 21008 and 23, and
 * for any other code falls back to a generic connect-error text containing the number.
 * showHttpError is silent for 23 and otherwise shows the message HttpUtils gives for the code.
 */
package com.lanlalin.center.error.handler;

import android.content.Context;

import com.lanlalin.center.R;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.lang.LangHelper;

public class AccountErrorTips {

    public static void showAccountError(Context context, int code) {
        switch (code) {
            case 1003:
                TipToast.showNegativeToast(context, R.string.account_nickname_exist);
                break;
            case 1011:
                TipToast.showNegativeToast(context, R.string.account_user_data_no_perfect);
                break;
            case 1012:
                TipToast.showNegativeToast(context, R.string.account_upload_fail_sex);
                break;
            case 7020:
                TipToast.showNegativeToast(context, R.string.account_has_illegal_character);
                break;
            case 108:
                TipToast.showNegativeToast(context, R.string.account_change_password_wrong);
                break;
            // 1001 and 102 fall through to the same not-exist message.
            case 1001:
            case 102:
                TipToast.showNegativeToast(context, R.string.account_not_exist);
                break;
            case 107:
                TipToast.showNegativeToast(context, R.string.account_verification_code_error);
                break;
            case 112:
                TipToast.showNegativeToast(context, R.string.account_bind_email_not_exist);
                break;
            case 113:
                TipToast.showNegativeToast(context, R.string.account_bind_email_has_bind);
                break;
            case 111:
                TipToast.showNegativeToast(context, R.string.account_bind_email_pattern_error);
                break;
            case 114:
                TipToast.showNegativeToast(context, R.string.account_bind_email_user_has_bind);
                break;
            case 115:
                TipToast.showNegativeToast(context, R.string.account_not_bind_email);
                break;
            case 116:
                TipToast.showNegativeToast(context, R.string.account_change_password_email_not_bind);
                break;
            // 6002 and 7012 share one message.
            case 6002:
            case 7012:
                TipToast.showNegativeToast(context, R.string.green_dao_sign_in_has_get);
                break;
            // these codes show no tip
            case 1002:
            case 21008:
                break;
            // return here has the same effect as break, since nothing follows the switch.
            case 23:
                return;
            // Unlisted codes still reach the user, e.g. code 500 shows the
            // common_connect_error_code text formatted with 500.
            default:
                TipToast.showNegativeText(context, LangHelper.getFormattedString(R.string.common_connect_error_code, code));
                break;
        }

    }

    /**
     * Code 23 is silent; any other code shows HttpUtils' message for it.
     */
    public static void showHttpError(Context context, int code) {
        switch (code) {
            case 23:
                return;
        }
        TipToast.showNegativeText(context, HttpUtils.getHttpErrorMsg(context, code));
    }
}
