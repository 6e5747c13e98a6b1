package com.lanlalin.greendao.entity;

/**
 * One secret question of the account. It comes in the verification settings and goes back, with
 * the answer filled in, as the body of the secret question check.
 */
public class SecretQuestionInfo {

    public String question;
    private String answer;

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
