/*
 * Drives the start-game screen. On construction it builds login and register use cases around the
 * fragment's activity, starts music through StartGameModel, localizes the screen's texts and
 * subscribes to Messenger tokens. It then either shows the login dialog (entrance types 1 and 2)
 * or asks the login use case to check the saved login. The use cases report back through the
 * public callbacks here, which close the shared loading dialog before moving on. Entering the home
 * page needs both the use case's canEnterHomePage flag and autoLoginSuccess, and onDestroy removes
 * every subscription.
 */
package com.lanlalin.blockmaneditor.view.fragment.startgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.StartGameBindingBase;
import com.lanlalin.blockmaneditor.entity.notice.UserAgreementResp;
import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.p.a.LoginAccessView;
import com.lanlalin.blockmaneditor.p.a.LoginRegionModelImpl;
import com.lanlalin.blockmaneditor.p.a.LoginUseCase;
import com.lanlalin.blockmaneditor.p.b.RegisterAccessView;
import com.lanlalin.blockmaneditor.p.b.RegisterRegionModelImpl;
import com.lanlalin.blockmaneditor.p.b.RegisterUseCase;
import com.lanlalin.blockmaneditor.utils.game.local.LocalGameListManager;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmaneditor.view.activity.homepage.ShutdownTipView;
import com.lanlalin.blockmaneditor.view.dialog.BindAccountDialog;
import com.lanlalin.blockmaneditor.view.dialog.LoadingDialog;
import com.lanlalin.blockmaneditor.view.dialog.LoginDialog;
import com.lanlalin.blockmaneditor.view.dialog.ProtocolDialog;
import com.lanlalin.blockmaneditor.view.dialog.RegionalDialog;
import com.lanlalin.blockmaneditor.view.dialog.RegisterDetailDialog;
import com.lanlalin.blockmaneditor.view.dialog.SwitchAccountDialog;
import com.lanlalin.blockmaneditor.view.dialog.common.TipDialog;
import com.lanlalin.blockmaneditor.view.fragment.startgame.login.ILoginUserCase;
import com.lanlalin.blockmaneditor.view.fragment.startgame.login.UrlControl;
import com.lanlalin.blockmaneditor.view.fragment.startgame.register.IRegisterUserCase;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.MarketUtil;
import com.lanlalin.common.utils.PermissionUtils;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangViews;
import com.lanlalin.libamplifykinesis.tracking.AnalyticsHelper;
import com.lanlalin.messager.Messager;
import app.googlepay.GooglePayManager;

public class StartGameViewModel extends ViewModel {

    public static final String TAG = "Login." + StartGameViewModel.class.getSimpleName();
    private Context context;
    private StartGameFragment startGameFragment;
    private StartGameModel model;
    private ILoginUserCase loginUseCase;
    private IRegisterUserCase registerUserCase;
    private LoadingDialog loadingDialog;
    private RegionalDialog regionalDialog;
    private ShutdownTipView shutdownTipView;
    private LoginDialog loginDialog;
    private boolean isEnterGame = false;
    /**
     * Agreement checkbox state, checked at start; onEnterGame refuses to continue while it is
     * false.
     */
    public ObservableField<Boolean> isShowCheckAgreement = new ObservableField<>(true);
    public ReplyCommand onCheckAgreementClick = new ReplyCommand<>(this::onCheckAgreement);
    public ReplyCommand onShowSwitchAccountDialogClick = new ReplyCommand<>(this::onShowSwitchAccountDialog);
    public ReplyCommand onEnterGameClick = new ReplyCommand<>(this::onEnterGame);
    public ReplyCommand onShowAgreementDialogClick = new ReplyCommand<>(this::showOnlineProtocolDialog);
    public ReplyCommand onShowUserAgreementDialogClick = new ReplyCommand<>(this::showUserProtocolDialog);
    /**
     * Gate for enterHomepage, set to true only by onEnterGame and showLoginDialog. A login check
     * that completes before either of these leaves the user on this screen.
     */
    private boolean autoLoginSuccess = false;

    private boolean loginFinished = false;

    public StartGameViewModel(Context context, StartGameFragment startGameFragment, StartGameBindingBase binding, int entranceType) {
        this.context = context;
        this.startGameFragment = startGameFragment;
        // Order matters: initData creates shutdownTipView and loginUseCase, which initMessenger
        // and checkLogin below use.
        initData(binding, entranceType);
        initMessenger();
        if (isSwitchOrRepeatLogin(entranceType)) {
            showLoginDialog();
        } else {
            loginUseCase.checkLogin();
        }
    }

