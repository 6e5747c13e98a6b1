/*
 * Called with no argument when a payload-free event with a matching tag arrives.
 */
package com.lanlalin.messager.model;

public interface VoidCallback {
    void onCall();
}
