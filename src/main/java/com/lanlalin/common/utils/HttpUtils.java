package com.lanlalin.common.utils;

import android.content.Context;

import com.lanlalin.common.R;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.lang.LangManager;

import rx.functions.Action0;

public class HttpUtils {

    /**
     * "Server busy": the only reply code worth sending the same request again for.
     */
    private static final int CODE_SERVER_BUSY = 2;

    /**
     * The command that replays a request (ResponseSubscriber runs it after a re-login).
     */
    public static ReplyCommand getRetryCommand(OnResponseListener listener, Action0 request) {
        return new ReplyCommand(request);
    }

    /**
     * Text for an HTTP status or a local failure code.
     */
    public static String getHttpErrorMsg(Context context, int code) {
        switch (code) {
            case 10000: // no connection
            case 10001: // timeout
                return LangManager.getInstance().getText(context, R.string.common_connect_server_time_out);
            case 10002:
            case -1:
                return LangManager.getInstance().getText(context, R.string.common_connect_server_un_know);
            default:
                return LangManager.getInstance().getFormattedText(context, R.string.common_connect_error_code, code);
        }
    }

    /**
     * Used in doOnNext before retryWhen(RetryWithDelay): a busy reply becomes an error so the
     * request is sent again; if the retries run out, the subscriber hands the code to onError.
     * Every other code passes through.
     */
    public static void throwException(int code) {
        if (code == CODE_SERVER_BUSY) {
            throw new ServerCodeException(code, "server busy");
        }
    }

    /**
     * A reply code carried as an error through retryWhen.
     */
    public static class ServerCodeException extends RuntimeException {

        private final int code;

        public ServerCodeException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
