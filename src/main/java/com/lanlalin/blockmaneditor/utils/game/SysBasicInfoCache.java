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
}
