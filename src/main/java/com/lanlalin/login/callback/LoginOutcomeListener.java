/*
 * Login callback: reports the signed-in User, or an int error code.
 */
package com.lanlalin.login.callback;

import com.lanlalin.greendao.entity.User;

public interface LoginOutcomeListener {
    void onLoginSuccess(User user);

    void onLoginFail(int errorCode);
}
