/*
 * Plain data holder with getters and setters only: an int currency code, long amounts for
 * diamonds, golds, gDiamonds and reward quantity, and the user id. The accessor names getgDiamonds
 * and setgDiamonds follow the field name gDiamonds.
 */
package com.lanlalin.blockmaneditor.entity.zhuhai;

public class RechargeEntity {

    private int currency;
    private long diamonds;
    private long golds;
    private long gDiamonds;
    private long rewardQuantity;
    private long userId;

    public int getCurrency() {
        return currency;
    }

    public long getDiamonds() {
        return diamonds;
    }

    public long getGolds() {
        return golds;
    }

    public long getRewardQuantity() {
        return rewardQuantity;
    }

    public long getUserId() {
        return userId;
    }

    public long getgDiamonds() {
        return gDiamonds;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setDiamonds(long diamonds) {
        this.diamonds = diamonds;
    }

    public void setGolds(long golds) {
        this.golds = golds;
    }

    public void setRewardQuantity(long rewardQuantity) {
        this.rewardQuantity = rewardQuantity;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setgDiamonds(long gDiamonds) {
        this.gDiamonds = gDiamonds;
    }
}
