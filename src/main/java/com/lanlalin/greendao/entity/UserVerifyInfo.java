package com.lanlalin.greendao.entity;

/**
 * Reply of the secret question check: whether the answer was right, and the code that allows the
 * password reset.
 */
public class UserVerifyInfo {

    private boolean right;
    private String authCode;

    public String getAuthCode() {
        return authCode;
    }

    public boolean isRight() {
        return right;
    }
}
