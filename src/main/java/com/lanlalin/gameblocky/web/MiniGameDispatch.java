/*
 * Gets a game-server Dispatch for the signed-in account in one or two network steps. fetchDispatch
 * and fetchMiniGameMap first ask the shared game API for a MiniGameToken. If the token carries a
 * dispatch URL, they build a Retrofit client for that URL and make a second call to it.
 * dispatchToServer skips the first step and uses a URL and token the caller already has. Account
 * data comes from AccountCenter and the engine version from EngineEnv. Results reach the caller's
 * OnResponseListener through subscribers that observe on the Android main thread.
 */
package com.lanlalin.gameblocky.web;

import android.content.Context;
import android.text.TextUtils;

import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.HttpSubscriber;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.base.web.RetryWithDelay;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.retrofit.RetrofitFactory;
import com.lanlalin.common.utils.ApiUtil;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.greendao.entity.Dispatch;
import com.lanlalin.greendao.entity.MiniGameToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

/**
 * 小游戏服务器代理层
 */
public class MiniGameDispatch {

    /**
     * Shared holder for the game API used by the first, token-fetching call. Second calls go
     * through a client built for each dispatch URL.
     */
    private static final ApiUtil<IBlockyGameApi> blockyGameApi = new ApiUtil<>(IBlockyGameApi.class);

    /**
     * Logs each response's code and message. For code 2 it turns the response into an error:
     * Exceptions.propagate rethrows the checked exception unchecked, so inside doOnNext it reaches
     * retryWhen instead of the subscriber's success path. Other codes pass through untouched.
     */
    private static <D> void checkServerBusy(HttpResponse<D> response) {
        Logger.e("web.MiniGameDispatch", "doOnNext. code: " + response.getCode() + "  msg:" + response.getMessage());
        switch (response.getCode()) {
            case 2:  //server busy for retry
                try {
                    Logger.e("web.MiniGameDispatch", "server is busy. " + response.getMessage());
                    throw new Exception("get dispatch failed");
                } catch (Throwable t) {
                    throw Exceptions.propagate(t);
                }
        }
    }

