/*
 * Maps numeric region ids to localized names through string resources, falling back to UNKNOW for
 * any id that matches no constant. The String overload parses its argument and then delegates to
 * the int lookup.
 */
package com.lanlalin.blockmaneditor.entity;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.lang.LangHelper;

public enum RegionDesc {

    NINGXIA(2001, R.string.app_region_ningxia),
    AMERICA(1001, R.string.app_region_america),
    SEOUL(1002, R.string.app_region_seoul),
    FRANKFURT(1003, R.string.app_region_frankfurt),
    UNKNOW(0, R.string.app_region_unknow);
    private int regionId;
    private int regionNameRes;

    RegionDesc(int id, int nameRes) {
        this.regionId = id;
        this.regionNameRes = nameRes;
    }

    /**
     * Scans values() in declaration order. For example, 1002 gives the SEOUL text, 9999 gives the
     * UNKNOW text, and 0 matches UNKNOW directly.
     */
    public static String getNameById(int id) {
        for (RegionDesc status : values()) {
            if (id == status.regionId) {
                return LangHelper.getString(status.regionNameRes);
            }
        }

        return LangHelper.getString(UNKNOW.regionNameRes);
    }

    /**
     * Null, blank or non-numeric input such as "abc" is caught and treated as UNKNOW's id.
     * Integer.parseInt does not trim, so " 1001" with a leading space also falls back.
     */
    public static String getNameById(String string) {
        int regionId = 0;
        try {
            regionId = Integer.parseInt(string);
        } catch (Exception e) {
            regionId = UNKNOW.regionId;
        }
        return getNameById(regionId);
    }
}
