package com.lanlalin.greendao.entity;

/**
 * The sign-in state kept by AppInfoCenter. No field of it is read in the app, so it carries none.
 */
public class UserSignInResponse {
}
