/*
 * Static helpers that run the account check and region check of IGarenaLoginApi, passing the fixed
 * values "android" and "BR". Each one composes the Observable with BaseTransformer's schedulers
 * and event binding for the given context. It then subscribes an HttpSubscriber that hands the
 * Boolean result to the listener.
 */
package com.lanlalin.garena.web;

import android.content.Context;

import com.lanlalin.common.base.web.HttpSubscriber;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.utils.ApiUtil;
import com.lanlalin.common.web.compose.BaseTransformer;

public class GarenaLoginRequests {

    /**
     * A single ApiUtil instance is shared by both calls for the life of the class.
     */
    private static final ApiUtil<IGarenaLoginApi> api = new ApiUtil<>(IGarenaLoginApi.class);

    public static void checkAccount(Context context, long userId, OnResponseListener<Boolean> listener) {
        api.getApi()
                .accountCheck(userId, "android", "BR")
                .compose(BaseTransformer.applySchedulersAndBindEvent(context))
                .subscribe(new HttpSubscriber<>(listener));
    }

    public static void checkRegionStatus(Context context, long userId, String accessToken,
                                         int type, OnResponseListener<Boolean> listener) {
        api.getApi()
                .getRegionStatus(userId, accessToken, "android", type, "BR")
                .compose(BaseTransformer.applySchedulersAndBindEvent(context))
                .subscribe(new HttpSubscriber<>(listener));
    }

}
