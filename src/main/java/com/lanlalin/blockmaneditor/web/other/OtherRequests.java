/*
 * Holds two independent requests. updateMoney2 goes through a shared ApiUtil wrapper whose base
 * URL comes from AppConfUtils, runs on the IO scheduler, delivers on the main thread and retries
 * by calling itself again. uploadFile2 instead builds a one-off Retrofit against the directory
 * part of a full upload URL, splits any query string into a map, and starts the PUT
 * asynchronously.
 */
package com.lanlalin.blockmaneditor.web.other;

import android.content.Context;

import com.lanlalin.blockmaneditor.entity.zhuhai.RechargeEntity;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.utils.ApiUtil;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.login.subscriber.ResponseSubscriber;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 其他接口
 */
public class OtherRequests {
    /**
     * The base URL is handed over as a method reference rather than a value, so ApiUtil decides
     * when it is read.
     */
    private static ApiUtil<IOtherApi> otherApi = new ApiUtil<>(IOtherApi.class, AppConfUtils::getUploadZhuHaiBaseUrl);


    /**
     * context must be castable to ActivityLifecycleProvider, otherwise this throws ClassCastException. The request is
     * dropped when that activity reaches DESTROY. A user id must be set, because longValue() on a
     * null id throws before any request. Retry repeats this same call.
     */
    public static void updateMoney2(Context context, OnResponseListener<RechargeEntity> listener) {
        ReplyCommand retryCommand = HttpUtils.getRetryCommand(listener,() -> updateMoney2(context, listener));
        otherApi.getApi().updateMoney(AccountCenter.newInstance().userId.get().longValue(), AccountCenter.newInstance().token.get())
                .compose(((ActivityLifecycleProvider) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<>(listener, retryCommand));
    }


    public static Call<ResponseBody> uploadFile2(Context context, String baseUrl, RequestBody requestBody, Callback<ResponseBody> callback) {
        Map<String, String> map = new HashMap<>(8);
        // Worked example for a URL shaped like h/dir/obj?a=1&b=2&c: resource becomes h/dir/obj and
        // params becomes a=1&b=2&c. The map gets a→1 and b→2, while c is dropped because it is
        // only one character long. fileUrl then is obj and baseHob is h/dir/.
        if (baseUrl.contains("?")) {
            int index = baseUrl.indexOf('?');
            //阿里云 oss 这种风格的 url 的资源名称和参数是在一起的，而 retrofit 的 PUT 请求需要将他们分开
            String resource = baseUrl.substring(0, index);
            String params = baseUrl.substring(baseUrl.indexOf("?") + 1);
            String[] keyValues = params.split("&");
            if (keyValues != null && keyValues.length > 0) {
                for (int i = 0; i < keyValues.length; i++) {
                    String keyValue = keyValues[i];
                    if (keyValue != null && keyValue.length() > 1) {
                        String[] split = keyValue.split("=");
                        // Only pairs that split into exactly two parts are kept, so a key with no
                        // value, or a value holding another '=' between characters, is skipped.
                        if (split != null && split.length == 2) {
                            map.put(split[0], split[1]);
                        }
                    }
                }
            }
            baseUrl = resource;
        }
        // Both slices are cut at the last '/', so baseHob keeps its trailing slash, which Retrofit
        // requires of a base URL; with no '/' at all, fileUrl is the whole string and baseHob is
        // empty.
        String fileUrl = baseUrl.substring(baseUrl.lastIndexOf("/") + 1);
        String baseHob = baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1);
        Call<ResponseBody> call = new Retrofit.Builder()
                .client(
                        new OkHttpClient.Builder()
                                .connectTimeout(20, TimeUnit.SECONDS)
                                .writeTimeout(60, TimeUnit.SECONDS)
                                .readTimeout(60, TimeUnit.SECONDS)
                                .build())
                .baseUrl(baseHob)
                .build()
                .create(IOtherApi.class)
                .uploadFile(fileUrl, map, requestBody);

        // The call is already started when it is returned, so the caller can only cancel it or
        // wait for the callback.
        call.enqueue(callback);
        return call;
    }
}
