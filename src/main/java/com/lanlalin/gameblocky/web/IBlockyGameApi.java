/*
 * Retrofit interface of three calls, each returning an RxJava 1 Observable that wraps an
 * HttpResponse. One fetches a mini game token, one posts dispatch options to get a game server and
 * one looks up a map. With Retrofit's Rx adapter, a request is sent only when its Observable is
 * subscribed.
 */
package com.lanlalin.gameblocky.web;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.greendao.entity.Dispatch;
import com.lanlalin.greendao.entity.MiniGameToken;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * miniGameToken goes to the base URL; the other two go to the dispatcher URL it returns.
 */
public interface IBlockyGameApi {

    /**
     * typeId, targetId and gameVersion go in the query string. The country code goes in a header
     * rather than a query parameter, next to the user id and access token.
     */
    @GET("/game/api/v2/game/auth")
    Observable<HttpResponse<MiniGameToken>> miniGameToken(@Query("typeId") String typeId,
                                                          @Query("targetId") long targetId,
                                                          @Query("gameVersion") int gameVersion,
                                                          @Header("CloudFront-Viewer-Country") String countryCode,
                                                          @Header("userId") long userId,
                                                          @Header("Access-Token") String accessToken);

    /**
     * The options map becomes the request body as given.
     */
    @POST("/v1/dispatch")
    Observable<HttpResponse<Dispatch>> newMiniGameDispatcher(@Body Map<String, Object> options,
                                                             @Header("x-shahe-uid") long userId,
                                                             @Header("x-shahe-token") String token);

    /**
     * The reply carries the map's name and download URL.
     */
    @GET("/v1/map")
    Observable<HttpResponse<MiniGameToken>> miniGameMap(@Query("mapId") String mapId,
                                                        @Query("country") String country,
                                                        @Query("ever") long engineVersion);
}
