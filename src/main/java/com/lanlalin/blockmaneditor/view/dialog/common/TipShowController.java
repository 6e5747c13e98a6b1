/*
 * Shared entry point that shows the app's prompt dialogs and a toast. Each dialog method builds a
 * TipTemplateDialog through its fluent calls and fills the text from LangHelper string ids.
 * tipMigrateRes returns the dialog without showing it; every other dialog method shows it at once.
 * Some methods adjust the layout by language, either choosing size ratios for Russian, Chinese or
 * other languages, or shrinking the content text when the UI is not Chinese.
 */
package com.lanlalin.blockmaneditor.view.dialog.common;

import android.content.Context;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.interfaces.OnDataListener;
import com.lanlalin.lang.LangHelper;

public class TipShowController {
    /**
     * Holds the single instance from the holder class; newInstance returns this same object on
     * every call, despite its name.
     */
    private static TipShowController controller = TipShowControllerHolder.instance;

    public static TipShowController newInstance() {
        return controller;
    }

    /**
     * Private so that instances come only from the holder.
     */
    private TipShowController() {
    }

    public void showShortToast(Context context, String content) {
        // Shows a positive-style toast through TipToast; no dialog is created.
        TipToast.showPositiveText(context, content);
    }


    /**
     * 地图重复上传的提示框
     */
    public void showUploadRepeat(Context context, OnDataListener rightClickListener, OnDataListener
            closeClickListener) {
        TipTemplateDialog dialog = new TipTemplateDialog(context)
                .showPic().inWarnBg().inWarnStatus()
                .setContent(LangHelper.getString(R.string.app_game_publish_tip_upload_again))
                .setRightBtnVal(LangHelper.getString(R.string.app_game_publish_btn_upload_again))
                .allowCancel().setRightClickListener(rightClickListener);
        // The close listener is optional; when it is null, none is set on the dialog.
        if (closeClickListener != null) {
            dialog.setCloseListener(closeClickListener);
        }
        dialog.show();
    }

    /**
     * 通知用于上传地图成功
     */
    public void showUploadSuccess(Context context, OnDataListener<Object> listener) {
        // Only a right-button listener is attached; the dialog uses the bigger background and
        // places the icon to the left of the tip.
        new TipTemplateDialog(context).setTip(LangHelper.getString(R.string.app_game_publish_tip_upload_success))
                .needBiggerBg()
                .setContent(LangHelper.getString(R.string.app_game_publish_tip_time_audit))
                .tipIconLeft()
                .setRightClickListener(listener)
                .show();
    }

    /**
     * 提现确认框
     */
    public void tipConfirmWithdrawNum(Context context, long num, OnDataListener listener) {
        // The amount is turned into a string for the format's placeholder (500 gives "500"), and
        // the dialog can be cancelled.
        new TipTemplateDialog(context)
                .setContent(String.format(LangHelper.getString(R.string.app_withdraw_tip_confirm_exchange_amount), String.valueOf(num)))
                .setRightBtnVal(LangHelper.getString(R.string.game_confirm))
                .setRightClickListener(listener)
                .allowCancel()
                .show();
    }

    /**
     * 引擎版本较高提示框
     */
    public void tipHigherEngineVer(Context context, OnDataListener dataListener) {
        // The left button is shown and gets the update-now text and the listener; the right button
        // only shows the update-later text and has no listener attached.
        new TipTemplateDialog(context)
                .showLeftBtn().changeLeftBtnBg()
                .setLeftBtnVal(LangHelper.getString(R.string.app_online_btn_update_now))
                .setRightBtnVal(LangHelper.getString(R.string.app_online_btn_update_later))
                .setContent(LangHelper.getString(R.string.app_online_tip_higher_engine_ver))
                .setLeftClickListener(dataListener)
                .show();
    }

    /**
     * 收益规则说明
     */
    public void tipIncomeRule(Context context, float rate) {
        // The cast truncates toward zero: a rate of 0.3 gives 30, and 0.299 gives 29, not 30.
        int integerPercent = (int) (rate * 100);
        // For a rate of 0.3 the format arguments are "30%", "100" and "70", where the last is 100
        // minus the percentage.
        String rule = String.format(LangHelper.getString(R.string.app_tx_income_rule_detail), integerPercent +
                "%", String.valueOf(100), String.valueOf(100 - integerPercent));
        TipTemplateDialog dialog = new TipTemplateDialog(context)
                .needBiggerBg()
                .setTip(LangHelper.getString(R.string.app_tx_income_rule_title))
                .contentLine(6)
                .setContent(rule)
                .setRightBtnVal(LangHelper.getString(R.string.app_online_btn_known));
        // Non-Chinese content is set to the 12-size value, cast down to an int.
        if (!UiHelper.isChinese()) {
            dialog.setContentSize((int) UiHelper.getTextSize12(context));
        }
        dialog.show();
    }

