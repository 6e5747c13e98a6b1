/*
 * Describes a language as a language code, a region code and a display name. It builds a
 * normalized key such as "zh_CN", and that key is what identifies a language across the program.
 * The create overloads build instances from explicit parts, a Locale or an underscore key.
 * getLangKey feeds keyEquals and the ".json" file name.
 */
package com.lanlalin.lang;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

/**
 * 语言
 */
public class Lang implements Serializable {
    /**
     * 语言编码。
     */
    private String lang = "";

    /**
     * 大区编码，就是国家和地区编码。
     */
    private String region = "";

    /**
     * 显示名字。显示给玩家看的名字
     */
    private String displayName = "";

    public Lang(String lang, String region, String displayName) {
        this.lang = lang;
        this.region = region;
        this.displayName = displayName;
    }

    public static Lang create(String lang, String region, String displayName) {
        return new Lang(lang, region, displayName);
    }

    /**
     * The display name is left empty; a Locale with no country gives an empty region and so a
     * language-only key.
     */
    public static Lang create(Locale locale){
        return new Lang(locale.getLanguage(), locale.getCountry(), "");
    }

    public static Lang create(String lang, String displayName) {
        Lang result = create(lang);
        result.setDisplayName(displayName);
        return result;
    }

    /**
     * Splits on underscore: "zh_CN" gives lang "zh" and region "CN", "en" gives only lang, and
     * null, empty or three-part keys such as "a_b_c" leave both parts empty.
     */
    public static Lang create(String langKey) {
        String lang = "";
        String region = "";
        if (!TextUtils.isEmpty(langKey)) {
            String[] langKeyList = langKey.split("_");
            if (langKeyList.length == 1) {
                lang = langKeyList[0];
            } else if (langKeyList.length == 2) {
                lang = langKeyList[0];
                region = langKeyList[1];
            }
        }
        return new Lang(lang, region,"");
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * 返回国际化资源文件名字。
     * @return 国际化资源名字。
     */
    public String getLangFileName(){
        return getLangKey() + ".json";
    }

    public String getLang() {
        return lang;
    }

    /**
     * Lowercases the language and uppercases the region, so ("ZH","cn") and ("zh","CN") both give
     * "zh_CN"; a null or empty region gives just the language, e.g. "en".
     */
    public String getLangKey() {
        String key;
        if (TextUtils.isEmpty(region)) {
            key = lang.toLowerCase();
        } else {
            key = lang.toLowerCase() + "_" + region.toUpperCase();
        }
        return key;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Compares only the normalized keys, so display names are ignored.
     */
    public boolean keyEquals(Lang other) {
        return this.getLangKey().equals(other.getLangKey());
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
