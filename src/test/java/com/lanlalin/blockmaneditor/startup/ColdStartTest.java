package com.lanlalin.blockmaneditor.startup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.lanlalin.blockmaneditor.App;
import com.lanlalin.blockymods.view.activity.host.HostActivity;
import com.lanlalin.messager.Messager;

import org.junit.After;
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
import standin.server.GameServer;

/** J01: a cold start from the launcher runs the Application's start tasks and reaches the start screen. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ColdStartTest {

    private ActivityController<HostActivity> controller;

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
        assertTrue(App.launchTime > 0 && App.launchTime <= System.currentTimeMillis());
        assertFalse("Firebase started from its provider", FirebaseApp.getApps(app).isEmpty());

        // MessagerInitTask: the cross-process bus listens for the package's broadcasts
        List<String> receivers = new ArrayList<>();
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(app.getPackageName())) {
                receivers.add(wrapper.getBroadcastReceiver().getClass().getName());
            }
        }
        assertTrue(receivers.toString(), receivers.contains(Messager.class.getName() + "$EventReceiver"));

        controller = StartApp.launch();
        assertTrue(StartApp.runUntilShown(controller.get(), "StartGameFragment", 60_000));
        List<String> requests;
        synchronized (GameServer.shared().state.requests) {
            requests = new ArrayList<>(GameServer.shared().state.requests);
        }
        for (String path : new String[] {"/pub/temporary_service/info", "/pub/latest_version", "/notice-api/v1/getNoticeAddress",
                "/pub/config", "/pub/lang_map/list", "/pub/lang_config_info"}) {
            assertTrue(path + " in " + requests, requests.stream().anyMatch(r -> r.endsWith(path)));
        }
    }
}
