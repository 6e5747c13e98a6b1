/*
 * Forwards dialog requests to whichever CenterDialogFactory was installed with setDialogFactory,
 * through one eagerly created instance. Until a factory is set, the create methods return null and
 * the show and dismiss calls do nothing, so setDialogFactory must run before dialogs are needed.
 */
package com.lanlalin.center.helper;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.lanlalin.center.dialog.CenterDialogFactory;
import com.lanlalin.common.interfaces.OnDataListener;

public class DialogProvider {
    private static final DialogProvider instance = new DialogProvider();
    private CenterDialogFactory dialogFactory;

    private DialogProvider() {
    }

    public static DialogProvider getInstance() {
        return instance;
    }


    public Dialog createTipDialog(Context context, String text) {
        return dialogFactory != null ? dialogFactory.createTipDialog(context, text) : null;
    }

    public Dialog createDialog(Context context) {
        return dialogFactory != null ? dialogFactory.createDialog(context) : null;
    }

    /**
     * Replaces any earlier factory; passing null turns every later call back into a null result or
     * no-op.
     */
    public void setDialogFactory(CenterDialogFactory factory) {
        this.dialogFactory = factory;
    }

    public void showInputDialog(FragmentManager supportFragmentManager, OnDataListener<String> inputListener) {
        if (dialogFactory != null) {
            dialogFactory.showInputDialog(supportFragmentManager,inputListener);
        }
    }

    public void dismissDialog(Context context) {
        if (dialogFactory != null) {
            dialogFactory.dismissDialog(context);
        }
    }
}
