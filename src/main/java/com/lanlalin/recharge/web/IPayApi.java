package com.lanlalin.recharge.web;

import com.lanlalin.center.entity.ProductEntity;
import com.lanlalin.common.base.web.HttpResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The caller's user id and token travel as headers.
 */
public interface IPayApi {

    /**
     * Products of one currency type ("gcubes") for one platform ("android").
     */
    @GET("/pay/api/v1/products")
    Observable<HttpResponse<List<ProductEntity>>> productsList(
            @Query("type") String type,
            @Header("userId") long userId,
            @Header("Access-Token") String token,
            @Query("platform") String platform);
}
