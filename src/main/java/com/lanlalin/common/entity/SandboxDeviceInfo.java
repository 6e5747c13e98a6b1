/*
 * Shared Serializable record of device, app, network and hardware details, plus a map of
 * RegionInfo entries by key. getInfo returns one instance held in a nested holder class, so all
 * callers going through getInfo read and change the same fields. getRegion and getIpRegion look a
 * key up in that map and fall back to the fixed code "SB" when no entry exists. setRegions ignores
 * null and keeps the current map.
 */
package com.lanlalin.common.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SandboxDeviceInfo implements Serializable {
    private String deviceId;
    private String name;
    private String version;
    private String channel;
    private String appVersion;
    private String packageName;
    /**
     * A boxed Integer, so it reads null until set, while the int fields read 0.
     */
    private Integer appVersionCode;
    private String country;
    private String language;
    private String telecomOper;
    private String networkType;
    private String cpu_frequency;
    private int ram;
    private int ramk;
    private int screen_width;
    private int screen_height;
    private String cpu;
    private String dpi;
    private String rom;
    private String aaid;
    /**
     * Starts as an empty HashMap, so lookups work before setRegions is called.
     */
    private Map<String, RegionInfo> regions = new HashMap<>();

    /**
     * The JVM initializes this nested class, creating the instance, on first access from getInfo;
     * class initialization runs once, so every getInfo call returns the same object.
     */
    static class SandboxDeviceInfoHolder {
        private static SandboxDeviceInfo info = new SandboxDeviceInfo();
    }

    public static SandboxDeviceInfo getInfo(){
        return SandboxDeviceInfoHolder.info;
    }

    public String getAaid() {
        return aaid;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Integer getAppVersionCode() {
        return appVersionCode;
    }

    public String getChannel() {
        return channel;
    }

    public String getCountry() {
        return country;
    }

    public String getCpu() {
        return cpu;
    }

    public String getCpu_frequency() {
        return cpu_frequency;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDpi() {
        return dpi;
    }

    /**
     * Returns the entry's ip_region, which may itself be null. A missing key, or null with no
     * null-key entry, gives "SB". Example: with regions {"a" -> ip_region "x"}, getIpRegion("a")
     * is "x" and getIpRegion("b") is "SB".
     */
    public String getIpRegion(String key) {
        if (this.regions != null){
            RegionInfo regionInfo = this.regions.get(key);
            if (regionInfo != null){
                return regionInfo.getIp_region();
            }
        }
        return "SB";
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getRam() {
        return ram;
    }

    public int getRamk() {
        return ramk;
    }

    /**
     * Same lookup as getIpRegion, but returns the entry's region field, with the same "SB"
     * fallback.
     */
    public String getRegion(String key) {
        if (this.regions != null){
            RegionInfo regionInfo = this.regions.get(key);
            if (regionInfo != null){
                return regionInfo.getRegion();
            }
        }
        return "SB";
    }

    /**
     * Returns the stored map itself, so edits made through it change this object's regions.
     */
    public Map<String, RegionInfo> getRegions() {
        return regions;
    }

    public String getRom() {
        return rom;
    }

    public int getScreen_height() {
        return screen_height;
    }

    public int getScreen_width() {
        return screen_width;
    }

    public String getTelecomOper() {
        return telecomOper;
    }

    public String getVersion() {
        return version;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionCode(Integer appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setCpu_frequency(String cpu_frequency) {
        this.cpu_frequency = cpu_frequency;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDpi(String dpi) {
        this.dpi = dpi;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRam(int ram) {
        this.ram = ram;
    }

    public void setRamk(int ramk) {
        this.ramk = ramk;
    }

    /**
     * Keeps a reference to the given map; null is ignored, leaving the current map in place.
     */
    public void setRegions(Map<String, RegionInfo> regions) {
        if (regions != null) {
            this.regions = regions;
        }
    }

    public void setRom(String rom) {
        this.rom = rom;
    }

    public void setScreen_height(int screen_height) {
        this.screen_height = screen_height;
    }

    public void setScreen_width(int screen_width) {
        this.screen_width = screen_width;
    }

    public void setTelecomOper(String telecomOper) {
        this.telecomOper = telecomOper;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
