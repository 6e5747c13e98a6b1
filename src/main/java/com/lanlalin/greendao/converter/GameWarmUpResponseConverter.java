/*
 * Maps a GameWarmUpResponse to and from a JSON string, building its own Gson on each call. A null
 * object gives null text, and null or empty text gives a null object.
 */
package com.lanlalin.greendao.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanlalin.greendao.entity.GameWarmUpResponse;

public class GameWarmUpResponseConverter {

    public String serialize(GameWarmUpResponse gameWarmUpResponse) {
        if (gameWarmUpResponse == null) {
            return null;
        }
        return new Gson().toJson(gameWarmUpResponse);
    }


    public GameWarmUpResponse deserialize(String gameWarmUpResponseString) {
        if (TextUtils.isEmpty(gameWarmUpResponseString)) {
            return null;
        }
        return new Gson().fromJson(gameWarmUpResponseString, GameWarmUpResponse.class);
    }


}
