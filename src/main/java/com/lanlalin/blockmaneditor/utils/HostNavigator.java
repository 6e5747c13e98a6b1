/*
 * Restarts the host screen. relaunchHost starts HostActivity with start type 2, then clears the
 * page router's fragment cache through UiHelper.delayAction with a delay argument of 1, and
 * finishes the calling activity if it is one.
 */
package com.lanlalin.blockmaneditor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanlalin.blockmaneditor.view.fragment.PageRouter;
import com.lanlalin.blockymods.view.activity.host.HostActivity;

public class HostNavigator {

    public static void relaunchHost(Context context) {
        if (context == null) {
            return;
        }

        startHostActivity(context, 2);
        UiHelper.delayAction(context, 1L, unused -> PageRouter.getInstance().clearUpFragmentCache());
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }

    }

    public static void startHostActivity(Context context, int startType) {
        Intent intent = new Intent(context, HostActivity.class);
        // CLEAR_TOP brings an existing host instance forward and finishes the activities above it.
        // NEW_TASK is added for non-activity contexts, which cannot start an activity without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("start.activity.type", startType);
        context.startActivity(intent);
    }
}
