/*
 * Retrofit declarations for two GET endpoints of the notice service, each returning an RxJava
 * Observable that emits the parsed HttpResponse wrapper. Both send the same header set (language
 * twice, platform, response type, editor version, device id and signature) plus language and
 * package name as query parameters, and NoticeRequests builds and fires both calls.
 */
package com.lanlalin.blockmaneditor.web.notice;

import com.lanlalin.blockmaneditor.entity.notice.NoticeAddressResp;
import com.lanlalin.blockmaneditor.entity.notice.UserAgreementResp;
import com.lanlalin.common.base.web.HttpResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

public interface INoticeApi {

    /**
     * The extra type and userId queries select which notice address is returned; Retrofit leaves a
     * null userId out of the URL.
     */
    @GET("/notice-api/v1/getNoticeAddress")
    Observable<HttpResponse<NoticeAddressResp>> getNoticeAddress(
        @Header("language") String language,
        @Header("Accept-Language") String language2,
        @Header("X-Platform") int platform,
        @Header("Response-Type") String responseType,
        @Header("X-Editor-Ver") int version,
        @Header("bmg-device-id") String bmgDeviceId,
        @Header("bmg-sign") String bmgSign,
        @Query("language") String language3,
        @Query("package_name") String packageName,
        @Query("type") int type,
        @Query("userId") Long userId
    );

    @GET("/notice-api/v1/getUserAgreement")
    Observable<HttpResponse<UserAgreementResp>> getUserAgreement(
        @Header("language") String language,
        @Header("Accept-Language") String language2,
        @Header("X-Platform") int platform,
        @Header("Response-Type") String responseType,
        @Header("X-Editor-Ver") int version,
        @Header("bmg-device-id") String bmgDeviceId,
        @Header("bmg-sign") String bmgSign,
        @Query("language") String language3,
        @Query("package_name") String packageName);
}
