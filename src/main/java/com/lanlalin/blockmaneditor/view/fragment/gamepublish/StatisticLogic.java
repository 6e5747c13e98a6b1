/*
 * Measures how long compression and file upload take and reports each, in whole seconds, as an
 * analytics label through EventRouter. Each setStart… call must come before its matching report,
 * or the difference is taken from a start of 0.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamepublish;

import android.content.Context;

import com.lanlalin.editor.analytics.EventRouter;

//数字统计相关操作。 主要是追踪时间长度
public class StatisticLogic {

    private long startCompressTime;
    private long startUploadFileTime;

    public void reportCompressConsume(Context context){
        // Integer division truncates, so 2999 ms is reported as "2".
        long diffTime = (System.currentTimeMillis() - startCompressTime) / 1000;
        EventRouter.onEventWithLabelPrimary(context, "time_release_zip", String.valueOf(diffTime));
    }

    public void reportUploadConsume(Context context){
        long diffTime = (System.currentTimeMillis() - startUploadFileTime) / 1000;
        EventRouter.onEventWithLabelPrimary(context, "time_release", String.valueOf(diffTime));
    }

    public void setStartCompressTime() {
        this.startCompressTime = System.currentTimeMillis();
    }

    public void setStartUploadFileTime() {
        this.startUploadFileTime = System.currentTimeMillis();
    }
}
