/*
 * Forwards each broadcast it receives to its Listener, if one is set, without reading the intent.
 */
package com.example.googlepay.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {
    private Listener listener;

    public IabBroadcastReceiver() {
    }

    public void onReceive(Context context, Intent intent) {
        // With no listener set, broadcasts are silently dropped.
        if (listener != null) listener.onBroadcast();
    }

    public interface Listener {
        void onBroadcast();
    }
}
