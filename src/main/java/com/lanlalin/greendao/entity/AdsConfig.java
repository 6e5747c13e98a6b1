/*
 * Holds nine integer ad settings as a mutable bean whose accessors only read or write their own
 * field. AppConfig refers to two instances of it, one through adsConfig and one through
 * specialAdsConfig.
 */
package com.lanlalin.greendao.entity;

/**
 * Does not implement Serializable, so Java serialization of an object holding a non-null,
 * non-transient reference to one throws NotSerializableException.
 */
public class AdsConfig {
    /**
     * Each field reads 0 until its setter runs. No setter checks range or sign, so negative values
     * are stored as given.
     */
    private int enterDetailGray;
    private int gameDetailAdsCD;
    private int gameDetailAdsGray;
    private int clickTabGray;
    private int midwayAdGray;
    private int finalAdGray;
    private int hallAdGray;
    private int mainAdsGray;
    private int mainAdsCD;

    public int getClickTabGray() {
        return clickTabGray;
    }

    public int getEnterDetailGray() {
        return enterDetailGray;
    }

    public int getFinalAdGray() {
        return finalAdGray;
    }

    public int getGameDetailAdsCD() {
        return gameDetailAdsCD;
    }

    public int getGameDetailAdsGray() {
        return gameDetailAdsGray;
    }

    public int getHallAdGray() {
        return hallAdGray;
    }

    public int getMainAdsCD() {
        return mainAdsCD;
    }

    public int getMainAdsGray() {
        return mainAdsGray;
    }

    public int getMidwayAdGray() {
        return midwayAdGray;
    }

    public void setClickTabGray(int clickTabGray) {
        this.clickTabGray = clickTabGray;
    }

    public void setEnterDetailGray(int enterDetailGray) {
        this.enterDetailGray = enterDetailGray;
    }

    public void setFinalAdGray(int finalAdGray) {
        this.finalAdGray = finalAdGray;
    }

    public void setGameDetailAdsCD(int gameDetailAdsCD) {
        this.gameDetailAdsCD = gameDetailAdsCD;
    }

    public void setGameDetailAdsGray(int gameDetailAdsGray) {
        this.gameDetailAdsGray = gameDetailAdsGray;
    }

    public void setHallAdGray(int hallAdGray) {
        this.hallAdGray = hallAdGray;
    }

    public void setMainAdsCD(int mainAdsCD) {
        this.mainAdsCD = mainAdsCD;
    }

    public void setMainAdsGray(int mainAdsGray) {
        this.mainAdsGray = mainAdsGray;
    }

    public void setMidwayAdGray(int midwayAdGray) {
        this.midwayAdGray = midwayAdGray;
    }
}
