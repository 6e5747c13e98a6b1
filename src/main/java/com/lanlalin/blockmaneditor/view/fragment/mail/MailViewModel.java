package com.lanlalin.blockmaneditor.view.fragment.mail;

import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.MailBinding;
import com.lanlalin.blockmaneditor.entity.mail.MailInfo;
import com.lanlalin.blockmaneditor.entity.mail.MailReadResponse;
import com.lanlalin.blockmaneditor.utils.game.ListModelHelper;
import com.lanlalin.blockmaneditor.view.fragment.common.CommonPageListLayout;
import com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel;
import com.lanlalin.common.binding.adapter.RadioGroupBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.messenger.Messenger;

/**
 * Mailbox page: the audit tab (first) and the system tab, each with its own paged list. Only the
 * list of the checked tab is shown.
 */
public class MailViewModel extends TitleViewModel {

    public static final String TOKEN_MAIL_PAGE_DESTROY = "token.app.mail.page.destroy";

    public ObservableField<Boolean> isAuditListShow = new ObservableField<>(true);
    public CommonPageListLayout mailListLayoutAudit;
    public CommonPageListLayout mailListLayoutSys;
    public MailPageListModel mailListModelAudit;
    public MailPageListModel mailListModelSys;
    public ReplyCommand<RadioGroupBindingAdapters.CheckedDataWrapper> onCheckIdClick = new ReplyCommand<>(this::onCheckIdChanged);

    private final MailFragment fragment;
    private final MailBinding binding;

    public MailViewModel(MailFragment fragment, MailBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
        Context context = fragment.getContext();
        mailListLayoutAudit = new CommonPageListLayout();
        mailListLayoutSys = new CommonPageListLayout();
        mailListModelAudit = new MailPageListModel(context, R.string.app_mail_tip_list_empty, MailInfo.TYPE_AUDIT);
        mailListModelSys = new MailPageListModel(context, R.string.app_mail_tip_list_empty, MailInfo.TYPE_SYS);
        // Checked before the binding sets the listener, so this matches isAuditListShow without a
        // command run.
        binding.tabGroup.check(binding.firstTab.getId());
    }

    /**
     * Opening a tab clears its red point.
     */
    private void onCheckIdChanged(RadioGroupBindingAdapters.CheckedDataWrapper wrapper) {
        if (wrapper.getCheckedId() == binding.firstTab.getId()) {
            isAuditListShow.set(true);
            binding.firstTab.hidRedPoint();
        } else if (wrapper.getCheckedId() == binding.secondTab.getId()) {
            isAuditListShow.set(false);
            binding.secondTab.hidRedPoint();
        }
    }

    /**
     * A red point on the tab not shown, when the home page's unread check found unread mail of its
     * type. Without that answer no red point shows.
     */
    private void showRedPoints() {
        MailReadResponse mailReadResponse = fragment.getMailReadResponse();
        if (mailReadResponse == null) {
            return;
        }
        boolean auditShown = Boolean.TRUE.equals(isAuditListShow.get());
        if (!auditShown && mailReadResponse.isAuditUnread()) {
            binding.firstTab.showRedPoint();
        }
        if (auditShown && mailReadResponse.isSysUnread()) {
            binding.secondTab.showRedPoint();
        }
    }

    @Override
    protected Fragment getFragment() {
        return fragment;
    }

    @Override
    public void onResume() {
        ListModelHelper.resumeListMessenger(mailListModelAudit);
        ListModelHelper.resumeListMessenger(mailListModelSys);
        showRedPoints();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyList(mailListModelAudit);
        destroyList(mailListModelSys);
        Messenger.getDefault().sendNoMsg(TOKEN_MAIL_PAGE_DESTROY);
    }

    private void destroyList(MailPageListModel listModel) {
        if (listModel.getViewModel() != null) {
            listModel.getViewModel().onDestroy();
        }
    }
}
