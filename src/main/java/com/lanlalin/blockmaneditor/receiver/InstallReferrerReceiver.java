/*
 * Broadcast receiver that accepts the broadcasts it is registered for and takes no action on them.
 */
package com.lanlalin.blockmaneditor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReferrerReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
