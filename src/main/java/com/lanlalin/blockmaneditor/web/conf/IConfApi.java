/*
 * Declares the configuration endpoints as Retrofit GET calls that return RxJava observables of
 * HttpResponse wrappers. Every parameter is sent as a request header, and none adds query or path
 * values. ConfService supplies the values: language strings, platform code, engine version,
 * response type and editor version.
 */
package com.lanlalin.blockmaneditor.web.conf;

import com.lanlalin.blockmaneditor.entity.conf.AppConfResp;
import com.lanlalin.blockmaneditor.entity.conf.RetrieveAccountResp;
import com.lanlalin.blockmaneditor.entity.conf.TempInfoResp;
import com.lanlalin.blockmaneditor.entity.lang.LangConfInfo;
import com.lanlalin.blockmaneditor.entity.lang.LangMapInfo;
import com.lanlalin.common.base.web.HttpResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;

import rx.Observable;

public interface IConfApi {

    /**
     * The leading slash makes Retrofit resolve the path from the host root of the base URL,
     * dropping any path the base URL carries. This endpoint takes no engine version header.
     */
    @GET("/editorproxy/meditor-api/v1/pub/temporary_service/info")
    Observable<HttpResponse<TempInfoResp>> checkTempServiceInfo(@Header("language") String language,
                                                            @Header("Accept-Language") String acceptLanguage,
                                                            @Header("X-Platform") int X_Platform,
                                                            @Header("Response-Type") String responseType,
                                                            @Header("X-Editor-Ver") int versionCode);


    /**
     * language and Accept-Language are separate headers, and ConfService passes the same value to
     * both.
     */
    @GET("/editorproxy/meditor-api/v1/pub/config")
    Observable<HttpResponse<AppConfResp>> getConfInfo(@Header("language") String language,
                                                      @Header("Accept-Language") String acceptLanguage,
                                                      @Header("X-Platform") int X_Platform,
                                                      @Header("X-Engine-Ver") int engineVersion,
                                                      @Header("Response-Type") String responseType,
                                                      @Header("X-Editor-Ver") int versionCode);

    /**
     * Takes the same header set as getConfInfo; the payload is read as LangConfInfo.
     */
    @GET("/editorproxy/meditor-api/v1/pub/lang_config_info")
    Observable<HttpResponse<LangConfInfo>> getLangConfInfo(@Header("language") String language,
                                                      @Header("Accept-Language") String acceptLanguage,
                                                      @Header("X-Platform") int X_Platform,
                                                      @Header("X-Engine-Ver") int engineVersion,
                                                      @Header("Response-Type") String responseType,
                                                      @Header("X-Editor-Ver") int versionCode);

    /**
     * The payload is a list, so the wrapper's data type is List<LangMapInfo>.
     */
    @GET("/editorproxy/meditor-api/v1/pub/lang_map/list")
    Observable<HttpResponse<List<LangMapInfo>>> getLangMapList(@Header("language") String language,
                                                           @Header("Accept-Language") String acceptLanguage,
                                                           @Header("X-Platform") int X_Platform,
                                                           @Header("X-Engine-Ver") int engineVersion,
                                                           @Header("Response-Type") String responseType,
                                                           @Header("X-Editor-Ver") int versionCode);

    /**
     * Unlike the other four endpoints, this one has no language header, only Accept-Language.
     */
    @GET("/editorproxy/meditor-api/v1/pub/config/account_retrieve")
    Observable<HttpResponse<RetrieveAccountResp>> getAccountRetrieve( @Header("Accept-Language") String acceptLanguage,
                                                             @Header("X-Platform") int X_Platform,
                                                             @Header("X-Engine-Ver") int engineVersion,
                                                             @Header("Response-Type") String responseType,
                                                             @Header("X-Editor-Ver") int versionCode);

}
