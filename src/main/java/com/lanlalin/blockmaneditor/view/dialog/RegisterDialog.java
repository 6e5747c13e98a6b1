/*
 * Lets a newly registered user enter a password and its confirmation for the account id shown. The
 * two bound text commands copy each edit into a SetPasswordForm, and the confirm command dismisses
 * the dialog. The layout is inflated in init, which the constructor relies on having run before
 * initData touches binding.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.BaseRegisterDialogBinding;
import com.lanlalin.blockmaneditor.view.fragment.startgame.register.IRegisterUserCase;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.entity.SetPasswordForm;
import com.lanlalin.center.helper.KeyboardUtil;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.lang.LangHelper;

import rx.functions.Action0;
import rx.functions.Action1;

public class RegisterDialog extends HideNavigationBarDialog {

    public ReplyCommand onCloseClick = new ReplyCommand(this::dismiss);

    public ReplyCommand onConfirmClick = new ReplyCommand<>(new Action0() {
        @Override
        public void call() {
            onConfirm();
        }
    });

    public ReplyCommand<String> onPasswordCommand = new ReplyCommand<String>(new Action1<String>() {
        @Override
        public void call(String str) {
            updatePassword(str);
        }
    });

    public ReplyCommand<String> onConfirmPasswordCommand = new ReplyCommand<String>(new Action1<String>() {
        @Override
        public void call(String str) {
            updateConfirmPassword(str);
        }
    });

    public ReplyCommand onHideKeyboardClick = new ReplyCommand<>(new Action0() {
        @Override
        public void call() {
            onHideKeyboard();
        }
    });

    private BaseRegisterDialogBinding binding;
    /**
     * Created in initData. The password commands write into it, so they expect initData to have
     * run first.
     */
    private SetPasswordForm form;
    private IRegisterUserCase registerUserCase;

    public ObservableField<String> idText = new ObservableField<>();

    public static RegisterDialog create(Context context, IRegisterUserCase registerUserCase) {
        return new RegisterDialog(context, registerUserCase);
    }

    /**
     * initData runs before registerUserCase is assigned, so nothing reached from initData may use
     * that field.
     */
    public RegisterDialog(Context context, IRegisterUserCase registerUserCase) {
        super(context);
        initData();
        this.registerUserCase = registerUserCase;
    }

    private void updatePassword(String str) {
        form.setPassword(str);
    }

    private void updateConfirmPassword(String str) {
        form.setConfirmPassword(str);
    }

    /**
     * The id label is "ID:" followed by the current userId, for example "ID:12345" for id 12345.
     */
    private void initData() {
        form = new SetPasswordForm();
        idText.set("ID:" + AccountCenter.newInstance().userId.get());
        binding.hintText.setText(LangHelper.getString(R.string.app_register_success_set_password));
        binding.passwordEditText.setHint(LangHelper.getString(R.string.app_account_login_user_password));
        binding.confirmPasswordEditText.setHint(LangHelper.getString(R.string.app_account_login_user_repeat_password));
        binding.confirmButton.setText(LangHelper.getString(R.string.app_start_game_login));
    }

    private void onConfirm() {
        dismiss();
    }

    /**
     * Hides the keyboard for both password fields, since either one may hold focus.
     */
    private void onHideKeyboard() {
        if (binding != null) {
            KeyboardUtil.hideKeyboard(context, binding.passwordEditText);
            KeyboardUtil.hideKeyboard(context, binding.confirmPasswordEditText);
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_register, null, false);
        binding.setRegisterDialog(this);
        setContentView(binding.getRoot());
    }
}
