/*
 * Asks the server which login region applies and passes the answer to a Result callback. It also
 * offers a static helper that checks an activity result and warns when Google Play services are
 * missing. checkArea sends a user id through GarenaLoginRequests.checkAccount. Either error kind
 * shows a tip and becomes onFail with a null throwable. Success passes the Boolean on.
 */
package com.lanlalin.blockmaneditor.view.fragment.startgame.common;

import android.app.Activity;

import app.googlepay.GooglePayManager;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.startgame.login.BaseLoginModel;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.garena.web.GarenaLoginRequests;

public class BaseAccessModel implements AccessModel {
    /**
     * The tag is built from BaseLoginModel's simple name, not this class's, so log lines from here
     * read "Login.BaseLoginModel".
     */
    public static final String TAG = "Login." + BaseLoginModel.class.getSimpleName();

    protected Activity activity;

    public static void garenaLoginHandle(Activity activity, int requestCode, int resultCode) {
        // The toast shows only for request code 2002 with result code 2, and only when Google Play
        // services are unavailable on the device.
        if (requestCode == 2002) {
            if (resultCode == 2 && !GooglePayManager.getInstance().isGooglePlayAvailable(activity)) {
                TipToast.showNegativeToast(activity,R.string.app_not_found_google_service);
            }
        }
    }

    public BaseAccessModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void checkArea(boolean inGarena, Result<Boolean> result){
        // In Garena mode the id sent is 0; otherwise it is the current account's user id.
        long userId = inGarena ? 0 : AccountCenter.newInstance().userId.get();
        GarenaLoginRequests.checkAccount(activity, userId, new OnResponseListener<Boolean>() {
            @Override
            public void onError(int code, String message) {
                ErrorMessages.showErrorTip(activity, code);

                // A null result skips reporting, but the error tip above has already been shown.
                if (result != null) {
                    result.onFail(code, message, null);
                }
            }

            @Override
            public void onServerError(int code, String message) {
                ErrorMessages.showHttpErrorTip(activity, code);

                if (result != null) {
                    result.onFail(code, message, null);
                }
            }

            @Override
            public void onSuccess(Boolean isGarena) {
                if (result != null) {
                    // The region is logged only when a result is supplied; true prints "garena",
                    // false prints "sandbox".
                    Logger.d(TAG, "checkArea from api region : " + (isGarena ? "garena" : "sandbox"));
                    result.onSuccess(isGarena);
                }
            }
        });
    }
}
