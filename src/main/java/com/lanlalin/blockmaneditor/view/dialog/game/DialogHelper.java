/*
 * Applies window settings to game dialogs: a transparent background, a window sized to the
 * activity's display metrics, and a hidden navigation bar that is hidden again whenever the system
 * UI visibility changes. initDialogFragment is the entry point and needs the fragment's dialog to
 * exist already, because each helper skips its work when the dialog or its window is null.
 */
package com.lanlalin.blockmaneditor.view.dialog.game;

import android.app.Dialog;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.common.log.Logger;

public class DialogHelper {

    /**
     * 设置 dialog 相关的默认设置
     */
    public static void initDialogFragment(DialogFragment fragment){
        // Both steps read the same dialog, and the navigation flags are applied before the window
        // is resized.
        Dialog dialog = fragment.getDialog();
        setHideNavigation(dialog);
        setDialogLayout(fragment);
    }

    /**
     * 设置 dialog 布局
     * @param fragment dialog 弹窗
     */
    private static void setDialogLayout(DialogFragment fragment){
        Dialog dialog = fragment.getDialog();
        if(dialog != null){
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Without an attached activity, the metrics keep their constructor defaults and are
            // still passed to setLayout below.
            if (fragment.getActivity() != null) {
                fragment.getActivity().getWindowManager()
                        .getDefaultDisplay().getMetrics(displayMetrics);
            }
            // The transparent drawable replaces the default dialog frame so that only the layout's
            // own shape shows. The window is then stretched to the full display width and height
            // read above.
            if(dialog.getWindow() != null){
                //背景透明
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.app_transparent_shape);
                Logger.d("setDialogLayout: dialog 设置 全屏");
                //全屏
                dialog.getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
        }
    }

    /**
     * 隐藏导航栏
     */
    public static void setHideNavigation(Dialog dialog){
        if(dialog != null && dialog.getWindow() != null){
            Logger.d("setDialogLayout: dialog 隐藏 导航栏");
            dialog.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // Setting the flag once is not enough, because the system clears it when the user
            // touches the screen. This listener reapplies a fuller set of flags on every
            // visibility change.
            dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
                int uiOptions;
                // IMMERSIVE_STICKY exists from API 19 on. Older versions use LOW_PROFILE, which
                // dims the remaining system bars instead of hiding them.
                if(Build.VERSION.SDK_INT >= 19) {
                    uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                }else{
                    uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            });
        }
    }
}
