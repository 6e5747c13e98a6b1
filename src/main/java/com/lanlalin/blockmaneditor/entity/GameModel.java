/*
 * Holds one entry parsed from JSON by Gson, with snake_case keys mapped through @SerializedName
 * and per-language texts kept in langDetails. getLangDesc and getLangName pick text by matching
 * the device locale's language code against the langDetails keys. Each falls back to the plain
 * desc or name field. isInRes and getLocalResourceRealName both read localResourceName: a name
 * that starts with MODEL, in any letter case, yields its part before the first dot in upper case.
 */
package com.lanlalin.blockmaneditor.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.log.Logger;

import java.util.List;
import java.util.Map;

public class GameModel {

    public static final String COVER_NAME        = "cover.png";

    @SerializedName("game_show_pic_url")
    private String              gameShowPicUrl;
    private String              desc;
    @SerializedName("cover_url")
    private String              coverUrl;
    private String              assetPath;
    private String              id;
    @SerializedName("file_md5")
    private String              fileMd5;
    private List<Integer>       types;
    private int                 status;
    private String              coverPicPath;
    @SerializedName("language_details")
    private Map<String, LangBean> langDetails;
    @SerializedName("created_time")
    private int                 createdTime;
    private String              templatePath;
    @SerializedName("local_resource_name")
    private String              localResourceName;

    /**
     * Holds one language's name and description. getLangDesc and getLangName read its fields
     * directly.
     */
    public static class LangBean {
        private String desc;
        private String name;

        /**
         * Parses str with a new Gson instance each call. Only JSON keys named desc and name fill
         * the two fields.
         */
        public static LangBean objectFromData(String str) {

            return new Gson().fromJson(str, LangBean.class);
        }

        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @SerializedName("name")
    private String name;
    @SerializedName("file_url")
    private String fileUrl;

    public String getAssetPath() {
        return assetPath;
    }

    public String getCoverPicPath() {
        return coverPicPath;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getCreatedTime() {
        return createdTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getGameShowPicUrl() {
        return gameShowPicUrl;
    }

    public String getId() {
        return id;
    }

    public String getLangDesc() {
        // The language is read from the application's configured locale at each call, so a locale
        // change takes effect on the next call.
        String        localLanguage = BaseApplication.getApp()
                                                     .getResources()
                                                     .getConfiguration().locale.getLanguage();
        String        desc          = null;
        if (langDetails != null && langDetails.size() > 0) {
            // Takes the first key, in the map's iteration order, that starts with the language. If
            // several keys match, for example zh_CN and zh_TW for zh, which one wins depends on
            // that order.
            for (String key : langDetails.keySet()) {
                if (!TextUtils.isEmpty(key) && key.startsWith(localLanguage)) {
                    desc = langDetails.get(key).desc;
                    Logger.i("getLangDesc: 对应的默认描述区域是:" + key);
                    break;
                }
            }
            // en_US is tried only when no match gave a non-null desc. A match whose desc is an
            // empty string ends the search and returns that empty string. Example: with language
            // fr and keys en_US and zh_CN, nothing matches, so a non-empty en_US desc is returned.
            if (desc == null) {
                if (langDetails.get("en_US") != null && !TextUtils.isEmpty(langDetails.get("en_US")
                                                                                       .getDesc())) {
                    desc = langDetails.get("en_US")
                                      .getDesc();
                }
            }
        }
        // This last fallback to the top-level desc is also reached when langDetails is null or
        // empty.
        if (desc == null) {
            desc = this.desc;
        }
        return desc;
    }

    public Map<String, LangBean> getLangDetails() {
        return langDetails;
    }

    public String getLangName() {
        String name = this.name;
        String localLanguage = BaseApplication.getApp()
                                               .getResources()
                                               .getConfiguration().locale.getLanguage();
        // Unlike getLangDesc, there is no en_US step. Without a prefix match the top-level name is
        // kept. With a match, the entry's name replaces it even when that name is null.
        if (langDetails != null && langDetails.size() > 0) {
            for (String key : langDetails.keySet()) {
                if (!TextUtils.isEmpty(key) && key.startsWith(localLanguage)) {
                    name = langDetails.get(key).name;
                    Logger.i("getLangDesc: 对应的默认描述区域是:" + key);
                    break;
                }
            }
        }
        return name;
    }

    public String getLocalResourceName() {
        return localResourceName;
    }

    public String getLocalResourceRealName() {
        // Returns an empty string, never null, when isInRes is false. The dot is escaped because
        // split takes a regular expression. Example: model_car.zip passes isInRes, splits into
        // model_car and zip, and yields MODEL_CAR.
        String path = "";
        if (isInRes()) {
            String[] strings = localResourceName.split("\\.");
            if (strings.length > 0) {
                path = strings[0].toUpperCase();
            }
        }
        return path;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getTemplatePath() {
        return templatePath;
    }

    public List<Integer> getTypes() {
        return types;
    }

    public boolean isInRes() {
        // The name is upper-cased before the prefix test, so model, Model and MODEL all count. A
        // null or empty name gives false.
        if (localResourceName != null && !TextUtils.isEmpty(localResourceName))
            return localResourceName.toUpperCase().startsWith("MODEL");
        else return false;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public void setCoverPicPath(String coverPicPath) {
        this.coverPicPath = coverPicPath;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreatedTime(int createdTime) {
        this.createdTime = createdTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setGameShowPicUrl(String gameShowPicUrl) {
        this.gameShowPicUrl = gameShowPicUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLangDetails(Map<String, LangBean> langDetails) {
        this.langDetails = langDetails;
    }

    public void setLocalResourceName(String localResourceName) {
        this.localResourceName = localResourceName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
    }

    public void setTypes(List<Integer> types) {
        this.types = types;
    }
}
