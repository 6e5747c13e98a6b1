/*
 * Wraps an OnResponseListener so that, once a success has been recorded, later onError,
 * onServerError and onSuccess calls return without being forwarded. Error callbacks are logged and
 * passed on only while no success has been seen.
 */
package com.lanlalin.blockmaneditor.view.dialog.gameEnter;

import com.google.gson.Gson;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 此类为 {@link OnResponseListener} 代理类。
 * 分配成功之后，其他的失败消息不再回调
 */
public class DispatchResponseProxy<D> extends OnResponseListener<D> {

    public OnResponseListener<D> listener;
    /**
     * Starts false and is set true by the first onSuccess that passes the check. It is never
     * reset, so one proxy serves one request.
     */
    AtomicBoolean isDataLoadedSuccess = new AtomicBoolean(false);

    public DispatchResponseProxy(OnResponseListener<D> listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (isDataLoadedSuccess.get()) {
            return;
        }
        Logger.e("onError: " + errorMsg);
        if (listener != null) {
            listener.onError(errorCode, errorMsg);
        }
    }

    @Override
    public void onServerError(int httpCode, String errorMsg) {
        if (isDataLoadedSuccess.get()) {
            return;
        }
        Logger.e("onServerError: " + errorMsg);
        if (listener != null) {
            listener.onServerError(httpCode, errorMsg);
        }
    }

    @Override
    public void onSuccess(D data) {
        // Logging happens before the check, so repeated successes still reach the log even though
        // they are not forwarded.
        Logger.i("onSuccess: DispatchResponseProxy 分配服返回信息-->" + new Gson().toJson(data));
        if (isDataLoadedSuccess.get()) {
            return;
        }
        isDataLoadedSuccess.set(true);
        if (listener != null) {
            listener.onSuccess(data);
        }
    }
}
