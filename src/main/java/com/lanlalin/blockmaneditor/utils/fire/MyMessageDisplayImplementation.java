/*
 * Links one HomeActivity to MessageDisplayHelper: on resume this object becomes the helper's
 * display, and on pause or destroy it is removed. The helper calls displayMessage, which puts up
 * the dialog on the main thread. The callbacks fire only after the creator registers this object
 * with the application.
 */
package com.lanlalin.blockmaneditor.utils.fire;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.lanlalin.blockmaneditor.services.firebase.PageTransferHelper;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmaneditor.view.dialog.common.TitleContentDialog;
import com.lanlalin.common.listener.OnDialogClickListener;
import com.lanlalin.common.log.Logger;

/**
 * In-app display of Firebase messages on the home activity: while that activity is resumed, a
 * message is shown as a dialog with its title and body; confirm opens the page named by its
 * "transfer.type". The callbacks unregister themselves when the activity is destroyed.
 */
public class MyMessageDisplayImplementation implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    private final HomeActivity activity;
    /**
     * displayMessage posts here, so the dialog is built on the main thread whatever thread called
     * display.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MyMessageDisplayImplementation(Application application, HomeActivity activity) {
        this.application = application;
        this.activity = activity;
    }

    void displayMessage(RemoteMessage message) {
        // Not null-checked, because MessageDisplayHelper.display returns false before calling this
        // when the notification is null.
        RemoteMessage.Notification notification = message.getNotification();
        String title = notification.getTitle();
        String body = notification.getBody();
        String transferType = message.getData().get("transfer.type");
        handler.post(() -> {
            // The post can run after the activity has begun finishing; in that case no dialog is
            // shown.
            if (activity.isFinishing()) {
                return;
            }
            Logger.d("MyMessageDisplay", "displayMessage: " + title);
            TitleContentDialog dialog = new TitleContentDialog(activity, title, body);
            dialog.setOnClickListener(new OnDialogClickListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onSure() {
                    dialog.dismiss();
                    // A missing or empty transfer type only closes the dialog.
                    if (!TextUtils.isEmpty(transferType)) {
                        PageTransferHelper.solvePageTransfer(activity, transferType);
                    }
                }
            });
            dialog.show();
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Compared by identity; events from other activities pass through these application-wide
        // callbacks and are ignored.
        if (activity == this.activity) {
            MessageDisplayHelper.setDisplay(this);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == this.activity) {
            // removeDisplay clears the display only while it is this object, so a display set by a
            // newer HomeActivity stays.
            MessageDisplayHelper.removeDisplay(this);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == this.activity) {
            MessageDisplayHelper.removeDisplay(this);
            // Unregistered so the application no longer refers to this object or to the activity
            // it holds.
            application.unregisterActivityLifecycleCallbacks(this);
        }
    }
}
