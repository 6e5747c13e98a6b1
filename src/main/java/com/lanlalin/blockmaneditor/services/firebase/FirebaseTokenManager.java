/*
 * Singleton that holds a page to open from a push message and handles the app's Firebase messaging
 * token. handlePageTransfer records an intent's transfer type only while no page is pending, and
 * that value is read later through getPageTransfer. fetchToken asks Firebase for the token
 * asynchronously. saveToken stores the token in shared preferences with a flag and then uploads it
 * to the backend, and upload failures are only logged.
 */
package com.lanlalin.blockmaneditor.services.firebase;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.SharedUtils;

public class FirebaseTokenManager {
    private static FirebaseTokenManager instance;

    private String pageTransfer = ""; // 需要跳转的页面(HomeActivity)

    private FirebaseTokenManager() {

    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static FirebaseTokenManager getInstance() {
        if (instance == null) {
            instance = new FirebaseTokenManager();
        }
        return instance;
    }


    /**
     * 在打开 App 后 ，在首页决议是否需要跳转页面
     */
    public void handlePageTransfer(Intent intent){
        // An empty pageTransfer means nothing is pending. A pending page is not overwritten until
        // it is cleared back to empty, which PageTransferHelper does after acting on it.
        if (intent != null && TextUtils.isEmpty(pageTransfer)) {
            String type = intent.getStringExtra("transfer.type");

            if (!TextUtils.isEmpty(type)) {
                Logger.e("dealWithPageTransfer: 根据 firebase message 指示，打开新的界面->"+type);
                FirebaseTokenManager.getInstance().setPageTransfer(type);
            }
        }
    }


    public String getPageTransfer() {
        return pageTransfer;
    }

    public void setPageTransfer(String pageTransfer) {
        this.pageTransfer = pageTransfer;
    }

    /**
     * 获取 FirebaseToken (正常情况下，每个应用有一个 FirebaseToken): 此环节也是异步方式，可能会有延迟
     */
    public void fetchToken(Context context) {

        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(s -> {
            saveToken(context, s);
        }).addOnFailureListener(e -> {
            Logger.e("onFailure: 获取 firebase token 失败");
        });
    }

    // 存储 firebase token 值
    void saveToken(Context context, String firebaseToken) {
        // Both preference writes happen before the upload, so the token stays saved locally even
        // if the upload fails.
        SharedUtils.putBoolean(context, "MyFirebaseMsgService", true);
        SharedUtils.putString(context, "FLAG_FIREBASE_TOKEN", firebaseToken);

        // 上传 firebase token 到后台
        uploadToken(firebaseToken);
    }

    // 上传到firebase token 到后台
    private void uploadToken(String firebaseToken) {
        GameRequests.uploadFirebaseToken(firebaseToken, new OnResponseListener() {
            @Override
            public void onError(int code, String message) {
                Logger.e("onError: 上传 firebase token 失败: " + message);
            }

            @Override
            public void onServerError(int code, String message) {
                Logger.e("onServerError: 上传 firebase token 失败: " + message);
            }

            @Override
            public void onSuccess(Object o) {
                Logger.d("onSuccess: 成功向后台发送 firebaseToken");
            }
        });
    }

}
