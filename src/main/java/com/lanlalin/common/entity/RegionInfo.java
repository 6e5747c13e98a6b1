/*
 * Mutable record of region, country, ip_region and a feedback URL string, filled through chained
 * setters after build(). SandboxDeviceInfo keeps these in a map keyed by string and reads region
 * and ip_region from them.
 */
package com.lanlalin.common.entity;

public class RegionInfo {
    private String region;

    private String country;

    private String ip_region;

    private String feedBackUrl;

    /**
     * Same as the default constructor; since setters return this, a whole record can be filled in
     * one expression.
     */
    public static RegionInfo build() {
        return new RegionInfo();
    }

    public String getCountry() {
        return country;
    }

    public String getFeedBackUrl() {
        return feedBackUrl;
    }

    public String getIp_region() {
        return ip_region;
    }

    public String getRegion() {
        return region;
    }

    public RegionInfo setCountry(String country) {
        this.country = country;
        return this;
    }

    public RegionInfo setFeedBackUrl(String feedBackUrl) {
        this.feedBackUrl = feedBackUrl;
        return this;
    }

    public RegionInfo setIp_region(String ip_region) {
        this.ip_region = ip_region;
        return this;
    }

    public RegionInfo setRegion(String region) {
        this.region = region;
        return this;
    }
}
