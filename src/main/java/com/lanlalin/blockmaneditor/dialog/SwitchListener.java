/*
 * Callbacks that bracket a switch; both receive the setting as a plain Object.
 */
package com.lanlalin.blockmaneditor.dialog;

public interface SwitchListener {
    void onSwitchBegin(Object setting);
    void onSwitchEnd(Object setting);
}
