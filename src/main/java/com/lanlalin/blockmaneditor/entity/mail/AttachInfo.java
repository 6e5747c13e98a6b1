/*
 * Describes one mail attachment: its type code, download URL, file MD5 and icon URL. The field
 * names match the JSON keys, so Gson fills them directly.
 */
package com.lanlalin.blockmaneditor.entity.mail;

public class AttachInfo {
    public static final int TYPE_ICON = 1;
    public static final int TYPE_FILE = 2;
    private String attachment_file_md5;
    private int attachment_type;
    private String attachment_url;
    private String icon_url;

    public String getAttachment_file_md5() {
        return attachment_file_md5;
    }

    public int getAttachment_type() {
        return attachment_type;
    }

    public String getAttachment_url() {
        return attachment_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    /**
     * Only type 1 counts as an icon; type 2, the unset 0 and any other code return false.
     */
    public boolean isIcon() {
        return attachment_type == TYPE_ICON;
    }

    public void setAttachment_file_md5(String attachment_file_md5) {
        this.attachment_file_md5 = attachment_file_md5;
    }

    public void setAttachment_type(int attachment_type) {
        this.attachment_type = attachment_type;
    }

    public void setAttachment_url(String attachment_url) {
        this.attachment_url = attachment_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }
}
