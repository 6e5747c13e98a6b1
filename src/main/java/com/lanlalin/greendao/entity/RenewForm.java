package com.lanlalin.greendao.entity;

/**
 * Request body of the token renewal that sets the guest account's password (POST app/renew).
 */
public class RenewForm {

    private String password;
    private String confirmPassword;

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
