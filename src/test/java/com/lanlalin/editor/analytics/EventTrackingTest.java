/*
 * Enters home as a new user, clicks three home views and checks which of their events reach
 * GameServer's event list. Between the first and the second click the server's event.pause setting
 * is switched on, so the second event still arrives while the third does not. Finally the Kinesis
 * recorder's file in the app's kinesis directory must hold both the first and the third event, so
 * the recorder still gets events the server no longer receives.
 */
package com.lanlalin.editor.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanlalin.blockmaneditor.binding.HomeBinding;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.GameServer;

/** The home page's clicks reach the event endpoint until it says pause, and the Kinesis recorder. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class EventTrackingTest {

    private final Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
    private HomeActivity home;

    @After
    public void closeApp() {
        if (home != null) {
            // The activity is destroyed through the instrumentation so that its registrations end
            // before the next test.
            instrumentation.callActivityOnDestroy(home);
        }
        // the pause holds for the life of the process
        PausableEventTracker.uploadEnabled.set(true);
    }

    private static List<String> reported() throws Exception {
        return GameServer.shared().state.events.stream()
                .map(event -> (String) event.get("event_name")).collect(Collectors.toList());
    }

    /**
     * Polls up to 40 rounds; "-" names no fragment, so each runUntilShown call only runs the
     * looper for about 50 ms. A click that should not reach the server therefore waits out all
     * rounds before the check. Each click ends with a back press and a wait until HomeFragment
     * shows again.
     */
    private void clickAndWait(android.view.View view, String event, boolean reaches) throws Exception {
        int before = reported().size();
        view.performClick();
        for (int i = 0; i < 40 && reported().size() == before; i++) {
            StartApp.runUntilShown(home, "-", 50);
        }
        // The event name is the assertion message, so a failure tells which click went wrong.
        assertEquals(event, reaches, reported().contains(event));
        home.onBackPressed();
        assertTrue(StartApp.runUntilShown(home, "HomeFragment", 10_000));
    }

    @Test
    public void homeClicksAreReportedUntilTheServerPauses() throws Exception {
        GameServer server = GameServer.shared();
        GameServer.User user = server.state.newUser();
        home = StartApp.enterHome(user);
        HomeBinding binding = StartApp.bindingOf(StartApp.shownFragment(home, "HomeFragment").getView(), HomeBinding.class);

        clickAndWait(binding.settingButton, "click_homepage_mailbox", true);
        Map<String, Object> mailbox = server.state.events.stream()
                .filter(event -> "click_homepage_mailbox".equals(event.get("event_name"))).findFirst().get();
        // The server holds userId as a string, so the numeric id is converted before comparing.
        assertEquals(String.valueOf(user.userId), mailbox.get("userId"));
        assertEquals("1", mailbox.get("value"));

        // the next answer says pause: that event still arrives, later ones are not sent
        server.state.settings.put("event.pause", true);
        clickAndWait(binding.bottomLayout, "click_homepage_excellentgames", true);
        clickAndWait(binding.tabLayout, "click_homepage_tutorials", false);

        // every event also goes to the Kinesis recorder's disk queue
        File records = new File(home.getDir("kinesis", 0), "kinesis_records");
        // A missing file gives an empty string, so the assertions below fail instead of the read
        // throwing.
        String saved = records.isFile() ? new String(Files.readAllBytes(records.toPath()), StandardCharsets.UTF_8) : "";
        assertTrue(saved.contains("\"event\":\"click_homepage_mailbox\""));
        assertTrue(saved.contains("\"event\":\"click_homepage_tutorials\""));
    }
}
