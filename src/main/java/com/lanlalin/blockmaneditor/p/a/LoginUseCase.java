/*
 * Drives the login check for the start screen. checkLogin and loginBySandboxAccount both clear the
 * finished flag and then branch on the account state. With no login the login dialog opens, a
 * non-Garena login finishes at once, and a Garena login first runs the region check through the
 * region model. Finishing sets checkFinished and tells the view the login succeeded, while a
 * failed region check only closes the loading view and logs.
 */
package com.lanlalin.blockmaneditor.p.a;

import com.lanlalin.blockmaneditor.view.fragment.startgame.common.Result;
import com.lanlalin.blockmaneditor.view.fragment.startgame.login.BaseLoginUserCase;
import com.lanlalin.blockmaneditor.view.fragment.startgame.login.ILoginView;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.log.Logger;

public class LoginUseCase extends BaseLoginUserCase {

    public static final String TAG = "Login." + LoginUseCase.class.getSimpleName();

    private LoginRegionModel regionModel;
    private ILoginView loginView;

    public LoginUseCase(LoginRegionModel regionModel, ILoginView loginView) {
        this.regionModel = regionModel;
        this.loginView = loginView;
    }

    @Override
    public void bindThirdPartyAccount(int type) {

    }

    /**
     * The flag is set before the view is notified, so it is already true when loginSuccess runs.
     */
    private void finishLogin() {
        Logger.i(TAG, "checkFinished");

        checkFinished = true;
        loginView.loginSuccess();
    }

    private void checkLoginStatus() {
        Logger.i(TAG, "doCheckLogin login status:" + AccountCenter.newInstance().isLogin());

        if (AccountCenter.newInstance().isLogin()) {
            if (AccountCenter.newInstance().isGarenaUser()) {
                checkGarenaRegion();
            } else {
                finishLogin();
            }
        } else {
            loginView.showLoginDialog();
        }
    }

    private void checkGarenaRegion() {
        Logger.i(TAG, "doCheckRegion");

        // onFail closes this loading view, but the success branch does not close it here.
        loginView.showLoadingView();
        regionModel.checkRegion(new Result<Boolean>() {
            @Override
            public void onSuccess(Boolean publish) {
                Logger.d(TAG, "doCheckRegion onSuccess:" + publish);
                // A true result sends the user to the Google Play prompt and leaves the login
                // unfinished. A false result completes the login.
                if (publish) {
                    loginView.showToGooglePlay();
                } else {
                    finishLogin();
                }
            }

            @Override
            public void onFail(int code, String message, Throwable tr) {
                loginView.closeLoadingView();
                Logger.e(TAG, "doCheckRegion code:" + code + " msg:" + message);
            }
        });
    }

    @Override
    public void checkLogin() {
        Logger.i(TAG, "checkLogin");

        checkFinished = false;
        checkLoginStatus();
    }

    @Override
    public void loginBySandboxAccount() {
        Logger.i(TAG, "loginBySandboxAccount");

        checkFinished = false;
        checkLoginStatus();
    }

    @Override
    public void setCanEnterHomePage(boolean canEnter) {
        // Sets the finished flag directly, without going through the login or region checks.
        checkFinished = canEnter;
    }
}
