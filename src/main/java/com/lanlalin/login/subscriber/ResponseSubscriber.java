/*
 * Turns each Throwable from an Rx HTTP call into a callback on an OnResponseListener. An HTTP 401
 * with a ReplyCommand present starts a token login. If that login succeeds, the listener is told
 * to retry and the command re-runs the original request. If it fails, a repeat-login message is
 * sent and the login flag is cleared. Other failures map to fixed codes: the HTTP status itself,
 * or 10000, 10001, 10002 and -1 for connection, timeout, unknown and runtime errors.
 */
package com.lanlalin.login.subscriber;

import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.BaseSubscriber;
import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.OnResponseExceptionListener;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.login.LoginHelper;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

public class ResponseSubscriber<T, R extends HttpResponse<T>> extends BaseSubscriber<T, R> {

    /**
     * Gets every error callback; when null, onError does nothing at all.
     */
    protected OnResponseListener<T> listener;
    /**
     * Re-issues the original request after a re-login; when null, a 401 is only reported.
     */
    protected ReplyCommand command;

    public ResponseSubscriber(final OnResponseListener<T> listener, ReplyCommand command) {
        super(listener);
        this.listener = listener;
        this.command = command;
    }

    @Override
    public boolean isCheckNetwork() {
        return false;
    }

    /**
     * Sends the no-payload token.repeat.login message and marks the account logged out; called
     * only when the automatic re-login fails.
     */
    private void handleRepeatLogin() {
        Messenger.getDefault().sendNoMsg("token.repeat.login");
        AccountCenter.newInstance().login.set(false);
    }

    @Override
    public void onError(Throwable throwable) {
        if (listener != null) {
            if (throwable instanceof HttpException) {

                int httpStatusCode = ((HttpException) throwable).code();
                if (httpStatusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // 令牌失效：重新登录成功后重试原请求
                    if (command != null) {
                        // Logs in again with the stored token, using the application context
                        // rather than the caller's.
                        LoginHelper.autoLoginWithToken(BaseApplication.getContext(), new OnResponseListener<User>() {
                            @Override
                            public void onError(int code, String message) {
                                // 1002: signed in again; the account only has no profile yet.
                                if (code == 1002) {
                                    // Calls the anonymous onSuccess below, so code 1002 takes the
                                    // same refresh-and-retry path as a real success, with a null
                                    // user.
                                    onSuccess(null);
                                    return;
                                }
                                handleRepeatLogin();
                                listener.onError(code, message);
                            }

                            @Override
                            public void onServerError(int code, String message) {
                                handleRepeatLogin();
                                listener.onServerError(code, message);
                            }

                            @Override
                            public void onSuccess(User user) {
                                // Order matters: a no-payload message asks for user info to be
                                // refreshed, the listener is told a retry is coming, then the
                                // command re-sends the request.
                                Messenger.getDefault().sendNoMsg("token.refresh.user.info");
                                listener.retry();
                                command.execute();
                            }
                        });
                    } else {
                        // Without a retry command, a 401 is passed on as a server error with code
                        // 401.
                        listener.onServerError(httpStatusCode, throwable.toString());
                    }
                } else if (httpStatusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    // On 403 neither onError nor onServerError is called. A listener that also
                    // implements OnResponseExceptionListener gets the raw exception; otherwise the
                    // exception is broadcast as token.be.report.
                    if (listener instanceof OnResponseExceptionListener) {
                        OnResponseExceptionListener exceptionListener = (OnResponseExceptionListener) listener;
                        exceptionListener.onErrorWithData(httpStatusCode, throwable);
                    } else {
                        Messenger.getDefault().send(throwable, "token.be.report");
                    }
                } else {
                    listener.onServerError(httpStatusCode, throwable.toString());
                }
            } else if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
                Logger.e("onError: 没有网络");
                throwable.printStackTrace();
                listener.onServerError(10000, throwable.toString());
            } else if (throwable instanceof java.net.SocketTimeoutException) {
                throwable.printStackTrace();
                listener.onServerError(10001, throwable.toString());
            } else if (throwable instanceof RuntimeException) {
                listener.onServerError(-1, throwable.toString());
            } else {
                Logger.e("onError: 未知错误");
                throwable.printStackTrace();
                listener.onServerError(10002, throwable.toString());
            }
        }
    }
}
