/*
 * Exercises the featured games page, reached from Home's bottom layout, against HallRoutes on the
 * shared server: subjects and their games, a released game's detail, likes and starting play. Each
 * test seeds users and released games. openFeatured then enters Home and opens the page, and
 * openDetail taps a game's card and waits for the detail to show its author. gameZip supplies a
 * minimal game archive, and requests counts server hits by path suffix. home is the running test's
 * activity, set by openFeatured and used by the later waits.
 */
package com.lanlalin.blockmaneditor.view.fragment.excellent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lanlalin.blockmaneditor.binding.BaseExcellentSubjectBinding;
import com.lanlalin.blockmaneditor.binding.ExcellentDetailBinding;
import com.lanlalin.blockmaneditor.binding.ExcellentGameBinding;
import com.lanlalin.blockmaneditor.binding.HomeBinding;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmango.BlockManEchoesActivity;
import com.lanlalin.center.helper.StartParamStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.GameServer;
import standin.server.HallRoutes;

/** Featured games: subjects, the released games, a game's detail, likes and playing it. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ExcellentGameTest {

    private final GameServer server;
    private final HallRoutes hall;
    private HomeActivity home;

    /**
     * JUnit builds a new instance for each test method, so this runs before every test.
     */
    public ExcellentGameTest() throws Exception {
        server = GameServer.shared();
        hall = HallRoutes.of(server);
    }

    @After
    public void closeHome() {
        StartApp.closeActivities();
    }

    /**
     * Users come from the server's state so that its routes know them.
     */
    private GameServer.User user(String nickName) {
        GameServer.User user = server.state.newUser();
        user.nickName = nickName;
        return user;
    }

    /**
     * A zip holding only name/setting.json; gameZip("Tower") gives the single entry
     * Tower/setting.json.
     */
    private static byte[] gameZip(String name) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name + "/setting.json"));
            zip.write("{}".getBytes());
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private ExcellentGameBinding openFeatured(GameServer.User me) throws Exception {
        home = StartApp.enterHome(me);
        // bottomLayout on Home's binding is the view that opens the featured page.
        StartApp.bindingOf(StartApp.shownFragment(home, "HomeFragment").getView(), HomeBinding.class).bottomLayout.performClick();
        assertTrue(StartApp.runUntilShown(home, "ExcellentGameFragment", 10_000));
        return StartApp.bindingOf(StartApp.shownFragment(home, "ExcellentGameFragment").getView(), ExcellentGameBinding.class);
    }

    /** Opens the detail of that game from the featured page. */
    private ExcellentDetailBinding openDetail(GameServer.User me, String gameName) throws Exception {
        ExcellentGameBinding featured = openFeatured(me);
        // Waits up to 10 seconds for a row with the game's name; a null card means the game never
        // listed.
        View card = StartApp.listItemWithText(featured.pageRecyclerView.getRecyclerView(), gameName, 10_000);
        assertNotNull(gameName, card);
        card.performClick();
        assertTrue(StartApp.runUntilShown(home, "ExcellentDetailFragment", 10_000));
        ExcellentDetailBinding detail = StartApp.bindingOf(
                StartApp.shownFragment(home, "ExcellentDetailFragment").getView(), ExcellentDetailBinding.class);
        // The detail fills in asynchronously. Every caller names the game's author "Author", so
        // that text appearing marks the detail as loaded.
        assertTrue(StartApp.runUntil(() -> StartApp.viewWithText(detail.getRoot(), "Author") != null, 10_000));
        return detail;
    }

    private int requests(String path) {
        // Holds the list's lock while streaming it, so a request added at the same time does not
        // disturb the count.
        synchronized (server.state.requests) {
            // Matches by suffix, so requests("/appreciate") counts every path ending that way
            // whatever its prefix.
            return (int) server.state.requests.stream().filter(r -> r.endsWith(path)).count();
        }
    }

    @Test
    public void featuredPageShowsSubjectsAndGames() throws Exception {
        GameServer.User author = user("Author");
        Map<String, Object> subject = hall.addSubject("Racing week", "Fast games");
        // Speedway is tied to the subject's id and Tower to no subject, so the subject page must
        // list only Speedway.
        hall.addReleasedGame(author, "Speedway", gameZip("Speedway"), (String) subject.get("id"));
        hall.addReleasedGame(author, "Tower", gameZip("Tower"));

        ExcellentGameBinding featured = openFeatured(user("Tester"));
        assertNotNull(StartApp.listItemWithText(featured.pageRecyclerView.getRecyclerView(), "Tower", 10_000));
        View subjectCard = StartApp.listItemWithText(featured.subjectRecyclerView.getRecyclerView(), "Racing week", 10_000);
        assertNotNull(subjectCard);

        subjectCard.performClick();
        assertTrue(StartApp.runUntilShown(home, "ExcellentSubjectFragment", 10_000));
        BaseExcellentSubjectBinding subjectPage = StartApp.bindingOf(
                StartApp.shownFragment(home, "ExcellentSubjectFragment").getView(), BaseExcellentSubjectBinding.class);
        assertNotNull(StartApp.listItemWithText(subjectPage.subjectList.getRecyclerView(), "Speedway", 10_000));
        // Exactly one item shows that Tower stays off the subject page.
        assertEquals(1, subjectPage.subjectList.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void detailShowsTheAuthorAndTakesALike() throws Exception {
        GameServer.User me = user("Tester");
        Map<String, Object> game = hall.addReleasedGame(user("Author"), "Speedway", gameZip("Speedway"));
        // Records a play of this game by this user, in the userId:gameId form the hall keeps, so
        // the like is accepted.
        hall.played.add(me.userId + ":" + game.get("game_id"));
        ExcellentDetailBinding detail = openDetail(me, "Speedway");
        // The like button shows the praise count, zero for a newly released game.
        assertEquals("0", detail.likeButton.getText().toString());

        detail.likeButton.performClick();

        assertTrue(StartApp.runUntil(() -> "1".contentEquals(detail.likeButton.getText()), 10_000));
        assertTrue(hall.likes.contains(me.userId + ":" + game.get("game_id")));
        // The server's own record of the game counts the praise, not just the button.
        assertEquals(1, game.get("praise_number"));
    }

    @Test
    public void likeNeedsAPlayAndIsTakenOnce() throws Exception {
        GameServer.User me = user("Tester");
        Map<String, Object> game = hall.addReleasedGame(user("Author"), "Speedway", gameZip("Speedway"));
        ExcellentDetailBinding detail = openDetail(me, "Speedway");

        // No play is recorded yet, so the like is refused with a toast and nothing is stored.
        detail.likeButton.performClick();
        assertTrue(StartApp.runUntil(() -> "Play the game before you like it".equals(StartApp.lastToast()), 10_000));
        assertTrue(hall.likes.isEmpty());

        hall.played.add(me.userId + ":" + game.get("game_id"));
        detail.likeButton.performClick();
        assertTrue(StartApp.runUntil(() -> hall.likes.size() == 1, 10_000));
        // Idles half a second on a condition that never holds, letting the accepted like's reply
        // settle before the third tap.
        StartApp.runUntil(() -> false, 500);

        detail.likeButton.performClick();
        assertTrue(StartApp.runUntil(() -> "You already liked this game".equals(StartApp.lastToast()), 10_000));
        // Three taps make two /appreciate calls, and the praise count stays at one despite the
        // repeat.
        assertEquals(2, requests("/appreciate"));
        assertEquals(1, game.get("praise_number"));
    }

    @Test
    public void playStartsTheGame() throws Exception {
        GameServer.User me = user("Tester");
        Map<String, Object> game = hall.addReleasedGame(user("Author"), "Speedway", gameZip("Speedway"));
        ExcellentDetailBinding detail = openDetail(me, "Speedway");

        detail.playButton.performClick();

        // A one-slot array lets the lambda keep the intent it polls for.
        Intent[] started = new Intent[1];
        assertTrue("the game did not start", StartApp.runUntil(
                () -> (started[0] = shadowOf(home).getNextStartedActivity()) != null, 30_000));
        // The started activity is the game runner, and StartParamStore holds launch info naming
        // this game's id.
        assertEquals(BlockManEchoesActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(StartParamStore.getInstance().getGameInfo().contains((String) game.get("game_id")));
        // The dispatch the server received carries this user's id, and the play is now recorded,
        // which a later like needs.
        assertEquals(me.userId, hall.dispatches.get(0).get("userId"));
        assertTrue(hall.played.contains(me.userId + ":" + game.get("game_id")));
    }
}
