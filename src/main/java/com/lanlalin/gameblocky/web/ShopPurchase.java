/*
 * Sends a dress purchase for the signed-in account to the shop API's buyByV2 endpoint and reports
 * the outcome to a listener. The request runs on an IO thread with the user's language, user id
 * and token, and the listener is called on the Android main thread.
 */
package com.lanlalin.gameblocky.web;

import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.HttpSubscriber;
import com.lanlalin.common.base.web.IOnResponseAdapter;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.utils.ApiUtil;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.web.adapter.DataOnResponseAdapter;
import com.lanlalin.greendao.entity.BuyDressResponse;
import com.lanlalin.recharge.entity.BuyRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 购买代理层
 */
public class ShopPurchase {

    private static final ApiUtil<IShopApi> shopApi = new ApiUtil<>(IShopApi.class);

    /**
     * The user id and token are read from AccountCenter when this is called, so the purchase is
     * made for whoever is signed in at that moment.
     */
    public static void buyDress(BuyRequest request, OnResponseListener<BuyDressResponse> responseListener) {
        shopApi.getApi().buyByV2(CommonHelper.getLanguage(), AccountCenter.newInstance().userId.get(),
                AccountCenter.newInstance().token.get(), request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BuyDressResponse, HttpResponse<BuyDressResponse>>(responseListener) {
                    // Replaces the adapter HttpSubscriber would otherwise use with a
                    // DataOnResponseAdapter for this purchase response.
                    @Override
                    public IOnResponseAdapter<BuyDressResponse> getOnResponseAdapter() {
                        return new DataOnResponseAdapter<BuyDressResponse>();
                    }
                });
    }

}
