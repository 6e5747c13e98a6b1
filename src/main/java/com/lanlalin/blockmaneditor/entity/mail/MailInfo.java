/*
 * Gson model of one mail message with sender, receiver, title, content, type, read status and
 * attachment list. Status and type are plain ints compared against the constants below, and the
 * send time is read from the send_time key into createdTime.
 */
package com.lanlalin.blockmaneditor.entity.mail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MailInfo {
    private String content;
    @SerializedName("send_time")
    private long createdTime;
    private String from_uid;
    private String id;
    private int status;
    private String title;
    private String to_uid;
    private int typ;
    private List<AttachInfo> attachments;

    /**
     * Type codes for typ; MailReadResponse looks up unread flags under "1" and "2", the string
     * forms of these same values.
     */
    public static final int TYPE_SYS = 1;
    public static final int TYPE_AUDIT = 2;

    public static final int UNREAD = 1;
    public static final int READ = 2;

    public String getContent() {
        return content;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    /**
     * Only status 2 counts as read, so the unset 0 and any unknown status make this return false.
     */
    public boolean isRead() {
        return status == READ;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getFromUid() {
        return from_uid;
    }

    public String getToUid() {
        return to_uid;
    }

    public String getTitle() {
        return title;
    }

    public int getTyp() {
        return typ;
    }

    public List<AttachInfo> getAttachments() {
        return attachments;
    }

    /**
     * Returns the raw send time as a decimal string without date formatting, e.g. 1500 becomes
     * "1500".
     */
    public String getTime() {
        return Long.toString(createdTime);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setFromUid(String from_uid) {
        this.from_uid = from_uid;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Maps the flag onto the two status constants, so after this call status is either 1 or 2.
     */
    public void setRead(boolean isReaded) {
        if (isReaded)
            this.status = READ;
        else
            this.status = UNREAD;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToUid(String to_uid) {
        this.to_uid = to_uid;
    }

    public void setTyp(int typ) {
        this.typ = typ;
    }

    public void setAttachments(List<AttachInfo> attachments) {
        this.attachments = attachments;
    }
}
