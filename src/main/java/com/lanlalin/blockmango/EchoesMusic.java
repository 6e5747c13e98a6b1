/*
 * Plays one background music track through a single Android MediaPlayer, loaded from an absolute
 * file path or from an app asset path. playBackgroundMusic or preloadBackgroundMusic builds the
 * player with createMediaplayer and records its path in mCurrentPath, so a later call with the
 * same path reuses that player instead of reloading it. Pause, resume, stop, rewind and volume
 * calls all act on that shared player and on the mPaused flag. Looping is done by this object as
 * the completion listener, which restarts the track after a Timer delay; end releases the player
 * and timer and resets the state.
 */
package com.lanlalin.blockmango;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.lanlalin.common.log.Logger;

import java.io.FileInputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Looping relies on this listener; playBackgroundMusic turns the player's own looping flag off.
 */
public class EchoesMusic implements MediaPlayer.OnCompletionListener{
    private static final String TAG = EchoesMusic.class.getSimpleName();
    private final Context mContext;
    private MediaPlayer mBackgroundMediaPlayer;
    /**
     * Set only after pauseBackgroundMusic pauses a playing track, so resumeBackgroundMusic does
     * not start a track that was stopped or never played.
     */
    private boolean mPaused;
    /**
     * Volumes are kept here so that a newly created player gets the last set volume; initData sets
     * both to 0.5.
     */
    private float mLeftVolume;
    private float mRightVolume;
    /**
     * Path the current player was loaded from; null means nothing is loaded and forces a fresh
     * player on the next play.
     */
    private String mCurrentPath;

    /**
     * Delay in seconds before a looped track restarts; onCompletion multiplies it by 1000, so 1.5
     * gives 1500 ms.
     */
    private double mInterval;
    /**
     * Holds the pending restart so that a later completion, end or onDestroy can cancel it.
     */
    private Timer mTimer;

    public EchoesMusic(Context context) {
        this.mContext = context;
        initData();
    }

    private MediaPlayer createMediaplayer(String filePath)
    {
        MediaPlayer mediaPlayer = new MediaPlayer();

        try {
            // A leading slash selects a file on the file system; any other path, such as
            // "music/bg.mp3", is opened from the app's assets.
            if (filePath.startsWith("/"))
            {
                FileInputStream fis = new FileInputStream(filePath);
                try {
                    mediaPlayer.setDataSource(fis.getFD());
                } finally {
                    fis.close();
                }
            }
            else
            {
                AssetFileDescriptor assetFileDescritor = mContext.getAssets().openFd(filePath);
                try {
                    // The offset and length limit playback to the asset's region within the
                    // descriptor.
                    mediaPlayer.setDataSource(assetFileDescritor.getFileDescriptor(),
                            assetFileDescritor.getStartOffset(),
                            assetFileDescritor.getLength());
                } finally {
                    assetFileDescritor.close();
                }
            }
            // On success the player is prepared and set to the stored volume; on any failure it is
            // released and null is returned, which callers must check.
            mediaPlayer.prepare();
            mediaPlayer.setVolume(mLeftVolume, mRightVolume);
        } catch (Exception e) {
            mediaPlayer.release();
            mediaPlayer = null;
            Logger.e(TAG, "error: " + e.getMessage(), e);
        }

        return mediaPlayer;
    }

    private void initData()
    {
        mLeftVolume = 0.5f;
        mRightVolume = 0.5f;
        // The player is not released here; end releases it before calling this.
        mBackgroundMediaPlayer = null;
        mPaused = false;
        mCurrentPath = null;
    }

