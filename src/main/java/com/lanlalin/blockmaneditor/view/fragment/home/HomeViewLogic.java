/*
 * Fetches and applies home-page data for HomeViewModel: the announcement list, yesterday's income
 * red dot, and the diamond count. Announcements flow from dealWithAnnounceRedPoint, which stores
 * the first page in pageDataFirst. showLoopNewRelease then feeds that page to
 * AnnounceRedPointManager, refreshes the red point, and builds the scrolling announcement text. On
 * request errors the red point is still refreshed and the announcement view is hidden. The diamond
 * count is shown from the cached account value first and replaced when the server answers.
 */
package com.lanlalin.blockmaneditor.view.fragment.home;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.google.gson.Gson;
import com.lanlalin.blockmaneditor.entity.AnnounceItem;
import com.lanlalin.blockmaneditor.entity.zhuhai.RechargeEntity;
import com.lanlalin.blockmaneditor.utils.game.income.IncomeRedPointManager;
import com.lanlalin.blockmaneditor.utils.game.income.IncomeRedPointRecord;
import com.lanlalin.blockmaneditor.view.fragment.announce.AnnounceRedPointManager;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.blockmaneditor.web.other.OtherRequests;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.interfaces.OnDataListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.widget.rv.pagerv.PageData;

import java.util.ArrayList;
import java.util.List;

public class HomeViewLogic {
    /**
     * Null until the first successful response; after that never null, because a null response is
     * replaced by an empty PageData.
     */
    private PageData<AnnounceItem> pageDataFirst = null;


    private void initAnnounceLoop(PageData<AnnounceItem> pageData,HomeViewModel viewModel){
        // The mail tip takes priority: while it shows, announcements are not shown. An empty list
        // leaves the views unchanged.
        if(!viewModel.isShowMailTip()){
            if(pageData!=null&&pageData.getData()!=null&&pageData.getData().size()>0){
                viewModel.showAnnounceView();
                viewModel.hideMailTip();
                ArrayList<String> strList = new ArrayList<>();
                for (int i = 0; i < pageData.getData().size(); i++) {
                    AnnounceItem item = pageData.getData().get(i);
                    // Each scrolling line is the prefix immediately followed by the content, with
                    // no separator.
                    strList.add(item.prefix + item.content);
                }
                // Stops any running loop first, so only one animation cycles the list.
                viewModel.stopAnnounceLoop();
                viewModel.showLoopAnnounceAnimation(strList);
            }
        }

    }

    /**
     * Synchronized on this HomeViewLogic instance.
     */
    private synchronized void showLoopNewRelease(PageData<AnnounceItem> pageDataFirst,HomeViewModel viewModel) {
        Logger.d("showLoopNewRelease: 处理公告循环列表");
        AnnounceRedPointManager.getInstance().updatePageData(pageDataFirst);
        viewModel.updateAnnounceRedPoint();
        initAnnounceLoop(pageDataFirst,viewModel);
    }

    public void checkLastDayIncome(final ObservableField<Boolean> incomeTipVisible){
        IncomeRedPointManager.getInstance().loadIncomeRecord(new OnDataListener<IncomeRedPointRecord>() {
            @Override
            public void onSuccess(IncomeRedPointRecord redPointRecord) {
                Logger.d("onSuccess: 昨日收入红点信息" + new Gson().toJson(redPointRecord));
                // The tip is set on every load, both to true and to false, so a stale dot is
                // cleared.
                if(redPointRecord.needsRedPoint()){
                    incomeTipVisible.set(true);
                }else{
                    incomeTipVisible.set(false);
                }
            }
        });
    }


    public void dealWithAnnounceRedPoint(final Context context, final HomeViewModel viewModel) {
        GameRequests.getNewReleaseList2(context, 0, 10, new OnResponseListener<PageData<AnnounceItem>>() {
            @Override
            public void onSuccess(PageData<AnnounceItem> pageData) {
                if(pageData!=null){
                    // Marks the stored result as page 0. A null result becomes an empty page, so
                    // the red point manager still gets a non-null object and the loop step finds
                    // no items.
                    pageData.setPageNo(0);
                }else{
                    pageData = new PageData<>();
                }
                setPageDataFirst(pageData);
                showLoopNewRelease(getPageDataFirst(), viewModel);
            }

            @Override
            public void onError(int i, String s) {
                Logger.e("公告 onError: " + ErrorMessages.getErrorTip(context, i));
                // Even on failure the red point is refreshed from current state before the
                // announcement view is hidden.
                viewModel.updateAnnounceRedPoint();
                viewModel.hideAnnounceView();
            }

            @Override
            public void onServerError(int i, String s) {
                Logger.e("公告 onServerError: " + ErrorMessages.getErrorTip(context, i));
                //请求出错,也更新一次公告红点
                viewModel.updateAnnounceRedPoint();

                viewModel.hideAnnounceView();
            }
        });
    }


    public PageData<AnnounceItem> getPageDataFirst() {
        return pageDataFirst;
    }


    public void initMoneyCount(final ObservableField<String> moneyCount, final Context context){
        // Shows the cached diamond count at once so the field is not empty while the request runs.
        moneyCount.set(String.valueOf(AccountCenter.newInstance().gDiamonds.get()));
        OtherRequests.updateMoney2(context, new OnResponseListener<RechargeEntity>() {
            @Override
            public void onSuccess(RechargeEntity result) {
                // Updates the displayed count and all three AccountCenter balances, then calls
                // putAccountInfo after they are set. Error callbacks leave the cached value on
                // screen.
                moneyCount.set(String.valueOf(result.getgDiamonds()));
                AccountCenter.newInstance().gDiamonds.set(result.getgDiamonds());
                AccountCenter.newInstance().diamonds.set(result.getDiamonds());
                AccountCenter.newInstance().golds.set(result.getGolds());
                AccountCenter.putAccountInfo();
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onServerError(int code, String message) {

            }
        });
    }

    public void setPageDataFirst(PageData<AnnounceItem> pageDataFirst) {
        this.pageDataFirst = pageDataFirst;
    }
}
