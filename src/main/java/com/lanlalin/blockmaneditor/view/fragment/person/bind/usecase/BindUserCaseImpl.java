/*
 * Drives a two-step account bind for the current user. clickBind asks the model for a third-party
 * login of the chosen type, and only on success does bind send the returned account type, openId
 * and token, with the user id from AccountCenter, to the model. A successful bind stores the type
 * and openId in AccountCenter, persists them, and then tells the view. A failed bind reports
 * bindFail. Login errors are only logged, and the view is not told about them.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.bind.usecase;

import com.lanlalin.blockmaneditor.view.fragment.startgame.login.ILoginModel;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.log.Logger;

public class BindUserCaseImpl implements BindUserCase {

    public static final String TAG = BindUserCaseImpl.class.getSimpleName();

    private BindView view;
    private BindModel model;

    public BindUserCaseImpl(BindView view, BindModel model) {
        this.view = view;
        this.model = model;
    }

    /**
     * The loading dialog shown here is closed in both callbacks, so each outcome of model.bind
     * leaves it dismissed.
     */
    private void bind(final String accountType, final String openId, String accessToken) {
        Logger.i(TAG, "bind accountType:" + accountType + ", openId:" + openId);
        view.showLoadingDialog();
        model.bind(AccountCenter.newInstance().userId.get(), accountType, accessToken, openId, new ILoginModel.AuthTokenCallback() {
            @Override
            public void onError(int code, String message) {
                Logger.i(TAG,"bind onError code:" + code + ", msg:" + message);
                view.closeLoadingDialog();
                view.bindFail();
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                Logger.i(TAG, "bind success accountType:" + accountType + ", openId:" + openId);
                // Both fields are set before putAccountInfo so that the saved account info already
                // carries the new type and openId.
                AccountCenter.newInstance().accountType.set(accountType);
                AccountCenter.newInstance().cuboOpenId.set(openId);
                AccountCenter.putAccountInfo();
                view.closeLoadingDialog();
                view.bindSuccess();
            }
        });
    }

    @Override
    public void clickBind(int type) {
        Logger.i(TAG, "click bind type:" + type);
        model.showThirdPartyLogin(type, new ILoginModel.LoginThirdPartyCallBack() {
            @Override
            public void onError(int errorCode, Exception e) {
                Logger.i(TAG, "clickBind errorCode:" + errorCode);

                // The exception may be null, so only the error code is logged in that case.
                if (e != null) {
                    Logger.i(TAG, e);
                }

            }

            @Override
            public void onSuccess(String accountType, String openID, String accessToken) {
                Logger.i(TAG, "click accountType:" + accountType + ", openId:" + openID);
                bind(accountType, openID, accessToken);
            }
        });
    }
}
