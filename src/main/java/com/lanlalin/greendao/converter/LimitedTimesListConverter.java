/*
 * Converts a LimitedTimes list to a JSON array and back through Gson, with a TypeToken supplying
 * the generic element type.
 */
package com.lanlalin.greendao.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlalin.greendao.entity.LimitedTimes;

import java.util.ArrayList;
import java.util.List;

public class LimitedTimesListConverter {

    public String serialize(List<LimitedTimes> list) {
        if (list == null) {
            return null;
        }
        return new Gson().toJson(list);
    }

    /**
     * Null or empty text returns a new empty list rather than null, so a stored null list comes
     * back empty.
     */
    public List<LimitedTimes> deserialize(String listString) {
        if (TextUtils.isEmpty(listString)) {
            return new ArrayList<LimitedTimes>();
        }
        return new Gson()
                .fromJson(listString, new TypeToken<List<LimitedTimes>>() {
                }.getType());
    }


}
