/*
 * Records which purchase tokens have already been reported so that a report is not repeated within
 * the window given by SDKConstants.getCommitRequestCacheDurationMs. The static cache method adds a
 * token and hit tests for one. Both first check the window, and once it has passed they wipe every
 * stored token together with the window's start time. Tokens live as one JSON array string in
 * private SharedPreferences, mirrored by fields on a single shared instance.
 */
package com.zalsabex.sdk.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.zalsabex.sdk.SDKConstants;
import com.zalsabex.sdk.helper.BBLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 缓存需要上报的订单信息
 * 在SDKConstants.getCommitRequestCacheDurationMs时间内不会重复上报
 */
public class PayCachePreference {

    /**
     * Every static method goes through this one instance, which is built from the first Context
     * passed to getInstance.
     */
    private static volatile PayCachePreference INSTANCE;

    private static final String PREF_NAME = "com.ixtefen.android.msdk.PayCachePreference";
    private static final String KEY_COMMIT_CACHE = "COMMIT_CACHE";
    private static final String KEY_TIME_CREATED = "TIME_CREATED";

    private SharedPreferences sharedPreferences;
    /**
     * A null or empty set makes getCache read preferences again.
     */
    private Set<String> cache;
    private long timeCreated;

    private PayCachePreference(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void cache(Context context, Purchase purchase) {
        if (purchase == null) {
            return;
        }
        ArrayList<String> skus = purchase.getSkus();
        if ("9999".equals(skus.get(0)) || "android.test.purchased".equals(skus.get(0))) {
            // 测试商品不缓存
            return;
        }
        // A new window starts only when the old one was cleared here, so all tokens added during a
        // window expire together at its end.
        if (clearCacheIfExpired(context)) {
            updateTimeCreated(context);
        }
        String key = purchase.getPurchaseToken();
        Set<String> items = getCache(context);
        if (items.contains(key)) {
            return;
        }
        items.add(key);
        saveCache(context, items);
    }

    /**
     * editor.clear removes both the token list and the stored start time, so the window stays
     * expired until cache starts a new one.
     */
    private static boolean clearCacheIfExpired(Context context) {
        if (isExpired(context)) {
            getInstance(context).timeCreated = 0;
            getInstance(context).cache = null;
            SharedPreferences.Editor editor = getInstance(context).sharedPreferences.edit();
            editor.clear();
            editor.apply();
            return true;
        }
        return false;
    }

    private static Set<String> getCache(Context context) {
        // If the JSON fails to parse, the error is logged and an empty set is used.
        if (getInstance(context).cache != null && !getInstance(context).cache.isEmpty()) {
            return getInstance(context).cache;
        }
        String source = getInstance(context).sharedPreferences.getString(KEY_COMMIT_CACHE, "[]");
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(source);
        } catch (JSONException e) {
            BBLogger.e(e);
        }
        Set<String> set = new HashSet<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String obj = jsonArray.optString(i);
                set.add(obj);
            }
        }
        getInstance(context).cache = set;
        return getInstance(context).cache;
    }

    public static PayCachePreference getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (PayCachePreference.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PayCachePreference(context);
                }
            }
        }
        return INSTANCE;
    }

    public static boolean hit(Context context, Purchase purchase) {
        if (purchase == null) {
            return false;
        }
        // Example: for a window started at time T with duration D, a call at T + D + 1 clears all
        // tokens and returns false even for a token that was cached.
        if (clearCacheIfExpired(context)) {
            return false;
        }
        String key = purchase.getPurchaseToken();
        Set<String> items = getCache(context);
        return items.contains(key);
    }

    /**
     * With no stored start time, timeCreated is 0, so the difference is the whole current epoch
     * time and the window counts as expired unless the duration is longer.
     */
    private static boolean isExpired(Context context) {
        return System.currentTimeMillis() - timeCreated(context) > SDKConstants.getCommitRequestCacheDurationMs();
    }

    private static void saveCache(Context context, Set<String> items) {
        // The whole set is rewritten on each call; apply updates the in-memory preferences at once
        // and writes to disk in the background.
        SharedPreferences.Editor editor = getInstance(context).sharedPreferences.edit();
        JSONArray jsonArray = new JSONArray();
        for (String s : items) {
            jsonArray.put(s);
        }

        editor.putString(KEY_COMMIT_CACHE, jsonArray.toString());
        editor.apply();
        getInstance(context).cache = items;
    }

    private static long timeCreated(Context context) {
        long timeCreated = getInstance(context).timeCreated;
        if (timeCreated > 0) {
            return timeCreated;
        }
        getInstance(context).timeCreated = getInstance(context).sharedPreferences.getLong(KEY_TIME_CREATED, 0);
        return getInstance(context).timeCreated;
    }

    private static void updateTimeCreated(Context context) {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = getInstance(context).sharedPreferences.edit();
        editor.putLong(KEY_TIME_CREATED, now);
        editor.apply();
        getInstance(context).timeCreated = now;
    }
}
