/*
 * Static helper that applies a color int directly as a TextView's text color.
 */
package com.lanlalin.blockmaneditor.adapter;

import android.widget.TextView;

public class TextColorHelper {

    public static void setTextColor(TextView textView, int color) {
        textView.setTextColor(color);
    }
}
