package com.lanlalin.common.binding.adapter;

import android.view.View;
import android.view.ViewGroup;

public class ViewGroupBindingAdapters {

    /**
     * Moves the child into the group, filling it; nothing happens when it is there already or null.
     */
    public static void addView(ViewGroup group, View child) {
        if (child == null || child.getParent() == group) {
            return;
        }
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        group.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
