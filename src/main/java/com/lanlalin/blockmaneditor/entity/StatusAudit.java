/*
 * Maps integer audit codes to constants and to localized status strings, and both lookups fall
 * back to UNAUDIT when nothing matches. The codes are not contiguous, since 6, 8 and 9 have no
 * constant. Codes 7 and 10 share one string resource.
 */
package com.lanlalin.blockmaneditor.entity;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.lang.LangHelper;

public enum StatusAudit {
    /**
     * 审核状态
     */
    UNAUDIT(0, R.string.app_region_unknow),
    WAITINGAUDIT(1, R.string.app_status_audit_unaudit),
    AUDITING(2, R.string.app_status_audit_auditing),
    PASS(3, R.string.app_status_audit_pass),
    REFUSE(4, R.string.app_status_audit_refuse),
    PUBLISHED(5, R.string.app_status_audit_published),
    DELETE_ONLINE(7, R.string.app_status_audit_offline),
    OFFLINE(10, R.string.app_status_audit_offline);
    private final int statusRes;
    private int type;

    StatusAudit(int type, int statusRes) {
        this.type = type;
        this.statusRes = statusRes;
    }

    /**
     * Returns the first constant whose code equals type, so 3 gives PASS and 6 gives UNAUDIT.
     */
    public static StatusAudit getStatusByType(int type) {

        for (StatusAudit status : values()) {
            if (type == status.type) {
                return status;
            }
        }

        return UNAUDIT;
    }

    /**
     * Uses the same scan but returns text: 7 and 10 both yield the offline string, and any
     * unmatched code yields the text of UNAUDIT's resource.
     */
    public static String getStatusStrByType(int type) {
        for (StatusAudit status : values()) {
            if (type == status.type) {
                return LangHelper.getString(status.statusRes);
            }
        }

        return LangHelper.getString(UNAUDIT.statusRes);
    }
}
