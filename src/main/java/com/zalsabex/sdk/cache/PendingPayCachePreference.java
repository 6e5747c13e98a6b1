/*
 * Tracks, for each pending transaction id, when its commit request was last sent, and decides from
 * a configurable interval whether it is due again. Each id's timestamp and the interval are stored
 * as longs in the same private SharedPreferences, reached through one shared instance.
 */
package com.zalsabex.sdk.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalsabex.sdk.SDKConstants;

public class PendingPayCachePreference {
    private static final String PREF_NAME = "com.ixtefen.android.msdk.PendingPayCachePreference";

    private static volatile PendingPayCachePreference sInstance;
    private final SharedPreferences mSharedPreferences;

    /**
     * Pending pay transaction commit request interval. 86400000 millis Equal 1 day.
     */
    public static final long DEFAULT_PENDING_COMMIT_REQUEST_INTERVAL = 24 * 3600 * 1000L;
    private static final String KEY_PENDING_COMMIT_REQUEST_INTERVAL = "KEY_PENDING_COMMIT_REQUEST_INTERVAL";

    private PendingPayCachePreference(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first Context passed creates the instance, and later calls return that instance.
     */
    public static PendingPayCachePreference getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PendingPayCachePreference.class) {
                if (sInstance == null) {
                    sInstance = new PendingPayCachePreference(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * An id that was never recorded reads 0, so needCommitPending treats it as due unless the
     * interval exceeds the current epoch time.
     */
    private long getPendingCommitTime(Context context, String key) {
        return getInstance(context).mSharedPreferences.getLong(key, 0);
    }

    /**
     * Get pending Pay Transaction commit request cache expire duration in milliseconds.
     * Default one day.
     */
    public long getPendingCommitRequestCacheDurationMs(Context context) {
        // The test environment always uses 50 seconds and ignores any interval stored by
        // setPendingCommitRequestCacheDurationMs.
        if (SDKConstants.getEnvironment() == SDKConstants.GGEnvironment.TEST) {
            return 50 * 1000L;
        } else {
            return getInstance(context).mSharedPreferences.getLong(KEY_PENDING_COMMIT_REQUEST_INTERVAL,
                                                                   DEFAULT_PENDING_COMMIT_REQUEST_INTERVAL);
        }
    }

    /**
     * Determine whether the pending transaction should be committed again.
     *
     * @param id key of the pending transaction
     */
    public boolean needCommitPending(Context context, String id) {
        long now = System.currentTimeMillis();
        // Example: with the default interval, an id recorded at time T is due again from T +
        // 86,400,001 ms. Its wait restarts only when updatePendingCommitTime records it again.
        return now - getPendingCommitTime(context, id) > getPendingCommitRequestCacheDurationMs(context);
    }

    public void setPendingCommitRequestCacheDurationMs(Context context, long interval) {
        SharedPreferences.Editor editor = getInstance(context).mSharedPreferences.edit();
        // The stored interval takes effect only outside the test environment.
        editor.putLong(KEY_PENDING_COMMIT_REQUEST_INTERVAL, interval);
        editor.apply();
    }

    public void updatePendingCommitTime(Context context, String id) {
        SharedPreferences.Editor editor = getInstance(context).mSharedPreferences.edit();
        editor.putLong(id, System.currentTimeMillis());
        editor.apply();
    }
}
