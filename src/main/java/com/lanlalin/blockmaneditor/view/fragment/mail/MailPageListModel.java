/*
 * Paged list of the mails of one type: onLoad asks the server for one page of mailType and passes
 * it, or an error, to the listener of the PageListModel base. Each mail becomes a
 * MailItemViewModel, and every row uses the same mail item layout.
 */
package com.lanlalin.blockmaneditor.view.fragment.mail;

import android.content.Context;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.mail.MailInfo;
import com.lanlalin.blockmaneditor.entity.mail.MailPageData;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.widget.rv.pagerv.PageData;
import com.lanlalin.common.widget.rv.pagerv.PageListModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 邮件列表, one per mail type (MailInfo.TYPE_SYS or TYPE_AUDIT)
 */
public class MailPageListModel extends PageListModel<MailInfo> {

    /**
     * Fixed for the instance; MailViewModel makes one list for the audit tab and one for the
     * system tab.
     */
    private final int mailType;

    public MailPageListModel(Context context, int emptyTextRes, int mailType) {
        super(context, emptyTextRes);
        this.mailType = mailType;
    }

    @Override
    public void onBind(ItemBinding itemBinding, int position, ListItemViewModel<MailInfo> item) {
        // Every row gets the same layout and binding variable slot, which matches getViewTypeCount
        // returning 1.
        itemBinding.set(6, R.layout.app_item_mail_desc);
    }

    @Override
    public void onLoad(final int page, int pageSize, final OnResponseListener<PageData<MailInfo>> listener) {
        GameRequests.getMailList2(context, page, pageSize, mailType, new OnResponseListener<MailPageData>() {
            @Override
            public void onSuccess(MailPageData data) {
                // A null page counts as an empty one, so the list leaves its loading state.
                if (data == null) {
                    data = new MailPageData();
                }
                // The page number comes from the requested page, so even the empty page made above
                // is filed at the page that was asked for.
                data.setPageNo(page);
                listener.onSuccess(data);
            }

            @Override
            public void onError(int code, String message) {
                // The error is handled by ErrorMessages, which is given the listener so it can end
                // the page load.
                ErrorMessages.pageListOnError(code, message, listener, context);
            }

            @Override
            public void onServerError(int code, String message) {
                // The listener hears of the failure first, then a tip for the HTTP code is shown.
                listener.onServerError(code, message);
                ErrorMessages.showHttpErrorTip(context, code);
            }
        });
    }

    @Override
    public ListItemViewModel<MailInfo> getItemViewModel(MailInfo item) {
        return new MailItemViewModel(context, item);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
