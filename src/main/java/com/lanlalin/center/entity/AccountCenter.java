/*
 * Holds the signed-in account's identity, session, profile and balance values as data-binding
 * observable fields on one lazily created shared object. Login code fills the session fields
 * through setAuthTokenResponse or setLoginUserData, and updateAccount copies a User's profile in
 * and then persists the object. putAccountInfo writes the object as JSON through AccountInfoStore
 * while login is true and writes null otherwise. logout resets the fields and saves an empty
 * string. Several setters ignore empty strings, so those fields keep their previous value unless
 * they are set directly.
 */
package com.lanlalin.center.entity;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.google.gson.Gson;
import com.lanlalin.center.R;
import com.lanlalin.center.helper.AccountInfoStore;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.entity.AuthTokenResponse;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.greendao.entity.Friend;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.lang.LangHelper;

public class AccountCenter extends BaseObservable {
    public ObservableField<Long> userId = new ObservableField<>(0L);
    public ObservableField<String> token = new ObservableField<>("");
    /**
     * Default texts are read through LangHelper when the object is constructed, so they reflect
     * the language active at that moment.
     */
    public ObservableField<String> nickName = new ObservableField<>(LangHelper.getString(R.string.account_more_fragment_visitor));
    public ObservableField<String> picUrl = new ObservableField<>("");
    public ObservableField<Integer> sex = new ObservableField<>(0);
    public ObservableField<String> detail = new ObservableField<>(LangHelper.getFormattedString(R.string.account_more_fragment_details, LangHelper.getString(R.string.account_more_fragment_no_details)));
    public ObservableField<String> birthday = new ObservableField<>("");
    public ObservableField<Boolean> login = new ObservableField<>(false);
    public ObservableField<String> telephone = new ObservableField<>("");
    public ObservableField<String> email = new ObservableField<>("");
    public ObservableField<Long> diamonds = new ObservableField<>(0L);
    public ObservableField<Long> gDiamonds = new ObservableField<>(0L);
    public ObservableField<Long> golds = new ObservableField<>(0L);
    /**
     * expireDate starts as null, unlike the other string fields which start as ""; logout later
     * sets it to "".
     */
    public ObservableField<String> expireDate = new ObservableField<>();
    public ObservableField<Integer> vip = new ObservableField<>(0);
    public ObservableField<Boolean> hasPassword = new ObservableField<>(false);
    public ObservableField<Boolean> hasBinding = new ObservableField<>(false);
    public ObservableField<Boolean> isFinishSecretQuestion = new ObservableField<>(false);
    public ObservableField<Integer> authentication = new ObservableField<>(0);
    /**
     * The default country is "CN"; logout restores the same value.
     */
    public ObservableField<String> country = new ObservableField<>("CN");
    public ObservableField<Integer> isNewUser = new ObservableField<>(0);
    public ObservableField<Integer> isNewDevice = new ObservableField<>(0);
    public ObservableField<String> clientIp = new ObservableField<>("");
    public ObservableField<String> cuboOpenId = new ObservableField<>("");
    public ObservableField<String> accountType = new ObservableField<>("");
    public ObservableField<Integer> regionCode = new ObservableField<>(0);
    public ObservableField<String> region = new ObservableField<>("");
    public ObservableField<String> httpDN = new ObservableField<>("");
    public ObservableField<String> httpsDN = new ObservableField<>("");
    public ObservableField<Long> registerTime = new ObservableField<>(0L);

    /**
     * Shared object handed out by newInstance; it stays null until the first newInstance or
     * setInstance call.
     */
    private static AccountCenter instance;

    /**
     * Loading is delegated entirely to AccountInfoStore; this class reads no storage itself.
     */
    public static void getAccountInfo() {
        AccountInfoStore.getInstance().loadAccount();
    }

