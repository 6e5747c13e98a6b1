/*
 * Retrofit declarations for the user service: security questions, password reset and set, verify
 * settings, registration, third-party login and profile update. Identity goes mostly in a userId
 * header, plus an Access-Token header where needed, and UserApiClient fills both from
 * AccountCenter. Two calls return a raw HttpResponse, so their payload is untyped.
 */
package com.lanlalin.login.web.http;

import com.lanlalin.center.entity.SetPasswordForm;
import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.greendao.entity.LoginRegisterAccountForm;
import com.lanlalin.greendao.entity.SecretQuestionInfo;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.greendao.entity.UserVerifyInfo;
import com.lanlalin.greendao.entity.UserVerifySettingsInfo;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * All methods return cold rx Observables that send nothing until subscribed.
 */
public interface IUserApi {

    /**
     * 提交用户密保问题
     *
     * @param language   语言
     * @param userId     用户ID
     * @param complete   用户完善类型
     * @param secretQuestionInfo 密保问题
     */
    @POST("/user/api/v1/users/secret/question")
    Observable<HttpResponse<UserVerifyInfo>> authUserQuestion(@Header("language") String language,
                                                                        @Header("userId") Long userId,
                                                                        @Query("complete") int complete,
                                                                        @Body SecretQuestionInfo secretQuestionInfo);

    /**
     * Fetches the stored secret question; when type is null, Retrofit leaves the type query
     * parameter out.
     */
    @GET("/user/api/v1/users/secret/question")
    Observable<HttpResponse<SecretQuestionInfo>> getUserSecretQuestion(@Header("userId") Long userId, @Header("language") String language, @Query("type") Integer type);

    /**
     * 重置用户密码
     *
     * @param userId    用户ID
     * @param pwd       新密码
     * @param secretKey 验证问题密钥
     */
    @POST("/user/api/v1/users/question/reset/password")
    Observable<HttpResponse> resetPasswordBySecretQuestion(@Header("userId") long userId, @Query("newPwd") String pwd, @Query("authCode") String secretKey);

    /**
     * 设置密码
     */
    @POST("/user/api/v1/app/set-password")
    Observable<HttpResponse> setPassword(@Body SetPasswordForm setPasswordForm, @Header("bmg-device-id") String deviceId, @Header("bmg-sign") String sign, @Header(
            "userId") Long userId, @Header("Access-Token") String token);

    /**
     * 获取验证的信息
     *
     * @param userId 用户ID
     */
    @GET("/user/api/v2/users/verify/user/security/settings")
    Observable<HttpResponse<UserVerifySettingsInfo>> getUserVerifySettingsInfo(@Header("userId") String userId, @Header("language") String language);

    /**
     * 注册用户
     */
    @POST("/user/api/v1/user/register")
    Observable<HttpResponse<User>> userRegister(@Body User user, @Header("userId") Long userId,
                                                @Header("Access-Token") String token);

    /**
     * Third-party login posts just the form, without any of the device, signature or country
     * headers that ILoginApi.login uses.
     */
    @POST("/user/api/v1/login")
    Observable<HttpResponse<User>> loginByThirdParty(@Body LoginRegisterAccountForm loginRegisterAccountForm);

    /**
     * 更新用户资料
     */
    @POST("/user/api/v1/user/details/info")
    Observable<HttpResponse<User>> updateUserInfo(@Header("userId") Long userId,
                                                  @Header("adid") String id,
                                                  @Header("Access-Token") String token,
                                                  @Header("appType") String clientType);
}