    public void end()
    {
        try
        {
            if (mBackgroundMediaPlayer != null)
            {
                mBackgroundMediaPlayer.release();
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            // Clearing mCurrentPath means the next play or preload builds a new player.
            initData();
            Logger.e("EchoesMusic", "EchoesMusic end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float getBackgroundVolume()
    {
        if (mBackgroundMediaPlayer != null)
        {
            // Averages the stored channel volumes, e.g. 0.4 and 0.6 give 0.5; with no player it
            // returns 0 even if a volume was set.
            return (mLeftVolume + mRightVolume) / 2.0f;
        }
        return 0;
    }

    public boolean isBackgroundMusicPlaying()
    {
        boolean ret = false;
        try
        {
            if (mBackgroundMediaPlayer != null)
            {
                ret = mBackgroundMediaPlayer.isPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        //处理延时播放
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Each completion schedules a one-shot restart on a Timer thread after mInterval seconds;
        // cancelling the earlier timer keeps at most one restart pending.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // The isPlaying check skips the restart if the track was started again during
                    // the delay, for example by a play or rewind call.
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, (int) (mInterval * 1000));
    }

    /**
     * Unlike end, this leaves the player and its path loaded.
     */
    public void onDestroy() {
        //如果timer不为空，则把timer cancel
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

    }

    public void pauseBackgroundMusic()
    {
        try
        {
            if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying())
            {
                mBackgroundMediaPlayer.pause();
                mPaused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playBackgroundMusic(String filePath, boolean isLoop, float leftVolume, float rightVolume)
    {
        //初始化
        if (mCurrentPath == null || mBackgroundMediaPlayer == null)
        {
            mBackgroundMediaPlayer = createMediaplayer(filePath);
            mCurrentPath = filePath;
        }
        else
        {
            // The same path keeps the existing player, so replaying does not reload the file.
            if (!mCurrentPath.equals(filePath))
            {
                if (mBackgroundMediaPlayer != null)
                {
                    try
                    {
                        mBackgroundMediaPlayer.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mBackgroundMediaPlayer = createMediaplayer(filePath);
                mCurrentPath = filePath;
            }
        }

        // createMediaplayer returns null when loading fails, so there is nothing to play.
        if (mBackgroundMediaPlayer == null)
        {
            Logger.e(TAG, "playBackgroundMusic: background media player is null");
            return;
        }

        // if the music is playing, stop it
        try
        {
            if (mBackgroundMediaPlayer.isPlaying())
            {
                mBackgroundMediaPlayer.stop();
            }
        } catch (Exception e) {
            Logger.e(TAG, "playBackgroundMusic: isPlaying or stop error");
        }
        finally
        {
            try
            {
                // Prepare runs even when nothing was stopped; if it throws, the error is only
                // logged and the start below is still attempted.
                mBackgroundMediaPlayer.prepare();
            } catch (Exception e) {
                Logger.e(TAG, "playBackgroundMusic: prepare error");
            }
        }

        // set is loop or not
        mBackgroundMediaPlayer.setLooping(false);

        try
        {
            mBackgroundMediaPlayer.seekTo(0);
            mBackgroundMediaPlayer.start();
            // With isLoop this object restarts the track on completion after mInterval seconds;
            // otherwise any earlier listener is cleared.
            if (isLoop)
            {
                mBackgroundMediaPlayer.setOnCompletionListener(this);
            }
            else
            {
                mBackgroundMediaPlayer.setOnCompletionListener(null);
            }
            mPaused = false;
        } catch (Exception e) {
            Logger.e(TAG, "playBackgroundMusic: error state");
        }
    }

    public void preloadBackgroundMusic(String filePath)
    {
        try
        {
            // A null current path always loads; a matching path keeps the player as it is,
            // including its play state.
            if (mCurrentPath == null || !mCurrentPath.equals(filePath))
            {
                if (mBackgroundMediaPlayer != null)
                {
                    mBackgroundMediaPlayer.release();
                }
                mBackgroundMediaPlayer = createMediaplayer(filePath);
                mCurrentPath = filePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resumeBackgroundMusic()
    {
        try
        {
            // Only a paused track resumes; after stop mPaused is false, so play or rewind is
            // needed instead.
            if (mBackgroundMediaPlayer != null && mPaused)
            {
                mBackgroundMediaPlayer.start();
                mPaused = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void rewindBackgroundMusic()
    {
        if (mBackgroundMediaPlayer != null)
        {
            try
            {
                // After stop the player must be prepared again before start can succeed.
                mBackgroundMediaPlayer.stop();
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mPaused = false;
            } catch (Exception e) {
                Logger.e(TAG, "rewindBackgroundMusic: error state");
            }
        }
    }

    public void setBackgroundVolume(float volume)
    {
        // Clamps to the range 0..1, e.g. 1.3 becomes 1.0 and -0.2 becomes 0.0, and both channels
        // get the same value.
        if (volume < 0.0f)
        {
            volume = 0.0f;
        }

        if (volume > 1.0f)
        {
            volume = 1.0f;
        }

        mRightVolume = mLeftVolume = volume;
        if (mBackgroundMediaPlayer != null)
        {
            mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
        }
    }

    public void stopBackgroundMusic()
    {
        try
        {
            if (mBackgroundMediaPlayer != null)
            {
                // Clearing mPaused keeps resume from starting a stopped track; play and rewind
                // prepare the player again.
                mBackgroundMediaPlayer.stop();
                mPaused = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
