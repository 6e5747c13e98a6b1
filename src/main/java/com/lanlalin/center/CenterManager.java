/*
 * Eagerly created singleton that forwards account events to at most one CenterListener.
 * setListener replaces any previous listener. Each notify method does nothing while no listener is
 * set, so events raised before registration are dropped rather than queued.
 */
package com.lanlalin.center;

import android.content.Context;

import com.lanlalin.common.entity.AuthTokenResponse;
import com.lanlalin.greendao.entity.LoginRegisterAccountForm;
import com.lanlalin.greendao.entity.User;

public class CenterManager {
    private static CenterManager instance = new CenterManager();
    private CenterManager(){}
    public static CenterManager getInstance(){
        return instance;
    }

    /**
     * Passing null to setListener returns to the no-listener state, in which notifications are
     * ignored.
     */
    private CenterListener listener = null;

    public void notifyRegister(Context context, LoginRegisterAccountForm loginRegisterAccountForm,
                               User user){
        if(listener != null){
            listener.onRegister(context, loginRegisterAccountForm, user);
        }
    }
    public void notifyTokenUpdated(AuthTokenResponse authTokenResponse){
        if(listener != null){
            listener.onTokenUpdated(authTokenResponse);
        }
    }
    public void notifyLogin(Context context, User user){
        if(listener != null){
            listener.onLogin(context, user);
        }
    }
    public void notifyLogout(Context context, User user){
        if(listener != null){
            listener.onLogout(context, user);
        }
    }

    public void setListener(CenterListener listener){
        this.listener = listener;
    }
}
