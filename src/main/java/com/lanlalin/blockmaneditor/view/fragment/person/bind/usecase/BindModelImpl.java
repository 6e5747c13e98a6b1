/*
 * Supplies the BindModel operations for BindUserCaseImpl, holding the Activity given at
 * construction and a public LoginRegionModel field that the constructor leaves unassigned.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.bind.usecase;

import android.app.Activity;

import com.lanlalin.blockmaneditor.p.a.LoginRegionModel;
import com.lanlalin.blockmaneditor.view.fragment.startgame.login.ILoginModel;

public class BindModelImpl implements BindModel {
    public Activity activity;
    public LoginRegionModel loginModel;

    public BindModelImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showThirdPartyLogin(int type, ILoginModel.LoginThirdPartyCallBack callBack) {

    }

    @Override
    public void bind(long userId, String accountType, String accessToken, String openId, ILoginModel.AuthTokenCallback callback) {

    }

}
