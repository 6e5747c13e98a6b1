package com.lanlalin.blockmaneditor.entity;

import java.io.Serializable;

/**
 * 游戏专题
 * Serializable, because the subject page gets it through its arguments Bundle.
 */
public class GameSubjectItem implements Serializable {
    private String id;
    private String title;
    private String desc;
    /**
     * Cover picture of the subject card.
     */
    private String url;
    /**
     * Boxed, so it stays null when absent.
     */
    private Boolean isNew;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public Boolean getNew() {
        return isNew;
    }
}
