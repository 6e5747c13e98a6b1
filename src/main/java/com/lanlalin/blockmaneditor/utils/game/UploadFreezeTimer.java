/*
 * Process-wide singleton that counts down the remaining upload freeze. fetchUploadFrozenTime asks
 * the server for system info, caches a copy in SysBasicInfoCache and, when uploads are frozen,
 * starts a one-second countdown to the freeze end. Each tick and the finish send the remaining
 * milliseconds through Messenger under one fixed token. startCountDown refuses while a timer
 * exists and onFinish clears it, so at most one countdown runs at a time.
 */
package com.lanlalin.blockmaneditor.utils.game;

import android.os.CountDownTimer;

import com.lanlalin.blockmaneditor.entity.SysBasicInfo;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;

/**
 * 上传作品冻结时间计时器
 */

public class UploadFreezeTimer {
    private CountDownTimer countDownTimer;
    /**
     * Set on each tick; 0 before the first tick and again after the finish.
     */
    private long remainingMillis; // 毫秒数
    public static class SingletonHolder {
        private static UploadFreezeTimer instance = new UploadFreezeTimer();
    }

    public static UploadFreezeTimer getInstance() {
        return SingletonHolder.instance;
    }

    public boolean isCounting() {
        // Can be false just after startCountDown, until the first onTick sets remainingMillis.
        return remainingMillis != 0 && countDownTimer != null;
    }

    public boolean startCountDown(long milliseconds, long interval) {
        if (countDownTimer != null) return false;
        // CountDownTimer delivers its callbacks through a Handler on the creating thread's Looper,
        // so this must be called from a thread that has one.
        countDownTimer = new CountDownTimer(milliseconds, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                Messenger.getDefault().send(millisUntilFinished, "token_time_upload_wait_upate");
                remainingMillis = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // Sending 0 tells listeners the freeze is over.
                Messenger.getDefault().send(0, "token_time_upload_wait_upate");
                remainingMillis=0;
                // Clearing the timer is what lets a later startCountDown succeed.
                countDownTimer = null;
                Logger.i("onFinish: 倒计时结束");
            }
        };
        countDownTimer.start();
        Logger.i("start: 倒计时开始");
        return true;
    }

    /**
     * Both error callbacks are empty, so a failed request leaves the cache and the timer as they
     * were.
     */
    public void fetchUploadFrozenTime() {
        GameRequests.getSystemBasicInfo2(new OnResponseListener<SysBasicInfo>() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onServerError(int code, String message) {

            }


            @Override
            public void onSuccess(SysBasicInfo info) {
                if (info != null) { // 缓存信息
                    try {
                        // The cache gets a clone, so later changes to info do not reach it; if
                        // cloning is not supported, the same object is cached.
                        SysBasicInfoCache.setInfo((SysBasicInfo) info.clone());
                        SysBasicInfoCache.setExpired(false);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                        SysBasicInfoCache.setInfo(info);
                        SysBasicInfoCache.setExpired(false);
                    }
                    if (GameItemConverter.isUploadFrozen(info)) {
                        String frozenEndTime = info.getUpload_frozen_end_time();
                        // 冻结时间
                        if (null != frozenEndTime) {
                            try {
                                // The end time is parsed as seconds, e.g. 1000 s after now gives a
                                // 1,000,000 ms countdown ticking every 1000 ms; if a countdown is
                                // already running the new value is ignored, and an unparseable
                                // value is silently skipped.
                                long endTime = Long.parseLong(frozenEndTime);// 冻结结束时间戳
                                long currentTime = System.currentTimeMillis() / 1000; // 现在的时间戳
                                long seconds = endTime - currentTime;
                                if (seconds > 0) {
                                    UploadFreezeTimer.getInstance().startCountDown(seconds * 1000, 1000); // 秒倒计时
                                    Logger.i("onSuccess: 冻结时间 " + seconds + " 秒");
                                } else {
                                    Logger.e("onSuccess: 获取的时间戳不对应-->\n" +
                                            "当前时间：" + currentTime +"，获取的时间戳：" +endTime);
                                }
                            } catch (NumberFormatException ignore) {
                            }
                        }
                    }
                }
            }
        });
    }

    private UploadFreezeTimer() {
    }

}
