// Stands in for the payment SDK's error codes (com.ixtefen.pay.android.GGErrorCode, a service SDK
// that no registry serves). SUCCESS is 0; the other numbers are the stand-in's own.
package com.ixtefen.pay.android;

public enum GGErrorCode {
    SUCCESS(0),
    ERROR(1),
    UNKNOWN_ERROR(2),
    NETWORK_EXCEPTION(3),
    SESSION_NOT_INITIALIZED(4),
    USER_CANCELLED(5),
    PAYMENT_USER_CANCELLED(6),
    PAYMENT_GENERAL_ERROR(7),
    PAYMENT_ERROR_SUBSCRIPTION_BINDING(8),
    PAYMENT_ERROR_PENDING_TRANSACTION(9);

    private final int code;

    GGErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
