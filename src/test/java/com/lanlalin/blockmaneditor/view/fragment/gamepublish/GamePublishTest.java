/*
 * Tests the publish page reached from My games. openPublish builds the scene and stores the shared
 * server and HomeActivity in fields that pickPicture and the tests read, so each test calls it
 * first. pickPicture answers the gallery and then the cropper with a small PNG, publish taps the
 * button and waits briefly, and toast reads the latest toast's text. One test fills every part and
 * checks the server record and uploaded files; the other steps through the refusals one missing
 * part at a time.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamepublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.GameListFragmentBinding;
import com.lanlalin.blockmaneditor.binding.GamePublishBinding;
import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.GameListTest;
import com.lanlalin.blockmaneditor.view.fragment.gamemodel.GameModelTest;
import com.lanlalin.lang.LangHelper;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.GameRoutes;
import standin.server.GameServer;

/**
 * Publishing a game from My games: icon and cover from the gallery through the cropper,
 * name, description, type and the agreement, then the upload and the game's creation on the
 * server.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GamePublishTest {

    /**
     * Both set by openPublish and read by pickPicture and the tests, so they are null until it
     * runs.
     */
    private GameServer server;
    private HomeActivity home;

    @After
    public void closeApp() {
        StartApp.closeActivities();
    }

    /**
     * Logs in, creates a game of that name from a template and opens its publish page from My
     * games, once the server's game types show.
     */
    GamePublishBinding openPublish(String name) throws Exception {
        server = GameServer.shared();
        GameModelTest.offerTypes(server);
        // template ids differ from test to test: the app keeps its folders from one test to the next
        String template = "tpl" + server.state.nextId();
        GameRoutes.of(server).addTemplate(template, "Base", GameModelTest.gameZip(null));
        GameServer.User me = server.state.newUser();
        me.nickName = "Author";
        home = StartApp.enterHome(me);
        GameListFragmentBinding games = GameListTest.createAndOpenMyGames(home, template, name);
        // The empty view's second button opens the publish page.
        games.emptyView.secondButton.performClick();
        assertTrue(StartApp.runUntilShown(home, "GamePublishFragment", 20_000));
        GamePublishBinding page = StartApp.bindingOf(StartApp.shownFragment(home, "GamePublishFragment").getView(), GamePublishBinding.class);
        // Waits until the Race label from offerTypes shows before checking that the loading tip is
        // gone.
        assertTrue(StartApp.runUntil(() -> StartApp.viewWithText(page.gameTypeLabels, "Race") != null, 20_000));
        assertNull(StartApp.viewWithText(page.getRoot(), LangHelper.getString(R.string.app_game_publish_tip_load_game_type)));
        assertNull("no packing before the upload", StartApp.viewWithText(page.getRoot(), LangHelper.getString(R.string.app_online_tip_compress_game_res)));
        assertTrue("name and description show", page.gameDescEdit.isShown() && page.gameNameEdit.isShown());
        return page;
    }

    /**
     * Answers the gallery with a picture and the cropper with its cropped copy, as those apps
     * would, after a tap on the icon or cover area.
     */
    void pickPicture(View area) throws Exception {
        assertTrue(area.isShown());
        // The tap must start the gallery; getNextStartedActivity consumes that intent, so the
        // later call sees only the cropper.
        area.performClick();
        Intent gallery = shadowOf(home).getNextStartedActivity();
        assertNotNull("the gallery opens", gallery);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        writePicture(picture);
        // Returning the picked file's Uri as the gallery's result is what makes the page start the
        // cropper.
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropper = shadowOf(home).getNextStartedActivity();
        assertNotNull("the cropper opens", cropper);
        // The output Uri comes from the page's own cropper request; the picture is written there,
        // then the same Uri is returned as the cropper's result.
        Uri output = cropper.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        writePicture(new File(output.getPath()));
        shadowOf(home).receiveResult(cropper, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        StartApp.runUntil(() -> false, 1_000);
    }

    static void writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 x 30 ARGB bitmap saved as PNG at quality 100 serves as the picked
            // picture.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts of the latest toast, whichever kind of view it has. */
    static String toast() {
        // getLatestToast may give null when no toast was shown; collect then adds nothing and an
        // empty string is returned.
        Toast toast = ShadowToast.getLatestToast();
        StringBuilder text = new StringBuilder();
        collect(toast == null ? null : toast.getView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // Depth first: a TextView adds its text, a ViewGroup recurses into each child in order,
        // any other view adds nothing; e.g. a layout with an icon and one label yields that
        // label's text.
        if (view instanceof TextView) {
            text.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    void publish(GamePublishBinding page) throws Exception {
        page.publishButton.performClick();
        // A short wait so the page's check and its toast run before the caller reads the toast.
        StartApp.runUntil(() -> false, 300);
    }

    @Test
    public void publishesAGame() throws Exception {
        GamePublishBinding page = openPublish("Maze run");
        pickPicture(page.clIcon);
        pickPicture(page.clCover);
        page.gameDescEdit.setText("Maze runner");
        page.gameNameEdit.setText("Find the way out of the maze.");
        // Picks the type by its shown label; type 8 was offered as Race, hence the expected list
        // ["8"].
        StartApp.viewWithText(page.gameTypeLabels, "Race").performClick();
        page.publishButton.performClick();

        assertTrue("the game is published", StartApp.runUntil(() -> !server.state.games.isEmpty(), 30_000));
        Map<String, Object> game = server.state.games.values().iterator().next();
        assertEquals("Maze runner", game.get("name"));
        assertEquals("Find the way out of the maze.", game.get("desc"));
        assertEquals(List.of("8"), game.get("types"));
        // Each of the three URLs must end in a name the server stored, e.g. a file_url ending in
        // /a1.zip needs the key a1.zip.
        for (String url : new String[] {"icon_url", "cover_url", "file_url"}) {
            String name = ((String) game.get(url)).substring(((String) game.get(url)).lastIndexOf('/') + 1);
            assertTrue(url + " is an upload", server.state.files.containsKey(name));
        }
        String zipName = ((String) game.get("file_url")).substring(((String) game.get("file_url")).lastIndexOf('/') + 1);
        boolean hasMap = false;
        // Unzips the uploaded bytes and looks for map/level.dat, the entry gameZip put in the
        // template, to show the game's folder went up.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(server.state.files.get(zipName)))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                hasMap |= entry.getName().equals("map/level.dat");
            }
        }
        assertTrue("the upload is the game's folder", hasMap);
        // The local store may get the server id after the record appears, so this polls up to 5 s.
        assertTrue("the game keeps its server id", StartApp.runUntil(() -> GameInfoStore.getInstance().findByGameId((String) game.get("game_id")) != null, 5_000));
    }

    @Test
    public void publishRefusesMissingParts() throws Exception {
        GamePublishBinding page = openPublish("Half done");
        // After this first tap the agreement counts as not accepted, as the agree tip below shows.
        page.ivCheckAgreement.performClick();
        publish(page);
        assertEquals(LangHelper.getString(R.string.app_game_publish_tip_agree), toast());
        // the box ignores a second tap within half a second
        StartApp.runUntil(() -> false, 1_500);
        page.ivCheckAgreement.performClick();

        // Each publish reports one missing part, in the order agreement, icon, cover, name,
        // description, type, so each following step fills the part just reported.
        publish(page);
        assertEquals("Add an icon for the game", toast());
        pickPicture(page.clIcon);
        publish(page);
        assertEquals(LangHelper.getString(R.string.app_game_upload_tip2), toast());
        pickPicture(page.clCover);

        // Emptying gameDescEdit brings the name tip, so that field carries the name here.
        page.gameDescEdit.setText("");
        publish(page);
        assertEquals("Give the game a name", toast());
        page.gameDescEdit.setText("Half done");

        // A 15-character text in gameNameEdit is refused with the description tip; the
        // 16-character one below passes that check.
        page.gameNameEdit.setText("fifteen chars..");
        publish(page);
        assertEquals(LangHelper.getString(R.string.app_game_upload_tip_desc), toast());
        page.gameNameEdit.setText("sixteen chars...");

        publish(page);
        assertEquals(LangHelper.getString(R.string.app_game_upload_tip_game_type), toast());
        // Every attempt was refused, so the server has no game record.
        assertTrue("nothing was published", server.state.games.isEmpty());
    }
}
