/*
 * Receives a login's outcome: a failure, or success with account fields, optionally a token.
 */
package com.lanlalin.common.interfaces;

public interface ILoginListener {
    void loginFailure();

    void loginSuccessful(String uid, String userName, String password, String platform);

    void loginSuccessful(String uid, String userName, String token, String password, String platform);
}
