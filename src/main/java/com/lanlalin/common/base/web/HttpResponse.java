package com.lanlalin.common.base.web;

/**
 * The envelope of every server reply: {"code": int, "message": String, "data": T}.
 * Code 1 means success; any other code is a business error named by the server.
 */
public class HttpResponse<T> {

    private static final int CODE_SUCCESS = 1;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
