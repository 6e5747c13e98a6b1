/*
 * Retrofit declarations for the user account endpoints: password change and reset, email codes,
 * verification and binding, profile edits, icon upload, a test user list and two editor payment
 * queries. Each method returns an RxJava Observable that UserRequests subscribes to. Most of them
 * send the user's userId and Access-Token headers, which UserRequests reads from AccountCenter.
 */
package com.lanlalin.blockmaneditor.web;

import com.lanlalin.blockmaneditor.entity.PersonConfigInfo;
import com.lanlalin.blockmaneditor.entity.PersonalIncomeResponse;
import com.lanlalin.center.entity.SetPasswordForm;
import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.greendao.entity.ChangePasswordForm;
import com.lanlalin.greendao.entity.EmailBindForm;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.greendao.entity.VerifyEmailForm;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface IUserApi {

    @POST("/user/api/v1/user/password/modify")
    Observable<HttpResponse> modifyPassword(@Body ChangePasswordForm changePasswordForm, @Header("userId") Long userId, @Header("Access-Token") String token);

    @POST("/user/api/v1/emails/{email}")
    Observable<HttpResponse> sendEmailCode(@Query("email") String email, @Header("userId") Long userId, @Header("Access-Token") String accesstoken);

    /**
     * Besides the auth headers, this call needs a device id and a sign header;
     * UserRequests.setPassword2 takes both from CommonHelper.
     */
    @POST("/user/api/v1/app/set-password")
    Observable<HttpResponse> setPassword(@Body SetPasswordForm setPasswordForm, @Header("bmg-device-id") String deviceId, @Header("bmg-sign") String sign, @Header("userId") Long userId, @Header("Access-Token") String token);

    @POST("/user/api/v1/emails/verify/{email}")
    Observable<HttpResponse> sendEmailVerifyCode(@Path("email") String email, @Header("userId") Long userId, @Header("Access-Token") String accesstoken);

    @POST("/user/api/v1/users/verify/email")
    Observable<HttpResponse> verifyEmail(@Header("userId") Long userId, @Header("Access-Token") String accesstoken, @Body VerifyEmailForm email);

    @POST("/user/api/v1/users/bind/email")
    Observable<HttpResponse> bindEmail(@Body EmailBindForm emailForm, @Header("userId") Long userId, @Header("Access-Token") String accesstoken);

    /**
     * Like getTestUserList, it sends no userId or token headers, and the email query is its only
     * parameter.
     */
    @POST("/user/api/v1/emails/password/reset")
    Observable<HttpResponse> resetPassword(@Query("email") String email);

    /**
     * Multipart upload: the file name and type go in the query string and the file goes in the
     * part built by UserRequests.uploadIcon2, along with the auth and language headers.
     */
    @Multipart
    @POST("/user/api/v1/file")
    Observable<HttpResponse<String>> uploadIcon(@Query("fileName") String fileName, @Query("fileType") String fileType,
                                                @Part MultipartBody.Part file, @Header("userId") Long userId, @Header("Access-Token") String token,
                                                @Header("language") String language);

    @PUT("/user/api/v1/user/info")
    Observable<HttpResponse<User>> changeInfo(@Body User user, @Header("userId") Long userId, @Header("Access-Token") String token,
                                              @Header("language") String language);

    /**
     * Takes no headers or parameters; the payload is a list of Long user ids.
     */
    @GET("/config/files/garena-test-user-list")
    Observable<HttpResponse<List<Long>>> getTestUserList();

    /**
     * Here and in getPersonalIncome, userId is a primitive long rather than the boxed Long of the
     * other calls, so a value must always be supplied.
     */
    @GET("/editorpay/api/v1/editorpay/config/mobile")
    Observable<HttpResponse<PersonConfigInfo>> getPersonConfigInfo(@Header("userId") long userId, @Header("Access-Token") String token);

    @GET("/editorpay/api/v1/editorpay/personalIncome")
    Observable<HttpResponse<PersonalIncomeResponse>> getPersonalIncome(@Header("userId") long userId, @Header("Access-Token") String token);
}