    /**
     * Resets the shared object toward the signed-out defaults, with one difference. detail
     * becomes "" rather than the formatted no-details text. The stored account then becomes an
     * empty string.
     */
    public static void logout() {
        // Fields are reset on the shared object in place rather than by replacing it, so views
        // bound to these fields see every change.
        AccountCenter accountCenter = AccountCenter.newInstance();
        accountCenter.setNickName(LangHelper.getString(R.string.account_more_fragment_visitor));
        accountCenter.setUserId(0L);
        accountCenter.setToken("");
        accountCenter.setDetail("");
        accountCenter.setSex(0);
        accountCenter.setPicUrl("");
        accountCenter.setBirthday("");
        accountCenter.setLogin(false);
        accountCenter.setTelephone("");
        accountCenter.setEmail("");
        accountCenter.setDiamonds(0);
        accountCenter.setGDiamonds(0);
        accountCenter.setGolds(0);
        accountCenter.setExpireDate("");
        accountCenter.setVip(0);
        accountCenter.setHasPassword(false);
        accountCenter.setHasBinding(false);
        accountCenter.setIsFinishSecretQuestion(false);
        accountCenter.setAuthentication(0);
        // These fields are set directly because their setters skip empty strings; for example
        // setCuboOpenId("") would leave the old id in place.
        accountCenter.country.set("CN");
        accountCenter.cuboOpenId.set("");
        accountCenter.accountType.set("");
        accountCenter.clientIp.set("");
        accountCenter.setIsNewUser(0);
        accountCenter.setIsNewDevice(0);
        accountCenter.setRegisterTime(0L);
        accountCenter.setRegionCode(0);
        accountCenter.region.set("");
        accountCenter.httpDN.set("");
        accountCenter.httpsDN.set("");
        // An empty string is saved here, whereas putAccountInfo saves null when login is false.
        AccountInfoStore.getInstance().saveAccount("");
    }

    /**
     * Creates the object on the first call without any locking and returns the same object on
     * later calls until setInstance replaces it.
     */
    public static AccountCenter newInstance() {
        if (instance == null) {
            instance = new AccountCenter();
        }
        return instance;
    }

    /**
     * Guest status is inferred from the nickname alone: true only while nickName equals the
     * current-language visitor text, which both the field default and logout use.
     */
    public boolean isGuestUser() {
        return LangHelper.getString(R.string.account_more_fragment_visitor).equals(nickName.get());
    }

    /**
     * Being static synchronized, calls serialize on the class lock; the saved value depends on the
     * login flag at the moment of the call.
     */
    public static synchronized void putAccountInfo() {
        // Calling newInstance first guarantees instance is non-null before Gson reads it below.
        if (AccountCenter.newInstance().login.get()) {
            Gson gson = new Gson();
            AccountInfoStore.getInstance().saveAccount(gson.toJson(instance));
        } else {
            AccountInfoStore.getInstance().saveAccount(null);
        }
    }

    /**
     * Copies the profile of a User into the shared object, marks it logged in, and persists it.
     */
    public static void updateAccount(User user) {
        AccountCenter accountCenter = AccountCenter.newInstance();
        // userId, token and hasBinding are read from and written back to the same object, so they
        // keep their current values; only the remaining fields come from user.
        accountCenter.setUserId(AccountCenter.newInstance().userId.get());
        accountCenter.setToken(AccountCenter.newInstance().token.get());
        accountCenter.setHasBinding(AccountCenter.newInstance().hasBinding.get());
        accountCenter.setNickName(user.getNickName());
        accountCenter.setDetail(user.getDetails());
        accountCenter.setSex(user.getSex());
        accountCenter.setPicUrl(user.getPicUrl());
        accountCenter.setBirthday(user.getBirthday());
        accountCenter.setLogin(true);
        accountCenter.setTelephone(user.getTelephone());
        accountCenter.setEmail(user.getEmail());
        accountCenter.setDiamonds(user.getDiamonds());
        accountCenter.setGDiamonds(user.getGDiamonds());
        accountCenter.setGolds(user.getGolds());
        accountCenter.setExpireDate(user.getExpireDate());
        accountCenter.setVip(user.getVip());
        accountCenter.setHasPassword(user.getHasPassword());
        // authentication is reset to 0 whatever the user holds.
        accountCenter.setAuthentication(0);
        accountCenter.setIsNewUser(user.isNewUser());
        // From here on, the guarded setters (country, clientIp, accountType, cuboOpenId, region,
        // httpDN, httpsDN) keep the previous value when user supplies an empty or null string.
        accountCenter.setCountry(user.getCountry());
        accountCenter.setIsNewDevice(user.getIsNewDevice());
        accountCenter.setClientIp(user.getClientIp());
        accountCenter.setAccountType(user.getAccountType());
        accountCenter.setCuboOpenId(user.getCuboOpenId());
        accountCenter.setRegisterTime(user.getRegisterTime());
        accountCenter.setRegionCode(user.getRegionCode());
        accountCenter.setRegion(user.getRegion());
        accountCenter.setHttpDN(user.getHttpDN());
        accountCenter.setHttpsDN(user.getHttpsDN());
        // login was set to true above, so this call always saves JSON rather than null.
        putAccountInfo();
    }

