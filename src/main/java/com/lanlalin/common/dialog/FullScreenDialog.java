package com.lanlalin.common.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A dialog without title whose transparent window fills the whole screen, so the content layout
 * draws its own background. init runs from the constructor; subclasses override it to set their
 * content after calling super.
 */
public class FullScreenDialog extends Dialog {

    protected Context context;

    public FullScreenDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        init(context);
    }

    protected void init(Context context) {
        this.context = context;
    }
}
