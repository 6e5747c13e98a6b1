/*
 * Carries app-wide settings as a plain mutable bean: boolean show and open flags, string fields
 * named as URLs, an activity version number and two AdsConfig references. Each accessor only reads
 * or writes one field; nothing is derived or validated.
 */
package com.lanlalin.greendao.entity;

public class AppConfig {

    /**
     * Boolean fields keep the is prefix while their setters drop it, so isShowShare is written by
     * setShowShare. Under the JavaBeans convention the property is showShare, which differs from
     * the field name a field-based mapper would use.
     */
    private boolean isShowShare;
    private boolean isShowThirdPart;
    private boolean isShowChest;
    private boolean isShowCampaign;
    private boolean isShowPartyInvite;
    private boolean isShowDressRecommend;
    private boolean isShowFriendMatch;
    private boolean isShowActivity;
    private boolean isOpenMTP;
    private boolean isShowHallowmasChest; //是否显示万圣节活动
    private boolean isOpenUpdateSO;  //是否开启更新so库
    /**
     * Strings and both AdsConfig references are null until set, so callers must check them before
     * use. Every flag starts false and activityVersionCode starts at 0.
     */
    private String activityUrl;
    private int activityVersionCode;
    private boolean isOpenMorePay;
    private String gratitudeUrl;
    private String newGratitudeUrl;
    /**
     * Setters store the given AdsConfig reference and getters return it without copying, so
     * changing the returned object changes this configuration.
     */
    private AdsConfig adsConfig;
    private AdsConfig specialAdsConfig;

    public String getActivityUrl() {
        return activityUrl;
    }

    public int getActivityVersionCode() {
        return activityVersionCode;
    }

    public AdsConfig getAdsConfig() {
        return adsConfig;
    }

    public String getGratitudeUrl() {
        return gratitudeUrl;
    }
    /**
     * Read and written independently of gratitudeUrl, with no fallback from one to the other.
     */
    public String getNewGratitudeUrl() {
        return newGratitudeUrl;
    }

    public AdsConfig getSpecialAdsConfig() {
        return specialAdsConfig;
    }

    public boolean isOpenMTP() {
        return isOpenMTP;
    }

    public boolean isOpenMorePay() {
        return isOpenMorePay;
    }

    public boolean isOpenUpdateSO() {
        return isOpenUpdateSO;
    }

    public boolean isShowActivity() {
        return isShowActivity;
    }

    public boolean isShowCampaign() {
        return isShowCampaign;
    }

    public boolean isShowChest() {
        return isShowChest;
    }

    public boolean isShowDressRecommend() {
        return isShowDressRecommend;
    }

    public boolean isShowFriendMatch() {
        return isShowFriendMatch;
    }

    public boolean isShowHallowmasChest() {
        return isShowHallowmasChest;
    }

    public boolean isShowPartyInvite() {
        return isShowPartyInvite;
    }

    public boolean isShowShare() {
        return isShowShare;
    }

    public boolean isShowThirdPart() {
        return isShowThirdPart;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setActivityVersionCode(int activityVersionCode) {
        this.activityVersionCode = activityVersionCode;
    }

    public void setAdsConfig(AdsConfig adsConfig) {
        this.adsConfig = adsConfig;
    }

    public void setGratitudeUrl(String gratitudeUrl) {
        this.gratitudeUrl = gratitudeUrl;
    }

    public void setNewGratitudeUrl(String newGratitudeUrl) {
        this.newGratitudeUrl = newGratitudeUrl;
    }

    public void setOpenMTP(boolean openMTP) {
        isOpenMTP = openMTP;
    }

    public void setOpenMorePay(boolean openMorePay) {
        isOpenMorePay = openMorePay;
    }

    public void setOpenUpdateSO(boolean openUpdateSO) {
        isOpenUpdateSO = openUpdateSO;
    }

    public void setShowActivity(boolean showActivity) {
        isShowActivity = showActivity;
    }

    public void setShowCampaign(boolean showCampaign) {
        isShowCampaign = showCampaign;
    }

    public void setShowChest(boolean showChest) {
        isShowChest = showChest;
    }

    public void setShowDressRecommend(boolean showDressRecommend) {
        isShowDressRecommend = showDressRecommend;
    }

    public void setShowFriendMatch(boolean showFriendMatch) {
        isShowFriendMatch = showFriendMatch;
    }

    public void setShowHallowmasChest(boolean showHallowmasChest) {
        isShowHallowmasChest = showHallowmasChest;
    }

    public void setShowPartyInvite(boolean showPartyInvite) {
        isShowPartyInvite = showPartyInvite;
    }

    public void setShowShare(boolean showShare) {
        isShowShare = showShare;
    }

    public void setShowThirdPart(boolean showThirdPart) {
        isShowThirdPart = showThirdPart;
    }

    public void setSpecialAdsConfig(AdsConfig specialAdsConfig) {
        this.specialAdsConfig = specialAdsConfig;
    }
}
