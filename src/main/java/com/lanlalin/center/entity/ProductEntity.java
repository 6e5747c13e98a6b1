/*
 * Describes one purchasable product with its identifiers, level, price, diamond and gift amounts,
 * month count, currency and vip/free flags, plus helpers that turn these values into display text.
 * Most members are plain accessors; the text helpers derive strings from gift, price and id.
 */
package com.lanlalin.center.entity;

import com.lanlalin.center.R;
import com.lanlalin.lang.LangHelper;

import java.io.Serializable;

public class ProductEntity implements Serializable {
    private String productId;
    private int id;
    private int level;
    private String name;
    private String type;
    private String desc;
    private boolean isVip;
    private boolean isFree;
    private double price;
    private String resourcePic;
    private int gift;
    private int diamonds;
    private int month;
    private int currency;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getResourcePic() {
        return resourcePic;
    }

    public void setResourcePic(String resourcePic) {
        this.resourcePic = resourcePic;
    }

    /**
     * Formats the gift count with a plus sign, e.g. gift 50 gives "+50"; addGiftText below returns
     * the same text.
     */
    public String getAddGift() {
        return "+" + gift;
    }

    public String addGiftText() {
        return "+" + gift;
    }

    /**
     * Uses Java's default double-to-string conversion, so 4.99 gives "$4.99" but 5 gives "$5.0".
     */
    public String getStringPrice() {
        return "$" + price;
    }

    public int getGift() {
        return gift;
    }

    public void setGift(int gift) {
        this.gift = gift;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isFree() {
        return this.isFree;
    }

    public void setFree(boolean free) {
        this.isFree = free;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    /**
     * Only ids 9 to 12 get a bonus label, from "10%More" up to "40%More"; any other id gives "".
     */
    public String getDepreciateString(){
        switch (id){
            case 9: return "10%More";
            case 10: return "20%More";
            case 11: return "30%More";
            case 12: return "40%More";
            default: return "";
        }
    }

    /**
     * The price is passed through String.valueOf, so it has the same formatting as getStringPrice,
     * e.g. 5 becomes "5.0", before the localized pattern is applied.
     */
    public String getPriceText() {
        return LangHelper.getFormattedString(R.string.account_item_price_oversea, String.valueOf(price));
    }

    /**
     * Sets only diamonds, free and currency; every other field keeps its Java default (null
     * strings, zero numbers, false isVip).
     */
    public ProductEntity(int diamonds, boolean free, int currency){
        this.diamonds = diamonds;
        this.isFree = free;
        this.currency = currency;
    }

    /**
     * Leaves every field at its Java default.
     */
    public ProductEntity(){

    }

}
