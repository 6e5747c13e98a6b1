/*
 * Maps the codes 0, 5 and 10 to constants and localized labels; any other value resolves to
 * UNFOUND.
 */
package com.lanlalin.blockmaneditor.entity;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.lang.LangHelper;

/**
 * 5为上线状态，10为下线状态
 */
public enum StatusOnline {

    UNFOUND(0, R.string.app_status_online_unfound),
    ONLINE(5, R.string.app_status_online_online),
    OFFLINE(10, R.string.app_status_online_offline);

    private final int statusRes;
    private int type;

    StatusOnline(int type, int statusRes) {
        this.type = type;
        this.statusRes = statusRes;
    }

    /**
     * Returns a label string, not a constant, so for example 7 gives the UNFOUND label.
     */
    public static String getStatusByType(int type) {
        for (StatusOnline status : values()) {
            if (type == status.type) {
                return LangHelper.getString(status.statusRes);
            }
        }
        return LangHelper.getString(UNFOUND.statusRes);
    }

    public static StatusOnline getStatusType(int type) {

        for (StatusOnline status : values()) {
            if (type == status.type) {
                return status;
            }
        }
        return UNFOUND;
    }

    /**
     * True for any code other than 5 or 10, which includes 0 itself.
     */
    public static boolean isTypeUnfound(int type) {
        return getStatusType(type) == UNFOUND;
    }
}
