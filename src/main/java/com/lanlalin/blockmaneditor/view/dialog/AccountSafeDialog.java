/*
 * Shows an account-security menu whose buttons each replace this dialog with another one: password
 * change, email setting, or a step back to the settings dialog. init inflates the layout and hands
 * the dialog to the binding so that the layout's ReplyCommand fields can trigger the private
 * handlers, then initData localizes the texts. The two forward actions report an analytics event
 * before dismissing.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.AccountSafeDialogBinding;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangHelper;

public class AccountSafeDialog extends HideNavigationBarDialog {


    private AccountSafeDialogBinding binding;


    public ReplyCommand onModifyPasswordClick = new ReplyCommand(this::onModifyPassword);

    public ReplyCommand onEmailSettingClick = new ReplyCommand(this::onEmailSetting);

    public ReplyCommand onCloseClick = new ReplyCommand(this::dismiss);

    public ReplyCommand onBackClick = new ReplyCommand(this::onBack);

    public AccountSafeDialog(Context context) {
        super(context);
    }

    /**
     * Shrinks text for Portuguese and Russian before setting the localized strings: "pt" resizes
     * only the email button, "ru" also resizes the info text, and other languages keep the layout
     * sizes. The binding must already be inflated.
     */
    private void initData() {
        if ("pt".equals(UiHelper.getLang2())) {
            binding.emailSettingButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,  UiHelper.getTextSize10(context));
        } else if ("ru".equals(UiHelper.getLang2())) {
            binding.infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX,  UiHelper.getTextSize10(context));
            binding.emailSettingButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,  UiHelper.getTextSize10(context));
        }
        binding.infoText.setText(LangHelper.getString(R.string.app_account_safe));
        binding.emailSettingButton.setText(LangHelper.getString(R.string.app_account_safe_set_email));
        binding.modifyPasswordButton.setText(LangHelper.getString(R.string.app_account_safe_modify_password));
    }

    /**
     * Shows the settings dialog first and then dismisses this one, so the user steps back with no
     * gap between dialogs.
     */
    private void onBack() {
        new SettingDialog(context).show();

        dismiss();
    }

    private void onEmailSetting() {
        new EmailSettingDialog(context).show();
        EventRouter.onEventPrimary(context, "click_mail_setting");
        dismiss();
    }

    private void onModifyPassword() {
        new ModifyPasswordDialog(context).show();
        EventRouter.onEventPrimary(context, "click_change_passage");
        dismiss();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.app_dialog_account_safe, null, false);
        // Binding this instance lets the layout reach the public ReplyCommand fields. initData
        // comes last because it writes into views that exist only after inflation.
        binding.setAccountSafeDialog(this);
        setContentView(binding.getRoot());
        initData();
    }
}
