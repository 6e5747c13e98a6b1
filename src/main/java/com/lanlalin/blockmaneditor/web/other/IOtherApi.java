/*
 * Declares two endpoints used by OtherRequests. A PUT uploads a raw body to a path under whatever
 * base URL the caller's Retrofit was built with, adding query pairs that are already encoded. A
 * GET reads the user's wealth record, authenticated by user id and token headers.
 */
package com.lanlalin.blockmaneditor.web.other;

import com.lanlalin.blockmaneditor.entity.zhuhai.RechargeEntity;
import com.lanlalin.common.base.web.HttpResponse;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface IOtherApi {
    @PUT("{fileName}")
    Call<ResponseBody> uploadFile(@Path("fileName") String fileName,
                                  @QueryMap(encoded = true) Map<String, String> params,
                                  @Body RequestBody requestBody);

    @GET("/pay/api/v1/wealth/user")
    Observable<HttpResponse<RechargeEntity>> updateMoney(@Header("userId") long userId, @Header("Access-Token") String token);
}
