/*
 * Retrofit declaration of the decoration purchase call. It posts a BuyRequest as the request body
 * and returns an RxJava Observable of the HttpResponse carrying a BuyDressResponse.
 */
package com.lanlalin.gameblocky.web;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.greendao.entity.BuyDressResponse;
import com.lanlalin.recharge.entity.BuyRequest;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The caller's language, user id and token travel as headers.
 */
public interface IShopApi {

    /**
     * The path starts with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path that URL has.
     */
    @POST("/decoration/api/v2/decorations/buy")
    Observable<HttpResponse<BuyDressResponse>> buyByV2(
            @Header("language") String language,
            @Header("userId") long userId,
            @Header("Access-Token") String token,
            @Body BuyRequest request);
}
