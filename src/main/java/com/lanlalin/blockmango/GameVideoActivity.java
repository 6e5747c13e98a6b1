/*
 * Full-screen activity that plays the video at the "videoPath" intent extra with a MediaController
 * and finishes when playback ends or the close button is pressed. It keeps the system bars hidden
 * in sticky immersive mode, reapplying the flags on create, when focus returns and whenever the
 * bars become visible.
 */
package com.lanlalin.blockmango;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlalin.game.R;
import com.lanlalin.lang.LangManager;

public class GameVideoActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, View.OnClickListener {

    private VideoView mGameVideo;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LangManager.getInstance().wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_video);
        toggleHideBar();
        // If the system bars reappear, they are hidden again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
          onSystemUiVisibilityChanged(visibility);
        });
        findViewById(R.id.btnClose).setOnClickListener(this);
        mGameVideo = findViewById(R.id.gameVideo);
        mGameVideo.setOnCompletionListener(this);
        Intent intent = getIntent();
        intent.getIntExtra("videoType", 3);
        String videoPath = intent.getStringExtra("videoPath");
        mGameVideo.setVideoPath(videoPath);
        mGameVideo.setMediaController(new MediaController(this));
        mGameVideo.start();
    }

    private void onSystemUiVisibilityChanged(int visibility) {
        // A cleared fullscreen bit means the system bars are showing.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            toggleHideBar();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onDestroy() {
        // Stops the player before destruction, releasing its media resources.
        if (mGameVideo.isPlaying()) {
            mGameVideo.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClose) {
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            toggleHideBar();
        }
    }

    public void toggleHideBar() {
        // Hide the system bars in sticky immersive mode.
        if (this.getWindow() != null && this.getWindow().getDecorView() != null) {
            // SDK_INT > 18 means API 19 or later, where IMMERSIVE_STICKY exists.
            if (Build.VERSION.SDK_INT > 18) {
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }
}
