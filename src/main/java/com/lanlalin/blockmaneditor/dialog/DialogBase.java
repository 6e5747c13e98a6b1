/*
 * An abstract class with no members, so a subclass inherits nothing from it.
 */
package com.lanlalin.blockmaneditor.dialog;

public abstract class DialogBase {
}
