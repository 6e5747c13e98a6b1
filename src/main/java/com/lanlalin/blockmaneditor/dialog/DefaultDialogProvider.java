/*
 * Supplies the dialogs that the center library asks for through CenterDialogFactory.
 * EngineInitTask registers it with DialogProvider, and only in the game process. Picture input
 * goes to PersonalInfoDialog, which sends the picture URL back through the given listener. Both
 * repeat-login factories build a RepeatLoginDialog. Its click opens the host activity and then
 * finishes the calling activity when there is one that is not already finishing. The two differ in
 * their text and in the number passed to HostNavigator.
 */
package com.lanlalin.blockmaneditor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.utils.HostNavigator;
import com.lanlalin.blockmaneditor.view.dialog.RepeatLoginDialog;
import com.lanlalin.blockmaneditor.view.dialog.SettingDialog;
import com.lanlalin.blockmaneditor.view.dialog.personalInfo.PersonalInfoDialog;
import com.lanlalin.center.dialog.CenterDialogFactory;
import com.lanlalin.common.interfaces.OnDataListener;
import com.lanlalin.lang.LangHelper;

public class DefaultDialogProvider implements CenterDialogFactory {
    /**
     * The engine asks for a picture: the personal info dialog uploads the chosen head and hands
     * its URL to inputListener.
     */
    @Override
    public void showInputDialog(FragmentManager supportFragmentManager, OnDataListener<String> inputListener) {
        showPersonalInfoDialog(supportFragmentManager, inputListener);
    }

    public void showPersonalInfoDialog(FragmentManager fragmentManager, OnDataListener<String> picUrlListener) {
        // Any exception from building or showing the dialog is printed and swallowed, so the
        // caller gets no signal that the dialog never appeared.
        try {
            PersonalInfoDialog dialog = new PersonalInfoDialog();
            dialog.setPicUrlListener(picUrlListener);
            dialog.show(fragmentManager, "PersonalInfoDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog createTipDialog(Context context, String debug_repeat_login) {
        RepeatLoginDialog loginDialog = new RepeatLoginDialog(context, debug_repeat_login);
        loginDialog.setOnClickListener(v -> {
            // When context is not an Activity, such as an application context, only the host
            // activity is started and nothing is finished.
            HostNavigator.startHostActivity(context, 1);
            if(context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
        return loginDialog;
    }

    @Override
    public Dialog createDialog(Context context) {
        RepeatLoginDialog loginDialog = new RepeatLoginDialog(context,
                LangHelper.getString(R.string.connect_repeat_login),
                LangHelper.getString(R.string.game_confirm));
        loginDialog.setOnClickListener(v -> {
            // This is the same flow as createTipDialog, but it passes 2 to HostNavigator and uses
            // the built-in repeat-login and confirm strings instead of caller-supplied text.
            HostNavigator.startHostActivity(context, 2);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
        return loginDialog;
    }

    @Override
    public void dismissDialog(Context context) {
        new SettingDialog(context).show();
    }
}
