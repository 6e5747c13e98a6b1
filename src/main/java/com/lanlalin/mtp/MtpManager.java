/*
 * Wraps the security SDK helper in static calls gated by the multi-process preference
 * "key.mtp.status", which defaults to false; while it is false, every method does nothing. init
 * installs MtpEventListener as the callback, and checkThen initializes the SDK off the main thread
 * and runs a follow-up action on success. login passes user details, and onPause and onResume
 * report status changes. Exceptions are printed and swallowed, so callers never see a failure.
 */
package com.lanlalin.mtp;

import app.security.tss.TssSdkHelper;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.SharedUtils;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class MtpManager {

    public static void init() {
        try {
            boolean needKill = SharedUtils.getMultiProcessBoolean(BaseApplication.getContext(), "key.mtp.status", false);
            if (needKill) {
                TssSdkHelper.setCallback(new MtpEventListener());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a fixed label for the first id marker found by substring search, or "其他" followed by
     * the input when none match. Because "id=11" and "id=12" also contain "id=1", the first branch
     * excludes them; for example, "id=11,x" skips it and returns the "id=11" label. Markers such
     * as "id=10" or "id=13" still contain "id=1" and take the first branch.
     */
    public static String describeRisk(String val) {
        if (val.contains("id=1") && !val.contains("id=11") && !val.contains("id=12")) {
            return "检测到外挂:触发2选1";
        } else if (val.contains("id=2")) {
            return "安全列表权限被禁止:2选1失效";
        } else if (val.contains("id=3")) {
            return "修改器检测:内存被读写";
        } else if (val.contains("id=4")) {
            return "反调试检测:反调试系统异常";
        } else if (val.contains("id=5")) {
            return "S级虚拟机检测";
        } else if (val.contains("id=6")) {
            return "虚拟机检测";
        } else if (val.contains("id=7")) {
            return "变速器检测";
        } else if (val.contains("id=8")) {
            return "模拟器检测:模拟器里运行";
        } else if (val.contains("id=11")) {
            return "so被替换";
        } else if (val.contains("id=12")) {
            return "可疑的安装应用";
        }
        else {
            return "其他" + val;
        }
    }

    public static void checkThen(int appid, String pubKey, Action0 call) {
        try {
            boolean needKill = SharedUtils.getMultiProcessBoolean(BaseApplication.getContext(), "key.mtp.status", false);
            if (needKill) {
                // SDK initialization runs on an io thread, and its result is observed on the main
                // thread, so the action runs there.
                Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
                    int errCode = TssSdkHelper.initWithKey(appid, pubKey);
                    logResult(errCode, "init");

                    // A nonzero code emits nothing and never completes, so call is not run and the
                    // observer receives no callback.
                    if (errCode == 0) {
                        subscriber.onNext(errCode);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Integer errCode) {
                                if (errCode == 0) {
                                    call.call();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void login(int channelCode,
                          int loginServer,
                          String userAccount,
                          String userOpenID) {
        try {
            boolean needKill = SharedUtils.getMultiProcessBoolean(BaseApplication.getContext(), "key.mtp.status", false);
            if (needKill) {
                int errCode = TssSdkHelper.setUserInfo(channelCode, loginServer, userAccount, userOpenID);
                logResult(errCode, "login");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls setGameStatusStart and logs its result under "onPause"; onResume below calls
     * setGameStatusEnd.
     */
    public static void onPause() {
        try {
            boolean needKill = SharedUtils.getMultiProcessBoolean(BaseApplication.getContext(), "key.mtp.status", false);
            if (needKill) {
                int errCode = TssSdkHelper.setGameStatusStart();
                logResult(errCode, "onPause");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onResume() {
        try {
            boolean needKill = SharedUtils.getMultiProcessBoolean(BaseApplication.getContext(), "key.mtp.status", false);
            if (needKill) {
                int errCode = TssSdkHelper.setGameStatusEnd();
                logResult(errCode, "onResume");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs at info level under tag "MTP". 0 counts as success, and any other value is logged as
     * the error code.
     */
    private static void logResult(int errCode, String method) {
        if (errCode == 0) {
            Logger.i("MTP", method + ": successful");
        } else {
            Logger.i("MTP", method + ": failed, error code is " + errCode);
        }
    }

}
