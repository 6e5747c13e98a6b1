/*
 * Logs one error line joining tag, code and message, e.g. "Net: error->404, msg->timeout".
 */
package com.lanlalin.blockmaneditor.utils;

import com.lanlalin.common.log.Logger;

public class ErrorLogUtils {
    public static void logError(int errorCode, String message, String tag) {
        Logger.e(tag + ": error->" + errorCode + ", msg->" + message);
    }
}
