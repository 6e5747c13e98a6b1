/*
 * Supplies the app_version column; each call reads the version code again from the application's
 * meta-data, and the passed context is not used.
 */
package com.lanlalin.center.provider.resolver;

import android.content.Context;

import com.lanlalin.common.base.app.BaseApplication;

/**
 * The app version (the manifest meta-data version code).
 */
public class AppInfoResolver implements ValueResolver {

    @Override
    public String getKey() {
        return "app_version";
    }

    @Override
    public String getValue(Context context) {
        return String.valueOf(BaseApplication.getApp().getMetaDataAppVersion());
    }
}
