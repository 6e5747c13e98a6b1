/*
 * Describes one banner entry as a serializable mutable bean holding a game detail string, an
 * isFirst flag, and an optional description and picture URL.
 */
package com.lanlalin.greendao.entity;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so changing fields or
 * methods stops earlier serialized copies from being read.
 */
public class BannerPic implements Serializable {

    private String describe;
    private boolean isFirst = false;
    private String gameDetail;
    private String picUrl;

    /**
     * Sets only gameDetail and isFirst, replacing the false initializer; describe and picUrl stay
     * null until their setters run.
     */
    public BannerPic(String gameDetail, boolean isFirst) {
        this.gameDetail = gameDetail;
        this.isFirst = isFirst;
    }

    public String getDescribe() {
        return describe;
    }

    public String getGameDetail() {
        return gameDetail;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setGameDetail(String gameDetail) {
        this.gameDetail = gameDetail;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