    /**
     * Two steps: the token call answers with a MiniGameToken. Its dispatch URL and token are then
     * used to request a Dispatch, which is returned carrying that URL, signature and timestamp.
     */
    private static void fetchDispatch(Context context, long mode, String country, String region, String excludeIp
            , long currentEngineVersion, OnResponseListener<Dispatch> onResponseListener) {
        final long userId = AccountCenter.newInstance().userId.get();
        final String token = AccountCenter.newInstance().token.get();
        final String nickName = AccountCenter.newInstance().nickName.get();

        // Single-slot array that lets the lambdas read the token received in onSuccess. It is
        // filled before the second request is built, so m[0] is set whenever the enrichment step
        // runs.
        final MiniGameToken[] m = new MiniGameToken[1];
        final List<String> excludeList = new ArrayList<>();
        // excludeIps is always a one-element list holding excludeIp as given, even when that value
        // is null.
        excludeList.add(excludeIp);

        Map<String, Object> params = new HashMap<>();
        params.put("clz", 0);
        params.put("name", nickName);
        params.put("pioneer", true);
        params.put("targetId", mode);
        params.put("ever", currentEngineVersion);
        params.put("excludeIps", excludeList);
        params.put("picUrl", AccountCenter.newInstance().picUrl.get());
        params.put("packageName", "blockmaneditor");

        String appVer = SharedUtils.getMultiProcessString(context, "app.version.code");
        params.put("appVer", appVer);
        params.put("country", CommonHelper.getCountry());
        params.put("lang", CommonHelper.getUserLanguage());

        // The region argument is sent as mapId only when it is non-null and non-empty; otherwise
        // the key is absent.
        if (null != region && !region.isEmpty()) {
            params.put("mapId", region);
        }

        // The engine version is narrowed to int for the token call, while params keep the full
        // long under ever. The account token authenticates only this first call.
        blockyGameApi.getApi().miniGameToken(country, mode, (int) currentEngineVersion, CommonHelper.getCountry(), userId, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MiniGameToken, HttpResponse<MiniGameToken>>(new OnResponseListener<MiniGameToken>() {
                    @Override
                    public void onSuccess(MiniGameToken miniGameToken) {
                        if (!TextUtils.isEmpty(miniGameToken.getDispUrl())) {
                            m[0] = miniGameToken;
                            // rid comes from the token response, so it can only be added here, to
                            // the same map that the second call sends.
                            params.put("rid", miniGameToken.getRegion());
                            // The dispatcher call is authenticated with the MiniGameToken's token,
                            // not the account token. Each response is first enriched, and then
                            // HttpUtils.throwException checks its code. An error raised there
                            // reaches retryWhen with RetryWithDelay(3, 2500), which may
                            // resubscribe and repeat the request.
                            RetrofitFactory.create(miniGameToken.getDispUrl(), IBlockyGameApi.class)
                                    .newMiniGameDispatcher(params, userId, miniGameToken.getToken())
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(response -> {
                                        // Only a successful response with data is enriched, from
                                        // the saved token, so the listener gets these three fields
                                        // with the Dispatch.
                                        if (response.isSuccess() && response.getData() != null) {
                                            Dispatch dispatch = response.getData();
                                            dispatch.dispUrl = m[0].getDispUrl();
                                            dispatch.signature = m[0].getSignature();
                                            dispatch.timestamp = m[0].getTimestamp();
                                        }
                                    })
                                    .doOnNext(response -> HttpUtils.throwException(response.getCode())).retryWhen(new RetryWithDelay(3, 2500))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new HttpSubscriber<Dispatch, HttpResponse<Dispatch>>(onResponseListener) {
                                        @Override
                                        public boolean isCheckNetwork() {
                                            return true;
                                        }
                                    });
                        } else {
                            // A token with no dispatch URL is reported as a server error with code
                            // 429 and a null message, and no dispatch request is made.
                            onResponseListener.onServerError(429, null);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Failures of the token call go unchanged to the same listener that serves
                        // the second step.
                        onResponseListener.onError(code, message);
                    }

                    @Override
                    public void onServerError(int code, String message) {
                        onResponseListener.onServerError(code, message);
                    }
                }) {
                    // Returns true for HttpSubscriber's isCheckNetwork hook, as each subscriber in
                    // this class does.
                    @Override
                    public boolean isCheckNetwork() {
                        return true;
                    }
                });
    }

    /**
     * Reads the engine version of the engine type currently used in game and runs fetchDispatch
     * with it.
     */
    public static void requestDispatch(Context context, long mode, String country, String region,
                                       String excludeIp, OnResponseListener<Dispatch> onResponseListener) {
        long currentEngineVersion = EngineEnv.getInstance(EngineEnv.getCurUseEngineTypeInGame()).getEngineVersion();
        MiniGameDispatch.fetchDispatch(context, mode, country, region, excludeIp, currentEngineVersion, onResponseListener);
    }


