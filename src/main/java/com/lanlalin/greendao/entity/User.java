/*
 * Holds twenty-seven account values in plain mutable fields. They are filled either all at once by
 * the full constructor, which is how UserDao builds one from a row, or field by field through
 * setters after the empty constructor. Getters and setters pass values through unchanged. Until
 * they are set, numeric and boolean fields hold 0 or false and String fields hold null.
 */
package com.lanlalin.greendao.entity;

/**
 * The account's profile and session as the user service sends it (login, details, register, info
 * change; the JSON keys are the field names) and as the app sends it back when registering or
 * changing the profile. Also the entity of the USER table, keyed by userId.
 */
public class User {

    /**
     * UserDao stores this as the USER_ID primary key, so two User objects with the same userId
     * cannot be stored as separate rows.
     */
    private long userId;
    private String accessToken;
    private String nickName;
    private int sex;
    private String picUrl;
    private String details;
    private String birthday;
    private String telephone;
    private String email;
    private long diamonds;
    /**
     * Its accessors are getGDiamonds and setGDiamonds, with a capital G, and UserDao calls them by
     * those names.
     */
    private long gDiamonds;
    private long golds;
    private String expireDate;
    private int vip;
    /**
     * UserDao stores this as 1 or 0 in HAS_PASSWORD and reads any nonzero value back as true.
     */
    private boolean hasPassword;
    /**
     * isNewUser and isNewDevice are ints rather than booleans, so UserDao stores and restores
     * whatever number they hold, not just 0 or 1.
     */
    private int isNewUser;
    private int isNewDevice;
    private String country;
    private String clientIp;
    private String accountType;
    private String cuboOpenId;
    private long registerTime;
    private int regionCode;
    private String region;
    private String httpDN;
    private String httpsDN;
    /**
     * When non-null, UserDao saves this as it is in the PASSWORD column; a null leaves that column
     * NULL.
     */
    private String password;

    /**
     * Argument order matches UserDao's Properties index 0 to 26, which is also the order
     * readEntity passes cursor columns in. Adding or moving a field here means changing the DAO's
     * properties, table, bindings and readers the same way.
     */
    public User(long userId, String accessToken, String nickName, int sex, String picUrl,
            String details, String birthday, String telephone, String email, long diamonds,
            long gDiamonds, long golds, String expireDate, int vip, boolean hasPassword,
            int isNewUser, int isNewDevice, String country, String clientIp, String accountType,
            String cuboOpenId, long registerTime, int regionCode, String region, String httpDN,
            String httpsDN, String password) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.nickName = nickName;
        this.sex = sex;
        this.picUrl = picUrl;
        this.details = details;
        this.birthday = birthday;
        this.telephone = telephone;
        this.email = email;
        this.diamonds = diamonds;
        this.gDiamonds = gDiamonds;
        this.golds = golds;
        this.expireDate = expireDate;
        this.vip = vip;
        this.hasPassword = hasPassword;
        this.isNewUser = isNewUser;
        this.isNewDevice = isNewDevice;
        this.country = country;
        this.clientIp = clientIp;
        this.accountType = accountType;
        this.cuboOpenId = cuboOpenId;
        this.registerTime = registerTime;
        this.regionCode = regionCode;
        this.region = region;
        this.httpDN = httpDN;
        this.httpsDN = httpsDN;
        this.password = password;
    }

    /**
     * Leaves every field at its Java default, for building the object field by field.
     */
    public User() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getCountry() {
        return country;
    }

    public String getCuboOpenId() {
        return cuboOpenId;
    }

    public String getDetails() {
        return details;
    }

    public long getDiamonds() {
        return diamonds;
    }

    public String getEmail() {
        return email;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public long getGDiamonds() {
        return gDiamonds;
    }

    public long getGolds() {
        return golds;
    }

    /**
     * Named getHasPassword rather than isHasPassword; UserDao's bindValues calls it by this name.
     */
    public boolean getHasPassword() {
        return hasPassword;
    }

    public String getHttpDN() {
        return httpDN;
    }

    public String getHttpsDN() {
        return httpsDN;
    }

    public int getIsNewDevice() {
        return isNewDevice;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRegion() {
        return region;
    }

    public int getRegionCode() {
        return regionCode;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public int getSex() {
        return sex;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * A primitive long, so an unset User reports 0 here, not null.
     */
    public long getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    /**
     * The same value as getIsNewUser().
     */
    public int isNewUser() {
        return isNewUser;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCuboOpenId(String cuboOpenId) {
        this.cuboOpenId = cuboOpenId;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDiamonds(long diamonds) {
        this.diamonds = diamonds;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setGDiamonds(long gDiamonds) {
        this.gDiamonds = gDiamonds;
    }

    public void setGolds(long golds) {
        this.golds = golds;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void setHttpDN(String httpDN) {
        this.httpDN = httpDN;
    }

    public void setHttpsDN(String httpsDN) {
        this.httpsDN = httpsDN;
    }

    public void setIsNewDevice(int isNewDevice) {
        this.isNewDevice = isNewDevice;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionCode(int regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
