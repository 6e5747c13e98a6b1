/*
 * Round trips a List<String> through a Gson JSON array. A null list writes null, and null or empty
 * text reads back as null rather than as an empty list.
 */
package com.lanlalin.greendao.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListConverter {

    public String serialize(List<String> list) {
        if (list == null) {
            return null;
        }
        return new Gson().toJson(list);
    }

    public List<String> deserialize(String listString) {
        if (TextUtils.isEmpty(listString)) {
            return null;
        }
        return new Gson()
                .fromJson(listString, new TypeToken<List<String>>() {
                }.getType());
    }

}
