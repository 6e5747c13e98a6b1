/*
 * Drives the app's start-up checks through HostActivity, one scenario per test. Each test seeds
 * storage, preferences or game records, launches the host, waits for StartGameFragment and then
 * checks the flags the checks leave in SharedUtils and their effect on GameInfoStore or on disk.
 * The denied case instead answers the permission request itself and expects the activity to
 * finish. controller holds the launched activity so that closeApp can take it down after each
 * test.
 */
package com.lanlalin.blockmaneditor.view.fragment.checkupdate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.utils.game.GamePathUtils;
import com.lanlalin.blockymods.view.activity.host.HostActivity;
import com.lanlalin.common.utils.PathHelper;
import com.lanlalin.common.utils.SharedUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.AppTestRunner;
import standin.StartApp;

/**
 * The first start of a process asks for storage; denied, the app closes; granted, the games
 * found on storage are recorded; a later start drops the records of games no longer there; an
 * update over an older install moves its templates to the new folder. Each
 * happens once per process, so each test has a Robolectric
 * sandbox (a process) of its own: its extra instrumented package names nothing and only sets its
 * configuration apart.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class LocalGameInitTest {

    /**
     * Set by each test once it launches the host; stays null if a test fails before launching.
     */
    private ActivityController<HostActivity> controller;

    @After
    public void closeApp() {
        // A test that fails before launching leaves controller null, so there is no activity to
        // take down.
        if (controller != null) {
            // Takes the host through the rest of its lifecycle so it is torn down before the
            // test's sandbox ends.
            controller.pause().stop().destroy();
        }
    }

    /**
     * A folder holding a game.json, written before launch, is the game already on storage. After
     * StartGameFragment shows, both start-up flags must be set and the store must hold a record
     * named after the folder.
     */
    @Test
    @Config(instrumentedPackages = "standin.process.granted")
    public void firstStartRecordsTheGamesOnStorage() throws Exception {
        // getMyGameDir is where the game folder goes, and "Castle" is the name the record must
        // carry.
        File game = new File(GamePathUtils.getMyGameDir(), "Castle");
        game.mkdirs();
        try (FileWriter writer = new FileWriter(new File(game, "game.json"))) {
            writer.write("{}");
        }
        controller = StartApp.launch();
        HostActivity host = controller.get();
        // Waits up to 60 seconds; the start-up checks run before this fragment appears, so its
        // showing marks their end.
        assertTrue(StartApp.runUntilShown(host, "StartGameFragment", 60_000));

        assertTrue(SharedUtils.getBoolean(host, "FLAG_FINISHED_DELETE_TASK", false));
        assertTrue(SharedUtils.getBoolean(host, "FLAG_FINISHED_GAMEID_UID_MATCH", false));
        List<String> names = new ArrayList<>();
        // Gathers the names of the stored records so a failed assertion prints what was actually
        // found.
        for (GameInfo info : GameInfoStore.getInstance().queryAllSync()) {
            names.add(info.getName());
        }
        assertTrue("the game found on storage is recorded: " + names, names.contains("Castle"));
    }

    /**
     * Marks the first scan done and saves two records whose folders were never created, so the
     * id-matching step runs and finds neither game on storage.
     */
    @Test
    @Config(instrumentedPackages = "standin.process.matched")
    public void laterStartDropsEveryRecordWhoseGameIsGone() throws Exception {
        // The first start's look at storage is done; the games' ids are still to be matched.
        SharedUtils.putBoolean(RuntimeEnvironment.getApplication(), "FLAG_FINISHED_DELETE_TASK", true);
        for (String name : new String[]{"Lost", "Gone"}) {
            GameInfo lost = new GameInfo();
            lost.setName(name);
            lost.setGameId("g-" + name);
            // Each record points at a folder under the games dir that is never made.
            lost.setLocalPathName(new File(GamePathUtils.getMyGameDir(), name).getPath());
            GameInfoStore.getInstance().save(lost);
        }
        // Lets both saves land before launch, so the start sees two records rather than racing the
        // writes.
        StartApp.runUntil(() -> GameInfoStore.getInstance().queryAllSync().size() == 2, 10_000);

        controller = StartApp.launch();
        assertTrue(StartApp.runUntilShown(controller.get(), "StartGameFragment", 60_000));

        assertTrue(SharedUtils.getBoolean(controller.get(), "FLAG_FINISHED_GAMEID_UID_MATCH", false));
        // Polled for up to 10 seconds, since the records may be dropped after the fragment already
        // shows.
        assertTrue("every record of a game no longer on storage is dropped",
                StartApp.runUntil(() -> GameInfoStore.getInstance().queryAllSync().isEmpty(), 10_000));
    }

    /**
     * Sets the flags for a first-install check already made and an install over an older one, and
     * puts a template under the common root. After launch the migrate flag must be set and the
     * template must be at the same relative path under external storage.
     */
    @Test
    @Config(instrumentedPackages = "standin.process.migrated")
    public void updateOverAnInstallWithoutGamesMovesItsTemplates() throws Exception {
        // Reports external storage as mounted for the start-up checks.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SharedUtils.putBoolean(RuntimeEnvironment.getApplication(), "HAS_JUDGE_FIRST_INSTALL", true);
        SharedUtils.putBoolean(RuntimeEnvironment.getApplication(), "IF_COVER_INSTALL", true);
        // The template's old place, under the common root; after launch it must appear at this
        // same relative path under external storage.
        File template = new File(PathHelper.getCommonRootPath(), "BlockManEditor/config/template/Forest/setting.json");
        template.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(template)) {
            writer.write("{}");
        }
        controller = StartApp.launch();
        assertTrue(StartApp.runUntilShown(controller.get(), "StartGameFragment", 60_000));

        assertTrue(SharedUtils.getBoolean(controller.get(), "tag_migrate_successed", false));
        // Only the template's presence at the new path is checked, not its removal from the old
        // one.
        assertTrue("the template is in the new folder", new File(PathHelper.getExternalStorageDirectory(),
                "BlockManEditor/config/template/Forest/setting.json").exists());
    }

    /**
     * Denies both storage permissions and launches the host from a launcher intent directly
     * instead of through StartApp. It then waits for the permission request, answers it with
     * denial for each permission asked and expects the activity to be finishing.
     */
    @Test
    @Config(instrumentedPackages = "standin.process.denied")
    public void storagePermissionDeniedClosesTheApp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), HostActivity.class);
        controller = Robolectric.buildActivity(HostActivity.class, launcher).setup();
        HostActivity host = controller.get();
        // Waits in 100 ms steps, at most 200 times (about 20 seconds), until the host has made a
        // permission request; the result of runUntilShown is ignored and the call serves only as
        // the wait.
        for (int i = 0; i < 200 && shadowOf(host).getLastRequestedPermission() == null; i++) {
            StartApp.runUntilShown(host, "-", 100);
        }
        assertNotNull("the check page asks for storage", shadowOf(host).getLastRequestedPermission());
        String[] asked = shadowOf(host).getLastRequestedPermission().requestedPermissions;
        int code = shadowOf(host).getLastRequestedPermission().requestCode;
        // One PERMISSION_DENIED per permission asked, so the answer matches the request; two
        // permissions asked give {DENIED, DENIED}.
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Feeds the denial back under the request's own code, as the system would after the user
        // refuses.
        host.onRequestPermissionsResult(code, asked, denied);
        // Gives the app half a second to react before checking that it is closing.
        StartApp.runUntilShown(host, "-", 500);
        assertTrue("denying storage closes the app", host.isFinishing());
    }
}
