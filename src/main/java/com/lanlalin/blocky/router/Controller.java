package com.lanlalin.blocky.router;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Base of the game-session controllers: a main-thread handler that starts its client as soon as it
 * is created, so isInit() is true for a usable controller.
 */
public abstract class Controller extends Handler {
    protected Context mContext;
    protected boolean isInit = false;

    public Controller(Context context) {
        super(Looper.getMainLooper());
        mContext = context;
        initClient();
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public boolean isInit() {
        return isInit;
    }

    public abstract int getPing();

    public abstract int getRaknetPing();

    protected abstract void initClient();

    protected abstract void stopClient();
}
