/*
 * Single callback that hands a produced value of type T back.
 */
package com.lanlalin.common.interfaces;

public interface OnDataListener<T> {
    void onSuccess(T data);
}
