/*
 * Dialog form of the video player, reusing the activity's layout on top of
 * HideNavigationBarDialog. Playback starts as soon as the dialog is built. Completion, the close
 * button, back and outside touches all end it, and dismiss stops playback first.
 */
package com.lanlalin.blockmango;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.game.R;

public class GameVideoDialog extends HideNavigationBarDialog implements MediaPlayer.OnCompletionListener, View.OnClickListener {

    private VideoView mVideoView;

    public GameVideoDialog(Context context, int videoType, String videoPath) {
        super(context);
        initView(videoType, videoPath);
    }


    private void initView(int videoType, String videoPath) {
        // Uses the context held by the superclass, since this class does not keep its own.
        final View view = LayoutInflater.from(context).inflate(R.layout.activity_game_video, null);

        setCanceledOnTouchOutside(true);
        setContentView(view);
        view.findViewById(R.id.btnClose).setOnClickListener(this);
        mVideoView = view.findViewById(R.id.gameVideo);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setMediaController(new MediaController(context));
        mVideoView.setVideoPath(videoPath);
        mVideoView.start();
    }


    @Override
    public void dismiss() {
        try {
            if (mVideoView != null && mVideoView.isPlaying()) {
                mVideoView.stopPlayback();
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        cancel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancel();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClose) {
            cancel();
        }
    }
}
