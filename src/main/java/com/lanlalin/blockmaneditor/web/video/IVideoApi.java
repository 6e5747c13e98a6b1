package com.lanlalin.blockmaneditor.web.video;

import com.lanlalin.blockmaneditor.entity.VideoDetailInfo;
import com.lanlalin.blockmaneditor.entity.tab.TutorialTypeItem;
import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.widget.rv.pagerv.PageData;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 视频专区接口
 */
public interface IVideoApi {

    /**
     * 获取视频的查看的类型列表
     */
    @GET("/editorproxy/meditor-api/v1/wiki/wiki_sort/list")
    Observable<HttpResponse<List<TutorialTypeItem>>> getVideoTypeList(
            @Header("userId") long userId,
            @Header("Access-Token") String accessToken,
            @Header("language") String language,
            @Header("Accept-Language") String acceptLanguage,
            @Header("X-Platform") int platform,
            @Header("X-Engine-Ver") int engineVersion,
            @Header("Response-Type") String responseType,
            @Header("X-Editor-Ver") int editorVersion);

    /**
     * 获取视频列表
     */
    @GET("/editorproxy/meditor-api/v1/wiki/list")
    Observable<HttpResponse<PageData<VideoDetailInfo>>> getVideoWebList(
            @Header("userId") long userId,
            @Header("Access-Token") String accessToken,
            @Header("language") String language,
            @Header("Accept-Language") String acceptLanguage,
            @Header("X-Platform") int platform,
            @Header("X-Engine-Ver") int engineVersion,
            @Header("Response-Type") String responseType,
            @Header("X-Editor-Ver") int editorVersion,
            @Query("page") int page,
            @Query("page_size") int pageSize,
            @Query("label") int pageType,
            @Query("wiki_sort_id") String sortId);

}
