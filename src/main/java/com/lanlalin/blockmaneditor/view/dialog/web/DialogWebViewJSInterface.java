/*
 * Gives page JavaScript one method that forwards a button code and a parameter string to a
 * listener; the codes are the three constants below.
 */
package com.lanlalin.blockmaneditor.view.dialog.web;

import android.webkit.JavascriptInterface;

public class DialogWebViewJSInterface {

    /** 取消 */
    public static final int BUTTON_CANCEL = 0;
    /** 确定 */
    public static final int BUTTON_CONFIRM = 1;
    /** 下载 */
    public static final int BUTTON_DOWNLOAD = 2;

    private ButtonOnClickListener listener;

    public DialogWebViewJSInterface(ButtonOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called on the WebView's JavaScript bridge thread, not the UI thread; with a null listener
     * the call does nothing.
     */
    @JavascriptInterface
    public void noticeFn(int btn, String params) {
        if(listener != null){
            listener.onClick(btn, params);
        }
    }

    public interface ButtonOnClickListener{
        void onClick(int btn, String params);
    }
}
