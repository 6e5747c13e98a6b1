package com.lanlalin.greendao.entity;

/**
 * Request body that checks the code sent to the bound e-mail address (POST users/verify/email).
 */
public class VerifyEmailForm {

    private String email;
    private String verifyCode;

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
