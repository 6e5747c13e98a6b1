/*
 * Declares the login service's Retrofit endpoints, each returning an rx Observable that emits an
 * HttpResponse wrapping the payload. Calls identify the caller mostly through headers rather than
 * the body. Most carry a device id and a signature, several carry a user id, and the login-time
 * calls add a country header. LoginApiClient fills these headers from CommonHelper, AccountCenter
 * and SystemHelper, so renaming a header here changes what LoginApiClient sends.
 */
package com.lanlalin.login.web.http;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.entity.AuthTokenResponse;
import com.lanlalin.greendao.entity.LoginRegisterAccountForm;
import com.lanlalin.greendao.entity.RenewForm;
import com.lanlalin.greendao.entity.User;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Every method returns a cold rx Observable; nothing is sent until it is subscribed.
 */
public interface ILoginApi {

    /**
     * Older auth-token endpoint. Besides the user, device and signature headers, it takes an adid
     * value and a separate signature for it, plus the country header; LoginApiClient uses it for
     * one app flavor only.
     */
    @GET("/user/api/v1/app/auth-token")
    Observable<HttpResponse<AuthTokenResponse>> authToken(@Header("bmg-user-id") Long userId,
                                                          @Header("bmg-device-id")
                                                                  String deviceId,
                                                          @Header("bmg-sign")
                                                                  String sign,
                                                          @Header("adid") String adId,
                                                          @Header("bmg-adid-sign") String signAdid,
                                                          @Header("CloudFront-Viewer-Country")
                                                                  String region);

    /**
     * 获取认证token
     */
    @GET("/user/api/v1/device/bind/info/get")
    Observable<HttpResponse<AuthTokenResponse>> authTokenV2(@Header("bmg-user-id") Long userId,
                                                            @Header("bmg-device-id")
                                                                    String deviceId,
                                                            @Header("bmg-sign")
                                                                    String sign,
                                                            @Header("CloudFront-Viewer-Country")
                                                                    String region);


    /**
     * 游客登录
     *
     * @param deviceId 设备ID
     */
    @POST("/user/api/v1/app/user/tourist/login")
    Observable<HttpResponse<User>> touristLogin(@Header("bmg-device-id") String deviceId,
                                                @Header("bmg-sign")
                                                                String sign,
                                                @Query("appType") String appType,
                                                @Query("touristId") String touristId,
                                                @Header("CloudFront-Viewer-Country")
                                                        String region);

    /**
     * Email hint lookup; here the user id travels in a plain userId header, not bmg-user-id, and
     * no country header is sent.
     */
    @GET("/user/api/v1/users/security/bind/email")
    Observable<HttpResponse<String>> getTipsEmail(@Header("bmg-device-id") String deviceId,
                                                  @Header("bmg-sign") String sign,
                                                  @Header("userId")
                                                          Long userId);

    /**
     * 登录账号
     */
    @POST("/user/api/v1/app/login")
    Observable<HttpResponse<User>> login(@Body LoginRegisterAccountForm account,
                                         @Header("bmg-device-id")
                                                 String deviceId,
                                         @Header("bmg-sign")
                                                 String sign,
                                         @Header("CloudFront-Viewer-Country")
                                                 String region);

    /**
     * 续签
     */
    @POST("/user/api/v1/app/renew")
    Observable<HttpResponse<AuthTokenResponse>> renew(@Header("bmg-device-id")
                                                              String deviceId,
                                                      @Header("bmg-sign")
                                                              String sign,
                                                      @Header("CloudFront-Viewer-Country")
                                                              String region);

    /**
     * Same renew path as the header-only overload above, with a RenewForm serialized as the
     * request body; Java picks the overload by argument count, four versus three.
     */
    @POST("/user/api/v1/app/renew")
    Observable<HttpResponse<AuthTokenResponse>> renew(@Body RenewForm form,
                                                      @Header("bmg-device-id")
                                                              String deviceId,
                                                      @Header("bmg-sign")
                                                              String sign,
                                                      @Header("CloudFront-Viewer-Country")
                                                              String region);

    /**
     * Asks the service to send a verification email. Only the user id header is set, with no
     * device or signature headers, and the argument named language is sent as the type query
     * parameter.
     */
    @POST("/user/api/v1/users/security/verify/email/reset")
    Observable<HttpResponse<Object>> sendFullEmailToVerify(@Header("userId")
                                                                   Long userId,
                                                           @Query("email") String email,
                                                           @Query("type") String language);
}
