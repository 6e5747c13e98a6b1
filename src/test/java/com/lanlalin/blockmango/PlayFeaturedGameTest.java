/*
 * Releases a one-entry map on GameServer, opens HomeActivity, pushes the game's detail page and
 * clicks its play button, then waits for the next activity the home screen starts. Once that
 * intent exists, the download, the unpacking and the dispatch have already run, so the test checks
 * the map file, the server's single dispatch and the start data in the intent and in
 * StartParamStore. It then opens the game screen with that same intent, checks the enter-game
 * event, and drives onExpResult and onCloseGame to check the result code, the result extras and
 * the close event.
 */
package com.lanlalin.blockmango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lanlalin.blockmaneditor.binding.ExcellentDetailBinding;
import com.lanlalin.blockmaneditor.entity.ExcellentGameItem;
import com.lanlalin.blockmaneditor.utils.FragmentStackUtils;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmaneditor.view.fragment.excellent.detail.ExcellentDetailFragment;
import com.lanlalin.blockmaneditor.view.fragment.home.HomeFragment;
import com.lanlalin.blocky.entity.EnterRealmsResult;
import com.lanlalin.blocky.router.ControllerType;
import com.lanlalin.center.helper.StartParamStore;
import com.lanlalin.common.utils.AppConfUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.AppTestRunner;
import standin.server.GameServer;
import standin.server.HallRoutes;

/**
 * A featured game played from its detail page up to the game engine screen, and the game's
 * close callback.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PlayFeaturedGameTest {

    @After
    public void tearDown() {
        EngineScreens.tearDown();
    }

    @Test
    public void playsAFeaturedGameInTheGameEngine() throws Exception {
        GameServer server = GameServer.shared();
        GameServer.User player = EngineScreens.signIn();
        // The game is released by a fresh user, not by the signed-in player, so the userId check
        // on the dispatch below can only pass for the player.
        Map<String, Object> released = HallRoutes.of(server).addReleasedGame(server.state.newUser(), "Bed Wars", mapZip());
        String gameId = (String) released.get("game_id");
        // A Gson round trip turns the server's map into an ExcellentGameItem by matching key
        // names; keys with no matching field are dropped.
        ExcellentGameItem item = new Gson().fromJson(new Gson().toJson(released), ExcellentGameItem.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // until returns false on time-out, so the assertion stops the test here instead of letting
        // a null home page reach the fragment replace below.
        assertTrue(EngineScreens.until(() -> homePage(home) != null, 20_000));
        // the featured list opens the game's detail page; its play button starts the game
        FragmentStackUtils.replaceFragmentInContainerOf(homePage(home), ExcellentDetailFragment.getInstance(item, new ObservableField<>("0")), true);
        assertTrue(EngineScreens.until(() -> detailPage(home) != null, 10_000));
        View detailPage = detailPage(home);
        // Registered before the click so that the event sent when the engine loads is captured;
        // each entry reads "topic game.id=value", as asserted further down.
        List<String> entered = EngineScreens.listen("com.lanlalin.editor.blockmaneditor.enter.game.success", "game.id");
        ((ExcellentDetailBinding) DataBindingUtil.findBinding(detailPage)).playButton.performClick();
        // peek leaves the intent in the queue, so getNextStartedActivity below still returns it.
        assertTrue(EngineScreens.until(() -> shadowOf(home).peekNextStartedActivity() != null, 30_000));

        // the map is downloaded and unpacked, the player is seated by the dispatcher
        assertTrue(new File(EngineEnv.v2().getMapRootPath(), gameId + "/game.json").exists());
        List<Map<String, Object>> dispatches = HallRoutes.of(server).dispatches;
        // Exactly one: a repeated play or a retried dispatch would show up here as a second entry.
        assertEquals(1, dispatches.size());
        assertEquals(player.userId, dispatches.get(0).get("userId"));
        assertEquals(gameId, dispatches.get(0).get("mapId"));
        // the game screen is started with the dispatch
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BlockManEchoesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ControllerType.BLOCK_MAN, intent.getSerializableExtra("controllerType"));
        assertEquals(AppConfUtils.getBaseUrl(), intent.getStringExtra("baseUrl"));
        EnterRealmsResult start = new Gson().fromJson(StartParamStore.getInstance().getGameInfo(), EnterRealmsResult.class);
        assertEquals(gameId, start.getGame().getGameId());
        assertEquals("127.0.0.1:0", start.getGameAddr());
        assertEquals(player.userId, start.getUserId());
        // the engine loads the map: the app is told the game was entered
        BlockManEchoesActivity game = EngineScreens.open(BlockManEchoesActivity.class, intent).setup().get();
        // The looper runs for 500 ms so that the map load and the enter-game event finish before
        // the checks.
        EngineScreens.idle(500);
        assertEquals(List.of("com.lanlalin.editor.blockmaneditor.enter.game.success game.id=" + gameId), entered);
        assertEquals(View.GONE, game.findViewById(com.lanlalin.game.R.id.llLoading).getVisibility());

        // the engine closes the game towards the shop: the result says so, the app is told
        List<String> closed = EngineScreens.listen("com.lanlalin.editor.blockmaneditor.close.game");
        // Called before onCloseGame, so the result intent checked below is expected to carry the
        // level info extra.
        game.onExpResult(1, 20, 30, 40, 0, 0, 0);
        game.onCloseGame(2);
        EngineScreens.idle(300);
        assertTrue(game.isFinishing());
        assertEquals(10001, shadowOf(game).getResultCode());
        assertTrue(shadowOf(game).getResultIntent().getBooleanExtra("isGoPrepaid", false));
        assertTrue(shadowOf(game).getResultIntent().hasExtra("christmas.level.info"));
        assertEquals(List.of("com.lanlalin.editor.blockmaneditor.close.game"), closed);
    }

    /**
     * Returns the first added HomeFragment whether visible or not, or null before any is added; it
     * serves both as the wait condition and as the container anchor for the detail page.
     */
    private static Fragment homePage(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return fragment;
            }
        }
        return null;
    }

    private static View detailPage(HomeActivity home) {
        // Looked up by the class-name tag, so this finds the page only if it was added under that
        // tag; the view stays null until the fragment has created it.
        Fragment detail = home.getSupportFragmentManager().findFragmentByTag(ExcellentDetailFragment.class.getName());
        return detail == null ? null : detail.getView();
    }

    private static byte[] mapZip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream in the try block writes the zip's central directory; without it the
        // bytes would not unzip. The one entry, game.json, is the file checked for after the
        // download.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("game.json"));
            zip.write("{\"name\":\"Bed Wars\"}".getBytes());
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
