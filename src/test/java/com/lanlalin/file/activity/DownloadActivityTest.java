package com.lanlalin.file.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.file.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import standin.AppTestRunner;
import standin.server.GameServer;
import standin.server.HallRoutes;

/**
 * The file library's download demo (nothing opens it): download, then the MD5 check that gates
 * the unzip.
 */
@RunWith(AppTestRunner.class)
public class DownloadActivityTest {

    @Test
    public void downloadsTheZipAndUnzipsNothingThatFailsTheCheck() throws Exception {
        byte[] zip = "not the demo's release".getBytes();
        String url = HallRoutes.of(GameServer.shared()).putFile("res_v4.406.0.0_60.zip", zip);
        DownloadActivity demo = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // the demo names a release of its own host; here the release is on the stand-in server
        Field downloadUrl = DownloadActivity.class.getDeclaredField("downloadUrl");
        downloadUrl.setAccessible(true);
        downloadUrl.set(demo, url);

        demo.findViewById(R.id.button).performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (!ShadowToast.showedToast("file verification failed") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        File saved = new File(CommonHelper.getApkOrSoDownloadPath(RuntimeEnvironment.getApplication()), "res_v4.406.0.0_60.zip");
        assertArrayEquals(zip, Files.readAllBytes(saved.toPath()));
        assertTrue(ShadowToast.showedToast("download finished"));
        assertTrue(ShadowToast.showedToast("file verification failed"));
        assertFalse(ShadowToast.showedToast("file unzipped"));
    }
}
