package com.lanlalin.common.utils;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import com.lanlalin.common.log.Logger;

import java.lang.reflect.Field;

/**
 * On Android 7.1 a toast whose window token is already gone throws BadTokenException from the
 * toast's own handler and kills the app. hook wraps that handler so the exception is dropped.
 */
public class SafeToastUtil {

    public static void hook(Toast toast) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new SafeHandler(handler));
        } catch (Exception e) {
            Logger.e("SafeToastUtil hook: " + e.getMessage());
        }
    }

    private static class SafeHandler extends Handler {
        private final Handler wrapped;

        SafeHandler(Handler wrapped) {
            super(wrapped.getLooper());
            this.wrapped = wrapped;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (WindowManager.BadTokenException e) {
                Logger.e("SafeToastUtil: " + e.getMessage());
            }
        }

        @Override
        public void handleMessage(Message msg) {
            wrapped.handleMessage(msg);
        }
    }
}