    private void onRepeatLogin() {
        // Runs on the "token.repeat.login" message: it clears the login and stores the account
        // info, then shows the repeat-login toast.
        AccountCenter.logout();
        AccountCenter.putAccountInfo();
        TipToast.showNegativeToast(context, R.string.connect_repeat_login);
    }

    private Activity checkActivity() {
        // Returns null when the fragment has no activity or its activity is finishing, so callers
        // can skip showing dialogs.
        Activity context = startGameFragment.getActivity();
        if (context == null || context.isFinishing()) {
            return null;
        }
        return context;
    }

    private void enterHomeActivity() {
        //加载本地游戏列表
        LocalGameListManager.loadLocalGames(null, false);

        EventRouter.onEventPrimary(context, "click_touch_enter");
        // context must be an Activity: after HomeActivity starts, it is cast to apply the fade
        // transition and is then finished.
        context.startActivity(new Intent(context, HomeActivity.class));
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        ((Activity) context).finish();
    }

    private void showOnlineProtocolDialog() {
        onShowAgreementDialog("blockman_online_protocol.txt");
    }

    private void showUserProtocolDialog() {
        onShowAgreementDialog("blockman_user_protocol.txt");
    }

    private void initData(StartGameBindingBase binding, int entranceType) {
        // shutdownTipView must exist before initMessenger, because the shutdown subscription there
        // is a method reference bound to this object at registration.
        shutdownTipView = ShutdownTipView.create((Activity) context);
        initLoginUserCase();
        model = new StartGameModel(loginUseCase, registerUserCase);
        model.playSound();
        LangViews.setTextViewText(binding.enterGameText, R.string.app_start_game_click_enter_game);
        LangViews.setTextViewText(binding.readAgreementText, R.string.app_start_game_read_agreement);
        LangViews.setTextViewText(binding.userAgreementText, R.string.app_start_game_user_agreement);
        // The agreement label follows the same configuration check that makes
        // onShowAgreementDialog open web pages instead of bundled text files.
        LangViews.setTextViewText(binding.agreementText,
                AppConfUtils.isGarena() ? R.string.app_start_game_hidden_terms : R.string.app_start_game_agreement);
    }


    private void initLoginUserCase() {
        // Both use cases report to this view model through the access views; with no attached
        // activity, neither is created.
        FragmentActivity activity = startGameFragment.getActivity();
        if (activity == null) {
            return;
        }
        loginUseCase = new LoginUseCase(new LoginRegionModelImpl(activity), new LoginAccessView(this));
        registerUserCase = new RegisterUseCase(new RegisterRegionModelImpl(activity), new RegisterAccessView(this));
    }

    private void initMessenger() {
        // Every subscription is keyed to this instance and removed in onDestroy. The enter-game
        // token marks the game store dirty, resets the loaded flag and forces a fresh load of the
        // local game list.
        Messenger.getDefault().register(this, "token.app.login.enter.game", () -> {
            GameInfoStore.getInstance().markDirty();
            LocalGameListManager.resetLoaded();
            LocalGameListManager.loadLocalGames(null, true);
            Logger.d("initMessenger: TOKEN_APP_LOGIN_ENTER_GAME 标志要重新刷新列表");
        });
        Messenger.getDefault().register(this, "token.repeat.login", this::onRepeatLogin);
        Messenger.getDefault().register(this, "token.app.login.enter.home.activity", this::enterHomeActivity);
        Messenger.getDefault().register(this, "token.server.shutdown", shutdownTipView::showDisconnectDialog);
    }

    private void showBindAccountDialog() {
        BindAccountDialog.create(startGameFragment.getActivity(), loginUseCase, registerUserCase).show();
    }

    private void onBindAccountTipClick(TipDialog dialog, Button button) {
        startGameFragment.getActivity().runOnUiThread(this::showBindAccountDialog);
    }


    private void onCheckAgreement() {
        isShowCheckAgreement.set(!isShowCheckAgreement.get());
        EventRouter.onEventPrimary(context, "click_select_word");
    }


