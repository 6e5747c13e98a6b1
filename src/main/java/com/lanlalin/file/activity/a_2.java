package com.lanlalin.file.activity;

import android.widget.Toast;

import com.lanlalin.file.listener.TaskResultListener;

/**
 * Tells the user of DownloadActivity whether the downloaded zip was extracted.
 */
class a_2 implements TaskResultListener {

    private final DownloadActivity activity;

    a_2(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        Toast.makeText(activity, success ? "file unzipped" : "unzip failed", Toast.LENGTH_SHORT).show();
    }
}
