package com.lanlalin.center.services;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.lanlalin.common.log.Logger;

/**
 * Plays the background music of the app screens: one looping track per music type, read from the
 * assets as music/bgm_TYPE.mp3 (nothing plays when the app has no such track). A video page keeps
 * it silent until the user is back on a list page.
 */
public class CenterService {

    private static final String TAG = "CenterService";

    private static final CenterService instance = new CenterService();

    private Context context;
    private MediaPlayer player;
    /**
     * True from playMusic/resumeMusic until pauseMusic/releaseMusic.
     */
    private boolean playing;
    /**
     * True while a video detail page is open.
     */
    private boolean videoOpen;

    private CenterService() {
    }

    public static CenterService getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void playMusic(int type) {
        releaseMusic();
        try (AssetFileDescriptor fd = context.getAssets().openFd("music/bgm_" + type + ".mp3")) {
            player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setLooping(true);
            player.prepare();
        } catch (Exception e) {
            Logger.w(TAG, "no music for type " + type + ": " + e.getMessage());
            releaseMusic();
            return;
        }
        playing = true;
        syncState();
    }

    public synchronized void pauseMusic() {
        playing = false;
        syncState();
    }

    public synchronized void resumeMusic() {
        playing = true;
        syncState();
    }

    public synchronized void releaseMusic() {
        playing = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * A list page is in front again, so a video no longer silences the music.
     */
    public synchronized void setCurrentPage(int page) {
        videoOpen = false;
        syncState();
    }

    public synchronized void onOpenVideoDetail() {
        videoOpen = true;
        syncState();
    }

    /**
     * Makes the player sound only while music is wanted and no video is open.
     */
    public synchronized void syncState() {
        if (player == null) {
            return;
        }
        boolean sound = playing && !videoOpen;
        if (sound && !player.isPlaying()) {
            player.start();
        } else if (!sound && player.isPlaying()) {
            player.pause();
        }
    }
}
