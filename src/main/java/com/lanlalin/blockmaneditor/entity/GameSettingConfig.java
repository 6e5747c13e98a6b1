/*
 * Holds a key name constant and two public flags, one starting false and the other true.
 */
package com.lanlalin.blockmaneditor.entity;

public class GameSettingConfig {
    public static final String FIELD_ISLATESTMODIFIED = "isLatestModification";
    public boolean isLatestModifiedExist = false;
    public boolean isLatestModified = true;
}
