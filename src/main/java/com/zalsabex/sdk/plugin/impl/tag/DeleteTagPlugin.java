/*
 * Removes tags for this device through a network call on a background thread, then reports the
 * outcome on the UI thread. executeAction builds a PluginResult tagged with getId() and fills in a
 * status code and any error message. A Bolts continuation hands that result to GGPluginManager
 * along with the activity.
 */
package com.zalsabex.sdk.plugin.impl.tag;

import android.app.Activity;
import android.content.Intent;

import bolts.Continuation;
import bolts.Task;

import com.zalsabex.sdk.SDKConstants;
import com.zalsabex.sdk.data.TagsData;
import com.zalsabex.sdk.plugin.GGPlugin;
import com.zalsabex.sdk.plugin.GGPluginManager;
import com.zalsabex.sdk.plugin.PluginResult;
import com.ixtefen.android.beepost.service.BeePostAPI;
import com.ixtefen.android.gpns.utility.DeviceUtil;
import com.ixtefen.pay.android.GGErrorCode;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;

public class DeleteTagPlugin extends GGPlugin<TagsData, PluginResult> {

    /**
     * Flag value for a successful call, as opposed to the GGErrorCode codes used for failures.
     */
    private static final int SUCCESS = 0;

    public DeleteTagPlugin() {}

    @Override
    protected void executeAction(final Activity activity, final TagsData data) {
        // Runs off the UI thread because the delete call does network and JSON work that would
        // block it.
        Task.callInBackground(new Callable<PluginResult>() {
            @Override
            public PluginResult call() throws Exception {
                PluginResult result = new PluginResult();
                result.source = getId();
                try {
                    // The device id is turned into a String before being sent. A true return gives
                    // flag 0, and a false return gives the network error code with no message set.
                    result.flag = BeePostAPI.deleteTags(activity.getApplicationContext(), data.mAppId,
                            data.mAppKey, String.valueOf(DeviceUtil.generateDeviceId(activity)), data.mTags)
                            ? SUCCESS : GGErrorCode.NETWORK_EXCEPTION.getCode();
                } catch (IOException e) {
                    result.flag = GGErrorCode.NETWORK_EXCEPTION.getCode();
                    result.message = e.getMessage();
                } catch (JSONException e) {
                    // A JSON parse failure is reported with the generic error code rather than the
                    // network one.
                    result.flag = GGErrorCode.ERROR.getCode();
                    result.message = e.getMessage();
                }

                return result;
            }
        }).continueWith(new Continuation<PluginResult, Void>() {
            @Override
            public Void then(Task<PluginResult> task) throws Exception {
                PluginResult result = task.getResult();
                // With Bolts, a faulted task, such as one that threw an exception other than the
                // two caught above, yields a null result, so a generic error result is built
                // instead.
                if(result == null) {
                    result = new PluginResult();
                    result.source = getId();
                    result.flag = GGErrorCode.ERROR.getCode();
                }

                // Because of UI_THREAD_EXECUTOR, publishing happens on the main thread.
                GGPluginManager.getInstance().publishResult(result, activity, getId());

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, Intent data) {
        // Nothing is started for a result, so activity results are never handled here.
        return false;
    }

    @Override
    public boolean embedInActivity() {
        return false;
    }

    @Override
    public Integer getRequestCode() {
        // Request code that identifies this plugin to the plugin manager.
        return SDKConstants.PLUGIN_REQUEST_CODES.BEEPOST_DELETE_TAGS_PLUGIN;
    }

    @Override
    public String getId() {
        // Used both as the result source and as the id passed when publishing.
        return "beepost.delete.tags";
    }
}
