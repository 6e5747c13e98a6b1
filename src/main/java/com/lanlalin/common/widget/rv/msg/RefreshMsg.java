package com.lanlalin.common.widget.rv.msg;

/**
 * Sent on a list model's refresh token to reload the list from its first page.
 */
public class RefreshMsg {

    public static RefreshMsg create() {
        return new RefreshMsg();
    }
}
