/*
 * Sends one user event to the event service and reads back whether reporting should pause. The
 * request runs on an IO thread, and its reply is handled on the Android main thread. A reply with
 * is_pause set turns off PausableEventTracker's shared upload flag, so later pausable events stop
 * before reaching this method. Errors are only logged.
 */
package com.lanlalin.editor.event.event;

import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.HttpSubscriber;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.ApiUtil;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.editor.analytics.PausableEventTracker;
import com.lanlalin.editor.entity.EventItem;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventReporter {

    /**
     * Read once when the class loads and cast to int, so any fractional part is dropped.
     */
    private static int engineVersion = (int) EngineEnv.v2().getEngineVersion();
    public static final ApiUtil<IEventApi> api = new ApiUtil<>(IEventApi.class, AppConfUtils::getEventUrl);

    public static void reportUserEvent(int value, String eventName, String subEvent) {

        OnResponseListener<EventItem> listener = new OnResponseListener<EventItem>() {
            @Override
            public void onSuccess(EventItem eventItem) {
                Logger.d("onSuccess: " + eventItem.is_pause);
                if (eventItem.is_pause) {
                    PausableEventTracker.uploadEnabled.set(false);
                }

            }

            @Override
            public void onError(int code, String message) {
                Logger.d("onError: ");
            }

            @Override
            public void onServerError(int code, String message) {
                Logger.d("onServerError: ");
            }
        };
        // Arguments follow IEventApi.onUserEvent order: user id, platform 4, engine version,
        // response type "ZH", editor version, then value, event name and sub event.
        api.getApi().onUserEvent(AccountCenter.newInstance().userId.get(), 4, engineVersion, "ZH", BaseApplication.getApp().getMetaDataAppVersion(),value,eventName,subEvent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<>(listener));
    }
}
