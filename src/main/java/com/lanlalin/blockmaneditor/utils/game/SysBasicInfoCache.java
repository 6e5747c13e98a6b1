package com.lanlalin.blockmaneditor.utils.game;

import com.lanlalin.blockmaneditor.entity.SysBasicInfo;

public class SysBasicInfoCache {

    /**
     * Volatile, so a value set on one thread is seen by others. It starts as true.
     */
    private static volatile boolean available = true;

    public static boolean isAvailable(){
        return available;
    }

    public static void setAvailable(boolean available){
        SysBasicInfoCache.available = available;
    }

    public static void saveInfo(SysBasicInfo sysBasicInfo) {
    }

    private static volatile SysBasicInfo info;

    /**
     * True until fresh basic info has been fetched.
     */
    private static volatile boolean expired = true;

    public static void setInfo(SysBasicInfo sysBasicInfo) {
        info = sysBasicInfo;
    }

    public static void setExpired(boolean expired) {
        SysBasicInfoCache.expired = expired;
    }

    /**
     * Marks uploads as limited, for example after a game was just published. The cached info is
     * then out of date until it is fetched again.
     */
    public static void setUploadLimited(boolean limited) {
        available = !limited;
        expired = true;
    }

    /**
     * While the cache is fresh the server's frozen flag decides; otherwise the local limit does.
     */
    public static boolean isUploadLimited() {
        return expired ? !available : GameItemConverter.isUploadFrozen(info);
    }
}
