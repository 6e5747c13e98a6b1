package com.lanlalin.center.entity;

/**
 * When a download counts as stalled and is restarted: its rate fell below the best rate divided
 * by rateMultiple within slowPeriod ms of that best rate, at most reconnectCount times.
 */
public class DownloadConfig {

    private double rateMultiple = 5;

    private long slowPeriod = 5000L;

    private int reconnectCount = 3;

    public static DownloadConfig newInstance() {
        return new DownloadConfig();
    }

    public double getRateMultiple() {
        return rateMultiple;
    }

    public long getSlowPeriod() {
        return slowPeriod;
    }

    public int getReconnectCount() {
        return reconnectCount;
    }
}
