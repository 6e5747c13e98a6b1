/*
 * Contract for the bind flow's data side: opening a third-party login for a type, then binding its
 * credentials to a user.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.bind.usecase;

import com.lanlalin.blockmaneditor.view.fragment.startgame.login.ILoginModel;

public interface BindModel {

    void showThirdPartyLogin(int type, ILoginModel.LoginThirdPartyCallBack callBack);

    void bind(long userId, String accountType, String accessToken, String openId, ILoginModel.AuthTokenCallback callback);
}
