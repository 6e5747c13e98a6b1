/*
 * Static entry points that build Retrofit calls from ILoginApi, fill the device, signature and
 * region headers, and subscribe with a listener. Most methods use HttpSubscriber; login2 uses
 * LoginSubscriber, and sendVerifyEmail uses ResponseSubscriber with a retry command, so only
 * sendVerifyEmail re-logs in and re-sends on HTTP 401. Every call is composed with
 * BaseTransformer.applySchedulersAndBindEvent(context).
 */
package com.lanlalin.login.web.http;

import android.content.Context;
import android.text.TextUtils;

import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.provider.device.DeviceIdProvider;
import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.HttpSubscriber;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.entity.AuthTokenResponse;
import com.lanlalin.common.utils.ApiUtil;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.utils.SystemHelper;
import com.lanlalin.common.web.compose.BaseTransformer;
import com.lanlalin.greendao.entity.LoginRegisterAccountForm;
import com.lanlalin.greendao.entity.RenewForm;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.login.subscriber.LoginSubscriber;
import com.lanlalin.login.subscriber.ResponseSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginApiClient {

    /**
     * Built once at class load. One app flavor, as chosen by AppConfUtils, uses the one-argument
     * ApiUtil constructor; the other also passes AppConfUtils::getTempUrl.
     */
    private static final ApiUtil<ILoginApi> loginApi = AppConfUtils.isGarena() ? new ApiUtil<>(ILoginApi.class) : new ApiUtil<>(ILoginApi.class, AppConfUtils::getTempUrl);
    /**
     * Fixed region code, picked by the same flavor check, that goes in the country header of the
     * login, token and renew calls.
     */
    private static final String appRegion = AppConfUtils.isGarena() ? "BR" : "HK";


    /**
     * 获取认证Token
     *
     * @param context
     * @param listener
     */
    public static void getAuthToken(Context context, final OnResponseListener<AuthTokenResponse> listener) {
        // The two flavors hit different endpoints with different signing: this one SHA-1-signs the
        // device id from getDeviceId and sends no adid headers.
        if (AppConfUtils.isGarena()) {
            String androidId = getDeviceId(context);
            String sign = CommonHelper.SHA1(androidId);

            Observable<HttpResponse<AuthTokenResponse>> observable = loginApi.getApi()
                    .authTokenV2(AccountCenter.newInstance().userId.get(),
                            androidId,
                            sign,
                            appRegion);
            observable.compose(BaseTransformer.applySchedulersAndBindEvent(context))
                    .subscribe(new HttpSubscriber(listener));
        } else {
            // Other flavor: sends the Android ID with the app signature, plus the cached value
            // from SystemHelper.getAaIdCache() and its SHA-1 in the adid headers; both branches
            // send the AccountCenter user id.
            String androidId = CommonHelper.getAndroidId(context);
            String deviceSign = CommonHelper.getSignature(context);

            String aaId = SystemHelper.getAaIdCache();
            String aaSign = CommonHelper.SHA1(aaId);
            Observable<HttpResponse<AuthTokenResponse>> observable = loginApi.getApi()
                    .authToken(AccountCenter.newInstance().userId.get(),
                            androidId,
                            deviceSign,
                            aaId,
                            aaSign,
                            appRegion);
            observable.compose(BaseTransformer.applySchedulersAndBindEvent(context))
                    .subscribe(new HttpSubscriber(listener));
        }

    }

    // 优先使用已保存的设备ID，没有时退回到AndroidId
    private static String getDeviceId(Context context) {
        String deviceId = DeviceIdProvider.getInstance().getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = CommonHelper.getAndroidId(context);
        }
        return deviceId;
    }

    /**
     * 获取邮箱提示
     *
     * @param context
     * @param userId
     * @param listener
     */
    public static void getTipsEmail2(Context context, long userId, final OnResponseListener<String> listener) {
        // The userId argument goes out as the userId header; this endpoint gets no region header.
        Observable<HttpResponse<String>> observable = loginApi.getApi()
                .getTipsEmail(CommonHelper.getAndroidId(context),
                        CommonHelper.getSignature(context),
                        userId);
        observable.compose(BaseTransformer.applySchedulersAndBindEvent(context))
                .subscribe(new HttpSubscriber(listener));
    }

    public static void login2(Context context, LoginRegisterAccountForm account, final OnResponseListener<User> listener) {
        Observable<HttpResponse<User>> observable = loginApi.getApi()
                .login(account, CommonHelper.getAndroidId(context),
                        CommonHelper.getSignature(context),
                        appRegion);
        // The subscribeOn and observeOn chained after the transformer put the work on the io
        // scheduler and delivery on the main thread, and results go to LoginSubscriber instead of
        // HttpSubscriber.
        observable.compose(BaseTransformer.applySchedulersAndBindEvent(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginSubscriber(listener));
    }

    /**
     * Header-only renew; renewTokenWithForm below hits the same path with a RenewForm body.
     */
    public static void renewToken(Context context, final OnResponseListener<AuthTokenResponse> listener) {
        Observable<HttpResponse<AuthTokenResponse>> observable = loginApi.getApi()
                .renew(CommonHelper.getAndroidId(context),
                        CommonHelper.getSignature(context),
                        appRegion);
        observable.compose(BaseTransformer.applySchedulersAndBindEvent(context))
                .subscribe(new HttpSubscriber(listener));
    }

    public static void renewTokenWithForm(
            Context context,
            RenewForm form,
            OnResponseListener<AuthTokenResponse> listener) {
        loginApi.getApi()
                .renew(form,
                        CommonHelper.getAndroidId(context),
                        CommonHelper.getSignature(context),
                        appRegion)
                .compose(BaseTransformer.applySchedulersAndBindEvent(context))
                .subscribe(new HttpSubscriber(listener));
    }

    public static void sendVerifyEmail(
            Context context,
            long userId,
            String email,
            OnResponseListener<Object> listener) {
        // The command calls sendVerifyEmail again with the same arguments. ResponseSubscriber runs
        // it after a successful re-login on 401, and each run builds a new command.
        ReplyCommand command =
                HttpUtils.getRetryCommand(
                        listener,
                        () -> sendVerifyEmail(context, userId, email, listener));
        // Sends the fixed "bg" value as the endpoint's language argument, with the user id header
        // and the email query, and no device headers.
        loginApi.getApi()
                .sendFullEmailToVerify(userId, email, "bg")
                .compose(BaseTransformer.applySchedulersAndBindEvent(context))
                .subscribe(new ResponseSubscriber(listener, command));
    }
}
