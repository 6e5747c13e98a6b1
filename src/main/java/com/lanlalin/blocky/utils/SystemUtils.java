/*
 * Reads an Android system property by calling the hidden SystemProperties.get(key, default)
 * through reflection, and returns the caller's default if the lookup throws.
 */
package com.lanlalin.blocky.utils;

import com.lanlalin.common.log.Logger;

import java.lang.reflect.Method;

public class SystemUtils {

    public static String getSystemProperty(String name , String defaultValue){
        String paramValue = defaultValue;
        try
        {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method getParam = cls.getMethod("get", String.class, String.class);
            // get is static, so the cls receiver passed to invoke is ignored.
            paramValue = (String)getParam.invoke(cls, name, defaultValue);
        }
        catch(Exception e)
        {
            Logger.e("getSystemProperty", "key = " + name + ", error = " + e.getMessage());
        }
        return paramValue;
    }
}
