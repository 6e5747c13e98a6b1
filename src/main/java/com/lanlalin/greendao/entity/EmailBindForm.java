package com.lanlalin.greendao.entity;

/**
 * Request body that binds an e-mail address with the code sent to it (POST users/bind/email).
 */
public class EmailBindForm {

    private String email;
    private String verifyCode;

    public String getEmail() {
        return email;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
