/*
 * Only getAAID writes aaIdCache. It stores the id both there and in the shared SandboxDeviceInfo.
 * getDeviceInfo copies the cache into that same object again while filling the rest from Build,
 * the package manager, display metrics, memory, storage, the cpufreq file and the connectivity and
 * telephony services. If getAAID has run first, off the main thread, getDeviceInfo reports the id;
 * otherwise it reports the empty default.
 */
package com.lanlalin.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.config.ChannelConst;
import com.lanlalin.common.entity.SandboxDeviceInfo;
import com.lanlalin.common.log.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

/**
 * Device facts: the advertising id, the description reported with analytics events, and the API
 * level checks.
 */
public class SystemHelper {

    /**
     * Being volatile, a value written by getAAID on a background thread is seen by readers on
     * other threads.
     */
    private static volatile String aaIdCache = "";

    /**
     * Asks Google Play services for the advertising id and keeps it for getAaIdCache. Blocks, so it
     * must run off the main thread; "" when the id cannot be had.
     */
    public static String getAAID(Context context) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // A failed or empty lookup leaves any earlier id in place, so the method returns the
            // last id found rather than resetting it.
            if (info != null && info.getId() != null) {
                aaIdCache = info.getId();
                SandboxDeviceInfo.getInfo().setAaid(aaIdCache);
            }
        } catch (Exception e) {
            Logger.e("getAAID: " + e.getMessage());
        }
        return aaIdCache;
    }

    /**
     * The id the last getAAID found, "" before that.
     */
    public static String getAaIdCache() {
        return aaIdCache;
    }

    /**
     * A new id for each analytics event.
     */
    public static String getEventId(Context context) {
        return UUID.randomUUID().toString();
    }

    /**
     * Below Android 10, where an app may still keep its own files in shared storage.
     */
    public static boolean isLowApi() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    /**
     * Fills the shared SandboxDeviceInfo with this device and app.
     */
    @SuppressWarnings("deprecation")
    public static SandboxDeviceInfo getDeviceInfo(Context context) {
        // The shared instance is filled in place rather than built anew, so values set on it
        // elsewhere stay unless they are overwritten below.
        SandboxDeviceInfo info = SandboxDeviceInfo.getInfo();
        info.setDeviceId(CommonHelper.getAndroidId(context));
        info.setName(Build.MANUFACTURER);
        info.setVersion(Build.VERSION.RELEASE);
        info.setCpu(Build.HARDWARE);
        info.setChannel(BaseApplication.getApp().isGarenaChannel() ? ChannelConst.GARENA_CHANNEL : ChannelConst.GOOGLE_CHANNEL);
        info.setPackageName(context.getPackageName());
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.setAppVersion(packageInfo.versionName);
            // versionCode is the deprecated int field, which the method's SuppressWarnings
            // annotation covers.
            info.setAppVersionCode(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("getDeviceInfo: " + e.getMessage());
        }
        info.setCountry(CommonHelper.getCountry());
        info.setLanguage(CommonHelper.getUserLanguage());
        info.setAaid(aaIdCache);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info.setScreen_width(metrics.widthPixels);
        info.setScreen_height(metrics.heightPixels);
        info.setDpi(String.valueOf(metrics.densityDpi));

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // totalMem is in bytes. For 4 GiB (4294967296), ramk is 4194304 KB and ram is 4096 MB.
            // Dividing before the int cast keeps these values in range.
            info.setRamk((int) (memoryInfo.totalMem / 1024));
            info.setRam((int) (memoryInfo.totalMem / 1024 / 1024));
        }
        // This is the total size of the data partition, not its free space, passed as a byte count
        // to CommonHelper.getPrintSize.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        info.setRom(CommonHelper.getPrintSize(statFs.getTotalBytes()));
        info.setCpu_frequency(readCpuMaxFrequency());

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        info.setTelecomOper(telephonyManager == null ? "" : telephonyManager.getNetworkOperatorName());
        info.setNetworkType(getNetworkType(context));
        return info;
    }

    @SuppressWarnings("deprecation")
    private static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing manager, no active network, or a network that is not yet connected each report
        // "none".
        if (network == null || !network.isConnected()) {
            return "none";
        }
        // Wi-Fi reports "wifi"; other types report their type name lower-cased, so MOBILE gives
        // "mobile". Locale.US keeps the casing the same on every device language. String.valueOf
        // turns a null name into "null".
        return network.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : String.valueOf(network.getTypeName()).toLowerCase(Locale.US);
    }

    /**
     * Highest clock of the first core in kHz, "" where the system does not tell it.
     */
    private static String readCpuMaxFrequency() {
        // The kernel gives the value in kHz, for example 2000000 for 2.0 GHz. A missing or
        // unreadable file throws IOException, and the method then returns "".
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return "";
        }
    }
}
