/*
 * Persists two strings, the dispatch parameter and the game info, through SharedUtils under the
 * keys "start.dispatch.param" and "start.game.info". It uses one lazily created instance that
 * holds the application context.
 */
package com.lanlalin.center.helper;

import android.content.Context;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.SharedUtils;

/**
 * Stores the game start parameters
 */
public class StartParamStore {

    private Context context;

    private static StartParamStore instance;

    private StartParamStore(Context context) {
        this.context = context;
    }

    public static StartParamStore getInstance() {
        if (instance == null) {
            instance = new StartParamStore(BaseApplication.getContext());
        }
        return instance;
    }

    /**
     * Returns true without checking whether the write succeeded.
     */
    public boolean saveDispatchParam(String param) {
        SharedUtils.putString(context,"start.dispatch.param",param);
        return true;
    }

    public String getDispatchParam() {
        // Null when nothing has been saved under this key.
        String param = SharedUtils.getString(context,"start.dispatch.param", null);
        return param;
    }

    public boolean saveGameInfo(String param) {
        SharedUtils.putString(context,"start.game.info",param);
        return true;
    }

    public String getGameInfo() {
        String param = SharedUtils.getString(context,"start.game.info", null);
        return param;
    }

}
