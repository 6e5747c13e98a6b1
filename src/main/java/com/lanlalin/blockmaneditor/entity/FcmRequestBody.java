package com.lanlalin.blockmaneditor.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the FCM token update: the user and the device's Firebase messaging token.
 */
public class FcmRequestBody {

    @SerializedName("user_id")
    private long userId;

    @SerializedName("token")
    private String token;

    public FcmRequestBody(long userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
