/*
 * Declares the Retrofit HTTP endpoints the editor client calls, each returning an rx Observable of
 * the shared HttpResponse envelope with a typed payload. Retrofit builds the implementation from
 * these annotations: headers, query values, path segments and bodies come from the method
 * arguments, and the converter turns the response into the payload type. Most methods take the
 * same eight leading header arguments (user id, access token, two language values, platform,
 * engine version, response type, editor version), so callers supply that whole context on every
 * call. Routes span several prefixes, and each one starts with a slash.
 */
package com.lanlalin.blockmaneditor.web.game;

import com.lanlalin.blockmaneditor.entity.AccountInfo;
import com.lanlalin.blockmaneditor.entity.AnnounceItem;
import com.lanlalin.blockmaneditor.entity.AppreciateResponse;
import com.lanlalin.blockmaneditor.entity.DataResponseMap;
import com.lanlalin.blockmaneditor.entity.DeleteResponse;
import com.lanlalin.blockmaneditor.entity.DispatchTokenResponse;
import com.lanlalin.blockmaneditor.entity.ExcellentGameConfig;
import com.lanlalin.blockmaneditor.entity.ExcellentGameItem;
import com.lanlalin.blockmaneditor.entity.FcmRequestBody;
import com.lanlalin.blockmaneditor.entity.FileUploadRequest;
import com.lanlalin.blockmaneditor.entity.FileUploadResponse;
import com.lanlalin.blockmaneditor.entity.FileUrlListRequest;
import com.lanlalin.blockmaneditor.entity.GameCreateRequest;
import com.lanlalin.blockmaneditor.entity.GameCreateResponse;
import com.lanlalin.blockmaneditor.entity.GameIdsBody;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.entity.GameOwnerExtraInfo;
import com.lanlalin.blockmaneditor.entity.GamePatchResponse;
import com.lanlalin.blockmaneditor.entity.GameResInfo;
import com.lanlalin.blockmaneditor.entity.GameSubjectItem;
import com.lanlalin.blockmaneditor.entity.GameTypeMap;
import com.lanlalin.blockmaneditor.entity.IncomeDetailItem;
import com.lanlalin.blockmaneditor.entity.ModelSet;
import com.lanlalin.blockmaneditor.entity.SysBasicInfo;
import com.lanlalin.blockmaneditor.entity.TestGameCreateRequest;
import com.lanlalin.blockmaneditor.entity.TestGameCreateResponse;
import com.lanlalin.blockmaneditor.entity.WithdrawRecordItem;
import com.lanlalin.blockmaneditor.entity.decorate.ActorItem;
import com.lanlalin.blockmaneditor.entity.mail.MailPageData;
import com.lanlalin.blockmaneditor.entity.mail.MailReadResponse;
import com.lanlalin.blockmaneditor.view.fragment.onlinetest.GameItem;
import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.widget.rv.pagerv.PageData;
import com.lanlalin.greendao.entity.Dispatch;
import com.lanlalin.greendao.entity.MiniGameToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Every path here begins with '/', so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries; moving a route under another prefix means editing only the
 * string on that method. Primitive int and long arguments are always sent, as decimal text, while
 * a null String header or query value is left out of the request by Retrofit.
 */
public interface IGameApi {
    /**
     * Fetches resource info for one game type, sending gameType, engineVersion and resVersion as
     * query values and only the userId and Access-Token headers, not the eight-header block the
     * editor routes use. For example gameType "g", engineVersion 3 and resVersion 7 produce
     * /v1/game-res?gameType=g&engineVersion=3&resVersion=7.
     */
    @GET("/v1/game-res")
    Observable<HttpResponse<GameResInfo>> getResInfo(@Query("gameType") String gameType, @Query("engineVersion") int engineVersion, @Query("resVersion") int resVersion,
                                                     @Header("userId") long userId,
                                                     @Header("Access-Token") String accessToken);

