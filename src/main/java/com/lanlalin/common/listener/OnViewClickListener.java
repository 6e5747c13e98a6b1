/*
 * Click callback with no arguments, for callers that need no View.
 */
package com.lanlalin.common.listener;

public interface OnViewClickListener {
    void onClick();
}
