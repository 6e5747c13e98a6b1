/*
 * Callback for an asynchronous outcome: one data value on success, or a code, message and optional
 * cause on failure.
 */
package com.lanlalin.blockmaneditor.view.fragment.startgame.common;

public interface Result<T> {
    void onSuccess(T data);

    void onFail(int code, String message, Throwable throwable);
}
