/*
 * Declares the Retrofit call for the latest app version; VersionHttp supplies the client headers.
 * Nothing is sent until the returned Observable is subscribed.
 */
package com.lanlalin.update.web.http;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.greendao.entity.LatestVersion;

import retrofit2.http.GET;
import retrofit2.http.Header;
import rx.Observable;

/**
 * Public endpoint (no user headers): the newest app version of this package and how to get it.
 */
public interface IVersionApi {

    /**
     * The leading slash resolves against the host root, so the path part of the package base URL
     * is not kept.
     */
    @GET("/editorproxy/meditor-api/v1/pub/latest_version")
    Observable<HttpResponse<LatestVersion>> getLatestVersion(@Header("language") String language,
                                                             @Header("Accept-Language") String acceptLanguage,
                                                             @Header("X-Platform") int xPlatform,
                                                             @Header("X-Engine-Ver") int xEngineVer,
                                                             @Header("Response-Type") String responseType,
                                                             @Header("X-Editor-Ver") int xEditorVer);
}