    /**
     * Single-step dispatch to a known URL with a caller-supplied token. Here rid is the int region
     * argument, and the country argument becomes mapId when it is non-empty. The returned Dispatch
     * is not given dispUrl, signature or timestamp.
     */
    public static void dispatchToServer(Context context, String dispUrl, String token, long mode,
                                        int region, String country, String excludeIp, OnResponseListener<Dispatch> onResponseListener) {

        long currentEngineVersion = EngineEnv.getInstance(EngineEnv.getCurUseEngineTypeInGame()).getEngineVersion();
        long userId = AccountCenter.newInstance().userId.get();
        final String nickName = AccountCenter.newInstance().nickName.get();

        final List<String> excludeList = new ArrayList<>();
        excludeList.add(excludeIp);
        Map<String, Object> params = new HashMap<>();
        params.put("clz", 0);
        params.put("name", nickName);
        params.put("pioneer", true);
        params.put("targetId", mode);
        params.put("ever", currentEngineVersion);
        params.put("excludeIps", excludeList);
        params.put("rid", region);
        params.put("picUrl", AccountCenter.newInstance().picUrl.get());
        params.put("packageName", "blockmaneditor");

        String appVer = SharedUtils.getMultiProcessString(context, "app.version.code");
        params.put("appVer", appVer);
        params.put("country", CommonHelper.getCountry());
        params.put("lang", CommonHelper.getUserLanguage());

        if (null != country && !country.isEmpty()) {
            params.put("mapId", country);
        }

        // Subscribes on a new thread. checkServerBusy turns a code-2 response into an error, which
        // retryWhen with RetryWithDelay(30, 5000) may answer by resubscribing, so a busy server is
        // asked again before the listener sees a result.
        RetrofitFactory.create(dispUrl, IBlockyGameApi.class).newMiniGameDispatcher(params, userId, token)
                .subscribeOn(Schedulers.newThread())
                .doOnNext(response -> checkServerBusy(response))
                .retryWhen(new RetryWithDelay(30, 5000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Dispatch, HttpResponse<Dispatch>>(onResponseListener) {
                    @Override
                    public boolean isCheckNetwork() {
                        return true;
                    }
                });

    }


    /**
     * 获取个人创建地图
     *
     * @param country          区域
     * @param mode             模式Id
     * @param region           地图Id
     * @param onResponseListener 返回
     */
    public static void fetchMiniGameMap(Context context, long mode, String country, String region,
                                        OnResponseListener<MiniGameToken> onResponseListener) {
        final long userId = AccountCenter.newInstance().userId.get();
        final String token = AccountCenter.newInstance().token.get();

        // Holds the first call's token. It becomes the data delivered to the listener, so the
        // result carries both the dispatch fields and the map fields.
        final MiniGameToken[] m = new MiniGameToken[1];
        final long currentEngineVersion = EngineEnv.getInstance(EngineEnv.getCurUseEngineTypeInGame()).getEngineVersion();

        blockyGameApi.getApi().miniGameToken(country, mode, (int) currentEngineVersion, CommonHelper.getCountry(), userId, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MiniGameToken, HttpResponse<MiniGameToken>>(new OnResponseListener<MiniGameToken>() {
                    @Override
                    public void onSuccess(MiniGameToken miniGameToken) {
                        if (!TextUtils.isEmpty(miniGameToken.getDispUrl())) {
                            m[0] = miniGameToken;
                            // Requests the map named by region and country from the dispatch URL.
                            // This call sends no user id or token, and the engine version is
                            // passed as the full long.
                            RetrofitFactory.create(miniGameToken.getDispUrl(), IBlockyGameApi.class)
                                    .miniGameMap(region, country, currentEngineVersion)
                                    .subscribeOn(Schedulers.io())
                                    .doOnNext(response -> {
                                        // On success, the map name and download URL are merged
                                        // into the saved token, and the token replaces the
                                        // response data. Other responses pass through as received.
                                        // HttpUtils.throwException and RetryWithDelay(5, 1000)
                                        // then handle the code as in fetchDispatch.
                                        if (response.isSuccess() && response.getData() != null) {
                                            m[0].setMapName(response.getData().getMapName());
                                            m[0].setDownloadUrl(response.getData().getDownloadUrl());
                                            response.setData(m[0]);
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(response -> HttpUtils.throwException(response.getCode())).retryWhen(new RetryWithDelay(5, 1000))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new HttpSubscriber<MiniGameToken, HttpResponse<MiniGameToken>>(onResponseListener) {
                                        @Override
                                        public boolean isCheckNetwork() {
                                            return true;
                                        }
                                    });
                        } else {
                            // Same 429 server error as fetchDispatch when the token lacks a
                            // dispatch URL.
                            onResponseListener.onServerError(429, null);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        onResponseListener.onError(code, message);
                    }

                    @Override
                    public void onServerError(int code, String message) {
                        onResponseListener.onServerError(code, message);
                    }
                }) {
                    @Override
                    public boolean isCheckNetwork() {
                        return true;
                    }
                });
    }

}
