/*
 * Declares the two Retrofit endpoints GameDispatcher calls, each returning an RxJava Observable of
 * an HttpResponse wrapper.
 */
package com.lanlalin.editor;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.editor.entity.DispatchTokenResponse;
import com.lanlalin.greendao.entity.Dispatch;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IGameApi {

    /**
     * The path starts with a slash, so Retrofit resolves it against the host root of the dispatch
     * URL the client was built with. The map is the request body, and the user id and token go in
     * headers.
     */
    @POST("/v1/dispatch-editor")
    Observable<HttpResponse<Dispatch>> newMiniGameDispatcherGZ(@Body Map<String, Object> dispatch, @Header("x-shahe-uid") long userId, @Header("x-shahe-token") String token);


    /**
     * Everything but the game id travels in headers; game_id is the only query parameter.
     */
    @GET("/editorproxy/meditor-api/v1/enter_game/auth")
    Observable<HttpResponse<DispatchTokenResponse>> getDispatchToken(@Header("userId") long userId,
                                                                     @Header("Access-Token")String accessToken,
                                                                     @Header("language")String language,
                                                                     @Header("Accept-Language") String acceptLanguage,
                                                                     @Header("X-Platform") int platform,
                                                                     @Header("X-Engine-Ver") int EngineVersion,
                                                                     @Header("Response-Type") String responseType,
                                                                     @Header("X-Editor-Ver") int editorVersion,
                                                                     @Query("game_id") String gameId);




}
