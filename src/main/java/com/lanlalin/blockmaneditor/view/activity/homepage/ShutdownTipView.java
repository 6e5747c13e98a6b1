/*
 * Shows a server-shutdown dialog over an activity. Confirming it opens the host activity with
 * argument 3, finishes this activity and blocks any later dialog. The dialog is built once and
 * reused, and showDisconnectDialog posts the work to the UI thread.
 */
package com.lanlalin.blockmaneditor.view.activity.homepage;

import android.app.Activity;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.utils.HostNavigator;
import com.lanlalin.blockmaneditor.view.dialog.common.TipTemplateDialog;
import com.lanlalin.lang.LangHelper;

public class ShutdownTipView {

    private Activity activity;
    private TipTemplateDialog dialog;
    /**
     * Set once confirmation is handled, after which showDialog returns early.
     */
    private boolean handleShutdownMsg = false;

    private ShutdownTipView(Activity activity) {
        this.activity = activity;
    }

    private void handleShutdown(Object data) {
        HostNavigator.startHostActivity(activity, 3);
        handleShutdownMsg = true;
        if(!activity.isFinishing()){
            activity.finish();
        }
    }

    public static ShutdownTipView create(Activity activity) {
        return new ShutdownTipView(activity);
    }

    private void showDialog() {
        if(handleShutdownMsg){
            return;
        }
        if (dialog == null) {
            dialog = new TipTemplateDialog(activity);
            dialog.setTip(LangHelper.getString(R.string.app_check_update_network_tip))
                    .needBiggerBg()
                    .setContent(LangHelper.getString(R.string.app_server_shutdown_tip))
                    .setRightClickListener((data) -> {
                        handleShutdown(data);
                    });
        }
        // Checked again on the UI thread because the activity may start finishing between the post
        // and the run.
        if (dialog.isShowing() || activity.isFinishing()) return;
        dialog.show();
    }

    public void showDisconnectDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(this::showDialog);
    }

}
