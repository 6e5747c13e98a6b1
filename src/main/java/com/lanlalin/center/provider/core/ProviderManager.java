/*
 * One instance, made when the class loads, whose init passes the context on to the device-id
 * provider, which loads the stored device id or creates it on the first run.
 */
package com.lanlalin.center.provider.core;

import android.content.Context;

import com.lanlalin.center.provider.device.DeviceIdProvider;

/**
 * Starts the providers of device data at application start.
 */
public class ProviderManager {

    private static final ProviderManager instance = new ProviderManager();

    private ProviderManager() {
    }

    public static ProviderManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        DeviceIdProvider.getInstance().init(context);
    }
}