    /**
     * First method to use the eight-header block, in the order the rest of the file repeats:
     * userId, Access-Token, language, Accept-Language, X-Platform, X-Engine-Ver, Response-Type,
     * X-Editor-Ver. language and Accept-Language are separate arguments, so a caller fills both.
     * The payload is a plain List of GameInfo rather than a page wrapper, so no page arguments
     * exist.
     */
    @GET("/editorproxy/meditor-api/v1/latest_games")
    Observable<HttpResponse<List<GameInfo>>> getGameList(@Header("userId") long userId,
                                                         @Header("Access-Token") String accessToken,
                                                         @Header("language") String language,
                                                         @Header("Accept-Language") String acceptLanguage,
                                                         @Header("X-Platform") int xPlatform,
                                                         @Header("X-Engine-Ver") int xEngineVer,
                                                         @Header("Response-Type") String responseType,
                                                         @Header("X-Editor-Ver") int xEditorVer);

    /**
     * Sends no identity headers at all, only Response-Type, whose argument is named imageCompress;
     * the route sits under the pub segment. It returns the same ModelSet type as getModelList2, so
     * callers can switch between the two without changing how the payload is read.
     */
    @GET("/editorproxy/meditor-api/v1/pub/meditor_template")
    Observable<HttpResponse<ModelSet>> getModelList(@Header("Response-Type") String imageCompress);

    /**
     * Plural-path variant of the template fetch: it adds the full eight-header block and narrows
     * the result with the category query value. For example category 2 yields
     * /editorproxy/meditor-api/v1/pub/meditor_templates?category=2.
     */
    @GET("/editorproxy/meditor-api/v1/pub/meditor_templates")
    Observable<HttpResponse<ModelSet>> getModelList2(@Header("userId") long userId,
                                                     @Header("Access-Token") String accessToken,
                                                     @Header("language") String language,
                                                     @Header("Accept-Language") String acceptLanguage,
                                                     @Header("X-Platform") int xPlatform,
                                                     @Header("X-Engine-Ver") int xEngineVer,
                                                     @Header("Response-Type") String responseType,
                                                     @Header("X-Editor-Ver") int xEditorVer,
                                                     @Query("category") int category);
    /**
     * Posts the options map as the JSON body, which the converter serialises key by key, so
     * callers choose the fields freely. It carries two credential pairs, the
     * x-shahe-uid/x-shahe-token headers and the userId/Access-Token headers, and returns a
     * Dispatch entity.
     */
    @POST("/v1/dispatch")
    Observable<HttpResponse<Dispatch>> newMiniGameDispatcherZH(@Body Map<String, Object> options,
                                                               @Header("x-shahe-uid") long uid,
                                                               @Header("x-shahe-token") String token,
                                                               @Header("userId") long userId,
                                                               @Header("Access-Token") String accessToken);
    /**
     * Same Dispatch result as newMiniGameDispatcherZH, but posted to /v1/dispatch-editor and
     * carrying only the x-shahe-uid and x-shahe-token pair, without userId or Access-Token.
     */
    @POST("/v1/dispatch-editor")
    Observable<HttpResponse<Dispatch>> newMiniGameDispatcherGZ(@Body Map<String, Object> options,
                                                               @Header("x-shahe-uid") long uid,
                                                               @Header("x-shahe-token") String token);

    /**
     * Requests a MiniGameToken from the /game/api/v2 route, sending typeId, targetId and
     * gameVersion as query values. The country code travels in a header; a null countryCode leaves
     * that header out rather than sending an empty one.
     */
    @GET("/game/api/v2/game/auth")
    Observable<HttpResponse<MiniGameToken>> miniGameToken(@Query("typeId") String typeId, @Query("targetId") long targetId, @Query("gameVersion") int gameVersion,
                                                          @Header("CloudFront-Viewer-Country") String countryCode,
                                                          @Header("userId") long userId,
                                                          @Header("Access-Token") String accessToken);


    /**
     * Loads the game subject list as a plain List with the standard eight headers and no filter or
     * page arguments.
     */
    @GET("/editorproxy/meditor-api/v1/editor/game_subjects/list")
    Observable<HttpResponse<List<GameSubjectItem>>> getGameSubjectList(@Header("userId") long userId,
                                                                       @Header("Access-Token") String accessToken,
                                                                       @Header("language") String language,
                                                                       @Header("Accept-Language") String acceptLanguage,
                                                                       @Header("X-Platform") int xPlatform,
                                                                       @Header("X-Engine-Ver") int xEngineVer,
                                                                       @Header("Response-Type") String responseType,
                                                                       @Header("X-Editor-Ver") int xEditorVer);

