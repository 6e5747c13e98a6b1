/*
 * Holds author details and a boolean flag, both parsed from JSON by Gson. The SerializedName
 * annotations map snake_case keys such as "author_info" and "is_user_appreciate" onto camelCase
 * fields. The nested AuthorInfoBean carries a nickname, a picture URL, a description and a numeric
 * sex code, and can also be parsed on its own.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GameOwnerExtraInfo {


    /**
     * Builds a new Gson on each call. A null or empty string yields null rather than an object,
     * and keys that are absent leave fields at their defaults (null and false).
     */
    public static GameOwnerExtraInfo objectFromData(String str) {

        return new Gson().fromJson(str, GameOwnerExtraInfo.class);
    }

    @SerializedName(value = "author_info")
    private AuthorInfoBean authorInfo;
    @SerializedName(value = "is_user_appreciate")
    private boolean isUserAppreciate;

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }

    public boolean isIsUserAppreciate() {
        return isUserAppreciate;
    }

    public void setAuthorInfo(AuthorInfoBean authorInfoBean) {
        this.authorInfo = authorInfoBean;
    }

    public void setIsUserAppreciate(boolean isUserAppreciate) {
        this.isUserAppreciate = isUserAppreciate;
    }

    public static class AuthorInfoBean {
        @SerializedName(value = "nickname")
        private String nickName;
        @SerializedName(value = "pic_url")
        private String picUrl;
        @SerializedName(value = "author_desc")
        private String authorDesc;
        /**
         * With no SerializedName, the JSON key must be exactly "sex"; if the key is absent the
         * value stays 0.
         */
        private int sex;
        public static AuthorInfoBean objectFromData(String str) {

            return new Gson().fromJson(str, AuthorInfoBean.class);
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getSex() {
            return sex;
        }

        /**
         * Returns true for any code other than 0 or 1, so 2 gives true and so does an unexpected
         * value such as 5 or -1. An absent field (0) gives false.
         */
        public boolean isGirl(){
            return sex != 0 && sex != 1;
        }

        public void setAuthorDesc(String authorDesc) {
            this.authorDesc = authorDesc;
        }

        public void setNickName(String nickname) {
            this.nickName = nickname;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }

}
