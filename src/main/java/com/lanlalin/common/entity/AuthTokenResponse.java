/*
 * Plain Serializable holder of an access token, two account flags, user id, country, region,
 * httpDN and httpsDN strings, client IP, register time and a new-user marker. Each field has a
 * getter and a setter that store values as given, with no checks.
 */
package com.lanlalin.common.entity;

import java.io.Serializable;

public class AuthTokenResponse implements Serializable{
    private String accessToken;
    private boolean hasPassword;
    private boolean hasBinding;
    private String country;
    private long userId;
    /**
     * httpDN, httpsDN, region and clientIp start as empty strings rather than null, unlike
     * accessToken and country, which stay null until set.
     */
    private String httpDN = "";
    private String httpsDN = "";
    private String region = "";
    private String clientIp = "";
    /**
     * Stored and returned as a raw long, with no unit conversion.
     */
    private long registerTime;
    /**
     * An int rather than a boolean; its values are passed through unchanged.
     */
    private int isNewUser;

    public String getAccessToken() {
        return accessToken;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getCountry() {
        return country;
    }

    public String getHttpDN() {
        return httpDN;
    }

    public String getHttpsDN() {
        return httpsDN;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public String getRegion() {
        return region;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isHasBinding() {
        return hasBinding;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setHasBinding(boolean hasBinding) {
        this.hasBinding = hasBinding;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void setHttpDN(String httpDN) {
        this.httpDN = httpDN;
    }

    public void setHttpsDN(String httpsDN) {
        this.httpsDN = httpsDN;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