    /**
     * Loads the game type table into a GameTypeMap using only the eight-header block; nothing
     * narrows the result.
     */
    @GET("/editorproxy/meditor-api/v1/game_types")
    Observable<HttpResponse<GameTypeMap>> getGameTypes(@Header("userId") long userId,
                                                       @Header("Access-Token") String accessToken,
                                                       @Header("language") String language,
                                                       @Header("Accept-Language") String acceptLanguage,
                                                       @Header("X-Platform") int xPlatform,
                                                       @Header("X-Engine-Ver") int xEngineVer,
                                                       @Header("Response-Type") String responseType,
                                                       @Header("X-Editor-Ver") int xEditorVer);

    /**
     * Creates a game by posting the GameCreateRequest as the JSON body; the server reply is read
     * as a GameCreateResponse.
     */
    @POST("/editorproxy/meditor-api/v1/game")
    Observable<HttpResponse<GameCreateResponse>> postGameCreate(@Header("userId") long userId,
                                                                @Header("Access-Token") String accessToken,
                                                                @Header("language") String language,
                                                                @Header("Accept-Language") String acceptLanguage,
                                                                @Header("X-Platform") int xPlatform,
                                                                @Header("X-Engine-Ver") int xEngineVer,
                                                                @Header("Response-Type") String responseType,
                                                                @Header("X-Editor-Ver") int xEditorVer,
                                                                @Body GameCreateRequest request);

    /**
     * The gameId argument replaces {gameId} in the path and Retrofit URL-encodes it, so an id such
     * as "a b" becomes a%20b. A null gameId makes Retrofit throw IllegalArgumentException while
     * building the request, before anything is sent.
     */
    @DELETE("/editorproxy/meditor-api/v1/game/{gameId}/delete_my_game")
    Observable<HttpResponse<DeleteResponse>> deleteMyGame(@Header("userId") long userId,
                                                          @Header("Access-Token") String accessToken,
                                                          @Header("language") String language,
                                                          @Header("Accept-Language") String acceptLanguage,
                                                          @Header("X-Platform") int xPlatform,
                                                          @Header("X-Engine-Ver") int xEngineVer,
                                                          @Header("Response-Type") String responseType,
                                                          @Header("X-Editor-Ver") int xEditorVer,
                                                          @Path("gameId") String gameId);

    /**
     * Unlike deleteMyGame, the game id goes in the game_id query value, so a null gameId simply
     * drops it instead of failing. The DispatchTokenResponse it returns is a separate type from
     * the Dispatch entity the dispatch posts return.
     */
    @GET("/editorproxy/meditor-api/v1/enter_game/auth")
    Observable<HttpResponse<DispatchTokenResponse>> getDispatchToken(@Header("userId") long userId,
                                                                     @Header("Access-Token") String accessToken,
                                                                     @Header("language") String language,
                                                                     @Header("Accept-Language") String acceptLanguage,
                                                                     @Header("X-Platform") int xPlatform,
                                                                     @Header("X-Engine-Ver") int xEngineVer,
                                                                     @Header("Response-Type") String responseType,
                                                                     @Header("X-Editor-Ver") int xEditorVer,
                                                                     @Query("game_id") String gameId);


    /**
     * Posts one FileUploadRequest and reads back a single FileUploadResponse from the gen_sign_url
     * route.
     */
    @POST("/editorproxy/meditor-api/v1/file/gen_sign_url")
    Observable<HttpResponse<FileUploadResponse>> getFileUploadUrl(@Header("userId") long userId,
                                                                  @Header("Access-Token") String accessToken,
                                                                  @Header("language") String language,
                                                                  @Header("Accept-Language") String acceptLanguage,
                                                                  @Header("X-Platform") int xPlatform,
                                                                  @Header("X-Engine-Ver") int xEngineVer,
                                                                  @Header("Response-Type") String responseType,
                                                                  @Header("X-Editor-Ver") int xEditorVer,
                                                                  @Body FileUploadRequest request);

