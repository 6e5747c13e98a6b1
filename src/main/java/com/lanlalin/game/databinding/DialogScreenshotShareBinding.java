package com.lanlalin.game.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmango.ScreenshotShareDialog;

/**
 * Binding for R.layout.dialog_screenshot_share. screenshot is the image (iv_bg) that shows the
 * shot; bottom and the dialog frame are accepted but not stored.
 */
public abstract class DialogScreenshotShareBinding extends ViewDataBinding {

    @NonNull
    public final ImageView screenshot;
    // variables
    @Nullable
    protected ScreenshotShareDialog dialog;

    protected DialogScreenshotShareBinding(Object bindingComponent, View root, int localFieldCount
                                           , LinearLayout bottom
                                           , ConstraintLayout dialogLayout
                                           , ImageView screenshot) {
        super(bindingComponent, root, localFieldCount);
        this.screenshot = screenshot;
    }

    public abstract void setHandler(@Nullable ScreenshotShareDialog handler);
}
