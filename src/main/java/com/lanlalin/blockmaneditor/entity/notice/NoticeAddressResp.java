/*
 * Holds a notice endpoint's type code and base URL. It builds the request URL by appending fixed
 * query parameters, plus user parameters when a user id is present.
 */
package com.lanlalin.blockmaneditor.entity.notice;

public class NoticeAddressResp {

    /**
     * -1 makes isNormal, isStop and isOpen all false until a type is set.
     */
    private int type = -1;
    private String url = "";

    /**
     * Every parameter is appended with a leading &. For example, userId 5 and sign "abc" give url
     * + "&name=abc&id=5&package_name=...&appType=android"; userId 0 appends only the package name
     * and app type.
     */
    public String getRequestUrl(long userId, String sign) {
        if (userId == 0) {
            return url + "&package_name=com.lanlalin.blockmaneditor&appType=android";
        } else {
            return url + "&name=" + sign + "&id=" + userId + "&package_name=com.lanlalin.blockmaneditor&appType=android";
        }
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNormal() {
        return type == 0;
    }

    public boolean isStop() {
        return type == 1;
    }

    public boolean isOpen() {
        return type == 2;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
