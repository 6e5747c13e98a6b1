/*
 * Offers third-party account choices and passes the picked one either to a register use case or to
 * a login use case's bind call, depending on isRegister. Each channel click maps to a fixed
 * integer type in onClick, which routes the call and then dismisses. The constructor sets
 * isRegister before initView because initView picks the hint title from it. initView writes into
 * the binding, so init must have inflated it by the time the super constructor returns.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.BindAccountDialogBinding;
import com.lanlalin.blockmaneditor.view.fragment.startgame.login.ILoginUserCase;
import com.lanlalin.blockmaneditor.view.fragment.startgame.register.IRegisterUserCase;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.lang.LangViews;

public class BindAccountDialog extends HideNavigationBarDialog {

    BindAccountDialogBinding binding;

    private ILoginUserCase userCase;

    private IRegisterUserCase registerUserCase;

    /**
     * Starts as true, but the constructor always overwrites it. It chooses both the hint title and
     * which use case receives the click.
     */
    public ObservableBoolean isRegister = new ObservableBoolean(true);

    public ReplyCommand onCloseClick = new ReplyCommand(() -> onClose());

    public ReplyCommand onGuestClick = new ReplyCommand(this::onGuestClick);

    public ReplyCommand onFacebookClick = new ReplyCommand(this::onFacebookClick);

    public ReplyCommand onGoogleClick = new ReplyCommand(this::onGoogleClick);

    public ReplyCommand onTwitterClick = new ReplyCommand(this::onTwitterClick);


    public BindAccountDialog(Context context, ILoginUserCase userCase, IRegisterUserCase registerUserCase, boolean isRegister) {
        super(context);
        this.userCase = userCase;
        this.registerUserCase = registerUserCase;
        this.isRegister.set(isRegister);
        initView();
    }

    /**
     * Short form for binding: it passes isRegister false, so clicks go to
     * userCase.bindThirdPartyAccount.
     */
    public static BindAccountDialog create(Context context, ILoginUserCase iluc, IRegisterUserCase iruc) {
        return create(context, iluc, iruc, false);
    }

    public static BindAccountDialog create(Context context, ILoginUserCase iluc, IRegisterUserCase iruc, boolean isRegister) {
        return new BindAccountDialog(context, iluc, iruc, isRegister);
    }

    private void initView() {
        LangViews.setTextViewText(binding.cancelText, R.string.app_bind_account_channel_guest);
        LangViews.setTextViewText(binding.messageText, R.string.app_bind_account_channel_facebook);
        LangViews.setTextViewText(binding.titleText, R.string.app_bind_account_channel_google);
        LangViews.setTextViewText(binding.submitText, R.string.app_bind_account_channel_twitter);
        LangViews.setTextViewText(binding.hintText, isRegister.get() ? R.string.app_register_account_dialog_title : R.string.app_bind_account_dialog_title);
    }

    /**
     * Routes on isRegister at click time, so in register mode userCase is never called and in bind
     * mode registerUserCase is never called. The dialog dismisses right after the call, whatever
     * the use case does with it.
     */
    private void onClick(int type) {
        if (isRegister.get()) {
            registerUserCase.registerThirdPartyAccount(type);
        } else {
            userCase.bindThirdPartyAccount(type);
        }
        dismiss();
    }

    private void onClose() {
        dismiss();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.app_dialog_bind_account, null, false);
        binding.setDialog(this);
        setContentView(binding.getRoot());
    }

    /**
     * Channel codes sent to onClick: this method passes 1, onGoogleClick 2, onTwitterClick 3 and
     * onGuestClick 4. The use cases receive these numbers unchanged.
     */
    public void onFacebookClick() {
        onClick(1);
    }

    public void onGoogleClick() {
        onClick(2);
    }

    public void onGuestClick() {
        onClick(4);
    }

    public void onTwitterClick() {
        onClick(3);
    }
}
