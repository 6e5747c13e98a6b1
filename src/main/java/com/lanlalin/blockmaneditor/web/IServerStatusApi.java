/*
 * Retrofit declaration of one GET request for a package's status, returned as an RxJava Observable
 * of HttpResponse<ServerStatus>. ServerStatusChecker creates and calls it.
 */
package com.lanlalin.blockmaneditor.web;

import com.lanlalin.blockmaneditor.entity.ServerStatus;
import com.lanlalin.common.base.web.HttpResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

public interface IServerStatusApi {
    /**
     * The language value is sent three times, as two headers and a query parameter. Retrofit
     * leaves out the userId query parameter when it is null.
     */
    @GET("/notice-api/v1/checkGPackageStatus")
    Observable<HttpResponse<ServerStatus>> checkGarenaServerStatus(@Header("language") String language, @Header("Accept-Language") String accept_language,
                                                                   @Header("X-Platform") int metaOs, @Header("Response-Type") String response_Type,
                                                                   @Header("X-Editor-Ver") int version, @Header("bmg-device-id") String deviceId,
                                                                   @Query("language") String language2, @Query("package_name") String packageName,
                                                                   @Query("userId") Long userId);

}
