// Stands in for the sign-in SDK's plugin manager (com.zalsabex.sdk.plugin.GGPluginManager, a
// service SDK that no registry serves). No plugin is run by the app, so no listener waits for a
// result: a published result is only logged.
package com.zalsabex.sdk.plugin;

import android.app.Activity;

import com.zalsabex.sdk.helper.BBLogger;

public class GGPluginManager {
    private static final GGPluginManager INSTANCE = new GGPluginManager();

    private GGPluginManager() {
    }

    public static GGPluginManager getInstance() {
        return INSTANCE;
    }

    public void publishResult(PluginResult result, Activity activity, String pluginId) {
        BBLogger.d("Plugin " + pluginId + " finished with flag " + result.flag);
    }
}
