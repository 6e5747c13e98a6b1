/*
 * Tests the tutorials page: each test adds video sorts and videos through ContentRoutes on the
 * shared GameServer, then enters the home screen as a new user and switches to the tutorials page.
 * openTutorials waits until the list has answered the refresh requests it sent, counted through a
 * Messenger listener and an adapter observer. The tests then check that sort tabs swap the listed
 * videos, that tapping a linked video opens the detail page whose WebView loaded that link, and
 * that an invalid link shows a toast instead. closeHome removes the listener and closes the
 * activities after each test.
 */
package com.lanlalin.blockmaneditor.view.fragment.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.blockmaneditor.binding.HomeBinding;
import com.lanlalin.blockmaneditor.binding.TutorialBinding;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.widget.rv.msg.RefreshMsg;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Map;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.ContentRoutes;
import standin.server.GameServer;

/** Tutorials: sorts, the videos of a sort and watching one in the web view. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class TutorialTest {

    /**
     * The same instance that GameServer.shared() returns, so the content added through it and the
     * user created in openTutorials live on one server.
     */
    private final GameServer server;
    private final ContentRoutes content;
    private HomeActivity home;
    /** The list asks the page sent (RefreshMsg on TutorialListModel's token) and the answers put in. */
    private int asked;
    /**
     * Counts onItemRangeInserted calls on the list's adapter, from the first refresh request on;
     * openTutorials waits until it reaches asked.
     */
    private int answered;

    public TutorialTest() throws Exception {
        server = GameServer.shared();
        content = ContentRoutes.of(server);
    }

    @After
    public void closeHome() {
        // Drops the refresh listener registered with this test as owner, so a later test's
        // requests do not keep counting into a finished test's fields.
        Messenger.getDefault().unregister(this);
        StartApp.closeActivities();
    }

    /**
     * Opens the page and waits, as the page does, until the list answers it asked for on opening
     * are in: it asks twice, as RadioGroup.check reports the first sort twice. Every sort here has
     * a video, so each answer puts rows in.
     */
    private TutorialBinding openTutorials() throws Exception {
        GameServer.User me = server.state.newUser();
        me.nickName = "Tester";
        home = StartApp.enterHome(me);
        // The observer is attached only on the first request (asked++ == 0 holds once), so a
        // second request adds no second observer; with two requests asked ends at 2 and the wait
        // needs two inserts.
        Messenger.getDefault().register(this, "refresh_tutorial_when_new_request", RefreshMsg.class, msg -> {
            if (asked++ == 0) {
                StartApp.bindingOf(StartApp.shownFragment(home, "TutorialFragment").getView(), TutorialBinding.class).recyclerView
                        .getRecyclerView().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                            @Override
                            public void onItemRangeInserted(int positionStart, int itemCount) {
                                answered++;
                            }
                        });
            }
        });
        // Clicking the home fragment's tab layout is what brings TutorialFragment up here; the
        // next line waits up to 10 s for it.
        StartApp.bindingOf(StartApp.shownFragment(home, "HomeFragment").getView(), HomeBinding.class).tabLayout.performClick();
        assertTrue(StartApp.runUntilShown(home, "TutorialFragment", 10_000));
        // asked > 0 keeps the wait from passing at once while both counters are still 0.
        assertTrue(StartApp.runUntil(() -> asked > 0 && answered >= asked, 10_000));
        return StartApp.bindingOf(StartApp.shownFragment(home, "TutorialFragment").getView(), TutorialBinding.class);
    }

    /** The item of that video, once the list shows it. */
    private static View video(TutorialBinding tutorials, String name) throws Exception {
        // Waits until the text shows anywhere in the list widget, then looks for the row in the
        // inner RecyclerView that holds that text and returns it; the name is the failure message
        // of both checks.
        assertTrue(name, StartApp.runUntil(() -> StartApp.viewWithText(tutorials.recyclerView, name) != null, 10_000));
        View item = StartApp.listItemWithText(tutorials.recyclerView.getRecyclerView(), name, 5_000);
        assertNotNull(name, item);
        return item;
    }

    /**
     * Depth-first search in child order: returns the first WebView found, or null when the tree
     * has none.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void videoOfASortPlaysInTheWebView() throws Exception {
        // Two sorts with one video each; opening the page shows the first sort, so "First steps"
        // is expected before any tab is tapped.
        Map<String, Object> basics = content.addVideoSort("Basics");
        Map<String, Object> scripts = content.addVideoSort("Scripts");
        String link = server.origin() + "/pages/first-steps";
        content.addVideo(basics, 1, "First steps", link);
        content.addVideo(scripts, 2, "Triggers", server.origin() + "/pages/triggers");
        TutorialBinding tutorials = openTutorials();

        video(tutorials, "First steps");
        StartApp.viewWithText(tutorials.tabLeft, "Scripts").performClick();
        video(tutorials, "Triggers");
        // One item after switching to Scripts shows that the list replaced Basics' video instead
        // of appending to it.
        assertEquals(1, tutorials.recyclerView.getRecyclerView().getAdapter().getItemCount());
        // Back to Basics, so the tap below hits "First steps" as listed under its own sort.
        StartApp.viewWithText(tutorials.tabLeft, "Basics").performClick();

        video(tutorials, "First steps").performClick();
        assertTrue(StartApp.runUntilShown(home, "TutorialDetailFragment", 5_000));
        WebView web = webViewIn(StartApp.shownFragment(home, "TutorialDetailFragment").getView());
        assertNotNull(web);
        // The shadow records the last URL passed to loadUrl, which must equal the video's link
        // exactly.
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void videoWithoutAValidLinkIsTold() throws Exception {
        Map<String, Object> basics = content.addVideoSort("Basics");
        content.addVideo(basics, 1, "Broken", "not a link");
        TutorialBinding tutorials = openTutorials();

        video(tutorials, "Broken").performClick();

        // Polled because the toast comes after the click has been handled; the null check then
        // shows that no detail page was opened.
        assertTrue(StartApp.runUntil(() -> "The video link is missing".equals(StartApp.lastToast()), 5_000));
        assertNull(StartApp.shownFragment(home, "TutorialDetailFragment"));
    }
}
