/*
 * Holds a task priority fixed at 2, with no setter.
 */
package com.lanlalin.file.base;

public class TaskSettings {
    private int priority = 2;

    public int getPriority() {
        return priority;
    }
}