    /**
     * 引擎版本较低提示框
     */
    public void tipLowerEngineVer(Context context) {
        new TipTemplateDialog(context)
                .setContent(LangHelper.getString(R.string.app_online_tip_lower_engine_ver))
                .setRightBtnVal(LangHelper.getString(R.string.app_online_btn_known))
                .show();
    }

    /**
     * 资源迁移规则说明
     */
    public TipTemplateDialog tipMigrateRes(Context context) {
        // Width and height ratios for changeRatio are chosen by UI language: Russian gets the
        // largest box, Chinese the narrowest, and other languages fall in between.
        float widthRatio;
        float heightRatio;
        if (UiHelper.isRussian()) {
            widthRatio = 0.522f;
            heightRatio = 0.436f;
        } else if (UiHelper.isChinese()) {
            widthRatio = 0.45f;
            heightRatio = 0.424f;
        } else {
            widthRatio = 0.48f;
            heightRatio = 0.424f;
        }
        // Returned without show(), so the caller decides when to display it; the right button is
        // hidden and no listener is set.
        return new TipTemplateDialog(context)
                .setTip(LangHelper.getString(R.string.app_check_update_network_tip))
                .setContent(LangHelper.getString(R.string.app_tip_migrate_res))
                .hideRightBtn()
                .changeRatio(widthRatio, heightRatio)
                .translateTitleY(10)
                .translateContentY(30)
                .contentMarginLeft();
    }

    /**
     * 资源上传获得金钻规则说明
     */
    public void tipRuleGainGoladDiamand(Context context) {
        // Uses the same language-based ratios as tipMigrateRes.
        float widthRatio;
        float heightRatio;
        if (UiHelper.isRussian()) {
            widthRatio = 0.522f;
            heightRatio = 0.436f;
        } else if (UiHelper.isChinese()) {
            widthRatio = 0.45f;
            heightRatio = 0.424f;
        } else {
            widthRatio = 0.48f;
            heightRatio = 0.424f;
        }
        // Unlike tipMigrateRes, this adds showCloseBtn and shows the dialog at once.
        new TipTemplateDialog(context)
                .setTip(LangHelper.getString(R.string.app_game_publish_tip_rule_title))
                .setContent(LangHelper.getString(R.string.app_game_publish_tip_rule_detail))
                .hideRightBtn()
                .changeRatio(widthRatio, heightRatio)
                .showCloseBtn()
                .translateTitleY(10)
                .translateContentY(30)
                .contentMarginLeft()
                .show();
    }

    /**
     * 通知用于上传地图过于频繁
     */
    public void tipUploadFrequently(Context context) {
        // Sets only the content; every other setting keeps the template's default.
        new TipTemplateDialog(context)
                .setContent(LangHelper.getString(R.string.app_game_publish_tip_upload_frozen))
                .show();
    }

    /**
     * 提现规则说明
     */
    public void tipWithdrawRule(Context context) {
        TipTemplateDialog dialog = new TipTemplateDialog(context)
                .needBiggerBg()
                .setTip(LangHelper.getString(R.string.app_withdraw_rule_title))
                .contentLine(6)
                .setContent(LangHelper.getString(R.string.app_withdraw_rule))
                .setRightBtnVal(LangHelper.getString(R.string.app_online_btn_known));
        // Applies the same non-Chinese text-size reduction as tipIncomeRule.
        if (!UiHelper.isChinese()) {
            dialog.setContentSize((int) UiHelper.getTextSize12(context));
        }
        dialog.show();
    }

    public void tipWithdrawSuccess(Context context, long num) {
        // The transferred amount fills the format's placeholder as a string.
        String content = String.format(LangHelper.getString(R.string.app_withdraw_tip_transfer_success), String.valueOf(num));
        new TipTemplateDialog(context)
                .showPic()
                .setContent(content)
                .setRightBtnVal(LangHelper.getString(R.string.app_online_btn_known))
                .show();
    }


    /**
     * Holder class whose static field creates the single instance; it is read when
     * TipShowController's own static field is initialised.
     */
    private static class TipShowControllerHolder {
        public static TipShowController instance = new TipShowController();
    }


}
