/*
 * Fetches editor configuration from the package base URL: temporary service info, app config,
 * language config, the language map list and account retrieval info. Each method fills IConfApi
 * headers with the current language, platform code 4, response type "ZH" and the app's metadata
 * version. The request runs on the IO scheduler and its result reaches the listener on the Android
 * main thread. All methods except fetchTempServiceInfo attach a retry command that repeats the
 * same call with the same listener.
 */
package com.lanlalin.blockmaneditor.web.conf;

import com.lanlalin.blockmaneditor.entity.conf.AppConfResp;
import com.lanlalin.blockmaneditor.entity.conf.RetrieveAccountResp;
import com.lanlalin.blockmaneditor.entity.conf.TempInfoResp;
import com.lanlalin.blockmaneditor.entity.lang.LangConfInfo;
import com.lanlalin.blockmaneditor.entity.lang.LangMapInfo;
import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.HttpSubscriber;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.retrofit.RetrofitFactory;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.login.subscriber.ResponseSubscriber;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfService {
    /**
     * Read and converted to int once, when the class loads, and sent as the engine version header
     * by every call except fetchTempServiceInfo.
     */
    private static final int engineVersion = (int) EngineEnv.v2().getEngineVersion();
    /**
     * One client shared by all methods, created with the base URL known at class load.
     */
    private static final IConfApi confApi = RetrofitFactory.httpsCreate(AppConfUtils.getPackageBaseUrl(), IConfApi.class);

    public static void fetchTempServiceInfo(OnResponseListener<TempInfoResp> listener) {
        // The language goes in twice, filling both the language and Accept-Language headers; this
        // call has no retry command and uses HttpSubscriber instead of ResponseSubscriber.
        confApi.checkTempServiceInfo(CommonHelper.getLanguage(), CommonHelper.getLanguage(),4,"ZH",BaseApplication.getApp().getMetaDataAppVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<>(listener));
    }

    public static void fetchAppConf(OnResponseListener<AppConfResp> listener) {
        // The retry lambda calls this method again, so a retry rebuilds the request from the
        // current language and version values and creates a fresh retry command.
        ReplyCommand command = HttpUtils.getRetryCommand(listener, () -> ConfService.fetchAppConf(listener));
        confApi.getConfInfo(CommonHelper.getLanguage(), CommonHelper.getLanguage(),4,engineVersion,"ZH",BaseApplication.getApp().getMetaDataAppVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<>(listener, command)
                );
    }

    public static void fetchLangConfInfo(OnResponseListener<LangConfInfo> listener) {
        ReplyCommand command = HttpUtils.getRetryCommand(listener, () -> ConfService.fetchLangConfInfo(listener));
        confApi.getLangConfInfo(CommonHelper.getLanguage(), CommonHelper.getLanguage(),4,engineVersion,"ZH",BaseApplication.getApp().getMetaDataAppVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<>(listener, command)
                );
    }

    public static void fetchLangMapList(OnResponseListener<List<LangMapInfo>> listener) {
        ReplyCommand command = HttpUtils.getRetryCommand(listener, () -> ConfService.fetchLangMapList(listener));
        confApi.getLangMapList(CommonHelper.getLanguage(), CommonHelper.getLanguage(),4,engineVersion,"ZH",BaseApplication.getApp().getMetaDataAppVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<>(listener, command)
                );
    }

    public static void fetchAccountRetrieve(OnResponseListener<RetrieveAccountResp> listener) {
        ReplyCommand command = HttpUtils.getRetryCommand(listener, () -> ConfService.fetchAccountRetrieve(listener));
        // Only Accept-Language is sent here, because this endpoint declares no separate language
        // header.
        confApi.getAccountRetrieve(CommonHelper.getLanguage(),4,engineVersion,"ZH",BaseApplication.getApp().getMetaDataAppVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<>(listener, command)
                );
    }
}
