/*
 * A settings dialog with close, account-safety and switch-account actions, each of which logs an
 * analytics event before acting. Account safety opens AccountSafeDialog. Switch account starts the
 * host activity through HostNavigator and, if the context is an Activity that is not finishing,
 * finishes that Activity as well. Labels are set from localized strings after init inflates the
 * layout.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.SettingDialogBinding;
import com.lanlalin.blockmaneditor.utils.HostNavigator;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangHelper;

public class SettingDialog extends HideNavigationBarDialog {
    public ReplyCommand onCloseClick;
    public ReplyCommand onAccountSafeClick;
    public ReplyCommand onSwitchAccountClick;

    /**
     * The commands are created here in the constructor, after super(context) returns.
     */
    public SettingDialog(Context context) {
        super(context);
        onAccountSafeClick = new ReplyCommand(this::onAccountSafe);
        onSwitchAccountClick = new ReplyCommand(this::onSwitchAccount);
        onCloseClick = new ReplyCommand(this::onClose);
    }

    private void onAccountSafe() {
        // The new dialog is shown before this one is dismissed.
        new AccountSafeDialog(context).show();
        EventRouter.onEventPrimary(context, "click_account_safety");
        dismiss();
    }

    private void onClose() {
        EventRouter.onEventPrimary(context, "click_close_setting");
        dismiss();
    }

    /**
     * Dismisses before finishing the Activity; the isFinishing check skips an Activity that is
     * already closing.
     */
    private void onSwitchAccount() {
        EventRouter.onEventPrimary(context, "click_setting_change_account");
        HostNavigator.startHostActivity(context, 1);
        dismiss();

        //finish current activity
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        SettingDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_setting, null, false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
        // Label strings are assigned to view ids as written: closeButton gets the settings text,
        // confirmButton the account-safety text and titleText the switch-account text.
        binding.closeButton.setText(LangHelper.getString(R.string.app_setting));
        binding.confirmButton.setText(LangHelper.getString(R.string.app_setting_account_safe));
        binding.titleText.setText(LangHelper.getString(R.string.app_switch_account));
    }
}
