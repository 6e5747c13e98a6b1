package com.lanlalin.common.base.web;

/**
 * The plain subscriber: envelope to the listener, no network check unless a caller asks for one,
 * no re-login (see login.subscriber.ResponseSubscriber for that).
 */
public class HttpSubscriber<T, R extends HttpResponse<T>> extends BaseSubscriber<T, R> {

    public HttpSubscriber(OnResponseListener<T> listener) {
        super(listener);
    }

    @Override
    public boolean isCheckNetwork() {
        return false;
    }
}
