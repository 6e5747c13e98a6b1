/*
 * Holds the fields of a login or registration request as plain mutable properties. The Context
 * constructor fills only the device-identity fields (imei, os, deviceId, packageName) from the
 * device and app, and every other String field stays null until a caller sets it. needReward is 0
 * unless the int constructor or setNeedReward changes it.
 */
package com.lanlalin.greendao.entity;

import android.content.Context;
import android.os.Build;

import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.SharedUtils;

public class LoginRegisterAccountForm {

    private String password;

    private String imei;

    private String os;

    private String deviceId;

    private String packageName;

    private String platform;

    private String uid;

    private String accountType;

    private String appType;

    private String channelCode;

    private String confirmPassword;

    private int needReward = 0;

    public LoginRegisterAccountForm() {
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAppType() {
        return appType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getImei() {
        return imei;
    }

    public String getOs() {
        return os;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPassword() {
        return password;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns the stored int unchanged, so any value passes through, not only 0 or 1.
     */
    public int isNeedReward() {
        return needReward;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setNeedReward(int needReward) {
        this.needReward = needReward;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Picks the imei source in three cases. A null UUID falls back to CommonHelper.createUUId. An
     * empty UUID falls back to the shared-preference value stored under "app.visitor.uuid". Any
     * other value is used as is.
     */
    public LoginRegisterAccountForm(Context context) {
        String uuid = CommonHelper.getUUId(context);
        if (uuid == null) {
            setImei(CommonHelper.createUUId(context));
        } else {
            // An empty string is handled apart from null because it takes the shared-preference
            // branch rather than the create branch.
            if ("".equals(uuid)) {
                setImei(SharedUtils.getString(context,
                        "app.visitor.uuid"));
            } else {
                setImei(uuid);
            }
        }
        setOs(Build.VERSION.RELEASE);
        // Prefixes the model name, so a model of "Pixel 7" gives "Android:Pixel 7".
        setDeviceId("Android:" + Build.MODEL);
        setPackageName(context.getPackageName());
    }

    /**
     * Sets only needReward; imei, os, deviceId and every other String field stay null.
     */
    public LoginRegisterAccountForm(int needReward) {
        this.needReward = needReward;
    }
}
