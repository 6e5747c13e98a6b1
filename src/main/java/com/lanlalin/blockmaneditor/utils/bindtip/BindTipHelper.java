/*
 * Turns an error code from binding an email into a toast the user can read. Codes it knows get a
 * negative toast with their own string, and all other codes go to ErrorMessages.showErrorTip.
 */
package com.lanlalin.blockmaneditor.utils.bindtip;

import android.content.Context;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.center.helper.TipToast;

public class BindTipHelper {

    /**
     * 绑定邮箱错误提示
     * @param what 错误码
     */
    public static void showBindErrorTip(Context context, int what){
        // This stays 0 in the default branch, so the toast after the switch is skipped there and
        // the user sees only the generic tip, never two messages for one code.
        int messageId = 0 ;
        switch (what){
            case 3:{
                messageId = R.string.app_tips_error_bind_3;
            }
            break;
            case 102:{
                // 用户不存在
                messageId = R.string.account_not_exist;
            }
            break;
            case 111:{
                // 邮箱格式错误
                messageId = R.string.app_tip_email_pattern_error;
            }
            break;
            case 115:{
                // 尚未绑定邮箱
                messageId = R.string.account_not_bind_email;
            }
            break;
            case 125:{
                messageId = R.string.app_tips_error_bind_125;
            }
            break;
            default:{
                // 其他错误提示
                ErrorMessages.showErrorTip(context, what);
            }
        }
        // A non-zero id means one of the known cases above matched.
        if (messageId != 0)
            TipToast.showNegativeToast(context, messageId);
    }
}
