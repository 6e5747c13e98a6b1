/*
 * Two-way login callback giving the User or a failure error code.
 */
package com.lanlalin.login.callback;

import com.lanlalin.greendao.entity.User;

public interface LoginStatusListener {
    void onLoginSuccess(User user);

    void onLoginFail(int errorCode);
}
