// Stands in for the sign-in SDK's helpers (com.zalsabex.sdk.helper.Helper, a service SDK that no
// registry serves). No WeChat app is registered for the app, so there is no WeChat app id.
package com.zalsabex.sdk.helper;

import android.content.Context;

public class Helper {
    private Helper() {
    }

    public static String getWeChatAppId(Context context) {
        return null;
    }
}
