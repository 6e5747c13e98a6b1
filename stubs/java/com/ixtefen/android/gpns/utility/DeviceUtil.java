// Stands in for the push service's device helper (com.ixtefen.android.gpns.utility.DeviceUtil, a
// service SDK that no registry serves): the device id is the system's ANDROID_ID.
package com.ixtefen.android.gpns.utility;

import android.app.Activity;
import android.provider.Settings;

public class DeviceUtil {
    private DeviceUtil() {
    }

    public static String generateDeviceId(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
