// Stands in for the sign-in SDK's plugin result (com.zalsabex.sdk.plugin.PluginResult, a service
// SDK that no registry serves).
package com.zalsabex.sdk.plugin;

public class PluginResult {
    public String source;
    public int flag;
    public String message;
}
