/*
 * Sends the package status request through IServerStatusApi and delivers the ServerStatus result
 * to the caller's listener through an HttpSubscriber.
 */
package com.lanlalin.blockmaneditor.web;

import android.content.Context;

import com.lanlalin.blockmaneditor.entity.ServerStatus;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.HttpSubscriber;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.retrofit.RetrofitFactory;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.web.compose.BaseTransformer;

/**
 * 检查服务器状态
 */
public class ServerStatusChecker {

    /**
     * Created once, when the class loads, against the base URL that AppConfUtils returns for the
     * EVENT_URL key, and shared by every call.
     */
    private static IServerStatusApi serverStatusApi = RetrofitFactory.httpsCreate(AppConfUtils.getSandboxUrl("EVENT_URL"), IServerStatusApi.class);

    public static void checkServerStatus(Context context, OnResponseListener<ServerStatus> responseListener) {
        String language = CommonHelper.getLanguage();
        // The current language fills both language headers and the query. The user id is read from
        // AccountCenter at call time, and the version comes from the application's metadata. The
        // only operator is BaseTransformer.applySchedulersAndBindEvent with this context.
        serverStatusApi.checkGarenaServerStatus(language, language, 4, "ZH", BaseApplication.getApp().getMetaDataAppVersion(), CommonHelper.getAndroidId(context), language, context.getPackageName(), AccountCenter.newInstance().userId.get())
                .compose(BaseTransformer.applySchedulersAndBindEvent(context))
                .subscribe(new HttpSubscriber<>(responseListener));

    }
}
