/*
 * Converts a UserGameCareerTotalData object to JSON and back with a new Gson each time. Null goes
 * to null and empty text goes to null; malformed text makes Gson throw.
 */
package com.lanlalin.greendao.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanlalin.greendao.entity.UserGameCareerTotalData;

public class UserGameCareerTotalDataConverter {

    public String serialize(UserGameCareerTotalData gameCareerTotalData) {
        if (gameCareerTotalData == null) {
            return null;
        }
        return new Gson().toJson(gameCareerTotalData);
    }


    public UserGameCareerTotalData deserialize(String gameCareerTotalDataString) {
        if (TextUtils.isEmpty(gameCareerTotalDataString)) {
            return null;
        }
        return new Gson().fromJson(gameCareerTotalDataString, UserGameCareerTotalData.class);
    }


}
