/*
 * Receives a login result: the User on success, an int code on failure.
 */
package com.lanlalin.login.callback;

import com.lanlalin.greendao.entity.User;

public interface LoginResultListener {
    void onLoginSuccess(User user);

    void onLoginFail(int errorCode);
}
