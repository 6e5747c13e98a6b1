/*
 * Item view model for one tutorial video in the list. It holds the duration text and a command
 * that opens the detail page. On a tap it checks the item's video URL, then notifies CenterService
 * and replaces the containing fragment with a detail fragment for that item.
 */
package com.lanlalin.blockmaneditor.view.fragment.tutorial;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.VideoDetailInfo;
import com.lanlalin.blockmaneditor.utils.FragmentStackUtils;
import com.lanlalin.blockmaneditor.view.fragment.tutorial.detail.TutorialDetailFragment;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.center.services.CenterService;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;

public class TutorialItemViewModel extends ListItemViewModel<VideoDetailInfo> {
    /**
     * Shows 00:00 until something sets it.
     */
    public ObservableField<String> videoDuration = new ObservableField<>("00:00");

    private TutorialFragment fragment;

    public ReplyCommand onShowVideoDetail = new ReplyCommand<>(this::showVideoDetail);

    public TutorialItemViewModel(Context context, VideoDetailInfo item, TutorialFragment fragment) {
        super(context, item);
        this.fragment = fragment;
        initData();
    }

    private void initData() {
    }

    private void showVideoDetail() {
        Logger.d("showVideoDetail: 切换到详情页");
        // A missing item, an empty URL, or a URL that Android's web URL pattern rejects shows a
        // link-lost toast, and the list stays open.
        if (item == null || TextUtils.isEmpty(item.getVideoUrl()) || !Patterns.WEB_URL.matcher(item.getVideoUrl()).matches()) {
            TipToast.showNegativeToast(context, R.string.app_tutorial_video_link_lost);
            return;
        }

        // The detail page opens only after the URL check passes, so CenterService is notified just
        // for videos that can be shown.
        CenterService.getInstance().onOpenVideoDetail();
        FragmentStackUtils.replaceFragmentInContainerOf(fragment, new TutorialDetailFragment(item), true);
    }
}
