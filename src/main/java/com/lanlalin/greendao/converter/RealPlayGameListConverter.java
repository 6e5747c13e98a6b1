/*
 * Writes a RealPlayGame list as JSON through Gson and reads it back, using a TypeToken for the
 * element type.
 */
package com.lanlalin.greendao.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlalin.greendao.entity.RealPlayGame;

import java.util.ArrayList;
import java.util.List;

public class RealPlayGameListConverter {

    public String serialize(List<RealPlayGame> list) {
        if (list == null) {
            return null;
        }
        return new Gson().toJson(list);
    }

    public List<RealPlayGame> deserialize(String listString) {
        // Empty or null text returns a new ArrayList, so missing data reads as an empty list.
        if (TextUtils.isEmpty(listString)) {
            return new ArrayList<RealPlayGame>();
        }
        return new Gson()
                .fromJson(listString, new TypeToken<List<RealPlayGame>>() {
                }.getType());
    }


}
