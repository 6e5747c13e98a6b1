/*
 * Loads income records for a data list from GameRequests.getGlIncomeList, using the category and
 * date range of the current IncomeRecordListRequest. setListRequest swaps that request and sends a
 * RefreshMsg under the token that getRefreshToken returns, so a list listening on that token can
 * reload with the new filter. Each record is wrapped in an IncomeDetailItemViewModel and bound to
 * one daily-income layout.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.income;

import android.content.Context;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.IncomeDetailItem;
import com.lanlalin.blockmaneditor.entity.IncomeRecordListRequest;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.widget.rv.datarv.DataListModel;
import com.lanlalin.common.widget.rv.msg.RefreshMsg;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class IncomeListModel extends DataListModel<IncomeDetailItem> {
    /**
     * The first load covers the last seven days with category 0 until setListRequest replaces this
     * request.
     */
    private IncomeRecordListRequest listRequest = IncomeRecordListRequest.lastSevenDay(0);

    public IncomeListModel(Context context, int emptyStringId) {
        super(context, emptyStringId);
    }

    @Override
    public ListItemViewModel<IncomeDetailItem> getItemViewModel(IncomeDetailItem itemObj) {
        return new IncomeDetailItemViewModel(context, itemObj);
    }

    @Override
    public void onBind(ItemBinding itemBinding, int position, ListItemViewModel<IncomeDetailItem> itemViewModel) {
        // Every position gets the same layout, which matches getViewTypeCount returning 1.
        itemBinding.set(6, R.layout.app_item_income_daily);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void onLoad(OnResponseListener<List<IncomeDetailItem>> listener) {
        GameRequests.getGlIncomeList(context, listRequest.getCategory(),
                listRequest.getBeginDateStr(), listRequest.getEndDateStr(), new OnResponseListener<List<IncomeDetailItem>>() {
                    @Override
                    public void onSuccess(List<IncomeDetailItem> result) {
                        // A null result calls neither onSuccess nor an error method, so the
                        // listener gets no reply for that load.
                        if (result != null){
                            listener.onSuccess(result);
                        }

                    }

                    @Override
                    public void onServerError(int error, String message) {
                        // The server's own error code is replaced by 10000. Only the message is
                        // passed through.
                        listener.onServerError(10000, message);
                    }

                    @Override
                    public void onError(int code, String message) {
                        listener.onError(code, message);
                    }
                });
    }

    /**
     * getRefreshToken and the send in setListRequest must use this same string, or the message
     * will not reach the list listening for it.
     */
    private static final String REFRESH_WHEN_NEW_REQUEST = "REFRESH_WHEN_NEW_REQUEST";
    @Override
    public String getRefreshToken() {
        return REFRESH_WHEN_NEW_REQUEST;
    }

    public void setListRequest(IncomeRecordListRequest request) {
        // A null request is ignored and the previous request stays in effect.
        if (request == null) {
            Logger.e("setListRequest: 请求参数为空");
            return;
        }
        Logger.d("setListRequest: 刷新列表");
        listRequest = request;
        // The request is assigned before the message is sent, so a reload triggered by this
        // message reads the new filter.
        Messenger.getDefault().send(RefreshMsg.create(), REFRESH_WHEN_NEW_REQUEST);
    }
}
