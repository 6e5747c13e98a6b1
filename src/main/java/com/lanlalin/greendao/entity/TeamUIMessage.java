/*
 * Holds one shown team message as a mutable value: the row ID, the user it belongs to, the message
 * id and the time it was sent, each with a getter and setter.
 */
package com.lanlalin.greendao.entity;

/**
 * A team message shown to a user, stored in TEAM_UIMESSAGE. ID is null until the row is
 * inserted.
 */
public class TeamUIMessage {

    private Long ID;
    private long userId;
    private int messageId;
    private long sentTime;

    /**
     * ID comes first and may be null. userId and sentTime are both long, so their order must be
     * kept by hand.
     */
    public TeamUIMessage(Long ID, long userId, int messageId, long sentTime) {
        this.ID = ID;
        this.userId = userId;
        this.messageId = messageId;
        this.sentTime = sentTime;
    }

    public Long getID() {
        return ID;
    }

    public int getMessageId() {
        return messageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
