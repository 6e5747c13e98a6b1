// Stands in for the sign-in SDK's server result codes (com.zalsabex.sdk.networking.ResultCode, a
// service SDK that no registry serves). The numbers are the stand-in's own.
package com.zalsabex.sdk.networking;

public enum ResultCode {
    ERR_SUBS_BINDING(1),
    PENDING_TRANSACTION(2);

    private final int code;

    ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
