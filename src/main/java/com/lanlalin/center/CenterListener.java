/*
 * Callback contract for the account events that CenterManager relays: registration with its form
 * and user, auth token refresh, login and logout. An implementation receives events only while it
 * is set as CenterManager's listener.
 */
package com.lanlalin.center;

import android.content.Context;

import com.lanlalin.common.entity.AuthTokenResponse;
import com.lanlalin.greendao.entity.LoginRegisterAccountForm;
import com.lanlalin.greendao.entity.User;

public interface CenterListener {

    /***
     * Account was registered
     */
    void onRegister(Context context, LoginRegisterAccountForm loginRegisterAccountForm,
                    User user);
    /***
     * Token was updated
     */
    void onTokenUpdated(AuthTokenResponse authTokenResponse);
    /***
     * Account login
     */
    void onLogin(Context context, User user);
    /***
     * Account logout
     */
    void onLogout(Context context, User user);
}
