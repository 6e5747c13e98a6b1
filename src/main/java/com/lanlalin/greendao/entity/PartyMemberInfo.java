/*
 * Holds one party member as a mutable value: a nullable Long ID, the member's userId and
 * localUserId, a nickname and a picture URL. The constructor sets them together, and the setters
 * change them one by one.
 */
package com.lanlalin.greendao.entity;

/**
 * A party member, stored in PARTY_MEMBER_INFO. ID is null until the row is inserted.
 */
public class PartyMemberInfo {

    private Long ID;
    private long userId;
    private long localUserId;
    private String nickName;
    private String picUrl;

    /**
     * Pass null as ID for a new member. userId and localUserId are both long, so swapping them
     * still compiles.
     */
    public PartyMemberInfo(Long ID, long userId, long localUserId, String nickName, String picUrl) {
        this.ID = ID;
        this.userId = userId;
        this.localUserId = localUserId;
        this.nickName = nickName;
        this.picUrl = picUrl;
    }

    public Long getID() {
        return ID;
    }

    public long getLocalUserId() {
        return localUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public void setLocalUserId(long localUserId) {
        this.localUserId = localUserId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
