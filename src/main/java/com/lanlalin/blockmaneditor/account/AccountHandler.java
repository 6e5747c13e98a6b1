/*
 * Receives account events through CenterListener and keeps AccountCenter in step with them. Login
 * and logout both end in AccountCenter.updateAccount, and login also saves the user id and
 * password through SharedUtils. Token updates and registration both finish with putAccountInfo.
 * AccountInfoTask installs an instance on CenterManager at startup.
 */
package com.lanlalin.blockmaneditor.account;

import android.content.Context;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.center.CenterListener;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.entity.AuthTokenResponse;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.greendao.entity.LoginRegisterAccountForm;
import com.lanlalin.greendao.entity.User;

public class AccountHandler implements CenterListener {

    @Override
    public void onLogout(Context context, User user) {
        AccountCenter.updateAccount(user);
    }

    @Override
    public void onLogin(Context context, User user) {
        TipToast.showPositiveToast(context, R.string.account_register_success);
        // Login goes through the logout handler, so both events update AccountCenter in the same
        // way before the credentials are stored.
        onLogout(context, user);
        SharedUtils.putString(context, "save.account.num", String.valueOf(user.getUserId()));
        SharedUtils.putString(context, "save.password", user.getPassword());
    }

    @Override
    public void onTokenUpdated(AuthTokenResponse response) {
        // The steps run in a fixed order: logout, then set the new token on the instance, then
        // putAccountInfo.
        AccountCenter.logout();
        AccountCenter.newInstance().setAuthTokenResponse(response);
        AccountCenter.putAccountInfo();
    }

    @Override
    public void onRegister(Context context, LoginRegisterAccountForm form, User user) {
        AccountCenter.updateAccount(user);
        AccountCenter.putAccountInfo();
    }
}
