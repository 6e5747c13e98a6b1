package com.lanlalin.common.widget.rv.msg;

/**
 * Where rows added to a list go.
 */
public class InsertMsg {

    public enum INSERT_MODE {
        /**
         * After the last row.
         */
        END
    }
}
