/*
 * Extends GameInfo with online and praise counts from JSON. It also offers title and url aliases
 * over the inherited name and icon URL.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.annotations.SerializedName;

public class ExcellentGameItem extends GameInfo {

    /**
     * 在线人数
     */
    @SerializedName("online_number")
    private long onlineNumber;

    /**
     * 点赞数量
     */
    @SerializedName("praise_number")
    private long praiseNumber;

    /**
     * A boxed Boolean, so getNew can return null when the value was never set. Unboxing it without
     * a null check throws.
     */
    private Boolean isNew;

    public Boolean getNew() {
        return isNew;
    }

    public long getOnlineNumber() {
        return onlineNumber;
    }

    public long getPraiseNumber() {
        return praiseNumber;
    }

    /**
     * Returns the inherited name unchanged. Setting the name through GameInfo changes this value
     * too.
     */
    public String getTitle() {
        return getName();
    }

    /**
     * Returns the inherited icon URL, not a separate field.
     */
    public String getUrl() {
        return getIconUrl();
    }

    public void setNew(Boolean aNew) {
        isNew = aNew;
    }

    public void setOnlineNumber(long onlineNumber) {
        this.onlineNumber = onlineNumber;
    }

    public void setPraiseNumber(long praiseNumber) {
        this.praiseNumber = praiseNumber;
    }
}