    /**
     * Batch form of getFileUploadUrl: a FileUrlListRequest body goes to gen_sign_urls and the
     * payload is a List of FileUploadResponse.
     */
    @POST("/editorproxy/meditor-api/v1/file/gen_sign_urls")
    Observable<HttpResponse<List<FileUploadResponse>>> getFileUploadUrlList(@Header("userId") long userId,
                                                                            @Header("Access-Token") String accessToken,
                                                                            @Header("language") String language,
                                                                            @Header("Accept-Language") String acceptLanguage,
                                                                            @Header("X-Platform") int xPlatform,
                                                                            @Header("X-Engine-Ver") int xEngineVer,
                                                                            @Header("Response-Type") String responseType,
                                                                            @Header("X-Editor-Ver") int xEditorVer,
                                                                            @Body FileUrlListRequest request);

    /**
     * Mixes three argument kinds: game_id and is_need_update become query values, appended in
     * parameter order even though the body sits between them, and the TestGameCreateRequest is the
     * JSON body. For example gameId "x" and isNeedUpdate 1 produce
     * /editorproxy/meditor-api/v1/online_test?game_id=x&is_need_update=1.
     */
    @POST("/editorproxy/meditor-api/v1/online_test")
    Observable<HttpResponse<TestGameCreateResponse>> postTestGameCreate(@Header("userId") long userId,
                                                                        @Header("Access-Token") String accessToken,
                                                                        @Header("language") String language,
                                                                        @Header("Accept-Language") String acceptLanguage,
                                                                        @Header("X-Platform") int xPlatform,
                                                                        @Header("X-Engine-Ver") int xEngineVer,
                                                                        @Header("Response-Type") String responseType,
                                                                        @Header("X-Editor-Ver") int xEditorVer,
                                                                        @Query("game_id") String gameId,
                                                                        @Body TestGameCreateRequest request,
                                                                        @Query("is_need_update") int isNeedUpdate);


    /**
     * Returns the online hall entries as a DataResponseMap of GameItem, the same payload type
     * queryGameInfoByOwnerId uses, so one parsing path serves both.
     */
    @GET("/editorproxy/meditor-api/v1/online_hall/list")
    Observable<HttpResponse<DataResponseMap<GameItem>>> getOnlineTestGameList(@Header("userId") long userId, @Header("Access-Token") String accessToken,
                                                                              @Header("language") String language,
                                                                              @Header("Accept-Language") String acceptLanguage,
                                                                              @Header("X-Platform") int xPlatform,
                                                                              @Header("X-Engine-Ver") int xEngineVer,
                                                                              @Header("Response-Type") String responseType,
                                                                              @Header("X-Editor-Ver") int xEditorVer);


    /**
     * Looks up a game's patch data by the room_identity query value and returns a
     * GamePatchResponse; a null roomIdentity omits the query value entirely.
     */
    @GET("/editorproxy/meditor-api/v1/play/game_info")
    Observable<HttpResponse<GamePatchResponse>> getGameResInfo(@Header("userId") long userId,
                                                               @Header("Access-Token") String accessToken,
                                                               @Header("language") String language,
                                                               @Header("Accept-Language") String acceptLanguage,
                                                               @Header("X-Platform") int xPlatform,
                                                               @Header("X-Engine-Ver") int xEngineVer,
                                                               @Header("Response-Type") String responseType,
                                                               @Header("X-Editor-Ver") int xEditorVer,
                                                               @Query("room_identity") String roomIdentity);


    /**
     * Posts the FcmRequestBody to the fcm/update route. The return type is the raw HttpResponse
     * with no type argument, so no payload type is fixed here and callers read only the envelope.
     */
    @POST("/editorproxy/meditor-api/v1/editor/fcm/update")
    Observable<HttpResponse> postFirebaseToken(@Header("userId") long userId,
                                               @Header("Access-Token") String accessToken,
                                               @Header("language") String language,
                                               @Header("Accept-Language") String acceptLanguage,
                                               @Header("X-Platform") int xPlatform,
                                               @Header("X-Engine-Ver") int xEngineVer,
                                               @Header("Response-Type") String responseType,
                                               @Header("X-Editor-Ver") int xEditorVer,
                                               @Body FcmRequestBody fcmBody);

