/*
 * Sends the resource check with the signed-in user's id and token read from AccountCenter at call
 * time, plus the client's language, platform code, engine version and app version, and hands the
 * reply to the listener through HttpSubscriber.
 */
package com.lanlalin.update.web.http;

import android.content.Context;

import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.HttpSubscriber;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.utils.ApiUtil;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.web.compose.BaseTransformer;
import com.lanlalin.update.entity.ResourceDownInfo;

/**
 * Asks the game host which resource archives to download. The listener is called on the main
 * thread, and not at all once the activity behind context is destroyed.
 */
public class ResourceHttp {

    /**
     * Created once when the class loads and shared by every call; unlike VersionHttp it is given
     * no base URL supplier.
     */
    private static final ApiUtil<IResourceApi> resourceApi = new ApiUtil<>(IResourceApi.class);

    /**
     * The context must belong to an activity, since the subscription is bound to its lifecycle.
     */
    public static void requestResources(Context context, int typeId, int subTypeId, int categoryId,
                                        long cloudVersion, long localVersion,
                                        OnResponseListener<ResourceDownInfo> listener) {
        // The same language goes into both the language and Accept-Language headers, and the
        // engine version is cast to int, so only its low 32 bits are sent.
        resourceApi.getApi()
                .requestResources(typeId, subTypeId, categoryId, cloudVersion, localVersion,
                        AccountCenter.newInstance().userId.get(), AccountCenter.newInstance().token.get(),
                        CommonHelper.getLanguage(), CommonHelper.getLanguage(), 4,
                        (int) EngineEnv.v2().getEngineVersion(), "ZH",
                        BaseApplication.getApp().getMetaDataAppVersion())
                .compose(BaseTransformer.applySchedulersAndBindEvent(context))
                .subscribe(new HttpSubscriber<>(listener));
    }
}
