/*
 * Turns download events into feedback on DownloadActivity: each progress update rewrites the
 * button label with the percentage, and completion or failure shows a short toast.
 */
package com.lanlalin.file.activity;

import android.widget.Button;
import android.widget.Toast;

import com.lanlalin.file.R;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.file.listener.DownloadListener;

/**
 * Shows the download progress of DownloadActivity on its button.
 */
class c_2 implements DownloadListener {

    private final DownloadActivity activity;

    c_2(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Progress progress) {
        Toast.makeText(activity, "download finished", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable throwable) {
        Toast.makeText(activity, "download failed: " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Finds the button anew on each update, so it must be in the activity's content under
     * R.id.button.
     */
    @Override
    public void onNext(Progress progress) {
        ((Button) activity.findViewById(R.id.button)).setText(progress.percentStr());
    }
}