    /**
     * Paged mail fetch: page, page_size and mail_types are ints, so all three are always sent. For
     * example pageNo 1, pageSize 20 and mailTypes 0 give
     * /editorproxy/meditor-api/v1/mail/list?page=1&page_size=20&mail_types=0, parsed into
     * MailPageData.
     */
    @GET("/editorproxy/meditor-api/v1/mail/list")
    Observable<HttpResponse<MailPageData>> getMailList(@Header("userId") long userId,
                                                       @Header("Access-Token") String accessToken,
                                                       @Header("language") String language,
                                                       @Header("Accept-Language") String acceptLanguage,
                                                       @Header("X-Platform") int xPlatform,
                                                       @Header("X-Engine-Ver") int xEngineVer,
                                                       @Header("Response-Type") String responseType,
                                                       @Header("X-Editor-Ver") int xEditorVer,
                                                       @Query("page") int pageNo,
                                                       @Query("page_size") int pageSize,
                                                       @Query("mail_types") int mailTypes);

    /**
     * Asks whether unread mail exists and parses the answer into a MailReadResponse; it takes only
     * the eight headers.
     */
    @GET("/editorproxy/meditor-api/v1/mail/has_unread_mails")
    Observable<HttpResponse<MailReadResponse>> getMailUnread(@Header("userId") long userId,
                                                             @Header("Access-Token") String accessToken,
                                                             @Header("language") String language,
                                                             @Header("Accept-Language") String acceptLanguage,
                                                             @Header("X-Platform") int xPlatform,
                                                             @Header("X-Engine-Ver") int xEngineVer,
                                                             @Header("Response-Type") String responseType,
                                                             @Header("X-Editor-Ver") int xEditorVer);

    @PUT("/editorproxy/meditor-api/v1/mail/{id}/status/{status}")
    Observable<HttpResponse<Object>> updateMailStatus(@Header("userId") long userId,
                                                      @Header("Access-Token") String accessToken,
                                                      @Header("language") String language,
                                                      @Header("Accept-Language") String acceptLanguage,
                                                      @Header("X-Platform") int xPlatform,
                                                      @Header("X-Engine-Ver") int xEngineVer,
                                                      @Header("Response-Type") String responseType,
                                                      @Header("X-Editor-Ver") int xEditorVer,
                                                      @Path("id") String id,
                                                      @Path("status") int status);

    /**
     * Shares the mail/{id} path shape with updateMailStatus but uses DELETE; as with any path
     * value, a null id makes Retrofit throw before the request is sent.
     */
    @DELETE("/editorproxy/meditor-api/v1/mail/{id}")
    Observable<HttpResponse<Object>> deleteMailInfo(@Header("userId") long userId,
                                                    @Header("Access-Token") String accessToken,
                                                    @Header("language") String language,
                                                    @Header("Accept-Language") String acceptLanguage,
                                                    @Header("X-Platform") int xPlatform,
                                                    @Header("X-Engine-Ver") int xEngineVer,
                                                    @Header("Response-Type") String responseType,
                                                    @Header("X-Editor-Ver") int xEditorVer,
                                                    @Path("id") String id);

    /**
     * Pages through release notices using page and page_size, with the result wrapped in PageData
     * of AnnounceItem, the type the paged list widget consumes.
     */
    @GET("/editorproxy/meditor-api/v1/notice/new_game_release")
    Observable<HttpResponse<PageData<AnnounceItem>>> getNewReleaseList(@Header("userId") long userId,
                                                                       @Header("Access-Token") String accessToken,
                                                                       @Header("language") String language,
                                                                       @Header("Accept-Language") String acceptLanguage,
                                                                       @Header("X-Platform") int xPlatform,
                                                                       @Header("X-Engine-Ver") int xEngineVer,
                                                                       @Header("Response-Type") String responseType,
                                                                       @Header("X-Editor-Ver") int xEditorVer,
                                                                       @Query("page") int page,
                                                                       @Query("page_size") int pageSize);

