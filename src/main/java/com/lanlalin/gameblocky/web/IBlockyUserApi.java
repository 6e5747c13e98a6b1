/*
 * Retrofit declaration of a multipart file upload that returns an RxJava Observable of a string
 * response.
 */
package com.lanlalin.gameblocky.web;

import com.lanlalin.common.base.web.HttpResponse;

import okhttp3.MultipartBody;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface IBlockyUserApi {
    /**
     * The file name and type go as query parameters, and the user id and access token go as
     * headers.
     */
    @Multipart
    @POST("/user/api/v1/file")
    Observable<HttpResponse<String>> uploadFile(
            @Query("fileName") String fileName,
            @Query("fileType") String fileType,
            @Part MultipartBody.Part file, @Header("userId") Long userId,
            @Header("Access-Token") String token);
}
