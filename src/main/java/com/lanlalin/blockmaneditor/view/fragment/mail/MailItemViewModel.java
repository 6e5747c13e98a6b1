package com.lanlalin.blockmaneditor.view.fragment.mail;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.mail.MailInfo;
import com.lanlalin.blockmaneditor.view.dialog.mailDetail.MailDetailDialog;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;

/**
 * 邮件列表项. A tap opens the mail's detail dialog and marks an unread mail as read.
 */
public class MailItemViewModel extends ListItemViewModel<MailInfo> {

    public ObservableField<ColorStateList> descColor = new ObservableField<>();
    public ObservableField<Integer> iconId = new ObservableField<>();
    public ReplyCommand onShowMailDetail = new ReplyCommand(this::showMailDetail);

    private MailDetailDialog mailDetailDialog;

    public MailItemViewModel(Context context, MailInfo item) {
        super(context, item);
        showReadStatus();
    }

    /**
     * Read mails are shown greyed out with the done icon.
     */
    private void showReadStatus() {
        boolean isRead = item.isRead();
        descColor.set(AppCompatResources.getColorStateList(context, isRead ? R.color.app_layout_hint : R.color.app_layout_text));
        iconId.set(isRead ? R.mipmap.app_icon_status_ok : R.mipmap.app_icon_status_warn);
    }

    /**
     * While the detail is open (also while an attachment is zoomed), the item listens for the mail
     * page going away, so no dialog outlives the page.
     */
    private void showMailDetail() {
        Messenger.getDefault().register(this, MailViewModel.TOKEN_MAIL_PAGE_DESTROY, () -> closeMailDetail());
        showMailItemFinal();
        if (!item.isRead()) {
            markRead();
        }
    }

    /**
     * Shows the detail dialog of this mail, again after an attachment's zoom page closes.
     */
    public void showMailItemFinal() {
        mailDetailDialog = new MailDetailDialog(context, item, this);
        mailDetailDialog.show();
    }

    public void unregisterMessenger() {
        Messenger.getDefault().unregister(this);
    }

    private void closeMailDetail() {
        unregisterMessenger();
        if (mailDetailDialog != null && mailDetailDialog.isShowing()) {
            mailDetailDialog.dismiss();
        }
    }

    private void markRead() {
        GameRequests.updateMailStatus2(context, item.getId(), MailInfo.READ, new OnResponseListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                item.setRead(true);
                showReadStatus();
            }

            @Override
            public void onError(int code, String message) {
                Logger.e("markRead: 邮件设为已读失败, code =" + code + ", msg =" + message);
            }

            @Override
            public void onServerError(int code, String message) {
                Logger.e("markRead: 邮件设为已读失败, status =" + code + ", msg =" + message);
            }
        });
    }
}
