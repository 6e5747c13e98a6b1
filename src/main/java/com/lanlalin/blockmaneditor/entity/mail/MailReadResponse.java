/*
 * Unread-state reply for mail, where details maps a mail type code, as a string, to whether that
 * type has unread mail.
 */
package com.lanlalin.blockmaneditor.entity.mail;

import java.util.Map;

public class MailReadResponse {
    public boolean exist = false;
    public Map<String, Boolean> details;

    public boolean isSysUnread() {
        return typeUnread(1);
    }

    public boolean isAuditUnread() {
        return typeUnread(2);
    }

    /**
     * True only when the entry keyed by the type's decimal string holds true; a null or empty map
     * gives false.
     */
    private boolean typeUnread(int type) {
        if (details == null || details.size() <= 0)
            return false;
        for (Map.Entry<String, Boolean> entry : details.entrySet()) {
            if (entry.getValue().booleanValue() && entry.getKey().equals(String.valueOf(type)))
                return true;
        }
        return false;
    }
}
