/*
 * Turns a List<Long> into JSON text and back. Unlike the entity-list converters, null or empty
 * text reads back as null, so a null list survives a round trip, while "[]" gives an empty list.
 */
package com.lanlalin.greendao.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LongListConverter {

    public String serialize(List<Long> list) {
        if (list == null) {
            return null;
        }
        return new Gson().toJson(list);
    }

    public List<Long> deserialize(String listString) {
        if (TextUtils.isEmpty(listString)) {
            return null;
        }
        return new Gson()
                .fromJson(listString, new TypeToken<List<Long>>() {
                }.getType());
    }

}
