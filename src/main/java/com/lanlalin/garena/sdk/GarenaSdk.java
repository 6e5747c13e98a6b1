/*
 * Thin wrapper over GGPlatform. initialize sets it up for an activity with an app ID, and
 * handleActivityResult hands activity results to it.
 */
package com.lanlalin.garena.sdk;

import android.app.Activity;
import android.content.Intent;

import com.zalsabex.sdk.GGPlatform;
import com.zalsabex.sdk.SDKConstants;

public class GarenaSdk {
    public static void initialize(Activity activity,String appId,boolean isEditionRelease) {

        // The SDK is initialized first and then configured. isEditionRelease picks the production
        // or test environment, and debug logging is enabled only when it is false.
        GGPlatform.initialize(activity);

        // 设置环境
        GGPlatform.GGSetEnvironment(isEditionRelease?SDKConstants.GGEnvironment.PRODUCTION:SDKConstants.GGEnvironment.TEST);

        // 设置 App ID
        GGPlatform.setAppId(appId);

        // 打开调试日志
        if(!isEditionRelease)
            GGPlatform.GGEnableDebugLog();
    }

    // 转发 Activity 结果给 SDK 处理
    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Passes the request code, result code and intent through unchanged.
        GGPlatform.handleActivityResult(activity, requestCode, resultCode, data);
    }


}
