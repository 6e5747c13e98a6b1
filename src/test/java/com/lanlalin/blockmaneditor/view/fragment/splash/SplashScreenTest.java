/*
 * Cold-starts HostActivity and checks that the splash fragment is shown first and that the
 * start-up checks page follows it. A fragment lifecycle callback, registered after the launch,
 * records the simple class name of each fragment created from then on, in order, together with its
 * creation time. The test runs the app for up to a minute until StartGameFragment shows, then
 * checks that the first recorded page, and the time it was created, and a first-install flag.
 * closeApp pauses, stops and destroys the launched activity through its controller.
 */
package com.lanlalin.blockmaneditor.view.fragment.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanlalin.blockymods.view.activity.host.HostActivity;
import com.lanlalin.common.utils.SharedUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.AppTestRunner;
import standin.StartApp;

/** A cold start shows the splash, which gives way to the start-up checks page. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SplashScreenTest {

    private ActivityController<HostActivity> controller;

    @After
    public void closeApp() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void splashThenStartUpChecks() throws Exception {
        // Taken before the launch, so the one-second minimum below is measured from the start of
        // the launch.
        long start = SystemClock.uptimeMillis();
        controller = StartApp.launch();
        HostActivity host = controller.get();
        assertNotNull("the splash shows first", StartApp.shownFragment(host, "SplashScreenFragment"));
        List<String> pages = new ArrayList<>();
        Map<String, Long> times = new HashMap<>();
        host.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
                pages.add(f.getClass().getSimpleName());
                // Times are keyed by simple name, so a second creation of the same class
                // overwrites the first time.
                times.put(f.getClass().getSimpleName(), SystemClock.uptimeMillis());
            }
        }, false);

        assertTrue(StartApp.runUntilShown(host, "StartGameFragment", 60_000));
        // Removes the first entry with that name, so that pages.get(0) is the first page the app
        // itself created.
        pages.remove("SupportRequestManagerFragment");
        assertEquals("CheckUpdateFragment", pages.get(0));
        assertTrue("the splash stays a second or more", times.get("CheckUpdateFragment") - start >= 1000);
        // The flag is read from shared preferences through the host activity.
        assertTrue("the splash judged the install type", SharedUtils.getBoolean(host, "HAS_JUDGE_FIRST_INSTALL"));
    }
}
