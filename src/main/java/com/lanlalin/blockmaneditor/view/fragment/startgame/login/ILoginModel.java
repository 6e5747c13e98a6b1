/*
 * Groups the login constants and callbacks: numeric account-type codes, plus callbacks for
 * third-party login, account binding and auth-token results.
 */
package com.lanlalin.blockmaneditor.view.fragment.startgame.login;

public interface ILoginModel {

    interface ThirdParty {
        int FACEBOOK = 1;
        int GOOGLE = 2;
        int TWITTER = 3;
        int GUEST = 4;
        /**
         * EMAIL and UNKNOWN lie outside the 1 to 4 run, so the type codes cannot be treated as a
         * contiguous range.
         */
        int EMAIL = 10000;
        int UNKNOWN = 100;
    }

    /**
     * login with fb/gg/tw/ account
     */
    interface LoginThirdPartyCallBack {
        void onSuccess(String token, String sandboxId, String platform);

        void onError(int errorCode, Exception e);
    }

    interface BindUserCallback {
        void onSuccess(Boolean isDeployed);

        void onError(int code, String message);
    }

    /**
     * get auth token from flat
     */
    interface AuthTokenCallback {
        /**
         * Same shape as BindUserCallback: a Boolean on success, a code and message on error.
         */
        void onSuccess(Boolean isDeployed);

        void onError(int code, String message);
    }

}
