package com.lanlalin.common.base.web;

import java.util.ArrayList;
import java.util.List;

/**
 * For list replies: a successful reply without data reaches the listener as an empty list.
 */
public class HttpListSubscriber<T> extends HttpSubscriber<List<T>, HttpResponse<List<T>>> {

    public HttpListSubscriber(OnResponseListener<List<T>> listener) {
        super(listener);
    }

    @Override
    public void onNext(HttpResponse<List<T>> response) {
        if (response.isSuccess() && response.getData() == null) {
            response.setData(new ArrayList<>());
        }
        super.onNext(response);
    }
}
