/*
 * Holds one actor's user id, name, picture URL and sex code as read from JSON, with plain getters
 * and setters.
 */
package com.lanlalin.blockmaneditor.entity.decorate;

import com.google.gson.annotations.SerializedName;

/**
 * 演员信息
 */
public class ActorItem {

    /**
     * The JSON key uid fills userId as a long; a missing key leaves 0.
     */
    @SerializedName("uid")
    private long userId;

    private String name;

    @SerializedName("pic_url")
    private String picUrl;

    private int sex;

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getSex() {
        return sex;
    }

    public long getUserId() {
        return userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
