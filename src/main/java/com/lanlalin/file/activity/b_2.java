package com.lanlalin.file.activity;

import android.widget.Toast;

import com.lanlalin.file.listener.TaskResultListener;

/**
 * Tells the user of DownloadActivity whether the downloaded file passed the MD5 check.
 */
class b_2 implements TaskResultListener {

    private final DownloadActivity activity;

    b_2(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        Toast.makeText(activity, success ? "file verified" : "file verification failed", Toast.LENGTH_SHORT).show();
    }
}
