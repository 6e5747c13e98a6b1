/*
 * Puts plain text on the system clipboard, posting the work to the given activity's UI thread; a
 * null activity makes the call do nothing, and a null or empty label becomes "Label".
 */
package com.lanlalin.blockmaneditor.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardUtils {
    public static void copyToClipboard(Activity activity, String text, String label) {
        if (activity != null) {
            activity.runOnUiThread(() -> {
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText(TextUtils.isEmpty(label) ? "Label" : label, text));
            });
        }
    }
}
