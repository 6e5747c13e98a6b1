/*
 * Paged data source for the tutorial list, holding the current TutorialListRequest. onLoad fetches
 * nothing until the request has a wikiSortId, then asks VideoRequests for one page by label and
 * sort id and passes it to the page listener. updateRequest swaps the request and broadcasts a
 * RefreshMsg under this model's refresh token so the list reloads with the new filter. Each item
 * becomes a TutorialItemViewModel bound to app_item_video_outline.
 */
package com.lanlalin.blockmaneditor.view.fragment.tutorial;

import android.content.Context;
import android.text.TextUtils;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.VideoDetailInfo;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.video.VideoRequests;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.viewmodel.ListViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.widget.rv.msg.RefreshMsg;
import com.lanlalin.common.widget.rv.pagerv.PageData;
import com.lanlalin.common.widget.rv.pagerv.PageListModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class TutorialListModel<T> extends PageListModel<VideoDetailInfo> {

    private static final String REFRESH_TUTORIAL_WHEN_NEW_REQUEST = "refresh_tutorial_when_new_request";

    private TutorialFragment fragment;
    private TutorialListRequest request;

    public TutorialListModel(Context context, TutorialFragment fragment, int contentNum) {
        super(context, contentNum);
        this.fragment = fragment;
        // Starts with a null wikiSortId, so no page loads until updateRequest supplies one.
        request = new TutorialListRequest();
    }


    @Override
    public void onBind(ItemBinding itemBinding, int position, ListItemViewModel<VideoDetailInfo> item) {
        // Every item uses the same layout with binding variable id 6, matching getViewTypeCount of
        // 1.
        itemBinding.set(6, R.layout.app_item_video_outline);
    }

    @Override
    public void onLoad(final int page, int size, final OnResponseListener<PageData<VideoDetailInfo>> listener) {
        if (TextUtils.isEmpty(request.wikiSortId)) {
            Logger.d("onLoad: 默认不加载，选项之后才加载");
            // Returning without calling the listener leaves the list as it is for this load.
            return;
        }

        Logger.d("onLoad: 刷新列表");
        VideoRequests.getVideoWebList2(context, page, size, request.label, request.wikiSortId, new OnResponseListener<PageData<VideoDetailInfo>>() {
            @Override
            public void onError(int code, String message) {
                // A failure on page 0 clears the list and its error state and stops there, with no
                // tip. A failure on page 2, for example, reaches the listener and shows a tip.
                if (clearViewModel(page)) return;

                ErrorMessages.pageListOnError(code, message, listener, context);
            }

            @Override
            public void onServerError(int code, String message) {
                if (clearViewModel(page)) return;

                listener.onServerError(code, message);
                ErrorMessages.showHttpErrorTip(context, code);
            }

            @Override
            public void onSuccess(PageData<VideoDetailInfo> fetchRecommendResp) {
                // A null response calls neither success nor error on the listener.
                if (fetchRecommendResp != null) {
                    // The page number is stamped from the request so the list knows which page
                    // arrived.
                    fetchRecommendResp.setPageNo(page);
                    listener.onSuccess(fetchRecommendResp);
                }
            }
        });
    }

    public void updateRequest(TutorialListRequest request) {
        this.request = request;

        Logger.d("updateRequest: 发送刷新消息");
        // The send token must equal getRefreshToken for the list to act on the message.
        Messenger.getDefault().send(RefreshMsg.create(), getRefreshToken());
    }


    @Override
    public ListItemViewModel<VideoDetailInfo> getItemViewModel(VideoDetailInfo item) {
        return new TutorialItemViewModel(context, item, fragment);
    }

    /**
     * 清除页面错误信息
     *
     * @param page 请求的哪页
     */
    private boolean clearViewModel(int page) {
        // Only page 0 counts as a fresh load. Clearing needs an attached view model, but the
        // return value does not, so page 0 errors are dropped even when none is attached.
        if (page == 0 && getViewModel() != null) {
            ((ListViewModel) getViewModel()).replaceData(null);
            getViewModel().onError(null);
        }
        return page == 0;
    }

    @Override
    public String getRefreshToken() {
        return REFRESH_TUTORIAL_WHEN_NEW_REQUEST;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
