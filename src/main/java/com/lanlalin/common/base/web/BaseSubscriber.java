/*
 * Subscriber for calls that reply with an HttpResponse envelope. onStart may cancel the call
 * before it is sent when a network check is asked for. onNext watches for code 23 and then lets
 * the response adapter pick onSuccess or onError. onError sorts the thrown failure into a listener
 * code. A null listener turns off every callback, though code 23 is still broadcast.
 */
package com.lanlalin.common.base.web;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.HttpUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * Hands each reply envelope to the listener through the response adapter and turns failures into
 * codes: HTTP statuses and local codes go to onServerError, business codes to onError. A stopped
 * server (HTTP 503, or code 23 in the envelope) is also announced on "token.server.shutdown".
 */
public abstract class BaseSubscriber<T, R extends HttpResponse<T>> extends Subscriber<R> {

    /**
     * One instance is shared by all subscribers; the raw types let it serve any T, and
     * getOnResponseAdapter casts it back.
     */
    private static final IOnResponseAdapter DEFAULT_ADAPTER = new IOnResponseAdapter() {
        @Override
        public void onResponse(HttpResponse response, OnResponseListener listener) {
            if (response.isSuccess()) {
                listener.onSuccess(response.getData());
            } else {
                listener.onError(response.getCode(), response.getMessage());
            }
        }
    };

    private final OnResponseListener<T> listener;

    public BaseSubscriber(OnResponseListener<T> listener) {
        this.listener = listener;
    }

    /**
     * When true, the request is dropped before it is sent if the device has no network, and the
     * listener gets onServerError(10000).
     */
    public abstract boolean isCheckNetwork();

    /**
     * Subclasses override this to route envelopes differently; the default sends code 1 to
     * onSuccess with the data and any other code to onError.
     */
    @SuppressWarnings("unchecked")
    public IOnResponseAdapter<T> getOnResponseAdapter() {
        return (IOnResponseAdapter<T>) DEFAULT_ADAPTER;
    }

    @Override
    public void onStart() {
        // onStart runs before the source is subscribed, so unsubscribing here keeps the request
        // from being sent.
        if (isCheckNetwork() && !isNetworkConnected()) {
            unsubscribe();
            if (listener != null) {
                listener.onServerError(10000, "no network");
            }
        }
    }

    @Override
    public void onNext(R response) {
        // The shutdown code is broadcast before the adapter runs, so it is sent even when the
        // listener is null.
        if (response.getCode() == 23) {
            Messenger.getDefault().sendNoMsg("token.server.shutdown");
        }
        if (listener != null) {
            getOnResponseAdapter().onResponse(response, listener);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        if (listener == null) {
            return;
        }
        Logger.e("BaseSubscriber", "onError: " + throwable);
        // The specific types are tested before RuntimeException, so any of them that extends it
        // keeps its own code instead of -1.
        if (throwable instanceof HttpUtils.ServerCodeException) {
            listener.onError(((HttpUtils.ServerCodeException) throwable).getCode(), throwable.getMessage());
        } else if (throwable instanceof HttpException) {
            if (((HttpException) throwable).code() == 503) {
                Messenger.getDefault().sendNoMsg("token.server.shutdown");
            }
            listener.onServerError(((HttpException) throwable).code(), throwable.toString());
        } else if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            // Both mean the server could not be reached, so both map to 10000, the same code
            // onStart uses when there is no network.
            listener.onServerError(10000, throwable.toString());
        } else if (throwable instanceof SocketTimeoutException) {
            listener.onServerError(10001, throwable.toString());
        } else if (throwable instanceof RuntimeException) {
            listener.onServerError(-1, throwable.toString());
        } else {
            listener.onServerError(10002, throwable.toString());
        }
    }

    /**
     * A missing connectivity service and no active network both count as offline.
     */
    private static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
