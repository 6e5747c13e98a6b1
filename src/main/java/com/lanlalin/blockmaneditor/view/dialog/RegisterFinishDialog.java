/*
 * Shows the new account's stored details after registration and lets the user save a screenshot of
 * them. init fills the texts, with countText taken from the stored "save.password" value. save
 * captures rootLayout using the stored "save.account.num" value, shows a toast, logs an event and
 * dismisses. Every dismissal, from either command or from outside, sends the two login-entry
 * tokens.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.RegisterFinishDialogBinding;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangViews;

public class RegisterFinishDialog extends HideNavigationBarDialog {

    private RegisterFinishDialogBinding binding;
    public ReplyCommand onSaveClick = new ReplyCommand<>(() -> save());
    public ReplyCommand onCloseClick = new ReplyCommand(this::dismiss);

    public RegisterFinishDialog(Context context) {
        super(context);
    }

    /**
     * Dismissing last means the screenshot is taken while the layout is still shown.
     */
    private void save() {
        CommonHelper.screenPic(context, SharedUtils.getString(context, "save.account.num"), binding.rootLayout);
        TipToast.showPositiveToast(context, R.string.app_account_register_finish_save_success);
        EventRouter.onEventPrimary(context, "click_creatr_ID_finsh");

        dismiss();
    }

    /**
     * Overridden so that closing without saving also continues the login flow. Each call sends
     * both tokens, even when the dialog was already dismissed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        Messenger.getDefault().sendNoMsg("token.app.login.enter.game");
        Messenger.getDefault().sendNoMsg("token.app.login.enter.home.activity");
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_register_finish, null, false);
        binding.setRegisterFinishDialog(this);
        setContentView(binding.getRoot());
        binding.countText.setText(SharedUtils.getString(context, "save.password"));
        LangViews.setTextViewText(binding.tipText, R.string.account_register_success);
        LangViews.setTextViewText(binding.titleText, R.string.app_id);
        LangViews.setTextViewText(binding.subtitleText, R.string.app_password);
        LangViews.setButtonText(binding.confirmButton, R.string.app_account_register_finish_save);
        LangViews.setTextViewText(binding.timeText, R.string.app_register_detail_finish_tip);
    }
}
