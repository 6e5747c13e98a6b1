/*
 * Holds refreshed dispatch credentials from the token endpoint. refreshTokenAndEnter copies a
 * non-empty token and signature and a positive, changed timestamp from it into GamePatchResponse.
 */
package com.lanlalin.editor.entity;

import com.google.gson.Gson;

public class DispatchTokenResponse {

    private String signature;
    private long timestamp;
    private String token;

    /**
     * Parses JSON with a new Gson instance; fields absent from the JSON keep their defaults of
     * null or 0.
     */
    public static DispatchTokenResponse objectFromData(String str) {

        return new Gson().fromJson(str, DispatchTokenResponse.class);
    }

    public String getSignature() {
        return signature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
