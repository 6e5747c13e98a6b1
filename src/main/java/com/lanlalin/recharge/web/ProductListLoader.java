/*
 * Requests the pay API's product list for the signed-in account and passes the list to the
 * listener, running the call on a new thread and observing results on the main thread.
 */
package com.lanlalin.recharge.web;

import android.content.Context;

import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.entity.ProductEntity;
import com.lanlalin.common.base.web.HttpListSubscriber;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.utils.ApiUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductListLoader {
    private static final ApiUtil<IPayApi> payApiUtil = new ApiUtil<>(IPayApi.class);


    public static void loadProducts(Context context, OnResponseListener<List<ProductEntity>> listener) {
        // User id and token are read at call time, so each load uses the current account state.
        payApiUtil.getApi()
                .productsList("gcubes", AccountCenter.newInstance().userId.get(),
                        AccountCenter.newInstance().token.get(),"android")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpListSubscriber<>(listener));
    }

}
