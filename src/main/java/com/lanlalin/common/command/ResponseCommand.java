package com.lanlalin.common.command;

import rx.functions.Func1;

/**
 * A command that returns a result: execute(T) runs the function and hands back its value.
 */
public class ResponseCommand<T, R> {

    private final Func1<T, R> execute;

    public ResponseCommand(Func1<T, R> execute) {
        this.execute = execute;
    }

    public R execute(T parameter) {
        return execute.call(parameter);
    }
}
