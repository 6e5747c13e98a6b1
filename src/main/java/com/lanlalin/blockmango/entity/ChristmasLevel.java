/*
 * Carries one set of level and experience values between callers. The constructor fills all seven
 * ints in one call, and each field then has a plain getter and setter. No method checks the values
 * or relates them to each other. Implementing Serializable lets the whole object be written out
 * and read back.
 */
package com.lanlalin.blockmango.entity;

import java.io.Serializable;

public class ChristmasLevel implements Serializable {
    private int curLv;// 当前等级
    private int toLv;// 目标等级
    private int addExp;// 增加的经验
    private int curExp;// 当前经验
    private int toExp;// 目标经验
    private int upExp;// 升级经验
    private int status;// 状态

    public ChristmasLevel(int curLv, int toLv, int addExp, int curExp, int toExp, int upExp, int status) {
        this.curLv = curLv;
        this.toLv = toLv;
        this.addExp = addExp;
        this.curExp = curExp;
        this.toExp = toExp;
        this.upExp = upExp;
        this.status = status;
    }

    public int getAddExp() {
        return addExp;
    }

    public int getCurExp() {
        return curExp;
    }

    public int getCurLv() {
        return curLv;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Builds display text by plain concatenation: an addExp of 25 yields "+25" and 0 yields "+0".
     */
    public String getStringAddExp() {
        return "+" + addExp;
    }

    public int getToExp() {
        return toExp;
    }

    public int getToLv() {
        return toLv;
    }

    public int getUpExp() {
        return upExp;
    }

    public void setAddExp(int addExp) {
        this.addExp = addExp;
    }

    public void setCurExp(int curExp) {
        this.curExp = curExp;
    }

    public void setCurLv(int curLv) {
        this.curLv = curLv;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToExp(int toExp) {
        this.toExp = toExp;
    }

    public void setToLv(int toLv) {
        this.toLv = toLv;
    }

    public void setUpExp(int upExp) {
        this.upExp = upExp;
    }
}
