/*
 * Prompts the user to switch to another edition of the app: the confirm button opens that app or
 * its store page, and the close button dismisses. Unlike the other dialogs here, it inflates its
 * layout in the constructor. The package name passed in is kept only as a fallback for when the
 * app config gives none.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.App;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.RegionalDialogBinding;
import com.lanlalin.blockmaneditor.entity.conf.AppConfResp;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.MarketUtil;
import com.lanlalin.lang.LangViews;

/**
 * 区域版本提示
 * 打开另一发行版本的应用或跳转 GooglePlay
 */
public class RegionalDialog extends HideNavigationBarDialog {

    public static final String TAG = RegionalDialog.class.getSimpleName();

    public ReplyCommand onCloseClick = new ReplyCommand(() -> onClose());

    public ReplyCommand onButtonClick = new ReplyCommand(() -> onButtonClick());

    private RegionalDialogBinding binding;
    private String pkgName = "";

    public RegionalDialog(Context context, String pkgName) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_regional, null, false);
        binding.setDialog(this);
        setContentView(binding.getRoot());
        initData();
        this.pkgName = pkgName;
    }

    /**
     * Returns the other edition's package from the config, chosen by AppConfUtils.isGarena(). A
     * null config yields "", which onButtonClick treats as missing.
     */
    private String getPackageName(AppConfResp conf) {
        if (conf == null) {
            return "";
        }
        return AppConfUtils.isGarena() ? conf.getSandboxPackageName() : conf.getGarenaPackageName();
    }

    private String getUrl(AppConfResp conf) {
        if (conf == null) {
            return "";
        }
        return AppConfUtils.isGarena() ? conf.getSandboxUrl() : conf.getGarenaUrl();
    }

    private void initData() {
        LangViews.setButtonText(binding.btnConfirm, R.string.app_regional_dialog_btn_text);
        LangViews.setTextViewText(binding.tvContent, R.string.app_regional_dialog_tip_text);
    }

    /**
     * Casts the application context to App to reach its config. An empty config package falls back
     * to the constructor's pkgName, while the url is passed on as is and may be empty.
     */
    private void onButtonClick() {
        App app = (App) BaseApplication.getContext();
        AppConfResp appConf = app.getAppConf();
        String packageName = getPackageName(appConf);
        String url = getUrl(appConf);
        MarketUtil.openAppOrOpenGooglePlay(getContext(), TextUtils.isEmpty(packageName) ? pkgName : packageName, url);
    }

    private void onClose() {
        dismiss();
    }
}
