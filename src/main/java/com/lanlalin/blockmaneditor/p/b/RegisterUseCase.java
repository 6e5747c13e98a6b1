/*
 * Runs the one-click registration flow. clickRegister shows a loading view, builds a password form
 * from a random six-character string, and registers through the region model. On success a Garena
 * user goes on to the region check, while any other user finishes at once. The region check either
 * sends the user to the Google Play prompt or finishes registration, and any failure closes the
 * loading view and logs the error code.
 */
package com.lanlalin.blockmaneditor.p.b;

import com.lanlalin.blockmaneditor.view.fragment.startgame.common.Result;
import com.lanlalin.blockmaneditor.view.fragment.startgame.register.IRegisterUserCase;
import com.lanlalin.blockmaneditor.view.fragment.startgame.register.IRegisterView;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.entity.SetPasswordForm;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.StringUtil;
import com.lanlalin.greendao.entity.User;

public class RegisterUseCase implements IRegisterUserCase {

    public static final String TAG = "c";

    private IRegisterView registerView;
    private RegisterRegionModel regionModel;

    public RegisterUseCase(RegisterRegionModel regionModel, IRegisterView registerView) {
        this.registerView = registerView;
        this.regionModel = regionModel;
    }

    @Override
    public void registerThirdPartyAccount(int registerType) {
    }

    private void checkRegionStatus() {
        Logger.i(TAG,"checkRegionStatus");

        regionModel.checkRegion(new Result<Boolean>() {
            @Override
            public void onSuccess(Boolean publish) {
                Logger.i(TAG,"checkRegionStatus onSuccess g publish:"+publish);
                // A true result shows the Google Play prompt instead of finishing registration.
                if (publish) {
                    registerView.showToGooglePlay();
                } else {
                    registerView.onRegisterFinished();
                }
            }

            @Override
            public void onFail(int code, String message, Throwable tr) {
                // The account was already registered by this point, so closing the loading view is
                // the only step taken when the region check fails.
                registerView.closeLoadingView();
                Logger.i(TAG,"checkRegionStatus onFail code:"+code);
            }
        });
    }

    @Override
    public void clickRegister() {
        Logger.i(TAG,"clickRegister");

        registerView.showLoadingView();
        // The same random value is used as both the password and its confirmation, so the form's
        // two fields always match.
        String password = StringUtil.getRandomString(6);
        SetPasswordForm form = new SetPasswordForm(password, password);
        regionModel.register(form, new Result<User>() {
            @Override
            public void onSuccess(User user) {
                if (AccountCenter.newInstance().isGarenaUser()) {
                    Logger.i(TAG,"register success is garena region user");
                    checkRegionStatus();
                } else {
                    Logger.i(TAG,"register success is sandbox region user");
                    registerView.onRegisterFinished();
                }
            }

            @Override
            public void onFail(int code, String message, Throwable tr) {
                registerView.closeLoadingView();
                Logger.i(TAG,"register fail error code:"+code);
            }
        });
    }
}
