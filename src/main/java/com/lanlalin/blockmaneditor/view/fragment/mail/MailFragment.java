package com.lanlalin.blockmaneditor.view.fragment.mail;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.MailBinding;
import com.lanlalin.blockmaneditor.entity.mail.MailReadResponse;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.CommonBgFragment;

/**
 * 邮箱. PageRouter hands it the home page's unread answer before it shows.
 */
public class MailFragment extends CommonBgFragment<MailViewModel, MailBinding> {

    private MailReadResponse mailReadResponse;

    /**
     * Null when the unread check has not answered (yet).
     */
    public void setMailReadResponse(MailReadResponse mailReadResponse) {
        this.mailReadResponse = mailReadResponse;
    }

    public MailReadResponse getMailReadResponse() {
        return mailReadResponse;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_mail_list;
    }

    @Override
    protected MailViewModel getViewModel() {
        // The view model reads the binding's tabs, so binding must be set first.
        return new MailViewModel(this, binding);
    }

    @Override
    protected void bindViewModel(MailBinding binding, MailViewModel viewModel) {
        binding.setViewModel(viewModel);
    }
}
