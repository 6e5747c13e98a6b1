/*
 * Fetches the latest version record with the client's language, platform, engine and app versions
 * and passes it to the listener through HttpSubscriber.
 */
package com.lanlalin.update.web.http;

import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.HttpSubscriber;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.utils.ApiUtil;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.greendao.entity.LatestVersion;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the package's config host for the latest app version. The listener is called on the main
 * thread.
 */
public class VersionHttp {

    /**
     * The base URL comes from AppConfUtils.getPackageBaseUrl, passed as a method reference rather
     * than a fixed string.
     */
    private static final ApiUtil<IVersionApi> versionApi = new ApiUtil<>(IVersionApi.class, AppConfUtils::getPackageBaseUrl);

    public static void getLatestVersion(OnResponseListener<LatestVersion> listener) {
        // The work is moved off and back onto threads by hand, with no lifecycle binding, so the
        // listener may still be called after the screen that asked has closed.
        versionApi.getApi()
                .getLatestVersion(CommonHelper.getLanguage(), CommonHelper.getLanguage(), 4,
                        (int) EngineEnv.v2().getEngineVersion(), "ZH",
                        BaseApplication.getApp().getMetaDataAppVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<>(listener));
    }
}
