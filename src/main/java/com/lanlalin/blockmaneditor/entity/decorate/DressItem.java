/*
 * Describes one dress-up item as the server returns it: currency, price, resource id, sex, type,
 * flags, tags and nested decoration info. Gson fills fields by their names, so each key in the
 * sample block must match a field name, except decorationInfo, which has its own mapping. Keys
 * absent from the JSON leave numbers at 0 and strings and lists at null, so the list getters can
 * return null. getDressPriceText is the one piece of logic, turning price into display text; the
 * other getters and setters only read or replace fields.
 */
package com.lanlalin.blockmaneditor.entity.decorate;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.lang.LangHelper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DressItem {

    /**
     * activityFlag :
     * clanLevel : 3
     * currency : 2
     * decorationInfo : []
     * details :
     * expire : 0
     * iconUrl :
     * id : 986
     * isActivity : 0
     * isNew : 1
     * isRecommend : 1
     * name : 99.43
     * occupyPosition : []
     * price : 99
     * resourceId : 18392_ice_to_meet_u
     * sex : 0
     * status : 0
     * suitId : 0
     * tag : []
     * type : 7
     * typeId : 0
     * vip : 0
     */

    private String activityFlag;
    private int clanLevel;
    private int currency;
    /**
     * Accepts either decorationInfo or decorationInfoList as the key; if both appear in one
     * object, Gson keeps the value it reads last.
     */
    @SerializedName(value = "decorationInfo", alternate = {"decorationInfoList"})
    private List<DecorationInfo> decorationInfoList;
    private String details;
    private int expire;
    private String iconUrl;
    private long id;
    /**
     * isActivity, isNew and isRecommend are ints, not booleans, so Gson expects numbers such as 0
     * or 1 for them.
     */
    private int isActivity;
    private int isNew;
    private int isRecommend;
    private String name;
    private List<Long> occupyPosition;
    private int price;
    private String resourceId;
    private int sex;
    private int status;
    private int suitId;
    private List<String> tag;
    private int type;
    private long typeId;
    private int vip;

    /**
     * Gson builds items through this no-argument constructor; without it, Gson would allocate
     * objects without running any constructor.
     */
    public DressItem() {
    }

    /**
     * Builds an item with only typeId set, leaving every other field at its default.
     */
    public DressItem(long typeId) {
        this.typeId = typeId;
    }

    /**
     * Like the one-argument form, but also sets iconUrl.
     */
    public DressItem(long typeId, String iconUrl) {
        this.typeId = typeId;
        this.iconUrl = iconUrl;
    }

    public String getActivityFlag() {
        return activityFlag;
    }

    public int getClanLevel() {
        return clanLevel;
    }

    public int getCurrency() {
        return currency;
    }

    public List<DecorationInfo> getDecorationInfoList() {
        return decorationInfoList;
    }

    public String getDetails() {
        return details;
    }

    /**
     * A price of 0 returns the string resource app_friend_info_dress_item_price_free, fetched
     * through LangHelper; any other value, negative included, prints as the plain number, so 99
     * gives 99.
     */
    public String getDressPriceText() {
        if (price == 0) {
            return LangHelper.getString(R.string.app_friend_info_dress_item_price_free);
        } else {
            return String.valueOf(price);
        }
    }

    public int getExpire() {
        return expire;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public int getIsNew() {
        return isNew;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public String getName() {
        return name;
    }

    public List<Long> getOccupyPosition() {
        return occupyPosition;
    }

    public int getPrice() {
        return price;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public int getSuitId() {
        return suitId;
    }

    public List<String> getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public long getTypeId() {
        return typeId;
    }

    public int getVip() {
        return vip;
    }

    public void setActivityFlag(String activityFlag) {
        this.activityFlag = activityFlag;
    }

    public void setClanLevel(int clanLevel) {
        this.clanLevel = clanLevel;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setDecorationInfoList(List<DecorationInfo> decorationInfoList) {
        this.decorationInfoList = decorationInfoList;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOccupyPosition(List<Long> occupyPosition) {
        this.occupyPosition = occupyPosition;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuitId(int suitId) {
        this.suitId = suitId;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
