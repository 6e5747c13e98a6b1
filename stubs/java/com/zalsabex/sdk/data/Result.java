// Stands in for the sign-in SDK's request result (com.zalsabex.sdk.data.Result, a service SDK that
// no registry serves): an error code with its message, or the data of a finished request.
package com.zalsabex.sdk.data;

import com.ixtefen.pay.android.GGErrorCode;

import java.util.Map;

public class Result {
    public final Object request;
    public final int errorCode;
    public final String message;
    public final Map<String, Object> data;

    private Result(Object request, int errorCode, String message, Map<String, Object> data) {
        this.request = request;
        this.errorCode = errorCode;
        this.message = message;
        this.data = data;
    }

    public static Result createErrorResult(Object request, GGErrorCode errorCode, String message) {
        return new Result(request, errorCode.getCode(), message, null);
    }

    public static Result createSuccessResult(Object request, Map<String, Object> data) {
        return new Result(request, GGErrorCode.SUCCESS.getCode(), null, data);
    }
}
