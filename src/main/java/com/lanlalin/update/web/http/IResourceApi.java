/*
 * Declares the Retrofit call behind the resource check; ResourceHttp fills in every argument. The
 * query parameters pick the resource kind and the version range, while the headers carry the
 * caller's user id and token and the client's language, platform, engine and editor versions. The
 * call returns an RxJava Observable, so no request goes out until something subscribes.
 */
package com.lanlalin.update.web.http;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.update.entity.ResourceDownInfo;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Resource check: which engine resource archives the client must fetch to go from localVersion to
 * the resources of engine version cloudVersion.
 */
public interface IResourceApi {

    /**
     * The leading slash makes Retrofit resolve this path from the root of the base URL's host, so
     * any path in the base URL is dropped.
     */
    @GET("/editorproxy/meditor-api/v1/resources/check")
    Observable<HttpResponse<ResourceDownInfo>> requestResources(@Query("typeId") int typeId,
                                                                @Query("subTypeId") int subTypeId,
                                                                @Query("categoryId") int categoryId,
                                                                @Query("cloudVersion") long cloudVersion,
                                                                @Query("localVersion") long localVersion,
                                                                @Header("userId") long userId,
                                                                @Header("Access-Token") String accessToken,
                                                                @Header("language") String language,
                                                                @Header("Accept-Language") String acceptLanguage,
                                                                @Header("X-Platform") int xPlatform,
                                                                @Header("X-Engine-Ver") int xEngineVer,
                                                                @Header("Response-Type") String responseType,
                                                                @Header("X-Editor-Ver") int xEditorVer);
}
