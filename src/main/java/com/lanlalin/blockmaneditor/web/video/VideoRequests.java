/*
 * Fetches the video tutorial category list and a page of videos through one shared IVideoApi
 * wrapper. Both calls send the logged-in user's id and token, the current language twice, platform
 * code 4, the cached engine version, response type "ZH" and the app version. They subscribe on the
 * IO scheduler and deliver on the main thread through CheckNetworkSubscriber. Each call builds a
 * retry command that repeats the same request with the same arguments.
 */
package com.lanlalin.blockmaneditor.web.video;

import android.content.Context;

import com.lanlalin.blockmaneditor.entity.VideoDetailInfo;
import com.lanlalin.blockmaneditor.entity.tab.TutorialTypeItem;
import com.lanlalin.blockmaneditor.web.CheckNetworkSubscriber;
import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.utils.ApiUtil;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.widget.rv.pagerv.PageData;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 视频专区接口
 */
public class VideoRequests {
    /**
     * Read once when the class loads and narrowed to int by the cast; a later engine version
     * change is not seen by these requests.
     */
    private static final int engineVersion = (int) EngineEnv.v2().getEngineVersion();
    private static final ApiUtil<IVideoApi> videoApi = new ApiUtil<>(IVideoApi.class);

    public static void getVideoTypeList2(Context context, OnResponseListener<List<TutorialTypeItem>> listener) {
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener,() -> getVideoTypeList2(context, listener));

        // longValue() on the user id throws before any request is made if no user id is set.
        videoApi.getApi().getVideoTypeList(
                AccountCenter.newInstance().userId.get().longValue(),
                AccountCenter.newInstance().token.get(),
                CommonHelper.getLanguage(),
                CommonHelper.getLanguage(),
                4,
                engineVersion,
                "ZH",
                BaseApplication.getApp().getMetaDataAppVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckNetworkSubscriber<>(listener, retryCommand));
    }


    public static void getVideoWebList2(Context context, int page, int pageSize, int pageType, String tagId, OnResponseListener<PageData<VideoDetailInfo>> listener) {
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener, () -> getVideoWebList2(context, page, pageSize, pageType, tagId, listener));

        // page, pageSize, pageType and tagId are sent as page, page_size, label and wiki_sort_id;
        // a null tagId leaves wiki_sort_id out of the URL.
        videoApi.getApi().getVideoWebList(
                AccountCenter.newInstance().userId.get().longValue(),
                AccountCenter.newInstance().token.get(),
                CommonHelper.getLanguage(),
                CommonHelper.getLanguage(),
                4,
                engineVersion,
                "ZH",
                BaseApplication.getApp().getMetaDataAppVersion(),
                page,
                pageSize,
                pageType,
                tagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckNetworkSubscriber<>(listener, retryCommand));
    }
}
