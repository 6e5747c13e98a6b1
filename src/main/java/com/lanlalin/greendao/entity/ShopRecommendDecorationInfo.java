/*
 * Wraps either one ShopDecorationInfo or one ShopSuitDecorationInfo for display as a
 * recommendation, alongside its own id, isNew, hasPurchase and iconUrl values. The single-argument
 * constructors each set one wrapped object and leave the other null, so callers can check which
 * getter is non-null to tell the kind apart. The four own fields are never copied from the wrapped
 * object, so they stay 0 or null until their setters are called.
 */
package com.lanlalin.greendao.entity;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * Java serialization also writes the two referenced objects, so writeObject fails unless the
 * wrapped ShopDecorationInfo is serializable as well.
 */
public class ShopRecommendDecorationInfo extends BaseObservable implements Serializable {

    private int id;
    private int isNew;
    private int hasPurchase;
    private String iconUrl;
    private ShopDecorationInfo shopDecorationInfo;
    private ShopSuitDecorationInfo shopSuitDecorationInfo;

    public ShopRecommendDecorationInfo() {}

    public ShopRecommendDecorationInfo(ShopDecorationInfo shopDecorationInfo) {
        this.shopDecorationInfo = shopDecorationInfo;
    }

    public ShopRecommendDecorationInfo(ShopSuitDecorationInfo shopSuitDecorationInfo) {
        this.shopSuitDecorationInfo = shopSuitDecorationInfo;
    }

    public int getHasPurchase() {
        return hasPurchase;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public int getIsNew() {
        return isNew;
    }

    public ShopDecorationInfo getShopDecorationInfo() {
        return shopDecorationInfo;
    }

    public ShopSuitDecorationInfo getShopSuitDecorationInfo() {
        return shopSuitDecorationInfo;
    }

    public void setHasPurchase(int hasPurchase) {
        this.hasPurchase = hasPurchase;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setShopDecorationInfo(ShopDecorationInfo shopDecorationInfo) {
        this.shopDecorationInfo = shopDecorationInfo;
    }

    public void setShopSuitDecorationInfo(ShopSuitDecorationInfo shopSuitDecorationInfo) {
        this.shopSuitDecorationInfo = shopSuitDecorationInfo;
    }

}
