/*
 * On devices where SystemHelper.isLowApi() holds, keeps a device id in the app file
 * "uuId_sandbox.txt" and loads it into DeviceIdProvider. saveAndroidId copies the system Android
 * id into that file when reading it gives back nothing. loadAndroidIdIfNeeded reads the same file
 * back, but only while the provider holds no id. Both methods share the file name, so a value
 * written by saveAndroidId is what a later load finds. Both hand their file work to
 * MultiThreadHelper, so neither has finished when it returns.
 */
package com.lanlalin.blockmaneditor.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanlalin.center.provider.device.DeviceIdProvider;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.MultiThreadHelper;
import com.lanlalin.common.utils.SystemHelper;

public class DeviceIdHelper
{
    public static final String TAG="x";

    public static void loadAndroidIdIfNeeded(@NonNull Context context)
    {
        if (TextUtils.isEmpty(DeviceIdProvider.getInstance().getAndroidId()) && SystemHelper.isLowApi())
        {
            Logger.d(TAG, "getAndroidId step1");
            MultiThreadHelper.post(new MultiThreadHelper.AsyncRun<String>()
            {
                @Override
                public String onExecute()
                {
                    // The work runs through MultiThreadHelper, and its result reaches onSuccess,
                    // which stores it in the provider. Until that callback fires, getAndroidId()
                    // stays empty.
                    return CommonHelper.readUuidOrCreate(context, "uuId_sandbox.txt", false);
                }

                @Override
                public void onSuccess(String androidId)
                {
                    DeviceIdProvider.getInstance().setAndroidId(androidId);
                    Logger.d(TAG, "getAndroidId onSuccess " + DeviceIdProvider.getInstance().getAndroidId());
                }

                @Override
                public void onError(Throwable e)
                {
                    // A failed read is only printed, so the provider keeps no id and a later call
                    // tries again.
                    e.printStackTrace();
                }
            });
        }
        else
        {
            Logger.d(TAG, "getAndroidId step2");
        }
    }

    public static void saveAndroidId(@NonNull Context context)
    {
        if (SystemHelper.isLowApi())
        {
            MultiThreadHelper.post(() -> {
                String androidId = CommonHelper.getAndroidId(context);
                String localUuid = CommonHelper.readUuidOrCreate(context, "uuId_sandbox.txt", false);
                // The system id is written only when the file gives back nothing, so an id already
                // stored there is kept across calls.
                if (TextUtils.isEmpty(localUuid))
                {
                    CommonHelper.writeUuid(context, androidId, "uuId_sandbox.txt");
                    Logger.d(TAG, "saveAndroidId writeUuid androidId:" + androidId);
                }
            });
        }
    }
}
