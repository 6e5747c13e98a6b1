/*
 * Declares a single init(Context) hook for setting up the analytics SDK.
 */
package com.lanlalin.libamplifykinesis.tracking;

import android.content.Context;

/**
 * 统计SDK初始化
 */
public interface AnalyticsInitializer {
    void init(Context context);
}