    /**
     * Builds a Friend from the shared instance, not from this, together with the clan id, clan
     * name text and role read from TribeCenter; the remaining arguments are fixed values.
     */
    public Friend getMyInfo() {
        return new Friend(0L, instance.userId.get(), instance.userId.get(),
                null, instance.detail.get(), null, instance.nickName.get(),
                instance.picUrl.get(), 0, instance.expireDate.get(),
                instance.vip.get(), instance.sex.get(), true,
                TribeCenter.newInstance().tribeClanId.get(), TribeCenter.newInstance().getTribeNameText(),
                TribeCenter.newInstance().tribeRole.get(), false, "", 0, "", "", null, null);
    }

    /**
     * Replaces the object that later newInstance calls return; bindings already attached to fields
     * of the old object keep observing the old fields.
     */
    public static void setInstance(AccountCenter accountCenter) {
        instance = accountCenter;
    }
    public int getIsNewUser() {return isNewUser.get(); }

    public Integer getIsNewDevice() { return isNewDevice.get(); }

    public String getClientIp() { return clientIp.get(); }

    public Long getRegisterTime() { return registerTime.get(); }

    public Integer getRegionCode() { return regionCode.get(); }

    public String getRegion() { return region.get(); }

    public String getHttpDN() { return httpDN.get(); }

    public String getHttpsDN() { return httpsDN.get(); }

    public String getCuboOpenId() { return cuboOpenId.get(); }

    public String getAccountType() { return accountType.get(); }

    public String getCountry() { return country.get(); }

    /**
     * Prefixes the given text, for example "123" becomes "ID:123".
     */
    public String getStingID(String ID){
        return "ID:" + ID;
    }
    /**
     * Case-insensitive match, so "SandBox" counts; a null or empty region gives false.
     */
    public boolean isSandBoxRegion(){
        return "sandbox".equalsIgnoreCase(region.get());
    }

    /**
     * Plain inverse of isSandBoxRegion, so a null or empty region counts as true here.
     */
    public boolean isGarenaRegion(){
        return !isSandBoxRegion();
    }

    /**
     * Same region test as isGarenaRegion, but forced to false whenever AppConfUtils.tempOffline()
     * reports true.
     */
    public boolean isGarenaUser(){
        if(AppConfUtils.tempOffline()){
            return false;
        }
        return !"sandbox".equalsIgnoreCase(region.get());
    }

    /**
     * Writes the session fields with set directly, bypassing the empty-string guards, so empty
     * values in the response do overwrite. Nothing is persisted until putAccountInfo runs.
     */
    public void setAuthTokenResponse(AuthTokenResponse authTokenResponse){
        hasBinding.set(authTokenResponse.isHasBinding());
        userId.set(authTokenResponse.getUserId());
        token.set(authTokenResponse.getAccessToken());
        login.set(true);
        httpDN.set(authTokenResponse.getHttpDN());
        httpsDN.set(authTokenResponse.getHttpsDN());
        region.set(authTokenResponse.getRegion());
        clientIp.set(authTokenResponse.getClientIp());
        registerTime.set(authTokenResponse.getRegisterTime());
        isNewUser.set(authTokenResponse.getIsNewUser());
        country.set(authTokenResponse.getCountry());
    }

    /**
     * Like setAuthTokenResponse but taken from a User, also setting cuboOpenId and leaving
     * hasBinding untouched; it also saves nothing.
     */
    public void setLoginUserData(User userData){

        userId.set(userData.getUserId());
        token.set(userData.getAccessToken());
        login.set(true);
        clientIp.set(userData.getClientIp());
        registerTime.set(userData.getRegisterTime());
        isNewUser.set(userData.getIsNewUser());
        country.set(userData.getCountry());

        httpDN.set(userData.getHttpDN());
        httpsDN.set(userData.getHttpsDN());
        region.set(userData.getRegion());
        cuboOpenId.set(userData.getCuboOpenId());
    }



