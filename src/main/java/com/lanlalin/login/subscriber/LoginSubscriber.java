package com.lanlalin.login.subscriber;

import com.google.gson.Gson;
import com.lanlalin.common.base.web.BaseSubscriber;
import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.greendao.entity.User;

/**
 * Subscriber of the account login. Code 1002 (the account has no profile yet) still carries the
 * user: it reaches onError with that user as JSON in place of the message, and LoginHelper reads it
 * back from there.
 */
public class LoginSubscriber extends BaseSubscriber<User, HttpResponse<User>> {

    private final OnResponseListener<User> listener;

    public LoginSubscriber(OnResponseListener<User> listener) {
        super(listener);
        this.listener = listener;
    }

    @Override
    public boolean isCheckNetwork() {
        return false;
    }

    @Override
    public void onNext(HttpResponse<User> response) {
        if (listener != null && response.getCode() == 1002) {
            listener.onError(1002, new Gson().toJson(response.getData()));
            return;
        }
        super.onNext(response);
    }
}
