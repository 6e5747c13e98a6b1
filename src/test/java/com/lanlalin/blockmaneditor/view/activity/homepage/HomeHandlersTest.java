/*
 * Enters Home as a fresh GameServer user and checks two of HomeActivity's handlers. A
 * locale-change broadcast must drop every fragment and cause exactly one more /game_types request.
 * A bus event from the editor asking for the publish page must be refused with a toast while the
 * home page stays. requestsEndingWith counts the server's recorded requests by suffix, and texts
 * gathers a view tree's strings so that toast text can be matched.
 */
package com.lanlalin.blockmaneditor.view.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanlalin.messager.Messager;
import com.lanlalin.messager.model.MessageData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.GameServer;

/** HomeActivity's handlers for a system language change and for the engine's bus messages. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class HomeHandlersTest {

    private final Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
    private HomeActivity home;

    @After
    public void closeApp() {
        if (home != null) {
            instrumentation.callActivityOnDestroy(home);
        }
    }

    /**
     * Locks the shared request list while streaming it, because server threads may add entries at
     * the same time; matching by suffix ignores the method prefix of each entry.
     */
    private static long requestsEndingWith(String path) throws Exception {
        synchronized (GameServer.shared().state.requests) {
            return GameServer.shared().state.requests.stream().filter(r -> r.endsWith(path)).count();
        }
    }

    /**
     * Depth-first walk that collects the text of every TextView, including those nested in groups;
     * a view that is neither gives an empty list.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void languageChangeDropsThePagesAndReloadsGameTypes() throws Exception {
        home = StartApp.enterHome(GameServer.shared().state.newUser());
        // Counted before the broadcast, so the assertion expects exactly one more fetch; for
        // example, 1 before gives 2 after.
        long typeRequests = requestsEndingWith("/game_types");

        home.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // Gives the broadcast's handling up to a second to run; the result is ignored.
        StartApp.runUntilShown(home, "-", 1000);

        assertTrue("every page is dropped: " + home.getSupportFragmentManager().getFragments(),
                home.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals("the game types are fetched again", typeRequests + 1, requestsEndingWith("/game_types"));
    }

    @Test
    public void publishRequestFromTheEditorNeedsAGameBeingEdited() throws Exception {
        home = StartApp.enterHome(GameServer.shared().state.newUser());

        // the editor process asks the app over the bus to open the publish page
        Messager.getInstance().sendDataEvent("token.jump.certain.page.from.app", new MessageData(2));
        // The refusal toast's text, matched exactly as the app shows it.
        String refusal = "非编辑场景不支持切换到发布界面";
        boolean refused = false;
        // Polls up to 50 rounds of 50 ms, about 2.5 s, checks the view texts of every shown toast,
        // and stops at the first match.
        for (int i = 0; i < 50 && !refused; i++) {
            StartApp.runUntilShown(home, "-", 50);
            for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                refused |= texts(toast.getView()).contains(refusal);
            }
        }
        assertTrue("no game is being edited, so the app refuses", refused);
        assertTrue("the home page stays", StartApp.shownFragment(home, "HomeFragment") != null);
    }
}
