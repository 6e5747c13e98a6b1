/*
 * Item type that RadioGroupBuilder turns into a radio button; getShowName supplies the button's
 * text.
 */
package com.lanlalin.blockmaneditor.entity.tab;

public abstract class BaseRadioItem {
    public abstract String getShowName();
}
