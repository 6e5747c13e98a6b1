/*
 * A plain holder with no checks of its own: nothing here compares the two passwords, and userId
 * stays 0 until setUserId is called.
 */
package com.lanlalin.center.entity;

/**
 * Body of the set-password request: the new password twice and the account it is for.
 */
public class SetPasswordForm {

    private long userId;
    private String password;
    private String confirmPassword;

    /**
     * Used when every field is set later: userId starts at 0 and both passwords at null.
     */
    public SetPasswordForm() {
    }

    public SetPasswordForm(String password, String confirmPassword) {
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
