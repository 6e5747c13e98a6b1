/*
 * Runs the start-up login sequence. Non-Garena builds first fetch the temporary-server
 * configuration and store it in AppConfUtils. Every path, whether success or failure, then
 * continues into auto-login. Auto-login always ends by setting the login flag and broadcasting the
 * auto-login-finished token, so waiting listeners are released whichever way login goes.
 */
package com.lanlalin.blockymods.view.activity.host;

import android.content.Context;

import com.lanlalin.blockmaneditor.entity.conf.TempInfoResp;
import com.lanlalin.blockmaneditor.web.conf.ConfService;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.login.LoginHelper;
import com.lanlalin.login.callback.LoginOutcomeListener;

public class StartupHelper {

    public void checkTempServer(Context context) {
        if (AppConfUtils.isGarena()) {
            autoLogin(context);
        } else {
            // On an error or a server error, any temp URL and offline state stored earlier stay
            // unchanged before login.
            ConfService.fetchTempServiceInfo(new OnResponseListener<TempInfoResp>() {
                @Override
                public void onSuccess(TempInfoResp response) {
                    // An enabled response stores its address and marks the server online; a
                    // disabled one only marks it offline and keeps the old URL.
                    if (response.isEnable()) {
                        AppConfUtils.setTempUrl(response.getAddress());
                        AppConfUtils.setTempOffline(false);
                    } else {
                        AppConfUtils.setTempOffline(true);
                    }
                    autoLogin(context);
                }

                @Override
                public void onError(int code, String message) {
                    autoLogin(context);
                }
                @Override
                public void onServerError(int code, String message) {
                    autoLogin(context);
                }
            });
        }
    }

    private void autoLogin(Context context){
        LoginHelper.autoLogin(context, new LoginOutcomeListener() {
            @Override
            public void onLoginFail(int errorCode) {
                // A 401 also clears the account before the shared finish steps; other error codes
                // keep it.
                if (errorCode == 401) {//token过期
                    AccountCenter.logout();
                }
                LoginHelper.setLoginFlag(true);
                Messenger.getDefault().sendNoMsg("token.app.auto.login.finished");
            }
            @Override
            public void onLoginSuccess(User user) {
                LoginHelper.setLoginFlag(true);
                Messenger.getDefault().sendNoMsg("token.app.auto.login.finished");
            }
        });
    }
}
