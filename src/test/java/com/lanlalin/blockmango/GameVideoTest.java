package com.lanlalin.blockmango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.lanlalin.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import standin.AppTestRunner;

/**
 * The intro video as a screen and as a dialog (nothing opens them): it plays the given file and
 * closes when it ends or on the close button.
 */
@RunWith(AppTestRunner.class)
public class GameVideoTest {

    @Test
    public void playsTheVideoUntilItEndsOrIsClosed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameVideoActivity.class)
                .putExtra("videoType", 1).putExtra("videoPath", "/sdcard/intro.mp4");
        GameVideoActivity screen = Robolectric.buildActivity(GameVideoActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.gameVideo));
        assertEquals("/sdcard/intro.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(screen.isFinishing());

        GameVideoActivity closed = Robolectric.buildActivity(GameVideoActivity.class, intent).setup().get();
        closed.findViewById(R.id.btnClose).performClick();
        assertTrue(closed.isFinishing());

        GameVideoDialog dialog = new GameVideoDialog(EngineScreens.appScreen(), 1, "/sdcard/intro.mp4");
        dialog.show();
        ShadowVideoView dialogVideo = shadowOf((VideoView) dialog.findViewById(R.id.gameVideo));
        assertEquals("/sdcard/intro.mp4", dialogVideo.getVideoPath());
        dialogVideo.getOnCompletionListener().onCompletion(null);
        assertFalse(dialog.isShowing());
    }
}
