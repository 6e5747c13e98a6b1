/*
 * Holds one decoration suit: its price, purchase and display flags, time limits, status and the
 * list of ShopDecorationInfo items it contains. It is a plain bean whose accessors only read and
 * write fields, and it extends BaseObservable so data-binding layouts can bind to it. Lists are
 * stored and returned by reference, so changes a caller makes to a returned list show up in this
 * object.
 */
package com.lanlalin.greendao.entity;

import androidx.databinding.BaseObservable;

import java.io.Serializable;
import java.util.List;

public class ShopSuitDecorationInfo extends BaseObservable implements Serializable {
    private int currency;
    private String details;
    private int hasPurchase;
    private String iconUrl;
    private int isNew;
    private int isRecommend;
    /**
     * Uses the same LimitedTimes element type that ShopDecorationInfoDao stores in its
     * LIMITED_TIMES column.
     */
    private List<LimitedTimes> limitedTimes;
    private String name;
    private int quantity;
    private int remainingDays;
    private long suitId;
    /**
     * Unlike ShopDecorationInfo, a suit has a status field, and its meaning is set only by the
     * code that calls setStatus.
     */
    private int status;

    /**
     * Member items of the suit. This list is null until setShopDecorationInfos is called, and Java
     * serialization of the suit also serializes these items.
     */
    private List<ShopDecorationInfo> shopDecorationInfos;

    private long releaseTime;

    public int getCurrency() {
        return currency;
    }

    public String getDetails() {
        return details;
    }

    public int getHasPurchase() {
        return hasPurchase;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIsNew() {
        return isNew;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public List<LimitedTimes> getLimitedTimes() {
        return limitedTimes;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ShopDecorationInfo> getShopDecorationInfos() {
        return shopDecorationInfos;
    }

    public int getStatus() {
        return status;
    }

    public long getSuitId() {
        return suitId;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setHasPurchase(int hasPurchase) {
        this.hasPurchase = hasPurchase;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setLimitedTimes(List<LimitedTimes> limitedTimes) {
        this.limitedTimes = limitedTimes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public void setShopDecorationInfos(List<ShopDecorationInfo> shopDecorationInfos) {
        this.shopDecorationInfos = shopDecorationInfos;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuitId(long suitId) {
        this.suitId = suitId;
    }

}
