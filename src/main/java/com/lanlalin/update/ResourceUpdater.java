/*
 * Asks the server whether editor resources need updating and holds the newer resource version
 * until the caller confirms the download. checkResources reads the stored local version and calls
 * requestResources; the response either ends the check with onSuccess or stores its version in the
 * static resVersion and hands the update list to the callback. saveResVersion then writes that
 * held value under the same preferences key, so it belongs after the download completes.
 */
package com.lanlalin.update;

import android.content.Context;
import android.text.TextUtils;

import com.lanlalin.center.error.handler.ConnectErrorTips;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.update.callback.ResourceCallback;
import com.lanlalin.update.entity.ResourceDownInfo;
import com.lanlalin.update.web.http.ResourceHttp;

public class ResourceUpdater {

    /**
     * Shared by requestResources and saveResVersion; it stays 0 until a response with updates
     * arrives, so saveResVersion writes nothing before then, and it keeps its value for the life
     * of the process.
     */
    private static long resVersion;

    public static void checkResources(Context context, long cloudVersion, ResourceCallback callback){
        int typeId = 3;
        int subTypeId = 3;
        int categoryId = 3;
        long localVersion = SharedUtils.getLong(context, "update.editor.res.version");

        ResourceUpdater.requestResources(context, typeId, subTypeId, categoryId, cloudVersion, localVersion, callback);

    }

    public static void requestResources(Context context, int typeId, int subTypeId, int categoryId, long cloudVersion, long localVersion, ResourceCallback callback) {

        ResourceHttp.requestResources(context, typeId, subTypeId, categoryId, cloudVersion, localVersion, new OnResponseListener<ResourceDownInfo>() {
            @Override
            public void onSuccess(ResourceDownInfo result) {

                // Any one of these ends the check: no result, no update flag, a missing or empty
                // update list, or a resource type other than "editor".
                if (result == null || !result.isIsNeedUpdate() || result.getUpdates() == null || result.getUpdates().isEmpty() ||
                        !TextUtils.equals(result.getResourceType(), "editor")) {
                    callback.onSuccess();
                    return;
                }

                resVersion = result.getResVersion();

                callback.downLoadResource(result.getUpdates());
            }

            @Override
            public void onError(int code, String message) {
                // Both error paths report the code to the callback first and then show a tip for
                // it.
                callback.onFail(code);
                ConnectErrorTips.showErrorCode(context, code);
            }

            @Override
            public void onServerError(int code, String message) {
                callback.onFail(code);
                ConnectErrorTips.showHttpError(context, code);
            }
        });
    }

    public static void saveResVersion(Context context){

        if(resVersion != 0){
            SharedUtils.putLong(context, "update.editor.res.version", resVersion);
        }

    }

}
