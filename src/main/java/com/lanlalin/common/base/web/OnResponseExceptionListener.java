package com.lanlalin.common.base.web;

/**
 * A listener that also wants the failure itself for statuses that have no plain code path (403).
 */
public abstract class OnResponseExceptionListener<T> extends OnResponseListener<T> {

    public abstract void onErrorWithData(int code, Throwable error);
}
