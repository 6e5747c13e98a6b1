/*
 * Tests My games, opened from Home's guideStepFiveView, against GameRoutes on the shared server:
 * listing the owner's cloud games, downloading one, refusing a bad download, editing one up to the
 * editor's launch and deleting one. enterHome seeds template types and an owner, then enters Home.
 * The static helpers openMyGames, createAndOpenMyGames, row, rowNow, select and download reach and
 * act on a game's row, and other classes in the package can call them. Steps poll with
 * StartApp.runUntil because the list, downloads and server replies arrive asynchronously.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.BaseGameItemBinding;
import com.lanlalin.blockmaneditor.binding.GameListFragmentBinding;
import com.lanlalin.blockmaneditor.binding.GameModelFragmentBinding;
import com.lanlalin.blockmaneditor.binding.HomeBinding;
import com.lanlalin.blockmaneditor.binding.TitleContentDialogBinding;
import com.lanlalin.blockmaneditor.utils.game.GamePathUtils;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmaneditor.view.fragment.gamemodel.GameModelTest;
import com.lanlalin.blockmango.BlockManEditorEchoesActivity;
import com.lanlalin.lang.LangHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.GameRoutes;
import standin.server.GameServer;

/**
 * My games: the list of the user's local and cloud games from Home's "my game" tile,
 * downloading a cloud game, editing one (up to the editor's launch) and deleting one.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameListTest {

    /** The comment the app writes into the zip of a game it publishes. */
    static final String PUBLISHED = "ZIPCOMMENTTAG";

    /**
     * Set by enterHome, which every test here calls first, so both are ready before use.
     */
    private GameServer server;
    private GameServer.User me;

    @After
    public void closeApp() {
        StartApp.closeActivities();
    }

    /** Home's "my game" tile, then My games. */
    public static GameListFragmentBinding openMyGames(HomeActivity home) throws Exception {
        // guideStepFiveView on Home's binding is the view that opens My games.
        StartApp.bindingOf(StartApp.shownFragment(home, "HomeFragment").getView(), HomeBinding.class).guideStepFiveView.performClick();
        assertTrue(StartApp.runUntilShown(home, "GameListFragment", 20_000));
        return StartApp.bindingOf(StartApp.shownFragment(home, "GameListFragment").getView(), GameListFragmentBinding.class);
    }

    /**
     * Creates a game of that name from the first template (downloading it), goes back Home and
     * opens My games once it shows that game.
     */
    public static GameListFragmentBinding createAndOpenMyGames(HomeActivity home, String templateId, String name) throws Exception {
        // Each GameModelTest step builds on the templates page opened first: download the template
        // with that id, pick the first template, then create the game under the given name.
        GameModelFragmentBinding templates = GameModelTest.openTemplates(home);
        GameModelTest.downloadAndPickFirst(templates, templateId);
        GameModelTest.create(home, templates, name);
        // Backs out of the template flow to Home, then idles half a second before tapping the
        // tile.
        home.onBackPressed();
        assertTrue(StartApp.runUntilShown(home, "HomeFragment", 10_000));
        StartApp.runUntil(() -> false, 500);
        GameListFragmentBinding page = openMyGames(home);
        // The panel's name text shows the selected game, so seeing the new name confirms the list
        // has picked up the created game.
        assertTrue(StartApp.runUntil(() -> name.contentEquals(page.emptyView.nameText.getText()), 20_000));
        return page;
    }

    /**
     * offerTypes sets up template types on the server; the owner is a fresh user, and both me and
     * server are kept for the tests.
     */
    HomeActivity enterHome() throws Exception {
        server = GameServer.shared();
        GameModelTest.offerTypes(server);
        me = server.state.newUser();
        me.nickName = "Owner";
        return StartApp.enterHome(me);
    }

    /** The row of the game of that name, once the list shows it. */
    static BaseGameItemBinding row(GameListFragmentBinding page, String name) throws Exception {
        BaseGameItemBinding[] found = new BaseGameItemBinding[1];
        // Polls rowNow for up to 20 seconds and returns null rather than failing if the row never
        // shows, so callers assert on the result.
        StartApp.runUntil(() -> (found[0] = rowNow(page, name)) != null, 20_000);
        return found[0];
    }

    /**
     * Looks only at rows laid out right now, so a row scrolled out of view is not found; children
     * without this binding are skipped.
     */
    static BaseGameItemBinding rowNow(GameListFragmentBinding page, String name) {
        RecyclerView rows = page.gameList.getRecyclerView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            BaseGameItemBinding row = StartApp.bindingOf(rows.getChildAt(i), BaseGameItemBinding.class);
            if (row != null && name.contentEquals(row.titleText.getText())) {
                return row;
            }
        }
        return null;
    }

    /** Taps the row and waits out the half second in which a second tap is ignored. */
    static void select(BaseGameItemBinding row) throws Exception {
        row.getRoot().performClick();
        // Idles 1.5 seconds, well past the half second, so the next tap on a row is not ignored.
        StartApp.runUntil(() -> false, 1_500);
    }

    /** Taps the row's download icon and waits until the game's folder is there. */
    static File download(BaseGameItemBinding row, String gameId) throws Exception {
        row.iconImage.performClick();
        // A downloaded game unpacks into a folder named by its game id under the games dir.
        File folder = new File(GamePathUtils.getMyGameDir(), gameId);
        // Both the level file and the success toast are required, so a partial unpack or a late
        // failure fails the wait.
        assertTrue("the game downloads", StartApp.runUntil(() -> new File(folder, "map/level.dat").exists()
                && LangHelper.getString(R.string.app_download_success_text).equals(StartApp.lastToast()), 20_000));
        return folder;
    }

    @Test
    public void listsMyCloudGames() throws Exception {
        HomeActivity home = enterHome();
        GameServer.User other = server.state.newUser();
        // Two games belong to the owner and one to another user; only the owner's two should list.
        GameRoutes.of(server).addGame(me, "Alpha", GameModelTest.gameZip(PUBLISHED));
        GameRoutes.of(server).addGame(me, "Beta", GameModelTest.gameZip(PUBLISHED));
        GameRoutes.of(server).addGame(other, "Not mine", GameModelTest.gameZip(PUBLISHED));
        GameListFragmentBinding page = openMyGames(home);

        BaseGameItemBinding alpha = row(page, "Alpha");
        assertNotNull(alpha);
        assertNotNull(row(page, "Beta"));
        // Uses rowNow, not row, because waiting for a row that should never appear would only time
        // out; Alpha and Beta have already shown by now.
        assertNull(rowNow(page, "Not mine"));
        // A game not yet on the device shows its download icon.
        assertTrue("a cloud game offers its download", alpha.iconImage.isShown());

        select(alpha);
        // Selecting a row fills the side panel with that game's name.
        assertEquals("Alpha", page.emptyView.nameText.getText().toString());
        assertTrue(page.emptyView.getRoot().isShown());
    }

    @Test
    public void downloadsACloudGame() throws Exception {
        HomeActivity home = enterHome();
        Map<String, Object> game = GameRoutes.of(server).addGame(me, "Cloud", GameModelTest.gameZip(PUBLISHED));
        GameListFragmentBinding page = openMyGames(home);

        BaseGameItemBinding row = row(page, "Cloud");
        File folder = download(row, (String) game.get("game_id"));

        // Checks the unpacked level file's bytes, not just that the file exists.
        assertEquals("level", new String(Files.readAllBytes(new File(folder, "map/level.dat").toPath())));
        // Once the game is downloaded, its row drops the download icon.
        assertTrue(StartApp.runUntil(() -> !row.iconImage.isShown(), 5_000));
    }

    @Test
    public void downloadRefusesABadFile() throws Exception {
        HomeActivity home = enterHome();
        Map<String, Object> altered = GameRoutes.of(server).addGame(me, "Altered", GameModelTest.gameZip(PUBLISHED));
        // Replaces the recorded digest with a different value, so the app's check of the
        // downloaded file fails and no folder is left behind.
        altered.put("file_md5", "0123456789abcdef0123456789abcdef");
        // Built without the publish comment, unlike the other games here.
        Map<String, Object> bare = GameRoutes.of(server).addGame(me, "Bare", GameModelTest.gameZip(null));
        GameListFragmentBinding page = openMyGames(home);

        row(page, "Altered").iconImage.performClick();
        assertTrue(StartApp.runUntil(() -> LangHelper.getString(R.string.app_md5_check_failed).equals(StartApp.lastToast()), 20_000));
        assertFalse(new File(GamePathUtils.getMyGameDir(), (String) altered.get("game_id")).exists());

        // not a published game's zip and no folder inside: nothing to unpack as the game
        row(page, "Bare").iconImage.performClick();
        assertTrue(StartApp.runUntil(() -> LangHelper.getString(R.string.app_unzip_failed_no_file).equals(StartApp.lastToast()), 20_000));
        // Idles a second and then checks the last toast is still the failure, so no success toast
        // followed it.
        StartApp.runUntil(() -> false, 1_000);
        assertEquals("no success after the failure", LangHelper.getString(R.string.app_unzip_failed_no_file), StartApp.lastToast());
        assertFalse(new File(GamePathUtils.getMyGameDir(), (String) bare.get("game_id")).exists());
    }

    @Test
    public void editsADownloadedGame() throws Exception {
        HomeActivity home = enterHome();
        Map<String, Object> game = GameRoutes.of(server).addGame(me, "Editable", GameModelTest.gameZip(PUBLISHED));
        GameListFragmentBinding page = openMyGames(home);
        BaseGameItemBinding row = row(page, "Editable");
        select(row);

        // thirdButton is the panel's edit action; before the download it only toasts and starts no
        // activity.
        page.emptyView.thirdButton.performClick();
        assertEquals("not downloaded yet", LangHelper.getString(R.string.app_game_list_download_tip), StartApp.lastToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        download(row, (String) game.get("game_id"));
        page.emptyView.thirdButton.performClick();
        // After the download the same tap starts the editor, with the game id as fileName and the
        // owner's id as uid.
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertNotNull(editor);
        assertEquals(BlockManEditorEchoesActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(game.get("game_id"), editor.getStringExtra("fileName"));
        assertEquals(me.userId, editor.getLongExtra("uid", 0));
    }

    @Test
    public void deletesAGame() throws Exception {
        HomeActivity home = enterHome();
        Map<String, Object> game = GameRoutes.of(server).addGame(me, "Doomed", GameModelTest.gameZip(PUBLISHED));
        GameListFragmentBinding page = openMyGames(home);
        select(row(page, "Doomed"));

        // coverImage on the panel opens the delete confirmation dialog.
        page.emptyView.coverImage.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // its buttons are bound on the next frame
        StartApp.runUntil(() -> false, 300);
        StartApp.bindingOf(confirm.getWindow().getDecorView(), TitleContentDialogBinding.class).btnConfirm.performClick();

        assertTrue(StartApp.runUntil(() -> LangHelper.getString(R.string.app_game_delte_success).equals(StartApp.lastToast()), 20_000));
        // The game is gone from the server's state, not just from the list.
        assertFalse(server.state.games.containsKey((String) game.get("game_id")));
        assertTrue("the row goes", StartApp.runUntil(() -> rowNow(page, "Doomed") == null, 5_000));
        // The dialog is closed once the delete has completed.
        assertFalse(confirm.isShowing());
    }
}
