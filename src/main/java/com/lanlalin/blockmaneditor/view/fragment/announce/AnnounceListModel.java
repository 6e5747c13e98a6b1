/*
 * Paged list model for the release announcements. Page 0 is served once from a page handed in by
 * the caller, and every other load, including later reloads of page 0, goes through GameRequests.
 * Whenever page 0 arrives, its first item is stored through AnnounceRedPointManager as the latest
 * seen release, which the red-point check compares against.
 */
package com.lanlalin.blockmaneditor.view.fragment.announce;

import android.content.Context;

import com.google.gson.Gson;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.AnnounceItem;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.widget.rv.pagerv.PageData;
import com.lanlalin.common.widget.rv.pagerv.PageListModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 发布新内容
 */
public class AnnounceListModel extends PageListModel<AnnounceItem> {

    private PageData<AnnounceItem> pageDataFirst;
    /**
     * Cleared after the first use of pageDataFirst, so a later refresh of page 0 fetches from the
     * network.
     */
    private boolean isFirstFresh = true;

    public AnnounceListModel(Context context, int size, PageData<AnnounceItem> pageData) {
        super(context, size);
        pageDataFirst = pageData;
    }

    /**
     * Only the item at index 0 is saved; a null or empty page leaves the stored value unchanged.
     */
    private synchronized void saveLatestReleaseNews(PageData<AnnounceItem> data) {

        if (data != null && data.getData() != null && data.getData().size() > 0) {


            Logger.d("saveLatestReleaseNews: 之前的缓存的发布日志->" + new Gson().toJson(AnnounceItemViewModel.cacheAnnounceItem));
            Logger.d("saveLatestReleaseNews: 缓存最新的发布日志->" + new Gson().toJson(data.getData().get(0)));
            AnnounceRedPointManager.getInstance().saveLatestReleaseNews(data.getData().get(0));

        }
    }

    @Override
    public void onBind(ItemBinding itemBinding, int position, ListItemViewModel<AnnounceItem> item) {
        // Every row uses the same layout; 6 is the binding variable id that the row view model is
        // set on.
        itemBinding.set(6, R.layout.app_item_announce_new_release);
    }

    @Override
    public void onLoad(int pageIndex, int pageSize, OnResponseListener<PageData<AnnounceItem>> listener) {
        // The handed-in page is delivered synchronously, with no network call.
        if (pageIndex == 0 && pageDataFirst != null && isFirstFresh) {
            listener.onSuccess(pageDataFirst);
            saveLatestReleaseNews(pageDataFirst);
            isFirstFresh = false;
            Logger.d("onLoad: 已经加载了第" + pageIndex + "页");
            return;
        }


        Logger.e("onLoad: 加载第 " + pageIndex + "页");
        GameRequests.getNewReleaseList2(context, pageIndex, pageSize, new OnResponseListener<PageData<AnnounceItem>>() {
            @Override
            public void onSuccess(PageData<AnnounceItem> data) {
                // A null result reaches neither onSuccess nor onError, so the caller is not
                // notified.
                if (data != null) {
                    // Stamps the requested index on the page before passing it on.
                    data.setPageNo(pageIndex);
                    listener.onSuccess(data);
                    if(pageIndex == 0) {
                        saveLatestReleaseNews(data);
                    }
                }
            }

            @Override
            public void onError(int status, String message) {
                listener.onError(status, message);
            }

            @Override
            public void onServerError(int status, String message) {
                listener.onServerError(status, message);
            }
        });
    }

    @Override
    public ListItemViewModel<AnnounceItem> getItemViewModel(AnnounceItem entity) {
        return new AnnounceItemViewModel(context, entity);
    }

    /**
     * A single view type, matching the one layout chosen in onBind.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
