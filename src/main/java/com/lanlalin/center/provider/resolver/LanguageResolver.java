/*
 * Supplies the language column by asking CommonHelper afresh on each query; the context argument
 * is not used.
 */
package com.lanlalin.center.provider.resolver;

import android.content.Context;

import com.lanlalin.common.utils.CommonHelper;

/**
 * The language the app speaks now.
 */
public class LanguageResolver implements ValueResolver {

    @Override
    public String getKey() {
        return "language";
    }

    @Override
    public String getValue(Context context) {
        return CommonHelper.getLanguage();
    }
}
