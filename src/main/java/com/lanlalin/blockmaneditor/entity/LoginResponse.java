/*
 * Holds login result fields (a user id, an access token, two domain strings and a region),
 * initialised so that none starts null, with no accessors declared here.
 */
package com.lanlalin.blockmaneditor.entity;

public class LoginResponse {
    private long userId = 0;
    private String accessToken = "";
    private String httpDN = "";
    private String httpsDN = "";
    private String region = "";
}
