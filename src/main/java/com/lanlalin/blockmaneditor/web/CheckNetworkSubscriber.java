/*
 * Subclass of ResponseSubscriber whose only change is to return true from isCheckNetwork.
 * UserRequests.getPersonalIncome2 subscribes with it, where the other requests use a plain
 * ResponseSubscriber or HttpSubscriber.
 */
package com.lanlalin.blockmaneditor.web;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.login.subscriber.ResponseSubscriber;

public class CheckNetworkSubscriber<T, R extends HttpResponse<T>> extends ResponseSubscriber<T, R>{

    /**
     * Passes the listener and the retry command straight to ResponseSubscriber and keeps no state
     * of its own.
     */
    public CheckNetworkSubscriber(OnResponseListener<T> listener, ReplyCommand retryCommand) {
        super(listener, retryCommand);
    }

    @Override
    public boolean isCheckNetwork() {
        return true;
    }
}
