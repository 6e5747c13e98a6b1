package com.lanlalin.blockmaneditor.entity.conf;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the temporary service query: whether the temporary login host is on, and its address.
 */
public class TempInfoResp {

    @SerializedName("enable")
    private boolean enable;

    @SerializedName("address")
    private String address;

    public boolean isEnable() {
        return enable;
    }

    public String getAddress() {
        return address;
    }
}
