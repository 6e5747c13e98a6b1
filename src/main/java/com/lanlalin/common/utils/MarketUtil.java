/*
 * Builds launch or ACTION_VIEW intents and starts them through one helper. That helper adds the
 * new-task flag for contexts that are not activities, and logs rather than throws when no app can
 * handle the intent. openAppOrOpenGooglePlay takes the first choice that applies: the installed
 * app's launch intent, then the given url, then the store page built by getGoogleUri.
 */
package com.lanlalin.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.log.Logger;

/**
 * Opens store pages, other apps and web pages.
 */
public class MarketUtil {

    /**
     * Name of this app in the Google Play store.
     */
    public static String getGooglePkgName() {
        return BaseApplication.getContext().getPackageName();
    }

    public static Uri getGoogleUri(String packageName) {
        return Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
    }

    /**
     * Starts the app if it is installed; otherwise opens url, or the app's store page when url is
     * empty.
     */
    public static void openAppOrOpenGooglePlay(Context context, String packageName, String url) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, which sends control on to the fallbacks.
        Intent launch = TextUtils.isEmpty(packageName) ? null
                : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            start(context, launch);
        } else if (!TextUtils.isEmpty(url)) {
            openWebPage(context, url);
        } else if (!TextUtils.isEmpty(packageName)) {
            // This is reached only when a package name is given but cannot be launched and url is
            // empty. When both are empty, nothing is started.
            start(context, new Intent(Intent.ACTION_VIEW, getGoogleUri(packageName)));
        }
    }

    public static void openWebPage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.e("openWebPage: 地址为空");
            return;
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void start(Context context, Intent intent) {
        // The system rejects an activity start from an application or service context that lacks
        // FLAG_ACTIVITY_NEW_TASK. The flag is therefore added for any context that is not an
        // Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e("MarketUtil: 没有可以打开的应用 " + intent.getData());
        }
    }
}
