/*
 * Holds one boolean flag for one userId as a mutable value. UserCacheDao stores the flag as 0 or 1
 * and uses userId as the row key.
 */
package com.lanlalin.greendao.entity;

/**
 * Per-user flags kept on the device, one row per userId in USER_CACHE.
 */
public class UserCache {

    private long userId;
    private boolean isShowGoldDiamondDialog;

    /**
     * userId comes first; both values are primitives, so neither can be null.
     */
    public UserCache(long userId, boolean isShowGoldDiamondDialog) {
        this.userId = userId;
        this.isShowGoldDiamondDialog = isShowGoldDiamondDialog;
    }

    public boolean getIsShowGoldDiamondDialog() {
        return isShowGoldDiamondDialog;
    }

    public long getUserId() {
        return userId;
    }

    public void setIsShowGoldDiamondDialog(boolean isShowGoldDiamondDialog) {
        this.isShowGoldDiamondDialog = isShowGoldDiamondDialog;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
