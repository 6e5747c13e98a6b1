// Stands in for the sign-in SDK's entry point (com.zalsabex.sdk.GGPlatform, a service SDK that no
// registry serves). It keeps the environment and the debug-log switch; no sign-in service is
// reached, so it starts no activity and has no activity result to take.
package com.zalsabex.sdk;

import android.app.Activity;
import android.content.Intent;

import com.zalsabex.sdk.helper.BBLogger;

public class GGPlatform {
    private GGPlatform() {
    }

    public static void initialize(Activity activity) {
        BBLogger.d("Sign-in service not available, nothing to initialize");
    }

    public static void GGSetEnvironment(SDKConstants.GGEnvironment environment) {
        SDKConstants.environment = environment;
    }

    /**
     * The app id is only sent to the sign-in service, which is not reached.
     */
    public static void setAppId(String id) {
    }

    public static void GGEnableDebugLog() {
        BBLogger.setEnabled(true);
    }

    /**
     * Nothing was started through this stand-in, so there is no result to take.
     */
    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
