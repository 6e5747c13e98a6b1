/*
 * Plain holder for seven text fields, each with a getter and setter and no other logic; every
 * field starts as null and holds whatever the last setter call stored.
 */
package com.lanlalin.greendao.entity;

public class Lang {

    private String lang;

    private String name;

    private String notice;

    private String desc;

    private String normal;

    private String forcible;

    private String groupName;

    /**
     * Getters return the stored reference as it is, without defaults, so each returns null until
     * its setter has been called.
     */
    public String getDesc() {
        return desc;
    }

    public String getForcible() {
        return forcible;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLang() {
        return lang;
    }

    public String getName() {
        return name;
    }

    public String getNormal() {
        return normal;
    }

    public String getNotice() {
        return notice;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setForcible(String forcible) {
        this.forcible = forcible;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
