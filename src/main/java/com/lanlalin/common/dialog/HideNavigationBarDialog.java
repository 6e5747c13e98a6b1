/*
 * Full-screen dialog that hides the status and navigation bars when created, on every focus gain,
 * and whenever the system reports the bars shown again. onCreate installs the visibility listener
 * after base setup, when the window and decor view exist.
 */
package com.lanlalin.common.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

public class HideNavigationBarDialog extends FullScreenDialog {
    public HideNavigationBarDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * A cleared fullscreen bit means the bars came back, for example after a swipe, so they are
     * hidden again.
     */
    private void onUiVisibilityChanged(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            toggleHideBar();
        }
    }

    /**
     * Any exception from hiding or registering the listener is printed and swallowed, so the
     * dialog still opens.
     */
    private void initWindow() {
        try {
            toggleHideBar();
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onUiVisibilityChanged);
        } catch (Exception e) {
            // hide bar exception
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without a window or decor view, or on API 18 and below; sticky immersive mode
     * lets swiped-in bars hide again on their own.
     */
    private void toggleHideBar() {
        if (getWindow() != null && getWindow().getDecorView() != null) {
            if (Build.VERSION.SDK_INT > 18) {
                int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
                // THIS FLAG HIDES THE NAVIGATION BAR ENTIRELY, BUT IS ONLY AVAILABLE ON API 19 AND LATER
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
    }

    /**
     * Losing focus does nothing; only regaining it reapplies the flags.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            toggleHideBar();
        }
    }

}
