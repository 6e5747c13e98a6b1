/*
 * Holds a shared true constant for code that refers to it by name.
 */
package com.lanlalin.blockmaneditor;

public class BooleanConstants {

    public static final boolean TRUE = true;
}
