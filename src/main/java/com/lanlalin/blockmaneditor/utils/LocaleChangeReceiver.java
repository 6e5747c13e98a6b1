/*
 * Handles broadcasts. Only on a system locale change does it drop cached fragments, reset the game
 * type cache and request the types again with the receiving context.
 */
package com.lanlalin.blockmaneditor.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlalin.blockmaneditor.utils.gametype.GameTypeCache;
import com.lanlalin.blockmaneditor.view.fragment.PageRouter;
import com.lanlalin.common.log.Logger;

public class LocaleChangeReceiver extends BroadcastReceiver {
    public LocaleChangeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is logged for every broadcast, including ones this receiver ignores.
        Logger.v("mReceiver  onReceive  intent.getAction(): " + intent.getAction());
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            Logger.e("LocaleChangeReceiver", "Language change");
            PageRouter.getInstance().clearUpFragmentCache();
            GameTypeCache.reset();
            GameTypeCache.requestTypes(context, null);
        }
    }
}
