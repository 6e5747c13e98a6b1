/*
 * Implements the login model's region check by calling the Garena region-status request with the
 * current account's user id and token. Both error paths show a tip in the activity and then report
 * failure, while success passes the Boolean straight on. The callback may be null, and a null
 * callback just skips the report.
 */
package com.lanlalin.blockmaneditor.p.a;

import android.app.Activity;

import com.lanlalin.blockmaneditor.view.fragment.startgame.common.Result;
import com.lanlalin.blockmaneditor.view.fragment.startgame.login.BaseLoginModel;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.garena.web.GarenaLoginRequests;

public class LoginRegionModelImpl extends BaseLoginModel implements LoginRegionModel {

    public LoginRegionModelImpl(Activity activity) {
        super(activity);
    }

    @Override
    public void checkRegion(Result<Boolean> callback) {

        // The user id and token are read from the account center at call time, so they must
        // already hold the logged-in account's values.
        GarenaLoginRequests.checkRegionStatus(activity, AccountCenter.newInstance().userId.get(),
                AccountCenter.newInstance().token.get(),
                2, new OnResponseListener<Boolean>() {
                    @Override
                    public void onError(int code, String message) {
                        // onError shows a general error tip and onServerError shows an HTTP error
                        // tip. Both then call onFail with a null Throwable.
                        ErrorMessages.showErrorTip(activity, code);
                        if (callback != null) {
                            callback.onFail(code, message, null);
                        }
                    }

                    @Override
                    public void onServerError(int code, String message) {
                        ErrorMessages.showHttpErrorTip(activity, code);
                        if (callback != null) {
                            callback.onFail(code, message, null);
                        }
                    }

                    @Override
                    public void onSuccess(Boolean publish) {
                        if (callback != null) {
                            callback.onSuccess(publish);
                        }
                    }
                });
    }
}
