/*
 * Carries out start-screen actions that reach other components. It decides between the login
 * dialog, the register-detail dialog and entering the home activity. It also launches an external
 * share activity, drives background music through CenterService, and owns a loading dialog and a
 * cached login dialog. The login and register use cases given to the constructor are passed to
 * every login or switch-account dialog it creates. Methods that cast the context to Activity need
 * an Activity context.
 */
package com.lanlalin.blockmaneditor.view.fragment.startgame;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.utils.game.local.LocalGameListManager;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmaneditor.view.dialog.LoadingDialog;
import com.lanlalin.blockmaneditor.view.dialog.LoginDialog;
import com.lanlalin.blockmaneditor.view.dialog.RegisterDetailDialog;
import com.lanlalin.blockmaneditor.view.dialog.SwitchAccountDialog;
import com.lanlalin.blockmaneditor.view.fragment.startgame.login.ILoginUserCase;
import com.lanlalin.blockmaneditor.view.fragment.startgame.register.IRegisterUserCase;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.services.CenterService;
import com.lanlalin.common.interfaces.OnDataListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangHelper;

public class StartGameModel {

    public static final String TAG = "StartGameModel";
    private LoadingDialog loadingDialog;
    private ILoginUserCase ILoginUserCase;
    private IRegisterUserCase IRegisterUserCase;
    /**
     * Created lazily by showLoginDialog and reused afterwards, so repeated calls never stack two
     * login dialogs.
     */
    private LoginDialog loginDialog = null;

    public StartGameModel(ILoginUserCase loginUserCase, IRegisterUserCase registerUserCase) {
        this.ILoginUserCase = loginUserCase;
        this.IRegisterUserCase = registerUserCase;
    }

    public void ShareBlockyMan(Context context ,String url){
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ComponentName componentName =new ComponentName("test.lanlalin.blockymods", "com.lanlalin.blockymods.view.activity.sharerecent.ShareRecentActivity");
        intent.putExtra("editor.share.game.url", url);
        intent.setComponent(componentName);
        context.startActivity(intent);
    }

    public void enterGame(Context context, OnDataListener<Boolean> listener) {
        Logger.w(TAG, "enterGame");
        // There are three outcomes. A user id of 0 or a logged-out state shows the login dialog. A
        // logged-in account with the visitor nickname shows the register-detail dialog. Any other
        // account loads local games, starts the home activity and reports true to the listener,
        // which is called only in this last case.
        if (AccountCenter.newInstance().userId.get() == 0 || !AccountCenter.newInstance().login.get()) {
            showLoginDialog(context);
        } else {
            // The visitor check compares the stored nickname with the localized visitor label, so
            // it follows the current language's string.
            if (context != null &&  LangHelper.getString(R.string.account_more_fragment_visitor).equals(AccountCenter.newInstance().nickName.get())) {
                new RegisterDetailDialog(context).show();
            } else {
                //加载本地游戏列表
                LocalGameListManager.loadLocalGames(null, false);
                enterHomePage(context);
                if (listener != null) {
                    listener.onSuccess(true);
                }
            }
        }
    }

    public void enterHomePage(Context context) {
        //加载本地游戏列表
        LocalGameListManager.loadLocalGames(null, false);

        EventRouter.onEventPrimary(context, "click_touch_enter");
        // context must be an Activity: after HomeActivity starts, the context is cast to apply a
        // fade transition and is then finished.
        context.startActivity(new Intent(context, HomeActivity.class));
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        ((Activity) context).finish();
    }

    public void finishActivity(Context context) {
        hideLoadingDialog();
        // Finishes only an Activity context that is not already finishing; the loading dialog is
        // dismissed first in every case.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void pauseSound() {
        CenterService.getInstance().pauseMusic();
    }


    public void playSound() {
        CenterService.getInstance().playMusic(1);
    }

    public void releaseSound() {
        CenterService.getInstance().releaseMusic();
    }


    public void resumeSound() {
        CenterService.getInstance().resumeMusic();
    }

    public void showLoadingDialog(Context context) {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }

    public void showSwitchAccountDialog(Context context) {
        new SwitchAccountDialog(context, ILoginUserCase, IRegisterUserCase).show();
        EventRouter.onEventPrimary(context, "click_user_login");
    }

    /**
     * Only entrance types 1 and 2 open the login dialog; any other value does nothing.
     */
    public void showLoginDialog(Context context, int entranceType) {
        if (entranceType == 1 || entranceType == 2) {
            showLoginDialog(context);
        }
    }


    public void showLoginDialog(Context context) {
        if (loginDialog == null) {
            loginDialog = LoginDialog.newInstance(context, ILoginUserCase, IRegisterUserCase);
        }
        if (!loginDialog.isShowing()) {
            loginDialog.show();
        }

    }

}
