/*
 * Receives one async outcome: a typed response, or an error code with a message.
 */
package com.lanlalin.greendao.callback;

public abstract class ResponseCallback<D> {

    public abstract void onSuccess(D response);

    public abstract void onError(int errorCode, String msg);
}
