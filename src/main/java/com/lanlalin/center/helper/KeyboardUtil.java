package com.lanlalin.center.helper;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    /**
     * Hide the soft keyboard
     *
     * @param context    the context used to get the input method service
     * @param inputField the field whose window token is used
     */
    public static void hideKeyboard(Context context, EditText inputField) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard opened with SHOW_FORCED on screen. If the service
            // is unavailable, nothing happens.
            imm.hideSoftInputFromWindow(inputField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
