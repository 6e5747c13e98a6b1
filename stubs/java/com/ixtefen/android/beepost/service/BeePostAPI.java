// Stands in for the push service's tag API (com.ixtefen.android.beepost.service.BeePostAPI, a
// service SDK that no registry serves): the push service is not available, so every call fails
// with an IOException.
package com.ixtefen.android.beepost.service;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public class BeePostAPI {
    private BeePostAPI() {
    }

    public static boolean setTags(Context context, String appId, String appKey, String deviceId, List<String> tags)
            throws IOException, JSONException {
        throw new IOException("Push service not available");
    }

    public static boolean deleteTags(Context context, String appId, String appKey, String deviceId, List<String> tags)
            throws IOException, JSONException {
        throw new IOException("Push service not available");
    }
}
