/*
 * Keeps one process-wide ConfigManager that caches the user's personal config.
 * updatePersonConfigInfo requests fresh config through UserRequests, stores a non-null result, and
 * then forwards it to the caller's listener. Errors are logged and forwarded without touching the
 * cache. isLoadedPersonConfig only reports whether a config has ever been stored, so callers
 * should check it or handle null from getPersonConfigInfo.
 */
package com.lanlalin.blockmaneditor.entity;

import android.content.Context;

import com.lanlalin.blockmaneditor.web.UserRequests;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;

public class ConfigManager {

    /**
     * Marked volatile so a config written from a response callback is visible to readers on other
     * threads.
     */
    private volatile PersonConfigInfo personConfigInfo;

    private static ConfigManager configManager;

    private ConfigManager() {
    }

    /**
     * Creates the instance lazily on the first call. Later calls return that same object.
     */
    public static ConfigManager getInstance() {
        if (configManager ==  null) {
            configManager = new ConfigManager();
        }
        return configManager;
    }

    public PersonConfigInfo getPersonConfigInfo() {
        return personConfigInfo;
    }

    public boolean isLoadedPersonConfig() {
        return personConfigInfo != null;
    }

    public void setPersonConfigInfo(PersonConfigInfo personConfigInfo) {
        this.personConfigInfo = personConfigInfo;
    }

    /**
     * Both listener and its callbacks may be null. Each path checks before forwarding. The cache
     * is set before the listener runs, so code inside onSuccess already sees the new value through
     * getPersonConfigInfo.
     */
    public void updatePersonConfigInfo(final Context context,
                                       final OnResponseListener<PersonConfigInfo> listener) {
        UserRequests.getPersonConfigInfo2(context, new OnResponseListener<PersonConfigInfo>() {

            @Override
            public void onError(int code, String error) {
                Logger.e("onError: " + code  + ", " + error);
                if (listener != null) {
                    listener.onError(code, error);
                }
            }

            @Override
            public void onServerError(int code, String error) {
                Logger.e("onServerError: " + code + ", " + error);
                if (listener != null) {
                    listener.onServerError(code, error);
                }
            }

            @Override
            public void onSuccess(PersonConfigInfo personConfigInfo) {
                // A null success result is only logged. In that case the cache keeps its previous
                // value and the caller's listener gets no callback at all.
                if (personConfigInfo != null) {
                    setPersonConfigInfo(personConfigInfo);
                    if (listener != null) {
                        listener.onSuccess(personConfigInfo);
                    }
                } else {
                    Logger.e("onSuccess: 获取个人配置信息出错，空值");
                }
            }
        });
    }
}
