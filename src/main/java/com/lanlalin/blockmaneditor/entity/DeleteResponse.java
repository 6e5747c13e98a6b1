/*
 * Holds a deleted count parsed from JSON by Gson. A missing key reads as 0.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.Gson;

public class DeleteResponse {

    private long deleted;

    public static DeleteResponse objectFromData(String str) {
        return new Gson().fromJson(str, DeleteResponse.class);
    }

    public long getDeleted() {
        return deleted;
    }

    public void setDeleted(long deleted) {
        this.deleted = deleted;
    }
}
