/*
 * Tests the editor engine screen opened for a local game. The test signs in through EngineScreens
 * and writes a game folder under the my-games directory. It launches the edit from a plain app
 * screen with GameEditLauncher and builds the started intent as BlockManEditorEchoesActivity
 * through EngineScreens.open, so that tearDown closes it. It checks the start parameters and the
 * loaded state, then drives the engine callbacks in order: cover picking and cropping, the text
 * dialog, the back key and the jump to an app page. It reads what reached the engine from
 * mRenderer.calls and the app events from EngineScreens.listen. The jump finishes the editor, so
 * it runs last.
 */
package com.lanlalin.blockmango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.utils.game.GameEditLauncher;
import com.lanlalin.blockmaneditor.utils.game.GamePathUtils;
import com.lanlalin.blockmango.entity.StartParameter;
import com.lanlalin.common.utils.PathHelper;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import standin.AppTestRunner;
import standin.server.GameServer;

/**
 * The editor engine opened for a local game, and the editor's engine callbacks.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class EditorEngineTest {

    @After
    public void tearDown() {
        // Screens and Messager listeners are kept in static state, so without this a test's editor
        // and listeners would stay open for the next test in the same JVM.
        EngineScreens.tearDown();
    }

    @Test
    public void editsALocalGameInTheEditorEngine() throws Exception {
        GameServer.User user = EngineScreens.signIn();
        // The folder name, not the display name set below, is what start.gameName must equal
        // ("castle" against "Castle").
        File folder = new File(GamePathUtils.getMyGameDir(), "castle");
        folder.mkdirs();
        Files.writeString(new File(folder, "game.json").toPath(), "{}");
        GameInfo game = new GameInfo();
        game.setName("Castle");
        game.setLocalPathName(folder.getAbsolutePath());
        // The same URL is later expected in EchoesHelper.upload_cover_url.
        game.setIconUrl(GameServer.shared().origin() + "/files/castle.png");

        FragmentActivity myGames = EngineScreens.appScreen();
        GameEditLauncher.launchEdit(myGames, game);
        // launchEdit only records the started intent, so the test builds the editor from that
        // intent itself.
        Intent intent = shadowOf(myGames).getNextStartedActivity();
        assertEquals(BlockManEditorEchoesActivity.class.getName(), intent.getComponent().getClassName());
        BlockManEditorEchoesActivity editor = EngineScreens.open(BlockManEditorEchoesActivity.class, intent).setup().get();
        // Lets the startup work the editor posted to the main looper run before its state is read.
        EngineScreens.idle(500);

        // the engine starts with the game and the user of the launch
        StartParameter start = editor.getStartParameter();
        assertTrue(start.isMultiplayerGame);
        assertEquals("castle", start.gameName);
        assertEquals("127.0.0.1", start.ip);
        assertEquals(19130, start.port);
        assertEquals(user.userId, start.userId);
        assertEquals(user.accessToken, start.userToken);
        assertEquals("Tester", start.nickName);
        assertTrue(start.editorUrl.startsWith(GameServer.shared().origin()));
        assertEquals(game.getIconUrl(), EchoesHelper.upload_cover_url);
        // the map is loaded: the loading view is gone, the config folder is kept from media scans
        assertEquals(View.GONE, editor.findViewById(com.lanlalin.game.R.id.llLoading).getVisibility());
        assertTrue(new File(PathHelper.getRootPathEditor(), "config").isDirectory());
        assertTrue(new File(PathHelper.getRootPathEditor(), ".nomedia").exists());
        // the engine asks for a cover: the picked picture is cropped into the file the engine named
        File cover = new File(PathHelper.getRootPathEditor(), "config/cover.png");
        // The requested 256×144 has the same 16:9 ratio as the 640×360 picture handed back.
        editor.showEditorGallery(cover.getAbsolutePath(), 256, 144);
        // The first activity started for a result is the picker; answering it with the picture's
        // URI makes the editor start a second one, the cropper.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        // The crop activity really runs, so the result code and intent sent back to the editor are
        // the ones it produced.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        EngineScreens.idle(500);
        assertTrue(cover.length() > 0);
        assertTrue(editor.mRenderer.calls.contains("handleOnSetUploadPic"));
        // the engine asks for a text: the player's text goes back to it on OK
        editor.showEditTextDialog("Sign", "old text", 0, 20, 0, 0);
        EngineScreens.idle(200);
        // The latest dialog is taken as the text input the editor just showed; findEditText
        // locates its field.
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(input.getWindow().getDecorView()).setText("new text");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EngineScreens.idle(200);
        assertTrue(editor.mRenderer.calls.contains("handleOnSetEditText new text"));
        // back does not leave the editor
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(editor.isFinishing());
        // the engine asks for the publish page: the app is told, the editor closes
        List<String> pages = EngineScreens.listen("token.jump.certain.page.from.app");
        editor.jumpToAppPage(2);
        EngineScreens.idle(300);
        assertEquals(List.of("token.jump.certain.page.from.app 2"), pages);
        assertTrue(editor.isFinishing());
        assertEquals(10001, shadowOf(editor).getResultCode());
    }

    /**
     * Writes a 640×360 ARGB_8888 bitmap as a PNG into the app's cache dir, for the picker's
     * answer.
     */
    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Depth-first search in child order: returns the first EditText found, or null when the tree
     * has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
