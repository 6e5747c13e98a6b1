/*
 * Keeps app-wide runtime values on a single lazily created object: authentication success, system
 * and stop-service announcements, latest version, ad display flags and cooldowns, sign-in
 * response, configuration, resource-check result and the most recent region. The private
 * constructor leaves newInstance as the only way to reach it. The values are plain fields that
 * nothing here writes to storage, so they hold only what callers set during the process. Two
 * getters substitute defaults when unset: getAppConfig and getLatelyRegion.
 */
package com.lanlalin.center.entity;

import com.lanlalin.greendao.entity.AppConfig;
import com.lanlalin.greendao.entity.LatestVersion;
import com.lanlalin.greendao.entity.ResCheckEntity;
import com.lanlalin.greendao.entity.SystemAnnouncementInfo;
import com.lanlalin.greendao.entity.UserSignInResponse;

public class AppInfoCenter {

    private boolean authTokenSuccess;
    private boolean isShowEnterDetail;
    private SystemAnnouncementInfo systemAnnouncementInfo;
    private LatestVersion latestVersion;
    private boolean isShowHallAd;
    private boolean isShowMidwayAd;
    private boolean isShowFinalAd;
    private boolean isShowThirdPart;
    private boolean isShowClickTab;
    private UserSignInResponse userSignInResponse;
    private long mainAdsCD;
    private long gameDetailAdsCD;
    /**
     * isFirstAds is the only flag that starts true; every other boolean starts false, numbers
     * start at 0 and objects start at null.
     */
    private boolean isFirstAds = true;
    private AppConfig appConfig;

    private ResCheckEntity resCheckEntity;
    /**
     * The shared object, created on the first newInstance call.
     */
    private static AppInfoCenter appInfoCenter;

    private String latelyRegion;

    /**
     * Kept separately from systemAnnouncementInfo, so setting one announcement does not replace
     * the other.
     */
    private SystemAnnouncementInfo stopServiceAnnouncementInfo;

    private AppInfoCenter() {
    }

    /**
     * Lazy creation without locking; later calls return the same object.
     */
    public static AppInfoCenter newInstance() {
        if (appInfoCenter == null) {
            appInfoCenter = new AppInfoCenter();
        }
        return appInfoCenter;
    }

    public LatestVersion getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(LatestVersion latestVersion) {
        this.latestVersion = latestVersion;
    }

    public long getMainAdsCD() {
        return mainAdsCD;
    }


    public void setMainAdsCD(long mainAdsCD) {
        this.mainAdsCD = mainAdsCD;
    }


    public long getGameDetailAdsCD() {
        return gameDetailAdsCD;
    }

    public void setGameDetailAdsCD(long gameDetailAdsCD) {
        this.gameDetailAdsCD = gameDetailAdsCD;
    }


    public boolean isAuthTokenSuccess() {
        return authTokenSuccess;
    }

    public void setAuthTokenSuccess(boolean authTokenSuccess) {
        this.authTokenSuccess = authTokenSuccess;
    }

    public boolean isShowEnterDetail() {
        return isShowEnterDetail;
    }

    public void setShowEnterDetail(boolean showEnterDetail) {
        isShowEnterDetail = showEnterDetail;
    }

    public SystemAnnouncementInfo getSystemAnnouncementInfo() {
        return systemAnnouncementInfo;
    }

    public void setSystemAnnouncementInfo(SystemAnnouncementInfo systemAnnouncementInfo) {
        this.systemAnnouncementInfo = systemAnnouncementInfo;
    }

    public boolean isShowHallAd() {
        return isShowHallAd;
    }

    public void setShowHallAd(boolean showHallAd) {
        isShowHallAd = showHallAd;
    }

    public boolean isShowMidwayAd() {
        return isShowMidwayAd;
    }

    public void setShowMidwayAd(boolean showMidwayAd) {
        isShowMidwayAd = showMidwayAd;
    }

    public boolean isShowFinalAd() {
        return isShowFinalAd;
    }

    public void setShowFinalAd(boolean showFinalAd) {
        isShowFinalAd = showFinalAd;
    }

    public boolean isShowThirdPart() {
        return isShowThirdPart;
    }

    public void setShowThirdPart(boolean showThirdPart) {
        isShowThirdPart = showThirdPart;
    }

    public boolean isShowClickTab() {
        return isShowClickTab;
    }

    public void setShowClickTab(boolean showClickTab) {
        isShowClickTab = showClickTab;
    }

    public UserSignInResponse getUserSignInResponse() {
        return userSignInResponse;
    }

    public void setUserSignInResponse(UserSignInResponse userSignInResponse) {
        this.userSignInResponse = userSignInResponse;
    }

    public boolean isFirstAds() {
        return isFirstAds;
    }

    public void setFirstAds(boolean firstAds) {
        isFirstAds = firstAds;
    }

    /**
     * When unset, a fresh empty AppConfig is returned on each call and not stored, so changes made
     * to that returned object are lost and the field stays null until setAppConfig is called.
     */
    public AppConfig getAppConfig() {
        if (appConfig == null) {
            return new AppConfig();
        }
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public ResCheckEntity getResCheckEntity() {
        return resCheckEntity;
    }

    public void setResCheckEntity(ResCheckEntity resCheckEntity) {
        this.resCheckEntity = resCheckEntity;
    }

    /**
     * Only null falls back to "1001"; an empty string that was set is returned unchanged.
     */
    public String getLatelyRegion() {
        if (latelyRegion == null) {
            return "1001";
        } else {
            return latelyRegion;
        }
    }

    public void setLatelyRegion(String latelyRegion) {
        this.latelyRegion = latelyRegion;
    }

    public SystemAnnouncementInfo getStopServiceAnnouncementInfo() {
        return stopServiceAnnouncementInfo;
    }

    public void setStopServiceAnnouncementInfo(SystemAnnouncementInfo stopServiceAnnouncementInfo) {
        this.stopServiceAnnouncementInfo = stopServiceAnnouncementInfo;
    }
}
