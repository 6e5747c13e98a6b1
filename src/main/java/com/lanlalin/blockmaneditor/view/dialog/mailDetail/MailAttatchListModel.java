/*
 * List model for the attachment icons in the mail detail dialog. It has one view type and binds
 * every item to the mail icon layout. It loads all of the mail's attachments in a single success
 * call, with no paging. Each AttachInfo is wrapped in a MailAttachItemViewModel that shares this
 * dialog and the mail item model.
 */
package com.lanlalin.blockmaneditor.view.dialog.mailDetail;

import android.content.Context;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.mail.AttachInfo;
import com.lanlalin.blockmaneditor.entity.mail.MailInfo;
import com.lanlalin.blockmaneditor.view.fragment.mail.MailItemViewModel;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.widget.rv.datarv.DataListModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 邮件详情-附件 列表
 */
public class MailAttatchListModel extends DataListModel<AttachInfo> {

    private MailInfo mailInfo;
    private MailDetailDialog mailDetailDialog;
    private MailItemViewModel mailItemViewModel;

    /**
     * empty is a string resource for the empty-list tip; MailDetailViewModel passes its
     * mail-list-empty text.
     */
    public MailAttatchListModel(Context context, int empty, MailInfo mailInfo,
                                MailDetailDialog mailDetailDialog, MailItemViewModel mailItemViewModel) {
        super(context, empty);
        this.mailInfo = mailInfo;
        this.mailDetailDialog = mailDetailDialog;
        this.mailItemViewModel = mailItemViewModel;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void onBind(ItemBinding itemBinding, int position, ListItemViewModel<AttachInfo> itemViewModel) {
        // Sets the item variable id to 6; this must match the variable that the icon layout
        // declares, or the item is not bound.
        itemBinding.set(6, R.layout.app_item_mail_icon);
    }

    @Override
    public void onLoad(OnResponseListener<List<AttachInfo>> onResponseListener) {
        // 不需分页，直接根据数据 给
        onResponseListener.onSuccess(mailInfo.getAttachments());
    }

    @Override
    public ListItemViewModel<AttachInfo> getItemViewModel(AttachInfo getItem) {
        return new MailAttachItemViewModel(context, getItem, mailDetailDialog, mailItemViewModel);
    }
}
