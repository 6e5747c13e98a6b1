/*
 * Converts an AuthorInfo to JSON and back with a new Gson on each call; null maps to null both
 * ways, and an empty string also reads as null.
 */
package com.lanlalin.greendao.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanlalin.greendao.entity.AuthorInfo;

public class AuthorInfoConverter {

    public String serialize(AuthorInfo authorInfo) {
        if (authorInfo == null) {
            return null;
        }
        return new Gson().toJson(authorInfo);
    }

    public AuthorInfo deserialize(String authorInfoString) {
        if (TextUtils.isEmpty(authorInfoString)) {
            return null;
        }
        return new Gson().fromJson(authorInfoString, AuthorInfo.class);
    }


}
