/*
 * Stores a BannerEntity list as a JSON array string. Reading is lenient about missing data: null
 * or empty text gives an empty ArrayList, so serialize(null) followed by deserialize yields an
 * empty list, not null.
 */
package com.lanlalin.greendao.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlalin.greendao.entity.BannerEntity;

import java.util.ArrayList;
import java.util.List;

public class BannerListConverter {

    public String serialize(List<BannerEntity> list) {
        if (list == null) {
            return null;
        }
        return new Gson().toJson(list);
    }


    public List<BannerEntity> deserialize(String listString) {
        if (TextUtils.isEmpty(listString)) {
            return new ArrayList<>();
        }
        return new Gson()
                .fromJson(listString, new TypeToken<List<BannerEntity>>() {
                }.getType());
    }

}
