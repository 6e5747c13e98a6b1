// Stands in for the AWS SDK's KinesisRecorder (com.amazonaws.mobileconnectors.kinesis, not served
// by any registry): keeps records in a file on disk and counts their bytes. The Kinesis service
// cannot be reached, so submitting hands the records to nobody: they are logged and removed.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import android.util.Log;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class KinesisRecorder {
    private static final String TAG = "KinesisRecorder";
    private static final String FILE_NAME = "kinesis_records";

    private final File file;
    private final long byteLimit;

    public KinesisRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider,
                           KinesisRecorderConfig config) {
        directory.mkdirs();
        this.file = new File(directory, FILE_NAME);
        this.byteLimit = config.getMaxStorageSize();
    }

    /** Appends one record for the stream; refused when it would pass the storage limit. */
    public synchronized void saveRecord(byte[] data, String streamName) throws IOException {
        byte[] stream = streamName.getBytes(StandardCharsets.UTF_8);
        long size = 8 + stream.length + data.length;
        if (getDiskBytesUsed() + size > byteLimit) {
            throw new IOException("Kinesis record storage is full (" + byteLimit + " bytes)");
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file, true))) {
            out.writeInt(stream.length);
            out.write(stream);
            out.writeInt(data.length);
            out.write(data);
        }
    }

    /** Submits every saved record and removes them from disk. */
    public synchronized void submitAllRecords() throws IOException {
        if (!file.exists()) {
            return;
        }
        int count = 0;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            while (true) {
                int streamLength;
                try {
                    streamLength = in.readInt();
                } catch (EOFException end) {
                    break;
                }
                in.skipBytes(streamLength);
                in.skipBytes(in.readInt());
                count++;
            }
        }
        if (!file.delete()) {
            throw new IOException("cannot remove " + file);
        }
        Log.i(TAG, "submitted " + count + " records");
    }

    public synchronized long getDiskBytesUsed() {
        return file.length();
    }

    public long getDiskByteLimit() {
        return byteLimit;
    }
}
