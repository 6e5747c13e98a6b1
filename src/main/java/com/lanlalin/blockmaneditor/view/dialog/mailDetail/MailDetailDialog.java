/*
 * Dialog showing one mail's details. The constructor inflates the detail layout and builds a
 * MailDetailViewModel, passing it this dialog, the binding and the mail item model. It then binds
 * that view model and sets the inflated root as content, so the view model can drive the dialog's
 * views and close it.
 */
package com.lanlalin.blockmaneditor.view.dialog.mailDetail;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.MailDetailBinding;
import com.lanlalin.blockmaneditor.entity.mail.MailInfo;
import com.lanlalin.blockmaneditor.view.fragment.mail.MailItemViewModel;
import com.lanlalin.common.dialog.HideNavigationBarDialog;

/**
 * 邮件详情
 */
public class MailDetailDialog extends HideNavigationBarDialog {

    private MailInfo mailInfo;
    private MailDetailBinding binding;

    public MailDetailDialog(Context context, MailInfo mailInfo, MailItemViewModel mailItemViewModel) {
        super(context);
        this.mailInfo = mailInfo;
        initData(mailItemViewModel);
    }

    private void initData(MailItemViewModel mailItemViewModel) {
        // Inflated with no parent; the root is attached only by setContentView below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.app_dialog_mail_detail,
                null,
                false);
        MailDetailViewModel mailDetailViewModel = new MailDetailViewModel(this, mailInfo, mailItemViewModel, binding, mailItemViewModel);
        binding.setViewModel(mailDetailViewModel);
        setContentView(binding.getRoot());
    }
}
