/*
 * Carries a single pause flag, false unless set.
 */
package com.lanlalin.editor.entity;

public class EventItem {
    public boolean is_pause = false;
}
