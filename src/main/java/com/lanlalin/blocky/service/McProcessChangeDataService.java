/*
 * Receives reports from another process through a bound AIDL binder and rebroadcasts them
 * in-process on the Messenger bus. Clients bind and then call the heartbeat, data or error
 * methods. Data and error reports go out under separate tokens, and heartbeats are only logged.
 */
package com.lanlalin.blocky.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.game.IMcProcessChangeDataInterface;

public class McProcessChangeDataService extends Service {

    /**
     * onBind always returns this one stub, so every bound client shares it; its methods run on
     * binder threads when called across processes.
     */
    private final IMcProcessChangeDataInterface.Stub mBinder = new IMcProcessChangeDataInterface.Stub() {
        @Override
        public void doHeartBeat() {
            Logger.e("ProcessChange", "doHeartBeat");
        }

        @Override
        public void onDataReport(String mainEvent, String childEvent) {
            // TextUtils.isEmpty covers both null and "", so a missing child event sends mainEvent
            // alone; otherwise the two are joined with a comma, e.g. "a" and "b" become "a,b",
            // under the same token.
            if (TextUtils.isEmpty(childEvent)) {
                Messenger.getDefault().send(mainEvent, "token.event.main.event");
                Logger.e("jni_onDataReport", String.format("mainEvent %s", mainEvent));
            } else {
                Messenger.getDefault().send(mainEvent + "," + childEvent, "token.event.main.event");
                Logger.e("jni_onDataReport", String.format("mainEvent %s childEvent %s", mainEvent, childEvent));
            }
        }

        @Override
        public void onErrorReport(String msg) {
            Messenger.getDefault().send(msg, "token.error.main.error");
            Logger.e("jni_onErrorReport", String.format("msg %s", msg));
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