    /**
     * Filters released games by game_subject_id and by category, the latter taken from the
     * argument named type, then pages with page and page_size. A null xGameSubjectId drops that
     * filter from the query while the three int values are always present.
     */
    @GET("/editorproxy/meditor-api/v1/editor/released_games/list")
    Observable<HttpResponse<PageData<ExcellentGameItem>>> getExcellentGameList(@Header("userId") long userId,
                                                                               @Header("Access-Token") String accessToken,
                                                                               @Header("language") String language,
                                                                               @Header("Accept-Language") String acceptLanguage,
                                                                               @Header("X-Platform") int xPlatform,
                                                                               @Header("X-Engine-Ver") int xEngineVer,
                                                                               @Header("Response-Type") String responseType,
                                                                               @Header("X-Editor-Ver") int xEditorVer,
                                                                               @Query("game_subject_id") String xGameSubjectId,
                                                                               @Query("category") int type,
                                                                               @Query("page") int page,
                                                                               @Query("page_size") int pageSize);

    /**
     * Posts a GameIdsBody and gets back a Map from String keys to Long values, which lets the
     * caller look up a value per game key instead of scanning a list.
     */
    @POST("/editorproxy/meditor-api/v1/game_user_mapping")
    Observable<HttpResponse<Map<String, Long>>> getGameUserMapping(@Header("userId") long userId,
                                                                   @Header("Access-Token") String accessToken,
                                                                   @Header("language") String language,
                                                                   @Header("Accept-Language") String acceptLanguage,
                                                                   @Header("X-Platform") int xPlatform,
                                                                   @Header("X-Engine-Ver") int xEngineVer,
                                                                   @Header("Response-Type") String responseType,
                                                                   @Header("X-Editor-Ver") int xEditorVer,
                                                                   @Body GameIdsBody body);

    /**
     * Quick-join lookup returning a single GameItem rather than a map or list; it takes only the
     * eight headers.
     */
    @GET("/editorproxy/meditor-api/v1/room/quick_join")
    Observable<HttpResponse<GameItem>> getQuickEnterInfo(@Header("userId") long userId,
                                                          @Header("Access-Token") String accessToken,
                                                          @Header("language") String language,
                                                          @Header("Accept-Language") String acceptLanguage,
                                                          @Header("X-Platform") int xPlatform,
                                                          @Header("X-Engine-Ver") int xEngineVer,
                                                          @Header("Response-Type") String responseType,
                                                          @Header("X-Editor-Ver") int xEditorVer);

    /**
     * Sends the key argument as the key_word query value and returns the same DataResponseMap of
     * GameItem as the online hall list. A null key omits key_word from the query.
     */
    @GET("/editorproxy/meditor-api/v1/room/query")
    Observable<HttpResponse<DataResponseMap<GameItem>>> queryGameInfoByOwnerId(@Header("userId") long userId,
                                                                               @Header("Access-Token") String accessToken,
                                                                               @Header("language") String language,
                                                                               @Header("Accept-Language") String acceptLanguage,
                                                                               @Header("X-Platform") int xPlatform,
                                                                               @Header("X-Engine-Ver") int xEngineVer,
                                                                               @Header("Response-Type") String responseType,
                                                                               @Header("X-Editor-Ver") int xEditorVer,
                                                                               @Query("key_word") String key);

    /**
     * Fetches the ExcellentGameConfig using only the eight-header block.
     */
    @GET("/editorproxy/meditor-api/v1/editor/excellent_game_config")
    Observable<HttpResponse<ExcellentGameConfig>> getExcellentGameConfig(@Header("userId") long userId,
                                                                         @Header("Access-Token") String accessToken,
                                                                         @Header("language") String language,
                                                                         @Header("Accept-Language") String acceptLanguage,
                                                                         @Header("X-Platform") int xPlatform,
                                                                         @Header("X-Engine-Ver") int xEngineVer,
                                                                         @Header("Response-Type") String responseType,
                                                                         @Header("X-Editor-Ver") int xEditorVer);

