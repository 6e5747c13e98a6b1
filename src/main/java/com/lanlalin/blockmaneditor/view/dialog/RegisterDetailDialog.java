/*
 * Collects a nickname and sex for a new account and saves them through LoginHelper. The layout
 * binds its edit text, radio group and buttons to the commands here, which write into one User
 * object created in initData. Registering shows a loading dialog while saving, and what follows
 * depends on AppConfUtils.isGarena(). One branch refreshes the user info and sends the login-entry
 * tokens; the other opens RegisterFinishDialog.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.RegisterDetailDialogBinding;
import com.lanlalin.center.helper.KeyboardUtil;
import com.lanlalin.center.helper.RandomNameGenerator;
import com.lanlalin.common.binding.adapter.RadioGroupBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.libamplifykinesis.tracking.AnalyticsHelper;
import com.lanlalin.login.LoginHelper;
import com.lanlalin.login.callback.CompletionListener;
import com.lanlalin.login.callback.LoginOutcomeListener;

import rx.functions.Action0;
import rx.functions.Action1;

public class RegisterDetailDialog extends HideNavigationBarDialog {

    public ObservableField<String> nameText = new ObservableField<>("");

    public ReplyCommand onRandomOnClick = new ReplyCommand<>(new Action0() {
        @Override
        public void call() {
            onRandom();
        }
    });

    public ReplyCommand<String> onNickNameTextCommand = new ReplyCommand<String>(new Action1<String>() {
        @Override
        public void call(String str) {
            updateNickName(str);
        }
    });

    public ReplyCommand onRegisterClick = new ReplyCommand<>(new Action0() {
        @Override
        public void call() {
            onRegister();
        }
    });

    public ReplyCommand<RadioGroupBindingAdapters.CheckedDataWrapper> onCheckIdClick = new ReplyCommand<>(new Action1<RadioGroupBindingAdapters.CheckedDataWrapper>() {
        @Override
        public void call(RadioGroupBindingAdapters.CheckedDataWrapper wrapper) {
            onCheckIdChanged(wrapper);
        }
    });

    public ReplyCommand onHideKeyboardClick = new ReplyCommand<>(new Action0() {
        @Override
        public void call() {
            onHideKeyboard();
        }
    });
    public ReplyCommand onCloseClick = new ReplyCommand(this::dismiss);

    private RegisterDetailDialogBinding binding;
    /**
     * Built in initData and filled by the bound commands; it is the object that onRegister passes
     * to saveUserInfo.
     */
    private User user;
    private LoadingDialog loadingDialog;

    public RegisterDetailDialog(Context context) {
        super(context);
        initData();
    }

    /**
     * Only a showing dialog is dismissed and dropped. Clearing the field makes the next onRegister
     * create a fresh one.
     */
    private void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Shared end point of updateUserInfo for both success and failure, so the user proceeds even
     * when the refresh fails.
     */
    private void enterHome() {
        closeLoadingDialog();
        dismiss();
        Messenger.getDefault().sendNoMsg("token.app.login.enter.game");
        Messenger.getDefault().sendNoMsg("token.app.login.enter.home.activity");
        AnalyticsHelper.logLabelEvent(context, "Login");
    }

    private void updateNickName(String str) {
        user.setNickName(str);
    }

    private void onCheckIdChanged(RadioGroupBindingAdapters.CheckedDataWrapper wrapper) {
        onCheck(wrapper.getCheckedId());
    }

    /**
     * Starts with a random nickname written to both nameText and user, and selects male, so a user
     * who changes nothing is saved with these defaults.
     */
    private void initData() {
        user = new User();

        String nickName = RandomNameGenerator.generateNickname();
        nameText.set(nickName);
        user.setNickName(nickName);

        onCheck(R.id.rbMale);

        binding.titleText.setText(LangHelper.getString(R.string.app_register_detail_set_nickname));
        binding.inputEdit.setHint(LangHelper.getString(R.string.app_register_detail_input_nickname));

        binding.secondRadio.setText(LangHelper.getString(R.string.app_register_detail_sex_male));
        binding.firstRadio.setText(LangHelper.getString(R.string.app_register_detail_sex_female));

        binding.submitButton.setText(LangHelper.getString(R.string.app_register_detail_success));
    }

    /**
     * Maps the radio ids to sex codes, 1 for rbMale and 2 for rbFemale, and checks the matching
     * button (secondRadio or firstRadio, as labelled in initData). Any other id leaves user and
     * the buttons untouched.
     */
    private void onCheck(int checkId) {
        switch (checkId) {
            case R.id.rbMale:
                user.setSex(1);
                binding.secondRadio.setChecked(true);
                break;
            case R.id.rbFemale:
                user.setSex(2);
                binding.firstRadio.setChecked(true);
                break;
            default:
                break;
        }
    }

    private void onHideKeyboard() {
        if (binding != null) {
            KeyboardUtil.hideKeyboard(context, binding.inputEdit);
        }
    }

    /**
     * Changes only the displayed nameText, not user; the user's nickname changes only through
     * updateNickName.
     */
    private void onRandom() {
        String nickName = RandomNameGenerator.generateNickname();
        nameText.set(nickName);
    }


    /**
     * The loading dialog is reused across taps. On failure only the loading dialog closes, so this
     * dialog stays open for another try.
     */
    private void onRegister() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();

        LoginHelper.saveUserInfo(context, user, new CompletionListener() {
            @Override
            public void onComplete(User user) {
                if (AppConfUtils.isGarena()) {
                    updateUserInfo();
                } else {
                    closeLoadingDialog();
                    dismiss();
                    new RegisterFinishDialog(context).show();
                    AnalyticsHelper.logLabelEvent(context, "Login");
                }
            }

            @Override
            public void onFail(int errorCode) {
                closeLoadingDialog();
            }
        });
    }

    private void updateUserInfo() {
        LoginHelper.updateUserInfoWithCallback(context, new LoginOutcomeListener() {
            @Override
            public void onLoginSuccess(User user) {
                enterHome();
            }

            @Override
            public void onLoginFail(int code) {
                enterHome();
            }
        });
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_register_detail, null, false);
        binding.setRegisterDialog(this);
        setContentView(binding.getRoot());
    }
}
