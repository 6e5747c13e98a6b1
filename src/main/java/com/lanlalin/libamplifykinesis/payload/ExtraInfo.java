/*
 * fastjson-serialised object used by buildSimpleEvent as the params of kind 103 events. setValue
 * returns the instance without storing the value.
 */
package com.lanlalin.libamplifykinesis.payload;

import com.alibaba.fastjson.JSON;

public class ExtraInfo {
    public static ExtraInfo create() {
        return new ExtraInfo();
    }

    public String toString() {
        return JSON.toJSONString(this);
    }

    public ExtraInfo setValue(int value) {
        return this;
    }
}
