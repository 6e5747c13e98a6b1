package com.lanlalin.common.base.web;

/**
 * Result of one server call. onError gets the business code and message of the reply envelope,
 * onServerError an HTTP status or a local code (10000 no connection, 10001 timeout, 10002 other
 * failure, -1 runtime error).
 */
public abstract class OnResponseListener<T> {

    public abstract void onSuccess(T data);

    public abstract void onError(int code, String message);

    public abstract void onServerError(int code, String message);

    /**
     * Called before a request is replayed after a re-login.
     */
    public void retry() {
    }
}