    private void onEnterGame() {
        // Stops here unless both external storage permissions pass the permission helper's check,
        // which is given request code 1001.
        if (model == null || !PermissionUtils.checkAndApplyfPermissionActivity((Activity) context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1001)) {
            return;
        }

        if (!isShowCheckAgreement.get()) {
            TipToast.showPositiveToast(context, R.string.app_check_tip_not_agree_protocol);
        } else {
            // Records that the user asked to enter, which lets enterHomepage proceed once the
            // login check completes. If the use case already allows entry, it goes there directly.
            autoLoginSuccess = true;
            if (loginUseCase.canEnterHomePage()) {
                enterHomepage();
            } else {
                loginUseCase.checkLogin();
            }
        }
    }

    private void onShareBlockyMan(){
        try{
            if(model != null) {
                //向好友分享BlockyMods地址链接
                model.ShareBlockyMan(context, "http://keepalive.example:7951/BlockmanEditor.html?gameId=g210011");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onShareFacebook(){
        GooglePayManager.getInstance().showNotSupported(this.context, "http://keepalive.example:7951/BlockmanEditor.html?gameId=g210011", "http://static.example/config/android/image/version_icon_clan.png");
    }

    private void onShowAgreementDialog(String fileName) {
        if (AppConfUtils.isGarena()) {
            UserAgreementResp agreementResp = UrlControl.getAgreementResp();
            if (agreementResp != null) {
                // Only the two known file names map to URLs; with no agreement response or any
                // other name, nothing opens.
                switch (fileName) {
                    case "blockman_online_protocol.txt":
                        MarketUtil.openWebPage(context, agreementResp.getHiddenTermsUrl());
                        break;
                    case "blockman_user_protocol.txt":
                        MarketUtil.openWebPage(context, agreementResp.getAgreementUrl());
                        break;
                }
            }
        } else {
            new ProtocolDialog(context, fileName).show();
        }

        // Opening either agreement ticks the checkbox, so viewing the terms counts as agreeing.
        isShowCheckAgreement.set(true);
        EventRouter.onEventPrimary(context, "click_word");
    }

    /**
     * 显示切换账号对话框
     */
    private void onShowSwitchAccountDialog() {
        if (model == null) {
            return;
        }
        // With a user id of 0, the login dialog opens instead of the switch-account dialog.
        if (AccountCenter.newInstance().userId.get() == 0)
            showLoginDialog();
        else {
            new SwitchAccountDialog(context, loginUseCase, registerUserCase).show();
            EventRouter.onEventPrimary(context, "click_user_login");
        }
    }

    private void showBindAccountDialogAfterTip() {
        BindAccountDialog.create(startGameFragment.getActivity(), loginUseCase, registerUserCase).show();
    }


    private void showRegisterDetailDialog() {
        new RegisterDetailDialog(context).show();
    }


    private void onBoundTipRightClick() {
        startGameFragment.getActivity().runOnUiThread(this::showBindAccountDialogAfterTip);
    }


    private void onBoundTipConfirmClick(TipDialog dialog, Button button) {
        startGameFragment.getActivity().runOnUiThread(this::onBoundTipRightClick);
    }


    public void closeLoadingView() {
        // Nulling the reference makes showLoadingView build a fresh dialog next time.
        if (loadingDialog != null) {
            Logger.d(TAG, "closeLoadingView");
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }

    public void enterHomepage() {
        Logger.d(TAG, "enterHomepage, autoLoginSuccess:" + autoLoginSuccess);
        closeLoadingView();

        // Nothing happens unless the login use case allows entry and autoLoginSuccess is set.
        if (!loginUseCase.canEnterHomePage()) {
            Logger.d(TAG, "loginUseCase.canEnterGame(): false");
            return;
        }

        if (autoLoginSuccess) {
            // The else has no braces and binds to this if. A guest with a non-null context gets
            // the register-detail dialog, and every other case enters HomeActivity.
            if(context != null && AccountCenter.newInstance().isGuestUser()) {
                showRegisterDetailDialog();
            } else
            enterHomeActivity();
        }

    }


    public void loginSuccess() {
        closeLoadingView();
        TipToast.showPositiveToast(context, R.string.account_login_success);
        // The login analytics event is logged only for non-guest accounts; entry then passes
        // through the same gates in enterHomepage.
        if (!AccountCenter.newInstance().isGuestUser()) {
            AnalyticsHelper.logLabelEvent(context, "Login");
        }
        enterHomepage();
    }

    public void onAccountBound() {
        showLoginDialog();
        TipToast.showPositiveToast(context, R.string.account_already_bound);
    }

    @Override
    public void onDestroy() {
        // Unregisters from both messaging systems so that no token registered in initMessenger can
        // reach this destroyed instance. Messager subscriptions are matched by this object's
        // hashCode.
        super.onDestroy();
        Messenger.getDefault().unregister(this);
        Messager.getInstance().unregisterByType(hashCode());
        // Music is released here, paused in onPause and resumed in onResume, each time only while
        // isEnterGame is false.
        if (model != null && !isEnterGame) {
            model.releaseSound();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (model != null && !isEnterGame) {
            model.pauseSound();
        }
    }

    public void onRegisterFinished() {
        closeLoadingView();
        // Sets the use case's entry flag so that a later enterHomepage call is not blocked by it.
        loginUseCase.setCanEnterHomePage(true);
        showRegisterDetailDialog();
        TipToast.showPositiveToast(context, R.string.account_create_success);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (model != null && !isEnterGame) {
            model.resumeSound();
        }
    }

    public void showBindThirdAccountDialog() {
        Logger.d(TAG, "showBindThirdAccountDialog");
        closeLoadingView();
        // The bind button posts showBindAccountDialog to the UI thread through
        // onBindAccountTipClick.
        TipDialog.Builder.getInstance(startGameFragment.getActivity())
                .setContentTextId(R.string.app_bind_tip_content)
                .setRightBtnTextId(R.string.app_bind_tip_bind)
                .setRightBtnOnClickListener((dialog, button) -> onBindAccountTipClick(dialog, button))
                .build()
                .show();
    }

    public void showGarenaRegisterDialog() {
        Logger.d(TAG, "showGarenaRegisterDialog");
        closeLoadingView();
        Activity activity = checkActivity();
        if (activity == null) {
            return;
        }
        // Unlike showBindAccountDialog, it passes true as the final create argument and relies on
        // checkActivity, so no dialog is built on a missing or finishing activity.
        BindAccountDialog.create(activity, loginUseCase, registerUserCase, true).show();
    }

    public void showLoadingView() {
        // Reuses one dialog across calls and shows it only when it is not already showing, so
        // repeated calls from the use cases do not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }

        if (!loadingDialog.isShowing()) {
            Logger.d(TAG, "showLoadingView");
            loadingDialog.show();
        }
    }

    public void showLoginDialog() {
        Logger.d(TAG, "showLoginDialog");
        closeLoadingView();
        if (loginDialog == null) {
            loginDialog = LoginDialog.newInstance(context, loginUseCase, registerUserCase);
        }
        // Opening the login dialog also sets autoLoginSuccess, so a login completed through it can
        // pass enterHomepage's gate.
        autoLoginSuccess = true;
        if (!loginDialog.isShowing()) {
            loginDialog.show();
        }

    }

    public void showTipThirdBoundDialog() {
        Logger.d(TAG, "showTipThirdBoundDialog");
        closeLoadingView();
        // The confirm button runs onBoundTipConfirmClick, which posts to the UI thread twice
        // before showing the bind-account dialog.
        TipDialog.Builder.getInstance(startGameFragment.getActivity())
                .setContentTextId(R.string.app_account_bound_tip_content)
                .setRightBtnOnClickListener((dialog, button) -> onBoundTipConfirmClick(dialog, button))
                .build()
                .show();
    }

    /**
     * 弹出提示框图片页
     */
    public void showToGooglePlay() {
        Logger.d(TAG, "showToGGPlay");
        closeLoadingView();
        // Built once with a package id and made cancelable, then reused; show is skipped while it
        // is visible.
        if (regionalDialog == null) {
            regionalDialog = new RegionalDialog(context, "com.blockmaneditor.app");
            regionalDialog.setCancelable(true);
        }
        if (!regionalDialog.isShowing()) {
            regionalDialog.show();
        }
    }

    private boolean isSwitchOrRepeatLogin(int entranceType) {
        // Entrance types 1 and 2 come from the fragment's "start.activity.type" argument. Any
        // other value, including the default 0, leads to a login check instead.
        return entranceType == 1 ||
                entranceType == 2;
    }
}
