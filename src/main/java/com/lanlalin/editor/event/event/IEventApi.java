/*
 * Retrofit declaration of the event-report call: a PUT that puts caller identity and versions in
 * headers and the event value, name and sub-event in query parameters. It returns an Rx Observable
 * of the wrapped EventItem reply.
 */
package com.lanlalin.editor.event.event;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.editor.entity.EventItem;

import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

public interface IEventApi {

    @PUT("/event-api/v1/simple_user_event/cumulative_value/report")
    Observable<HttpResponse<EventItem>> onUserEvent(
            @Header("userId") long userId,
            @Header("X-Platform") int platform,
            @Header("X-Engine-Ver") int engineVer,
            @Header("Response-Type") String chinese,
            @Header("X-Editor-Ver") int version,
            @Query("value") int value,
            @Query("event_name") String eventName,
            @Query("sub_event") String subEvent
    );
}