    /**
     * Both conditions are required: a login flag of true with userId 0 still gives false.
     */
    public boolean isLogin() {
        return userId.get() != 0L && login.get();
    }

    /**
     * Birthday and picture are both mandatory; an empty detail passes only if the per-user match
     * flag below is true.
     */
    public boolean isPerfectUserInfo() {
        if (TextUtils.isEmpty(birthday.get())
                || TextUtils.isEmpty(picUrl.get())) {
            return false;
        }

        //如果个人简介为空，没匹配过，那么就判定为基础信息不完善
        if (TextUtils.isEmpty(detail.get())
                && !SharedUtils.getBoolean(BaseApplication.getContext(), String.valueOf(AccountCenter.newInstance().userId.get()) + "friend.match.is.perfect.data", false)) {
            return false;
        }

        return true;
    }

    public void setUserId(long userId) {
        this.userId.set(userId);
    }

    public void setToken(String token) {
        this.token.set(token);
    }

    public void setNickName(String nickName) {
        this.nickName.set(nickName);
    }

    public void setSex(int sex) {
        this.sex.set(sex);
    }

    public void setPicUrl(String picUrl) {
        this.picUrl.set(picUrl);
    }

    public void setBirthday(String birthday) {
        this.birthday.set(birthday);
    }

    public void setDetail(String detail) {
        this.detail.set(detail);
    }

    public void setTelephone(String telephone) {
        this.telephone.set(telephone);
    }

    public void setEmail(String email) {
        this.email.set(email);
    }

    public void setDiamonds(long diamonds) {
        this.diamonds.set(diamonds);
    }

    public void setGolds(long golds) {this.golds.set(golds);
    }

    public void setLogin(boolean login) {
        this.login.set(login);
    }

    public void setExpireDate(String expireDate) {
        this.expireDate.set(expireDate);
    }

    public void setVip(int vip) {
        this.vip.set(vip);
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword.set(hasPassword);
    }

    public void setHasBinding(boolean hasBinding) {
        this.hasBinding.set(hasBinding);
    }

    public void setAuthentication(int authentication) {
        this.authentication.set(authentication);
    }

    /**
     * Null or empty input is ignored, so this setter cannot clear country; logout sets the field
     * directly for that.
     */
    public void setCountry(String country) {
        if(!TextUtils.isEmpty(country)){
            this.country.set(country);
        }
    }

    public void setIsFinishSecretQuestion(boolean isFinishSecretQuestion) {
        this.isFinishSecretQuestion.set(isFinishSecretQuestion);
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser.set(isNewUser);
    }

    /**
     * Takes a boxed Integer, so null is stored as is.
     */
    public void setIsNewDevice(Integer isNewDevice) {
        this.isNewDevice.set(isNewDevice);
    }

    public void setClientIp(String clientIp) {
        if(!TextUtils.isEmpty(clientIp)){
            this.clientIp.set(clientIp);
        }
    }

    public void setCuboOpenId(String cuboOpenId) {
        if(!TextUtils.isEmpty(cuboOpenId)){
            this.cuboOpenId.set(cuboOpenId);
        }
    }

    public void setAccountType(String accountType) {
        if(!TextUtils.isEmpty(accountType)){
            this.accountType.set(accountType);
        }
    }

    public void setRegionCode(Integer regionCode) {
        this.regionCode.set(regionCode);
    }

    public void setRegion(String region) {
        if(!TextUtils.isEmpty(region)){
            this.region.set(region);
        }
    }

    public void setHttpDN(String httpDN) {
        if(!TextUtils.isEmpty(httpDN)){
            this.httpDN.set(httpDN);
        }
    }

    public void setHttpsDN(String httpsDN) {
        if(!TextUtils.isEmpty(httpsDN)){
            this.httpsDN.set(httpsDN);
        }
    }

    /**
     * Takes a boxed Long, so null is stored as is, unlike setUserId which takes a primitive.
     */
    public void setRegisterTime(Long registerTime) {
        this.registerTime.set(registerTime);
    }

    public void setGDiamonds(long gDiamonds){
        this.gDiamonds.set(gDiamonds);
    }
}
