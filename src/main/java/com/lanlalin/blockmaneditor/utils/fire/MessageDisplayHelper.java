package com.lanlalin.blockmaneditor.utils.fire;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Hands a Firebase message that arrives while the home page is in front to the in-app display.
 * One message is shown in the app per visit of the home page; resetDisplay allows the next.
 */
public class MessageDisplayHelper {

    private static MyMessageDisplayImplementation display;
    private static boolean displayed = false;

    static synchronized void setDisplay(MyMessageDisplayImplementation messageDisplay) {
        display = messageDisplay;
    }

    static synchronized void removeDisplay(MyMessageDisplayImplementation messageDisplay) {
        if (display == messageDisplay) {
            display = null;
        }
    }

    /**
     * Returns false when the message is not shown in the app (no home page in front, or one
     * message already shown since it resumed), so the caller shows it as a notification.
     */
    public static synchronized boolean display(RemoteMessage message) {
        if (display == null || displayed || message.getNotification() == null) {
            return false;
        }
        displayed = true;
        display.displayMessage(message);
        return true;
    }

    public static synchronized void resetDisplay() {
        displayed = false;
    }
}
