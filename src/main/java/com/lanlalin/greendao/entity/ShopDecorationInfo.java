/*
 * Holds the attributes of one shop decoration item as a Serializable data-binding observable. The
 * plain setters only assign fields and notify no observers. notifyData copies most values from
 * another instance and then calls notifyChange once, so bound views refresh together. An instance
 * is built either with the no-arg constructor and setters or with the all-fields constructor.
 */
package com.lanlalin.greendao.entity;

import androidx.databinding.BaseObservable;

import java.io.Serializable;
import java.util.List;

public class ShopDecorationInfo extends BaseObservable implements Serializable{

    /**
     * A fixed value keeps serialized instances readable while the fields stay compatible; changing
     * it makes earlier serialized objects fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 100l;

    private long id;
    private long typeId;
    private int sex;
    private String resourceId;
    private int quantity;
    private int price;
    private String name;
    private int isNew;
    private String iconUrl;
    private int expire;
    private String details;
    private int currency;
    private int hasPurchase;
    private int orderField;
    private int isRecommend;
    private int remainingDays;
    private long suitId;
    private long suitPrice;
    /**
     * The list fields are assigned by reference in the setters, the constructor and notifyData. A
     * copied-into instance therefore shares list objects with its source, and a change to one list
     * shows in both.
     */
    private List<LimitedTimes> limitedTimes;
    private List<String> tag;
    /**
     * Read through both getBuySuccess and isBuySuccess, which return the same field.
     */
    private boolean buySuccess;
    private long releaseTime;
    private List<Long> occupyPosition;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public int getHasPurchase() {
        return hasPurchase;
    }

    public void setHasPurchase(int hasPurchase) {
        this.hasPurchase = hasPurchase;
    }

    public int getOrderField() {
        return orderField;
    }

    public void setOrderField(int orderField) {
        this.orderField = orderField;
    }

    /**
     * Copies every field except suitPrice and tag, which keep this object's current values. A null
     * argument throws NullPointerException at the first getter, before any field changes.
     */
    public void notifyData(ShopDecorationInfo decorationInfo){
        setId(decorationInfo.getId());
        setTypeId(decorationInfo.getTypeId());
        setSex(decorationInfo.getSex());
        setResourceId(decorationInfo.getResourceId());
        setQuantity(decorationInfo.getQuantity());
        setPrice(decorationInfo.getPrice());
        setName(decorationInfo.getName());
        setIsNew(decorationInfo.getIsNew());
        setIconUrl(decorationInfo.getIconUrl());
        setExpire(decorationInfo.getExpire());
        setDetails(decorationInfo.getDetails());
        setCurrency(decorationInfo.getCurrency());
        setHasPurchase(decorationInfo.getHasPurchase());
        setOrderField(decorationInfo.getOrderField());
        setIsRecommend(decorationInfo.getIsRecommend());
        setRemainingDays(decorationInfo.getRemainingDays());
        setSuitId(decorationInfo.getSuitId());
        setLimitedTimes(decorationInfo.getLimitedTimes());
        setBuySuccess(decorationInfo.isBuySuccess());
        setReleaseTime(decorationInfo.getReleaseTime());
        setOccupyPosition(decorationInfo.getOccupyPosition());
        // Called after all setters so that observers see one complete update, signalling that all
        // properties changed.
        notifyChange();
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public List<Long> getOccupyPosition() {
        return occupyPosition;
    }

    public void setOccupyPosition(List<Long> occupyPosition) {
        this.occupyPosition = occupyPosition;
    }

    /**
     * Returns the same field as isBuySuccess.
     */
    public boolean getBuySuccess() {
        return buySuccess;
    }

    public boolean isBuySuccess() {
        return buySuccess;
    }

    public void setBuySuccess(boolean buySuccess) {
        this.buySuccess = buySuccess;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public long getSuitId() {
        return suitId;
    }

    public void setSuitId(long suitId) {
        this.suitId = suitId;
    }

    public long getSuitPrice() {
        return suitPrice;
    }

    public void setSuitPrice(long suitPrice) {
        this.suitPrice = suitPrice;
    }

    public List<LimitedTimes> getLimitedTimes() {
        return limitedTimes;
    }

    public void setLimitedTimes(List<LimitedTimes> limitedTimes) {
        this.limitedTimes = limitedTimes;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }



    /**
     * The parameter order differs from the field declaration order. Several adjacent parameters
     * share a type, such as price and quantity (both int), so swapped arguments compile without
     * error and store values in the wrong fields.
     */
    public ShopDecorationInfo(long id, int currency, String details,
                              int expire, int hasPurchase, String iconUrl,
                              int isNew, int isRecommend, String name,
                              int orderField, int price, int quantity,
                              int remainingDays, String resourceId, int sex,
                              long suitId, long suitPrice, long typeId,
                              List<LimitedTimes> limitedTimes,List<String> tag,boolean buySuccess,long releaseTime,
                              List<Long> occupyPosition) {
        this.id = id;
        this.currency = currency;
        this.details = details;
        this.expire = expire;
        this.hasPurchase = hasPurchase;
        this.iconUrl = iconUrl;
        this.isNew = isNew;
        this.isRecommend = isRecommend;
        this.name = name;
        this.orderField = orderField;
        this.price = price;
        this.quantity = quantity;
        this.remainingDays = remainingDays;
        this.resourceId = resourceId;
        this.sex = sex;
        this.suitId = suitId;
        this.suitPrice = suitPrice;
        this.typeId = typeId;
        this.limitedTimes = limitedTimes;
        this.tag = tag;
        this.buySuccess = buySuccess;
        this.releaseTime = releaseTime;
        this.occupyPosition = occupyPosition;
    }

    /**
     * Leaves numbers at 0, buySuccess false and the strings and lists null until the setters or
     * notifyData fill them.
     */
    public ShopDecorationInfo() {
    }
}
