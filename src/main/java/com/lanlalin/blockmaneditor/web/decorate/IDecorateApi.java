/*
 * Declares decoration endpoints as Retrofit GET calls returning observables of HttpResponse
 * wrappers; each call sends the user id and access token as headers.
 */
package com.lanlalin.blockmaneditor.web.decorate;

import com.lanlalin.blockmaneditor.entity.decorate.DecorationResourcesResponse;
import com.lanlalin.blockmaneditor.entity.decorate.DressItem;
import com.lanlalin.common.base.web.HttpResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface IDecorateApi {

    /**
     * The two versions travel in the query string, for example ?resVersion=3&engineVersion=10,
     * while identity and language go in headers.
     */
    @GET("/decoration/api/v1/new/decorations/check/resource")
    Observable<HttpResponse<DecorationResourcesResponse>> checkDressResource(
            @Query("resVersion") long resVersion,
            @Query("engineVersion") long engineVersion,
            @Header("userId") long userId,
            @Header("Access-Token") String token,
            @Header("language") String language);

    /**
     * The other user's id fills the {otherId} path segment, whereas isUsingList sends it as a
     * query parameter.
     */
    @GET("/decoration/api/v1/decorations/{otherId}/using")
    Observable<HttpResponse<List<DressItem>>> friendUsingList(
            @Header("language") String language,
            @Header("userId") long userId,
            @Header("Access-Token") String token,
            @Path("otherId") long roleId);

    @GET("/decoration/api/v1/decorations/using")
    Observable<HttpResponse<List<DressItem>>> isUsingList(
            @Header("language") String language,
            @Header("userId") long userId,
            @Header("Access-Token") String token,
            @Query("otherId") long otherId);
}
