/*
 * Holds one data callback with the tag it listens for and the type value that unregisterByType
 * matches to remove it.
 */
package com.lanlalin.messager.model;

public class DataRegistration {

    int type;
    DataCallback callback;
    String tag;

    public DataRegistration(int type, String tag, DataCallback callback) {
        this.type = type;
        this.tag = tag;
        this.callback = callback;
    }

    public int getType() {
        return type;
    }

    public DataCallback getCallback() {
        return callback;
    }

    public String getTag() {
        return tag;
    }
}
