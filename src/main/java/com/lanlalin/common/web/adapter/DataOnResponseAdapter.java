package com.lanlalin.common.web.adapter;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.IOnResponseAdapter;
import com.lanlalin.common.base.web.OnResponseListener;

/**
 * The data decides: a reply that carries data reaches onSuccess whatever its code (the caller
 * reads the outcome from the data), a reply without data reaches onError with its code.
 */
public class DataOnResponseAdapter<T> implements IOnResponseAdapter<T> {

    @Override
    public void onResponse(HttpResponse<T> response, OnResponseListener<T> listener) {
        if (response.getData() != null) {
            listener.onSuccess(response.getData());
        } else {
            listener.onError(response.getCode(), response.getMessage());
        }
    }
}
