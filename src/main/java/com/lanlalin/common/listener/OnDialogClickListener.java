/*
 * Dialog button callbacks: onCancel for dismissing, onSure for the confirming button.
 */
package com.lanlalin.common.listener;

public interface OnDialogClickListener {
    void onCancel();

    void onSure();
}