    @PUT("/editorproxy/meditor-api/v1/editor/released_game/{game_id}/appreciate")
    Observable<HttpResponse<AppreciateResponse>> putAppreciateForAuthor(@Header("userId") long userId,
                                                                        @Header("Access-Token") String accessToken,
                                                                        @Header("language") String language,
                                                                        @Header("Accept-Language") String acceptLanguage,
                                                                        @Header("X-Platform") int xPlatform,
                                                                        @Header("X-Engine-Ver") int xEngineVer,
                                                                        @Header("Response-Type") String responseType,
                                                                        @Header("X-Editor-Ver") int xEditorVer,
                                                                        @Path("game_id") String id);

    /**
     * Uses the same released_game/{game_id} path shape as putAppreciateForAuthor but with a
     * details suffix and GET, returning GameOwnerExtraInfo.
     */
    @GET("/editorproxy/meditor-api/v1/editor/released_game/{game_id}/details")
    Observable<HttpResponse<GameOwnerExtraInfo>> getOwnerExtraInfo(@Header("userId") long userId,
                                                                   @Header("Access-Token") String accessToken,
                                                                   @Header("language") String language,
                                                                   @Header("Accept-Language") String acceptLanguage,
                                                                   @Header("X-Platform") int xPlatform,
                                                                   @Header("X-Engine-Ver") int xEngineVer,
                                                                   @Header("Response-Type") String responseType,
                                                                   @Header("X-Editor-Ver") int xEditorVer,
                                                                   @Path("game_id") String id);

    /**
     * Fetches SysBasicInfo; the access token argument is named token here, but it still fills the
     * Access-Token header in the same position as elsewhere.
     */
    @GET("/editorproxy/meditor-api/v1/basic_info")
    Observable<HttpResponse<SysBasicInfo>> getSystemBasicInfo(@Header("userId") long userId,
                                                     @Header("Access-Token") String token,
                                                     @Header("language") String language,
                                                     @Header("Accept-Language") String acceptLanguage,
                                                     @Header("X-Platform") int xPlatform,
                                                     @Header("X-Engine-Ver") int xEngineVer,
                                                     @Header("Response-Type") String responseType,
                                                     @Header("X-Editor-Ver") int xEditorVer);

    /**
     * Lists stars filtered by the star_type query value, taken from the int argument type, and
     * returns a plain List of ActorItem.
     */
    @GET("/editorproxy/meditor-api/v1/blockman_stars/list")
    Observable<HttpResponse<List<ActorItem>>> getStarList(@Header("userId") long userId,
                                                          @Header("Access-Token") String token,
                                                          @Header("language") String language,
                                                          @Header("Accept-Language") String acceptLanguage,
                                                          @Header("X-Platform") int xPlatform,
                                                          @Header("X-Engine-Ver") int xEngineVer,
                                                          @Header("Response-Type") String responseType,
                                                          @Header("X-Editor-Ver") int xEditorVer,
                                                          @Query("star_type") int type);

    /**
     * The payload is declared as a concrete HashMap keyed by Integer, so the converter must build
     * integer keys from the response when it produces the map of ActorItem.
     */
    @GET("/editorproxy/meditor-api/v1/blockman_stars/top_user")
    Observable<HttpResponse<HashMap<Integer, ActorItem>>> getTopStar(@Header("userId") long userId,
                                                          @Header("Access-Token") String token,
                                                          @Header("language") String language,
                                                          @Header("Accept-Language") String acceptLanguage,
                                                          @Header("X-Platform") int xPlatform,
                                                          @Header("X-Engine-Ver") int xEngineVer,
                                                          @Header("Response-Type") String responseType,
                                                          @Header("X-Editor-Ver") int xEditorVer);

