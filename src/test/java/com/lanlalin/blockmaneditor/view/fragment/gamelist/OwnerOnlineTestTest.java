/*
 * Drives an online test of the user's own game. A template and a user are registered on the shared
 * GameServer, Home is entered as that user, a game is created from the template and My games is
 * opened through GameListTest. Then the empty view's first button is tapped. The test checks the
 * server's game record and uploaded zip, waits for the engine's intent, and checks the hall
 * dispatch's user and the local GameInfoStore entry.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanlalin.blockmaneditor.binding.GameListFragmentBinding;
import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmaneditor.view.fragment.gamemodel.GameModelTest;
import com.lanlalin.blockmango.BlockManEchoesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Map;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.GameRoutes;
import standin.server.GameServer;
import standin.server.HallRoutes;

/**
 * The owner's online test of a game from My games: the game is packed and uploaded, the
 * server makes a test game of it, the owner is seated and the game engine starts.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class OwnerOnlineTestTest {

    @After
    public void closeApp() {
        StartApp.closeActivities();
    }

    @Test
    public void uploadsMyGameForAnOnlineTest() throws Exception {
        GameServer server = GameServer.shared();
        GameModelTest.offerTypes(server);
        String template = "tpl" + server.state.nextId();
        GameRoutes.of(server).addTemplate(template, "Arena", GameModelTest.gameZip(null));
        GameServer.User me = server.state.newUser();
        me.nickName = "Host";
        HomeActivity home = StartApp.enterHome(me);
        GameListFragmentBinding games = GameListTest.createAndOpenMyGames(home, template, "Arena test");

        games.emptyView.firstButton.performClick();

        // Polls up to 30 s until the server holds any game record; the next line reads the first
        // one.
        assertTrue("the test game is made", StartApp.runUntil(() -> !server.state.games.isEmpty(), 30_000));
        Map<String, Object> game = server.state.games.values().iterator().next();
        assertEquals("Arena test", game.get("name"));
        // The test game id is the game id with a trailing "t", e.g. g12 gives g12t.
        assertEquals(game.get("game_id") + "t", game.get("test_game_id"));
        // The upload's name is the part of file_url after its last '/', e.g. files/g12.zip gives
        // g12.zip, which must be a key of server.state.files.
        String zip = ((String) game.get("file_url")).substring(((String) game.get("file_url")).lastIndexOf('/') + 1);
        assertTrue("the game's files were uploaded", server.state.files.containsKey(zip));
        Intent[] engine = new Intent[1];
        // A one-element array lets the polling lambda hand out the intent it took, since a lambda
        // cannot assign a local; each poll consumes the next started activity.
        assertTrue("the game starts", StartApp.runUntil(() -> (engine[0] = shadowOf(home).getNextStartedActivity()) != null, 20_000));
        assertEquals(BlockManEchoesActivity.class.getName(), engine[0].getComponent().getClassName());
        // The first hall dispatch must carry this user's id, read through Number because the map
        // holds it untyped.
        assertEquals(me.userId, ((Number) HallRoutes.of(server).dispatches.get(0).get("userId")).longValue());
        assertNotNull("the game keeps its server id", GameInfoStore.getInstance().findByGameId((String) game.get("game_id")));
    }
}
