/*
 * Checks a cold launch. When the test body begins, the Application the manifest names has already
 * set launchTime, started Firebase and registered Messager's receiver for the package-named
 * action. Launching HostActivity must then reach StartGameFragment. A default uncaught-exception
 * handler, installed before the Application starts, collects errors from the start tasks' threads,
 * and the test ends by requiring that list to be empty.
 */
package com.lanlalin.blockmaneditor.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.lanlalin.blockmaneditor.App;
import com.lanlalin.blockymods.view.activity.host.HostActivity;
import com.lanlalin.messager.Messager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import standin.AppTestRunner;
import standin.StartApp;

/** A cold start from the launcher runs the Application's start tasks and reaches the start screen. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ColdStartTest {

    /** What reached the threads' last handler (the app's CrashHandler hands on to it). */
    private static final List<Throwable> uncaught = new ArrayList<>();

    /**
     * Kept so that closeApp can take the launched activity through pause, stop and destroy.
     */
    private ActivityController<HostActivity> controller;

    @BeforeClass
    public static void catchUncaught() {
        // before the Application starts, so that the start tasks' threads end here too
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
    }

    @After
    public void closeApp() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void coldStartRunsTheStartTasksAndReachesTheStartScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue("the manifest's Application runs", app instanceof App);
        // launchTime is a millisecond timestamp set during start-up, so it must be positive and
        // not later than now.
        assertTrue(App.launchTime > 0 && App.launchTime <= System.currentTimeMillis());
        assertFalse("Firebase started from its provider", FirebaseApp.getApps(app).isEmpty());

        // MessagerInitTask: the cross-process bus listens for the package's broadcasts
        List<String> receivers = new ArrayList<>();
        // Collects the class names of the receivers whose filter has the package name as an
        // action; the failure message lists them if Messager's receiver is missing.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(app.getPackageName())) {
                receivers.add(wrapper.getBroadcastReceiver().getClass().getName());
            }
        }
        // $EventReceiver is the binary name of the receiver class nested in Messager.
        assertTrue(receivers.toString(), receivers.contains(Messager.class.getName() + "$EventReceiver"));

        controller = StartApp.launch();
        assertTrue(StartApp.runUntilShown(controller.get(), "StartGameFragment", 60_000));
        // Comparing the list's string form with "[]" puts any collected errors into the failure
        // message.
        assertEquals("no start task threw", "[]", uncaught.toString());
    }
}
