/*
 * Extends the Kinesis recorder with a 10 MiB disk cap and runs saves and submits on a background
 * thread through ThreadHelper. After each save it checks the remaining room and, below 2 MiB,
 * starts an upload of all pending records. Failures are printed, and upload failures are also
 * logged as an analytics event.
 */
package com.lanlalin.libamplifykinesis;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorderConfig;
import com.amazonaws.regions.Regions;
import com.lanlalin.center.provider.ThreadHelper;
import com.lanlalin.libamplifykinesis.tracking.AnalyticsHelper;

import java.io.File;

public class KinesisDiskRecorder extends KinesisRecorder{

    // 剩余空间低于此值时提交所有记录
    private static final long THRESHOLD_SPACE_SIZE = 2 * 1024 * 1024;

    public KinesisDiskRecorder(File dir, Regions region, AWSCredentialsProvider credentialsProvider){
        // 10 * 1024 * 1024 = 10485760 bytes of local record storage.
        super(dir, region, credentialsProvider, new KinesisRecorderConfig().withMaxStorageSize(10 * 1024 * 1024));
    }

    private void saveAndTrimDisk(byte[] data, String streamName, Context context){
        try {
            saveRecord(data, streamName);

            // With the 10 MiB cap, an upload starts once more than 8 MiB is used; 8.5 MiB used
            // leaves 1.5 MiB, which is below 2 MiB.
            if (getDiskByteLimit() - this.getDiskBytesUsed() < THRESHOLD_SPACE_SIZE) {
                submitPendingRecordsAsync(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitPendingRecords(Context context){
        try {
            submitAllRecords();
            // The tracker is set up again only after a submit succeeds.
            AnalyticsHelper.getTracker().init(context);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed submit leaves the records on disk and records the failure as an analytics
            // event.
            AnalyticsHelper.logOnEvent(context, "on_Submit_All_Records_error");
        }
    }

    public void saveRecordInBackground(Context context, byte[] data, String streamName){
        ThreadHelper.runOnBackground(() -> saveAndTrimDisk(data, streamName, context));
    }

    public void submitPendingRecordsAsync(Context context){
        ThreadHelper.runOnBackground(() -> submitPendingRecords(context));
    }
}
