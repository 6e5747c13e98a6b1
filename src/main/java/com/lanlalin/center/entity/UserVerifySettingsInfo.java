/*
 * Plain holder for a user's security settings, read and written only through its getters and
 * setters with no validation.
 */
package com.lanlalin.center.entity;

import com.lanlalin.greendao.entity.SecretQuestionInfo;

import java.util.List;

/**
 * 安全设置信息<br/>
 * 获取密保问题 ids
 * 绑定邮箱 email
 * 保存密保问题 secretQuestionList
 */

public class UserVerifySettingsInfo {

    private String email;
    /**
     * List setters store the given reference and getters return it, so callers and this bean share
     * the same list object.
     */
    private List<Integer> ids;
    private List<SecretQuestionInfo> secretQuestionList;
    /**
     * Held as long, unlike the int userId in TribeClanMembersBean.
     */
    private long userId;

    public String getEmail() {
        return email;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public List<SecretQuestionInfo> getSecretQuestionList() {
        return secretQuestionList;
    }

    public long getUserId() {
        return userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public void setSecretQuestionList(List<SecretQuestionInfo> secretQuestionList) {
        this.secretQuestionList = secretQuestionList;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
