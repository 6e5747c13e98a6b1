package com.lanlalin.blockmaneditor.view.fragment.gamemodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.GameModelFragmentBinding;
import com.lanlalin.blockmaneditor.binding.GameModelItemBinding;
import com.lanlalin.blockmaneditor.binding.HomeBinding;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.utils.game.GameItemConverter;
import com.lanlalin.blockmaneditor.utils.game.GamePathUtils;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmango.BlockManEditorEchoesActivity;
import com.lanlalin.lang.LangHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.GameRoutes;
import standin.server.GameServer;

/**
 * Creating a game from a template: Home's create tile, the template list, the template's
 * download, the name and the create button, up to the editor's launch.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameModelTest {

    /** A game folder as a zip: its settings (player counts) and a map file. */
    public static byte[] gameZip(String comment) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("setting.json"));
            out.write("{\"maxPlayers\":8,\"minPlayers\":1}".getBytes());
            out.putNextEntry(new ZipEntry("map/level.dat"));
            out.write("level".getBytes());
            out.closeEntry();
            if (comment != null) {
                out.setComment(comment);
            }
        }
        return bytes.toByteArray();
    }

    /**
     * The game types of the server. The app asks for them once a process and keeps the first
     * answer, so every test that starts the app offers the same ones.
     */
    public static void offerTypes(GameServer server) {
        GameRoutes.of(server).addType(7, "Puzzle");
        GameRoutes.of(server).addType(8, "Race");
    }

    /** Home's create tile, then the template page once its first card shows. */
    public static GameModelFragmentBinding openTemplates(HomeActivity home) throws Exception {
        StartApp.bindingOf(StartApp.shownFragment(home, "HomeFragment").getView(), HomeBinding.class).guideEntryView.performClick();
        assertTrue(StartApp.runUntilShown(home, "GameModelFragment", 20_000));
        GameModelFragmentBinding page = StartApp.bindingOf(StartApp.shownFragment(home, "GameModelFragment").getView(), GameModelFragmentBinding.class);
        assertTrue(StartApp.runUntil(() -> page.recyclerView.getRecyclerView().getChildCount() > 0, 20_000));
        return page;
    }

    /** The first template card: its download button, then the card once the download is done. */
    public static void downloadAndPickFirst(GameModelFragmentBinding page, String templateId) throws Exception {
        RecyclerView cards = page.recyclerView.getRecyclerView();
        GameModelItemBinding card = StartApp.bindingOf(cards.getChildAt(0), GameModelItemBinding.class);
        assertTrue(StartApp.runUntil(card.moreButton::isShown, 10_000));
        card.moreButton.performClick();
        assertTrue("the template downloads", StartApp.runUntil(() -> GameItemConverter.getLocalGameModel(templateId) != null, 20_000));
        // a card ignores taps within half a second of the last one
        StartApp.runUntil(() -> false, 1_500);
        assertTrue("the downloaded template's card shows", card.actionLayout.isShown());
        card.actionLayout.performClick();
        StartApp.runUntil(() -> false, 300);
    }

    /** Types the name, taps create and gives the intent that opens the editor. */
    public static Intent create(HomeActivity home, GameModelFragmentBinding page, String name) throws Exception {
        page.searchInput.setText(name);
        page.addButton.performClick();
        Intent[] editor = new Intent[1];
        assertTrue("the editor opens", StartApp.runUntil(() -> (editor[0] = shadowOf(home).getNextStartedActivity()) != null, 20_000));
        return editor[0];
    }

    @After
    public void closeApp() {
        StartApp.closeActivities();
    }

    @Test
    public void createGameFromTemplate() throws Exception {
        GameServer server = GameServer.shared();
        offerTypes(server);
        // template ids differ from test to test: the app keeps its folders from one test to the next
        String template = "tpl" + server.state.nextId();
        GameRoutes.of(server).addTemplate(template, "Run", gameZip(null), 8);
        GameServer.User me = server.state.newUser();
        me.nickName = "Maker";
        HomeActivity home = StartApp.enterHome(me);
        GameModelFragmentBinding page = openTemplates(home);

        downloadAndPickFirst(page, template);
        assertTrue("a name is suggested from the template", page.searchInput.getText().toString().startsWith("Run_"));
        Intent editor = create(home, page, "My run");

        assertEquals(BlockManEditorEchoesActivity.class.getName(), editor.getComponent().getClassName());
        GameInfo game = new Gson().fromJson(editor.getStringExtra("gameInfo"), GameInfo.class);
        assertEquals("My run", game.getName());
        assertEquals("8", game.getTypes().get(0));
        File folder = new File(GamePathUtils.getMyGameDir(), editor.getStringExtra("fileName"));
        assertEquals(folder.getAbsolutePath(), game.getLocalPathName());
        assertEquals("level", new String(Files.readAllBytes(new File(folder, "map/level.dat").toPath())));
        assertTrue("the template is recorded in the game", new String(Files.readAllBytes(new File(folder, "modelRes.json").toPath())).contains("\"id\":\"" + template + "\""));
    }

    @Test
    public void createRefusesNoTemplateEmptyOrTakenName() throws Exception {
        GameServer server = GameServer.shared();
        offerTypes(server);
        String template = "tpl" + server.state.nextId();
        GameRoutes.of(server).addTemplate(template, "Maze", gameZip(null));
        GameServer.User me = server.state.newUser();
        me.nickName = "Maker";
        HomeActivity home = StartApp.enterHome(me);
        GameModelFragmentBinding page = openTemplates(home);

        page.addButton.performClick();
        assertEquals(LangHelper.getString(R.string.app_game_list_model_tip_select), StartApp.lastToast());

        downloadAndPickFirst(page, template);
        page.searchInput.setText("");
        page.addButton.performClick();
        assertEquals(LangHelper.getString(R.string.app_game_model_tip_name_miss), StartApp.lastToast());

        assertNotNull(create(home, page, "Twice"));
        page.searchInput.setText("Twice");
        page.addButton.performClick();
        StartApp.runUntil(() -> false, 500);
        assertEquals(LangHelper.getString(R.string.app_game_list_model_tip_name_repeat), StartApp.lastToast());
        assertEquals("no second game is made", null, shadowOf(home).getNextStartedActivity());
    }
}
