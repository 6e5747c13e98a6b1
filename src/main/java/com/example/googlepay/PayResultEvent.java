/*
 * Carries a payment result code between the controller, the activity and outside listeners through
 * Messenger.
 */
package com.example.googlepay;

import com.example.googlepay.util.Purchase;

public class PayResultEvent {
    public int code;
    /**
     * Codes by value: 1 success, 2 failed, 3 cancel, 4 missing request attributes, 8 billing
     * unavailable.
     */
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_CANCEL = 3;
    public static final int CODE_FAILED = 2;
    public static final int CODE_BILL_UNAVAILABLE = 8;
    public static final int CODE_ATTR_REQUEST_ERROR = 4;

    /**
     * Only code is stored; isRestore, msg and purchase are accepted but not kept.
     */
    public PayResultEvent(int code, boolean isRestore, String msg, Purchase purchase) {
        this.code = code;
    }
}
