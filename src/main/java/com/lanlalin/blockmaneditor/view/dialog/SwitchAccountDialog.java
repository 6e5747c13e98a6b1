/*
 * Asks the user whether to switch accounts. Confirming opens a LoginDialog built from the login
 * and register cases passed in, logs one event to EventRouter and a "Logout" event to
 * AnalyticsHelper, then dismisses this dialog. Closing only dismisses.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.SwitchAccountDialogBinding;
import com.lanlalin.blockmaneditor.view.fragment.startgame.login.ILoginUserCase;
import com.lanlalin.blockmaneditor.view.fragment.startgame.register.IRegisterUserCase;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.libamplifykinesis.tracking.AnalyticsHelper;

public class SwitchAccountDialog extends HideNavigationBarDialog {
    public ReplyCommand onCloseClick = new ReplyCommand(this::dismiss);
    public ReplyCommand onSwitchAccountClick;
    /**
     * Both cases are kept only to hand on to LoginDialog.newInstance; nothing else here reads
     * them.
     */
    private ILoginUserCase ILoginUserCase;
    private IRegisterUserCase IRegisterUserCase;

    public SwitchAccountDialog(Context context, ILoginUserCase loginCase, IRegisterUserCase registerCase) {
        super(context);
        onSwitchAccountClick = new ReplyCommand(this::onSwitchAccount);
        ILoginUserCase = loginCase;
        IRegisterUserCase = registerCase;
    }

    /**
     * The login dialog is shown first and this dialog is dismissed last, after both analytics
     * calls.
     */
    private void onSwitchAccount() {
        LoginDialog.newInstance(context, ILoginUserCase, IRegisterUserCase).show();
        EventRouter.onEventPrimary(context, "click_change_ID");
        AnalyticsHelper.logParamEvent(context, "Logout");
        dismiss();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        SwitchAccountDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_switch_account, null, false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
        // The switch label is localized in code after inflation instead of coming from the layout.
        binding.switchText.setText(LangHelper.getString(R.string.app_switch_account));
    }
}
