/*
 * Sends the two network requests that come before entering an editor game. One fetches fresh
 * dispatch credentials for a game id. The other asks the dispatch server named in a
 * GamePatchResponse for a game server assignment. Both read the signed-in user from AccountCenter,
 * run on the io scheduler and deliver results on the Android main thread.
 */
package com.lanlalin.editor;

import android.content.Context;

import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.HttpSubscriber;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.base.web.RetryWithDelay;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.retrofit.RetrofitFactory;
import com.lanlalin.common.utils.ApiUtil;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.editor.entity.DispatchTokenResponse;
import com.lanlalin.editor.entity.GamePatchResponse;
import com.lanlalin.greendao.entity.Dispatch;
import com.lanlalin.login.subscriber.ResponseSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameDispatcher {


    /**
     * Read once when the class is initialised and narrowed to int, so every token request in the
     * process sends the same engine version header.
     */
    private static final int engineVersion = (int) EngineEnv.v2().getEngineVersion();
    public static final ApiUtil<IGameApi> api = new ApiUtil<>(IGameApi.class);


    /**
     * 请求进入游戏所需的分配服token
     */
    public static void requestDispatchToken(String gameId, OnResponseListener<DispatchTokenResponse> listener) {
        // The retry command re-issues this same request with the same gameId and listener, and is
        // handed to ResponseSubscriber together with the listener.
        ReplyCommand<DispatchTokenResponse> command = HttpUtils.getRetryCommand(listener, () -> requestDispatchToken(gameId, listener));
        // Both the language and Accept-Language headers receive CommonHelper.getLanguage(), and
        // the X-Editor-Ver header receives the app meta-data version.
        api.getApi().getDispatchToken(AccountCenter.newInstance().userId.get(),
                AccountCenter.newInstance().token.get(),
                CommonHelper.getLanguage(),
                CommonHelper.getLanguage(),
                4,
                engineVersion,
                "ZH",
                BaseApplication.getApp().getMetaDataAppVersion(),
                gameId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(listener, command));
    }

    /**
     * dispUrl from the patch response becomes the base URL of a Retrofit client built just for
     * this call, and its token is sent as a request header.
     */
    public static void requestDispatch(Context context, GamePatchResponse patchResponse, long targetId, int editorMapId, int showHomePage, OnResponseListener<Dispatch> listener) {
        final String dispUrl = patchResponse.getDispUrl();
        final String token = patchResponse.getToken();
        long userId = AccountCenter.newInstance().userId.get();
        String nickName = AccountCenter.newInstance().nickName.get();
        String packageName = "";
        if (context != null) {
            packageName = context.getPackageName();
        }

        String shortPackName = CommonHelper.getShortPackName();
        Map<String, Object> map = new HashMap<>();
        map.put("clz", 0);
        map.put("name", nickName);
        map.put("pioneer", true);
        map.put("targetId", targetId);
        map.put("resVersion", editorMapId);
        map.put("ever", showHomePage);
        map.put("picUrl", AccountCenter.newInstance().picUrl.get());
        map.put("packageName", shortPackName);
        map.put("appVer", String.valueOf(BaseApplication.getApp().getMetaDataAppVersion()));
        map.put("country", CommonHelper.getCountry());
        map.put("lang", CommonHelper.getUserLanguage());
        // regionId is parsed with Integer.valueOf, so a null or non-numeric region id throws
        // NumberFormatException here, before any request is made.
        map.put("rid", Integer.valueOf(patchResponse.getRegionId()));
        // The success callback runs in the first doOnNext, on the main thread, before the response
        // code reaches HttpUtils.throwException. Any error then goes to RetryWithDelay(10, 3000).
        // Each resubscription sends the POST again, so a listener can receive onSuccess more than
        // once and must tolerate repeats.
        RetrofitFactory.create(dispUrl, IGameApi.class)
                .newMiniGameDispatcherGZ(map, userId, token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dispatchHttpResponse -> {
                    if (dispatchHttpResponse.isSuccess()) {
                        if (dispatchHttpResponse.getData() != null) {
                            Dispatch dataDispatch = dispatchHttpResponse.getData();
                            // Overwrites these three fields with the patch response's values.
                            // GameEnterHelper later turns signature and timestamp into the realm
                            // user token and timestamp.
                            dataDispatch.dispUrl = patchResponse.getDispUrl();
                            dataDispatch.signature = patchResponse.getSignature();
                            dataDispatch.timestamp = patchResponse.getTimestamp();
                            listener.onSuccess(dataDispatch);
                        }
                    }
                })
                .doOnNext(dispatchHttpResponse -> HttpUtils.throwException(dispatchHttpResponse.getCode()))
                .retryWhen(new RetryWithDelay(10, 3000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Dispatch, HttpResponse<Dispatch>>(listener) {
                    @Override
                    public boolean isCheckNetwork() {
                        return true;
                    }
                });


    }
}
