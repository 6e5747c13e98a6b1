/*
 * Holds one void callback with the tag it listens for and the id that unregisterByType matches to
 * remove it.
 */
package com.lanlalin.messager.model;

public class VoidRegistration {

    int id;
    VoidCallback callback;
    String tag;

    public VoidRegistration(int id, String tag, VoidCallback callback) {
        this.id = id;
        this.tag = tag;
        this.callback = callback;
    }

    public int getId() {
        return id;
    }

    public VoidCallback getCallback() {
        return callback;
    }

    public String getTag() {
        return tag;
    }
}
