package com.lanlalin.common.command;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * A view action bound from a layout: execute() runs an Action0; execute(T) runs an Action1 with
 * the value, or the Action0 when the command was built without a value.
 */
public class ReplyCommand<T> {

    private Action0 execute0;
    private Action1<T> execute1;

    public ReplyCommand(Action0 execute) {
        this.execute0 = execute;
    }

    public ReplyCommand(Action1<T> execute) {
        this.execute1 = execute;
    }

    public void execute() {
        if (execute0 != null) {
            execute0.call();
        }
    }

    public void execute(T parameter) {
        if (execute1 != null) {
            execute1.call(parameter);
        } else {
            execute();
        }
    }
}
