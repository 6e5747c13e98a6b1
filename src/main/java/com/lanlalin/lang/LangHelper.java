/*
 * Gives static access to translated strings through the LangManager singleton, using the context
 * last passed to setAppContext; LangManager.init and wrapContext both set it, and lookups made
 * before then get a null context.
 */
package com.lanlalin.lang;

import android.content.Context;

public class LangHelper {

    private static Context appContext;

    public static String getString(int id) {
        return LangManager.getInstance().getText(appContext, id);
    }

    public static String getFormattedString(int id, Object... args){
        return LangManager.getInstance().getFormattedText(appContext, id, args);
    }

    /**
     * @param context 应用上下文
     */
    public static void setAppContext(Context context) {
        appContext = context;
    }
}
