/*
 * Supplies pages of withdraw records to the shared paged-list base and wraps each record in a
 * WithdrawRecordItemViewModel for its row. Page 0 is answered from the preloaded page when one was
 * given. Every other page, and page 0 when none was given, is requested through GameRequests. Rows
 * use one view type and one item layout.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.withdraw.record;

import android.content.Context;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.WithdrawRecordItem;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.widget.rv.pagerv.PageData;
import com.lanlalin.common.widget.rv.pagerv.PageListModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class WithdrawRecordListModel extends PageListModel<WithdrawRecordItem> {
    private PageData<WithdrawRecordItem> pageDataFirst;

    public WithdrawRecordListModel(Context context, int emptyContentResId, PageData<WithdrawRecordItem> pageDataFirst) {
        super(context, emptyContentResId);
        this.pageDataFirst = pageDataFirst;
    }

    @Override
    public void onBind(ItemBinding itemBinding, int viewType, ListItemViewModel<WithdrawRecordItem> viewModel) {
        itemBinding.set(6, R.layout.app_item_withdraw_record);
    }

    @Override
    public void onLoad(final int page, int pageSize, final OnResponseListener<PageData<WithdrawRecordItem>> listener) {
        // The first page may already have been loaded by the caller
        if (page==0&&pageDataFirst!=null){
            listener.onSuccess(pageDataFirst);
            return;
        }
        GameRequests.getGoldTransferList2(context, page, pageSize, new OnResponseListener<PageData<WithdrawRecordItem>>() {
            @Override
            public void onError(int code, String message) {
                // Errors are only shown as messages and the listener is not called, so the list
                // gets no result for that page.
                ErrorMessages.showError(context, code);
            }

            @Override
            public void onServerError(int code, String message) {
                ErrorMessages.showServerError(context, code);
            }

            @Override
            public void onSuccess(PageData<WithdrawRecordItem> withdrawRecordPageData) {
                if (withdrawRecordPageData != null) {
                    // Stamps the requested page number onto the result before passing it on; a
                    // null result is dropped without notifying the listener.
                    withdrawRecordPageData.setPageNo(page);
                    listener.onSuccess(withdrawRecordPageData);
                }
            }
        });
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public ListItemViewModel<WithdrawRecordItem> getItemViewModel(WithdrawRecordItem data) {
        return new WithdrawRecordItemViewModel(context, data);
    }
}
