/*
 * Returns the device's model and brand joined by a pipe, in the form "MODEL|BRAND".
 */
package com.lanlalin.gameblocky.utils;

import android.os.Build;

public class DeviceInfo {

    public static String getDeviceModelAndBrand() {
        return Build.MODEL + "|" + Build.BRAND;
    }
}
