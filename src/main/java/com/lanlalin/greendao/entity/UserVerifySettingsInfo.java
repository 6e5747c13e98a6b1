/*
 * Holds one user's verification settings (an email address and whether it is bound, a user id, a
 * list of integer ids and a list of secret questions), each read and written through plain getters
 * and setters with no checks.
 */
package com.lanlalin.greendao.entity;

import java.util.List;

public class UserVerifySettingsInfo {
    private String email;
    private boolean bindEmail;
    private long userId;
    private List<Integer> ids;
    private List<SecretQuestionInfo> secretQuestionList;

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

    public boolean isBindEmail() {
        return bindEmail;
    }

    public void setBindEmail(boolean bindEmail) {
        this.bindEmail = bindEmail;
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

    @Override
    public String toString() {
        // Only email, bindEmail and userId appear in the text; ids and secretQuestionList are left
        // out, and userId is wrapped in quotes like a string, e.g. userId='42'.
        return "UserVerifySettingsInfo{" +
                "email='" + email + "'" +
                ", bindEmail=" + bindEmail +
                ", userId='" + userId + "'" +
                '}';
    }
}
