/*
 * Registers by handing the form to LoginHelper.setPassword and turning its login-status callbacks
 * into the Result interface. The Activity and the region check come from BaseAccessModel.
 */
package com.lanlalin.blockmaneditor.view.fragment.startgame.register;

import android.app.Activity;

import com.lanlalin.blockmaneditor.view.fragment.startgame.common.BaseAccessModel;
import com.lanlalin.blockmaneditor.view.fragment.startgame.common.Result;
import com.lanlalin.center.entity.SetPasswordForm;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.login.LoginHelper;
import com.lanlalin.login.callback.LoginStatusListener;

public class IRegisterModelImpl extends BaseAccessModel implements IRegisterModel {

    public IRegisterModelImpl(Activity activity) {
        super(activity);
    }

    @Override
    public void register(SetPasswordForm form, Result<User> result) {
        LoginHelper.setPassword(activity, form, new LoginStatusListener() {
            @Override
            public void onLoginFail(int code) {
                // Failure carries only a code, with an empty message and a null throwable; a null
                // result drops both outcomes silently.
                if (result != null) result.onFail(code, "", null);
            }

            @Override
            public void onLoginSuccess(User user) {
                if (result != null) result.onSuccess(user);
            }
        });
    }
}
