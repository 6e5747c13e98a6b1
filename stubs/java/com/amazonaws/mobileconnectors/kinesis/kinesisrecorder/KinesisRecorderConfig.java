// Stands in for the AWS SDK's KinesisRecorderConfig (com.amazonaws.mobileconnectors.kinesis, not
// served by any registry): settings of a KinesisRecorder.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

public class KinesisRecorderConfig {
    private long maxStorageSize = 5 * 1024 * 1024;

    /** Bytes the saved records may take on disk. */
    public KinesisRecorderConfig withMaxStorageSize(long maxStorageSize) {
        this.maxStorageSize = maxStorageSize;
        return this;
    }

    public long getMaxStorageSize() {
        return maxStorageSize;
    }
}
