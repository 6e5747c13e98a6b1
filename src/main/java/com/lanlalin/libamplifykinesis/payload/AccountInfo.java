/*
 * Holds the account part of an event payload and serialises it with fastjson. Setters return the
 * instance so createBaseEvent can chain them, and buildEvent reads the stored fields back through
 * the getters.
 */
package com.lanlalin.libamplifykinesis.payload;

import com.alibaba.fastjson.JSON;

public class AccountInfo {
    private String ipRegion;
    private String localTime;
    private String openId;
    private int openIdType;
    private String region;


    public static AccountInfo create() {
        return new AccountInfo();
    }


    public String getLocalTime() {
        return localTime;
    }

    public String getIpRegion() {

        return ipRegion;
    }

    public String getOpenId() {
        return openId;
    }

    public int getOpenIdType() {

        return openIdType;
    }

    public String getRegion() {
        return region;
    }

    public AccountInfo setLocalTime(String localTime) {

        this.localTime = localTime;
        return this;
    }


    public AccountInfo setIpRegion(String ipRegion) {

        this.ipRegion = ipRegion;
        return this;
    }


    public AccountInfo setOpenId(String openId) {

        this.openId = openId;
        return this;
    }

    public AccountInfo setOpenIdType(int openIdType) {

        this.openIdType = openIdType;
        return this;
    }

    public AccountInfo setRegion(String region) {

        this.region = region;
        return this;
    }


    /**
     * fastjson builds the JSON from the getters, so the output has ipRegion, localTime, openId,
     * openIdType and region.
     */
    public String toString() {

        return JSON.toJSONString(this);
    }


    /**
     * Returns the instance without storing anything, so userId and androidId appear in neither the
     * getters nor the toString output.
     */
    public AccountInfo setUserId(String userId) {
        return this;
    }

    public AccountInfo setAndroidId(String androidId) {
        return this;
    }
}
