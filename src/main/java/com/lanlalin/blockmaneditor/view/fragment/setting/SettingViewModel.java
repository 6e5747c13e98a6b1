/*
 * Drives the settings screen: it shows the app and engine version with a copy action, offers a
 * language picker and handles switching account. Language state lives in LangManager. selectLang
 * rebuilds the list of display names and the current index from it, and itemCheck applies the
 * chosen entry and asks for the home activity to restart. The constructor fills views at once, so
 * the fragment must already have a context when this is built.
 */
package com.lanlalin.blockmaneditor.view.fragment.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.SettingBinding;
import com.lanlalin.blockmaneditor.utils.ClipboardUtils;
import com.lanlalin.blockmaneditor.utils.HostNavigator;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.utils.gametype.GameTypeCache;
import com.lanlalin.blockmaneditor.view.fragment.PageRouter;
import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.Lang;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.lang.LangManager;
import com.lanlalin.lang.LangViews;

import java.util.ArrayList;
import java.util.List;

public class SettingViewModel extends ViewModel {

    public ObservableField<String> currentLangText = new ObservableField<>("");
    private Context mContext;
    private SettingFragment fragment;
    private SettingBinding binding;

    public ReplyCommand onCloseClick = new ReplyCommand<>(this::close);
    public ReplyCommand onSwitchAccount = new ReplyCommand<>(this::switchAccount);
    public ReplyCommand onSelectLang = new ReplyCommand<>(this::selectLang);

    /**
     * Filled at init and refreshed in selectLang; langList runs parallel to it, so index i in both
     * refers to the same language.
     */
    private List<Lang> supportedLangList;
    private List<String> langList;
    /**
     * Index of the active language in langList; itemCheck ignores a pick equal to it.
     */
    private int currentLangIndex = 0;

    public SettingViewModel(SettingFragment fragment, SettingBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
        this.mContext = fragment.getContext();
        initView();
    }

    private void copy() {
        // The cast requires mContext to be an Activity; the copied text is the version string
        // currently shown.
        ClipboardUtils.copyToClipboard((Activity)mContext, binding.clickableText.getText().toString(), "KEY_VER_DETAIL");
        TipToast.showPositiveToast(mContext, R.string.app_person_info_tip_copy_finished);
    }

    private void onDrawableClick(int position) {
        // Only drawable position 2 triggers the copy; other positions are ignored.
        if (position == 2) {
            //点击  复制
            copy();
        }
    }

    private void onLangPickerDismiss() {
        // Clears the highlight that selectLang turned on before showing the picker.
        UiHelper.setBackgroundByState(binding.versionText, false);
    }

    private void initDefaultLangSelected() {
        supportedLangList = LangManager.getInstance().getSupportedLangs();
        currentLangText.set(LangManager.getInstance().findLangByLocale(LangManager.getInstance().getCurrentLocale()).getDisplayName());
    }

    private void initView() {
        LangViews.setTextViewText(binding.nameText, R.string.app_lang_switch);
        LangViews.setTextViewText(binding.infoText, R.string.app_person_info_title_app_version);
        // The format receives the fixed app version string and the engine version from EngineEnv.
        String version = String.format(LangHelper.getString(R.string.app_person_info_app_version_format),
                "1.9.2", String.valueOf(EngineEnv.v2().getEngineVersion()));
        binding.clickableText.setText(version);
        LangViews.setButtonText(binding.logoutButton, R.string.app_switch_account);
        binding.clickableText.setDrawableOnClickListener(position -> onDrawableClick(position));
        initDefaultLangSelected();
    }

    private void itemCheck(int index) {
        // Picking the language already active does nothing, so no restart is triggered.
        if (index == currentLangIndex) {
            return;
        }
        currentLangText.set(langList.get(index));
        currentLangIndex = index;
        Lang lang = supportedLangList.get(index);
        LangManager.getInstance().setCurrentLang(lang);
        EventRouter.onEventWithLabelSecondary(fragment.getContext(), "click_lang_item", lang.getLangKey());
        // 重启 HomeActivity 以刷新语言配置
        new Handler(Looper.getMainLooper()).postDelayed(() -> Messenger.getDefault().sendNoMsg("token.app.restart.home.activity"), 100);
        GameTypeCache.reset();
        fragment.dismiss();
    }

    private void selectLang() {
        supportedLangList = LangManager.getInstance().getSupportedLangs();
        langList = new ArrayList<String>();
        // The current language is found by CommonHelper's language key; if no entry matches via
        // keyEquals, currentLangIndex keeps its previous value.
        Lang currentLang = LangManager.getInstance().findLangByKey(CommonHelper.getLanguage());
        for (int i = 0, len = supportedLangList.size(); i < len; ++i) {
            Lang lang = supportedLangList.get(i);
            langList.add(lang.getDisplayName());
            if (currentLang.keyEquals(lang)) {
                currentLangIndex = i;
            }
        }
        // The anchor stays highlighted while the popup is open; a chosen index goes to itemCheck,
        // and dismissing runs onLangPickerDismiss.
        UiHelper.setBackgroundByState(binding.versionText, true);
        UiHelper.showPopupMenuWithDismiss(binding.versionText, langList, currentLangIndex, index -> itemCheck(index), true, () -> onLangPickerDismiss());
    }

    private void switchAccount() {
        EventRouter.onEventPrimary(mContext, "click_setting_change_account" );
        // Opens the host activity with argument 1, then finishes this Activity only if the context
        // is one and is not already finishing.
        HostNavigator.startHostActivity(mContext, 1);
        if(mContext instanceof Activity){
            if(!((Activity)mContext).isFinishing()){
                ((Activity)mContext).finish();
            }
        }
        // The PageRouter fragment-cache clear is scheduled through UiHelper with a 1 ms delay
        // instead of running inline.
        UiHelper.delayAction(mContext, 1L, b -> PageRouter.getInstance().clearUpFragmentCache());
    }

    public void close() {
        fragment.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
