package com.lanlalin.center.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.lanlalin.common.interfaces.OnDataListener;

/**
 * The factory for creating popup windows
 */
public interface CenterDialogFactory {

    /**
     * Dialog for Simple text
     * @param context the context
     * @param text text to show
     * @return dialog view
     */
    Dialog createTipDialog(Context context, String text);

    /**
     * General popup windows
     *
     * @param context the context
     * @return dialog view
     */
    Dialog createDialog(Context context);

    /**
     * dismiss dialog
     * @param context the context
     */
    void dismissDialog(Context context);

    /**
     * Shows a text input dialog on the given fragment manager. The entered string is delivered
     * through inputListener.
     */
    void showInputDialog(FragmentManager supportFragmentManager, OnDataListener<String> inputListener);
}
