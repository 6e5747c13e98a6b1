/*
 * Plain holder for the bind-info reply returned by getBindInfo in IGarenaLoginApi. Its fields
 * start as empty strings and zero, so a field that is never set reads as that default, not null.
 */
package com.lanlalin.garena.entity;

public class GarenaUserMapResponse {
    private String accountType = "";
    private String openId = "";
    private long userId = 0L;

    public String getAccountType() {
        return accountType;
    }

    public String getOpenId() {
        return openId;
    }

    public long getUserId() {
        return userId;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
