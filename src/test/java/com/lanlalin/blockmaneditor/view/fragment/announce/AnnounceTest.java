/*
 * Adds one announcement through GameServer's ContentRoutes, enters Home and follows it. The home
 * ticker shows it and AnnounceRedPointManager reports a new release. The home back button opens
 * AnnounceFragment, whose second tab lists exactly that release with its creation day. Seeing the
 * list clears the new-release flag, and a back key then closes the page. findList picks out the
 * visible list inside the fragment's container.
 */
package com.lanlalin.blockmaneditor.view.fragment.announce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.blockmaneditor.binding.AnnounceBinding;
import com.lanlalin.blockmaneditor.binding.HomeBinding;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.ContentRoutes;
import standin.server.GameServer;

/** Announcements: the update notes and the list of new releases. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class AnnounceTest {

    @After
    public void closeHome() {
        StartApp.closeActivities();
    }

    /**
     * Depth-first search for the first RecyclerView that is shown, so the lists of hidden tabs are
     * skipped; it returns null when none is shown yet.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void releasesAreListedUnderTheirTab() throws Exception {
        GameServer server = GameServer.shared();
        Map<String, Object> release = ContentRoutes.of(server).addAnnouncement("[New] ", "Castle Wars is out");
        GameServer.User me = server.state.newUser();
        me.nickName = "Tester";
        HomeActivity home = StartApp.enterHome(me);
        HomeBinding homeBinding = StartApp.bindingOf(StartApp.shownFragment(home, "HomeFragment").getView(), HomeBinding.class);
        // The home ticker runs the release.
        assertTrue(StartApp.runUntil(() -> homeBinding.noticeText.isShown(), 10_000));
        // The flag is already set before the announcement page is opened.
        assertTrue(AnnounceRedPointManager.getInstance().isNewReleaseMsg());

        homeBinding.backButton.performClick();
        assertTrue(StartApp.runUntilShown(home, "AnnounceFragment", 5_000));
        AnnounceBinding announce = StartApp.bindingOf(StartApp.shownFragment(home, "AnnounceFragment").getView(), AnnounceBinding.class);
        // Child 1 of the tab group is the second tab, which holds the releases.
        announce.tabGroup.getChildAt(1).performClick();

        RecyclerView[] releases = new RecyclerView[1];
        // Polls until the tab's list shows; the one-slot array carries the found list out of the
        // lambda.
        assertTrue(StartApp.runUntil(() -> (releases[0] = findList(announce.container)) != null, 5_000));
        View item = StartApp.listItemWithText(releases[0], "Castle Wars is out", 10_000);
        assertNotNull(item);
        // created is in seconds, so it is multiplied by 1000 to get milliseconds before formatting
        // in the default time zone; for example, 1700000000 becomes 1700000000000.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(((Number) release.get("created")).longValue() * 1000));
        assertNotNull(StartApp.viewWithText(item, day));
        // Only the one added release is listed.
        assertEquals(1, releases[0].getAdapter().getItemCount());

        // Seen: the release is no longer new. Back closes the page.
        assertFalse(AnnounceRedPointManager.getInstance().isNewReleaseMsg());
        // A back key-up sent to the page's root view must close the fragment.
        announce.getRoot().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(StartApp.runUntil(() -> StartApp.shownFragment(home, "AnnounceFragment") == null, 5_000));
    }
}
