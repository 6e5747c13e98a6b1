/*
 * Serializes a GamePayInfo to a JSON string with Gson and parses it back; null input on either
 * side, or an empty string, yields null.
 */
package com.lanlalin.greendao.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanlalin.greendao.entity.GamePayInfo;

public class GamePayInfoConverter {

    public String serialize(GamePayInfo gamePayInfo) {
        if (gamePayInfo == null) {
            return null;
        }
        return new Gson().toJson(gamePayInfo);
    }


    public GamePayInfo deserialize(String gamePayInfoString) {
        if (TextUtils.isEmpty(gamePayInfoString)) {
            return null;
        }
        return new Gson().fromJson(gamePayInfoString, GamePayInfo.class);
    }


}
