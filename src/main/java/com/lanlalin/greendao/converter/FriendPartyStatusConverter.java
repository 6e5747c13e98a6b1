/*
 * JSON round trip for FriendPartyStatus using a new Gson on each call. A null object serializes to
 * null, and null or empty text deserializes to null; malformed JSON makes Gson throw.
 */
package com.lanlalin.greendao.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanlalin.greendao.entity.FriendPartyStatus;

public class FriendPartyStatusConverter {

    public String serialize(FriendPartyStatus friendPartyStatus) {
        if (friendPartyStatus == null) {
            return null;
        }
        return new Gson().toJson(friendPartyStatus);
    }


    public FriendPartyStatus deserialize(String friendPartyStatusString) {
        if (TextUtils.isEmpty(friendPartyStatusString)) {
            return null;
        }
        return new Gson().fromJson(friendPartyStatusString, FriendPartyStatus.class);
    }


}
