/*
 * Sends the two notice requests through one shared INoticeApi proxy, created once against the
 * package-event base URL. Each method reads the current language once and sends it in both
 * language headers and the language query. It fills in the fixed platform code 4, response type
 * "ZH" and the package name, and adds the app version, device id and signature taken from the
 * context. The Observable goes through BaseTransformer to set its schedulers and bind it to the
 * context's lifecycle, then HttpSubscriber delivers the result to the listener.
 */
package com.lanlalin.blockmaneditor.web.notice;

import android.content.Context;

import com.lanlalin.blockmaneditor.entity.notice.NoticeAddressResp;
import com.lanlalin.blockmaneditor.entity.notice.UserAgreementResp;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.HttpSubscriber;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.retrofit.RetrofitFactory;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.web.compose.BaseTransformer;

public class NoticeRequests {

    /**
     * Created during class initialisation, so AppConfUtils must already return the right URL when
     * NoticeRequests is first used; a later URL change is not picked up by this proxy.
     */
    private static INoticeApi noticeApi = RetrofitFactory.httpsCreate(AppConfUtils.getPackageEventUrl(), INoticeApi.class);

    public static void requestNoticeAddress(Context context, int type, OnResponseListener<NoticeAddressResp> listener) {
        String language = CommonHelper.getLanguage();
        noticeApi.getNoticeAddress(
            language,
            language,
            4,
            "ZH",
            BaseApplication.getApp().getMetaDataAppVersion(),
            CommonHelper.getAndroidId(context),
            CommonHelper.getSignature(context),
            language,
            "com.lanlalin.blockmaneditor",
            type,
            AccountCenter.newInstance().userId.get())
            .compose(BaseTransformer.applySchedulersAndBindEvent(context))
            .subscribe(new HttpSubscriber<>(listener));

    }

    public static void requestUserAgreement(Context context, OnResponseListener<UserAgreementResp> listener) {
        String language = CommonHelper.getLanguage();
        noticeApi.getUserAgreement(
            language,
            language,
            4,
            "ZH",
            BaseApplication.getApp().getMetaDataAppVersion(),
            CommonHelper.getAndroidId(context),
            CommonHelper.getSignature(context),
            language,
            "com.lanlalin.blockmaneditor")
            .compose(BaseTransformer.applySchedulersAndBindEvent(context))
            .subscribe(new HttpSubscriber<>(listener));

    }


}
