/*
 * Retrofit interface for account checking, binding, login and bind-info lookup;
 * GarenaLoginRequests gets an implementation through ApiUtil and calls accountCheck and
 * getRegionStatus. Each method returns an rx Observable of HttpResponse wrapping the typed result,
 * and the request is sent when that Observable is subscribed. Nearly all inputs travel as request
 * headers, and every method except getBindInfo sends a CloudFront-Viewer-Country region header.
 */
package com.lanlalin.garena.web;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.entity.AuthTokenResponse;
import com.lanlalin.garena.entity.GarenaUserMapResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IGarenaLoginApi {

    /**
     * A POST with no body: userId, appType and region all go as headers, and the Boolean answer
     * comes back inside HttpResponse.
     */
    @POST("/user/api/v1/check/account/source")
    Observable<HttpResponse<Boolean>> accountCheck(@Header("userId") long userId, @Header("appType") String appType,
                                                   @Header("CloudFront-Viewer-Country") String region);


    /**
     * Placement is mixed here: accountType, appType, openId and token go in the query string,
     * while the other parameters are headers. Both userId and user_id map to the same userId
     * header name, so Retrofit adds that header once for each parameter.
     */
    @POST("/user/api/v1/user/add/bind")
    Observable<HttpResponse<Boolean>> bindUser(@Header("userId") long userId, @Header("Access-Token") String accessToken,
                                               @Header("language") String language,
                                               @Header("Accept-Language") String acceptLanguage,
                                               @Header("X-Platform") int platform,
                                               @Header("Response-Type") String responseType,
                                               @Header("X-Editor-Ver") int xEditorVer,
                                               @Query("accountType") String accountType,
                                               @Query("appType") String appType,
                                               @Query("openId") String openId,
                                               @Query("token") String token,
                                               @Header("userId") long user_id,
                                               @Header("CloudFront-Viewer-Country") String region);

    /**
     * Same shape as accountCheck, sent as a GET, with an added Access-Token header and an int type
     * header.
     */
    @GET("/user/api/v1/check/region/status")
    Observable<HttpResponse<Boolean>> getRegionStatus(@Header("userId") long userId,
                                                      @Header("Access-Token") String accessToken,
                                                      @Header("appType") String appType,
                                                      @Header("type") int type,
                                                      @Header("CloudFront-Viewer-Country") String region);

    /**
     * Unlike bindUser, openId and token are sent here as headers, and the reply carries an
     * AuthTokenResponse instead of a Boolean.
     */
    @POST("/user/api/v1/login/bind")
    Observable<HttpResponse<AuthTokenResponse>> loginBind(@Header("Access-Token") String accessToken,
                                                          @Header("accountType") String accountType,
                                                          @Header("appType") String appType,
                                                          @Header("bmg-device-id") String deviceId,
                                                          @Header("bmg-sign") String bmgSign,
                                                          @Header("openId") String openId,
                                                          @Header("token") String token,
                                                          @Header("userId") long userId,
                                                          @Header("Response-Type") String responseType,
                                                          @Header("X-Platform") int platform,
                                                          @Header("X-Editor-Ver") int editorVer,
                                                          @Header("CloudFront-Viewer-Country") String region);

    /**
     * Sends no region header; uid goes as a String header, and the reply body is mapped to
     * GarenaUserMapResponse.
     */
    @GET("/user/api/v1/bind/info/get")
    Observable<HttpResponse<GarenaUserMapResponse>> getBindInfo(@Header("language") String language,
                                                                @Header("Accept-Language") String acceptLanguage,
                                                                @Header("X-Platform") int platform,
                                                                @Header("Response-Type") String responseType,
                                                                @Header("X-Editor-Ver") int editorVer,
                                                                @Header("bmg-device-id") String deviceId,
                                                                @Header("bmg-sign") String bmgSign,
                                                                @Header("type") int type,
                                                                @Header("uid") String uid);

}