    /**
     * A PUT with no body argument, so Retrofit sends an empty body; the raw HttpResponse return
     * leaves the payload untyped.
     */
    @PUT("/editorproxy/meditor-api/v1/blockman_stars/join_group_chat")
    Observable<HttpResponse> joinGroupChat(@Header("userId") long userId,
                                           @Header("Access-Token") String token,
                                           @Header("language") String language,
                                           @Header("Accept-Language") String acceptLanguage,
                                           @Header("X-Platform") int xPlatform,
                                           @Header("X-Engine-Ver") int xEngineVer,
                                           @Header("Response-Type") String responseType,
                                           @Header("X-Editor-Ver") int xEditorVer);

    /**
     * Served under the /editorpay/api route rather than /editorproxy, and the reply is parsed as
     * an AccountInfo.
     */
    @GET("/editorpay/api/v1/editorpay/meditor/account")
    Observable<HttpResponse<AccountInfo>> getAvailableAmount(@Header("userId") long userId,
                                                                    @Header("Access-Token") String token,
                                                                    @Header("language") String language,
                                                                    @Header("Accept-Language") String acceptLanguage,
                                                                    @Header("X-Platform") int xPlatform,
                                                                    @Header("X-Engine-Ver") int xEngineVer,
                                                                    @Header("Response-Type") String responseType,
                                                                    @Header("X-Editor-Ver") int xEditorVer);

    /**
     * The page size is sent as pageSize in camel case, not page_size as the editorproxy lists use.
     * The user id is sent twice: once as the userId header from the first argument and once as the
     * userId query value from userId1. For example page 1, pageSize 10 and userId1 5 give
     * ...get_g_diamond_orders?page=1&pageSize=10&userId=5.
     */
    @GET("/editorpay/api/v1/editorpay/apply_order/get_g_diamond_orders")
    Observable<HttpResponse<PageData<WithdrawRecordItem>>> getGoldTransferList(@Header("userId") long userId,
                                                                               @Header("Access-Token") String token,
                                                                               @Header("language") String language,
                                                                               @Header("Accept-Language") String acceptLanguage,
                                                                               @Header("X-Platform") int xPlatform,
                                                                               @Header("X-Engine-Ver") int xEngineVer,
                                                                               @Header("Response-Type") String responseType,
                                                                               @Header("X-Editor-Ver") int xEditorVer,
                                                                               @Query("page") int page,
                                                                               @Query("pageSize") int pageSize,
                                                                               @Query("userId") long userId1);

    /**
     * Despite the post prefix in its name this is a PUT with no body, so both values ride in the
     * query: targetId as userId and balance as balanced. For example targetId 5 and balance 100
     * give ...cash_to_gd?userId=5&balanced=100, and Retrofit sends an empty body.
     */
    @PUT("/editorproxy/meditor-api/v1/editorpay/cash_to_gd")
    Observable<HttpResponse> postTransferGoldAmount(@Header("userId") long userId,
                                                    @Header("Access-Token") String token,
                                                    @Header("language") String language,
                                                    @Header("Accept-Language") String acceptLanguage,
                                                    @Header("X-Platform") int xPlatform,
                                                    @Header("X-Engine-Ver") int xEngineVer,
                                                    @Header("Response-Type") String responseType,
                                                    @Header("X-Editor-Ver") int xEditorVer,
                                                    @Query("userId") long targetId,
                                                    @Query("balanced") long balance);

    /**
     * Sends begin_date and end_date as plain strings, so the caller decides the date format;
     * nothing here checks it. category narrows the result, which comes back as a List of
     * IncomeDetailItem, and a null date string drops that bound from the query.
     */
    @GET("/editorproxy/meditor-api/v1/editorpay/get_day_gd_income")
    Observable<HttpResponse<List<IncomeDetailItem>>> getglIncomeList(@Header("userId") long userId,
                                                                     @Header("Access-Token") String token,
                                                                     @Header("language") String language,
                                                                     @Header("Accept-Language") String acceptLanguage,
                                                                     @Header("X-Platform") int xPlatform,
                                                                     @Header("X-Engine-Ver") int xEngineVer,
                                                                     @Header("Response-Type") String responseType,
                                                                     @Header("X-Editor-Ver") int xEditorVer,
                                                                     @Query("begin_date") String startDate,
                                                                     @Query("end_date") String endDate,
                                                                     @Query("category") int category);

}
