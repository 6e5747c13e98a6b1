/*
 * Specializes ResponseSubscriber for responses whose payload is a List<T>, so list requests share
 * its error handling and its token re-login retry.
 */
package com.lanlalin.login.subscriber;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;

import java.util.List;

/**
 * 专用于返回数据为List的请求
 */

public class ListResponseSubscriber<T, R extends HttpResponse<List<T>>> extends ResponseSubscriber<List<T>, R> {

    public ListResponseSubscriber(OnResponseListener<List<T>> listener, ReplyCommand command) {
        super(listener, command);
    }

    /**
     * Answers false to the base network-check hook, the same as the parent.
     */
    @Override
    public boolean isCheckNetwork() {
        return false;
    }
}
