package com.lanlalin.center.web;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.entity.AuthTokenResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;

import rx.Observable;

/**
 * 用户相关接口
 */
public interface IUserApi {

    /**
     * 获取 auth-token
     */
    @GET("/user/api/v1/app/auth-token")
    Observable<HttpResponse<AuthTokenResponse>> authToken(@Header("bmg-user-id") Long userId,
                                                          @Header("bmg-device-id") String deviceId,
                                                          @Header("bmg-sign") String sign);

}
