/*
 * Fills the app-update panel from the version info held by AnnounceRedPointManager: the fixed tip
 * text, the formatted release time and the release notes rendered from HTML, plus two labels set
 * on the binding's text views. It reads only the manager's in-memory value, so a version must
 * already be set there when this view model is created for the fields to be filled.
 */
package com.lanlalin.blockmaneditor.view.fragment.announce;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.AnnounceUpdateBinding;
import com.lanlalin.blockmaneditor.utils.DateUtils2;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.greendao.entity.LatestVersion;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.lang.LangViews;

public class AnnounceUpdateViewModel extends ViewModel {
    
    /**
     * Stays empty when no version is known or its timestamp is 0.
     */
    public ObservableField<String> updateTime = new ObservableField<>("");
    /**
     * Left null when there are no release notes.
     */
    public ObservableField<Spanned> updateMsg = new ObservableField<>();
    // 更新提示
    public ObservableField<String> updateTip = new ObservableField<>();
    private static final String TAG_BR = "<br />";
    
    public AnnounceUpdateViewModel(AnnounceUpdateBinding binding) {
        initData();
        LangViews.setTextViewText(binding.timeText, R.string.app_announce_tab_update);
        LangViews.setTextViewText(binding.titleText,R.string.app_announce_tip_time);
    }
    
    /**
     * The tip is set even without version info; the time and notes need a non-null version.
     */
    private void initData() {
        updateTip.set(LangHelper.getString(R.string.app_announce_tip_content));
        LatestVersion latestVersion = AnnounceRedPointManager.getInstance().getCurrentVersionInfo();
        if (latestVersion != null) {
            if (latestVersion.getCreatedTimestamp() != 0) {
                String time = DateUtils2.formatTimestamp(latestVersion.getCreatedTimestamp());
                updateTime.set(time);
            }
            // Whatever getContent(false) returns is treated as HTML, and an empty string skips
            // rendering.
            String msg = latestVersion.getContent(false);
            if (!TextUtils.isEmpty(msg)) {
                initUpdateTip(msg);
            }
    
        }
    }
    
    private void initUpdateTip(String updateMsg) {
        // Html.fromHtml turns the tags into spans, so the text view shows formatted notes.
        this.updateMsg.set(Html.fromHtml(updateMsg));
    }
}
