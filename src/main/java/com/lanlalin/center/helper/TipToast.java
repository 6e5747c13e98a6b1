/*
 * Shows a custom toast built from the account_center_toast_tip layout: a positive or negative icon
 * beside the message, anchored at the bottom centre. The helper methods resolve resource ids
 * through LangHelper. They all pass the context stored by setAppContext rather than their own
 * context argument, so setAppContext must be called before them. Any exception while building or
 * showing the toast is caught and printed.
 */
package com.lanlalin.center.helper;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlalin.center.R;
import com.lanlalin.common.utils.SafeToastUtil;
import com.lanlalin.common.utils.SizeUtil;
import com.lanlalin.lang.LangHelper;

public class TipToast {

    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * The only helper that uses Toast.LENGTH_LONG; the others use LENGTH_SHORT.
     */
    public static void showPositiveLongToast(Context context, int resId) {
        showToast(appContext, LangHelper.getString(resId), true, Toast.LENGTH_LONG);
    }

    public static void showNegativeToast(Context context, int resId) {
        showToast(appContext, LangHelper.getString(resId), false, Toast.LENGTH_SHORT);
    }

    public static void showNegativeText(Context context, String text) {
        showToast(appContext, text, false, Toast.LENGTH_SHORT);
    }

    public static void showPositiveToast(Context context, int resId) {
        showToast(appContext, LangHelper.getString(resId), true, Toast.LENGTH_SHORT);
    }

    public static void showPositiveText(Context context, String text) {
        showToast(appContext, text, true, Toast.LENGTH_SHORT);
    }

    /**
     * Unlike the helpers, this uses the context passed in, both for inflating the layout and for
     * creating the Toast.
     */
    public static void showToast(Context context, String message, boolean positive, int length) {
        try {
            View contentView = LayoutInflater.from(context).inflate(R.layout.account_center_toast_tip, null);
            ImageView iconView = contentView.findViewById(R.id.iv_tip_type);
            TextView contentTextView = contentView.findViewById(R.id.tv_tip_content);
            if (positive) {
                iconView.setImageResource(R.mipmap.account_center_toast_tv_tip_positive);
            } else {
                iconView.setImageResource(R.mipmap.account_center_toast_tv_tip_negative);
            }

            Toast toast = new Toast(context);
            toast.setView(contentView);
            // The 58 dp offset above the bottom edge is converted to pixels with SizeUtil.dp2px
            // for this context.
            toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, (int) SizeUtil.dp2px(context, 58.0f));
            contentTextView.setText(message);
            toast.setDuration(length);
            // SafeToastUtil.hook is applied only on API 25 (N_MR1).
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                SafeToastUtil.hook(toast);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (toast.getView().isShown()) {
                    toast.cancel();
                }
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
