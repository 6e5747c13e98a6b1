package com.lanlalin.center.provider.device;

import android.content.Context;
import android.text.TextUtils;

import com.lanlalin.common.utils.SharedUtils;

import java.util.UUID;

/**
 * Holds the ids that name this device: the device id made once per install and kept in the shared
 * preferences of every process, and the Android id read from the uuid file on old systems.
 */
public class DeviceIdProvider {

    private static final String KEY_DEVICE_ID = "device.id";

    private static final DeviceIdProvider instance = new DeviceIdProvider();

    private volatile String deviceId;
    private volatile String androidId;

    private DeviceIdProvider() {
    }

    public static DeviceIdProvider getInstance() {
        return instance;
    }

    /**
     * Loads the stored device id, making and storing a new one on the first run.
     */
    public void init(Context context) {
        String id = SharedUtils.getMultiProcessString(context, KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SharedUtils.putMultiProcessString(context, KEY_DEVICE_ID, id);
        }
        deviceId = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }
}
