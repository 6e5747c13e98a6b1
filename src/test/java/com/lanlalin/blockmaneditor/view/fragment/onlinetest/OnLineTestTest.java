/*
 * Puts rooms into the hall routes of the shared game server and drives the online-test hall from
 * the home page. It covers listing, owner search, quick join, joining from a row or from the
 * room's detail, and the checks that refuse a join. Each room is a map that later reads also see,
 * so a test edits fields such as current_user_count, room_status, engine_version or file_url to
 * set up one case. A started game shows up as the next activity home started plus a dispatch
 * record on the server; each refused case instead expects a toast or dialog and an empty dispatch
 * list.
 */
package com.lanlalin.blockmaneditor.view.fragment.onlinetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.lanlalin.blockmaneditor.binding.BaseGameDetailDialogBinding;
import com.lanlalin.blockmaneditor.binding.HomeBinding;
import com.lanlalin.blockmaneditor.binding.OnLineTestBinding;
import com.lanlalin.blockmaneditor.binding.OnLineTestItemBinding;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmaneditor.view.dialog.gameEnter.page.GameEnterLoadingDialog;
import com.lanlalin.blockmango.BlockManEchoesActivity;
import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.center.helper.StartParamStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.GameServer;
import standin.server.HallRoutes;

/** The online-test hall: rooms, search, quick join, joining a room and its checks. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class OnLineTestTest {

    private final GameServer server;
    private final HallRoutes hall;
    private HomeActivity home;

    public OnLineTestTest() throws Exception {
        server = GameServer.shared();
        hall = HallRoutes.of(server);
    }

    /**
     * Each call makes a new server user; the nickname is what the hall shows as host.
     */
    private GameServer.User user(String nickName) {
        GameServer.User user = server.state.newUser();
        user.nickName = nickName;
        return user;
    }

    /**
     * Builds in memory a zip with one entry, name/setting.json, holding an empty JSON object, used
     * as the room's game file.
     */
    private static byte[] mapZip(String name) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name + "/setting.json"));
            zip.write("{}".getBytes());
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private Map<String, Object> room(GameServer.User owner, String name) throws Exception {
        // Rooms are made on the app's own v2 engine version, so by default they pass the version
        // check; tests move engine_version one up or down to fail it.
        return hall.addRoom(owner, name, mapZip(name), EngineEnv.v2().getEngineVersion());
    }

    /** Home leaves as the user closes the app, so no page of it outlives the test. */
    @After
    public void closeHome() {
        StartApp.closeActivities();
    }

    /** Enters home as that user and opens the hall from its multiplayer tile. */
    private OnLineTestBinding openHall(GameServer.User me) throws Exception {
        home = StartApp.enterHome(me);
        StartApp.bindingOf(StartApp.shownFragment(home, "HomeFragment").getView(), HomeBinding.class).leftLayout.performClick();
        assertTrue(StartApp.runUntilShown(home, "OnLineTestFragment", 10_000));
        return StartApp.bindingOf(StartApp.shownFragment(home, "OnLineTestFragment").getView(), OnLineTestBinding.class);
    }

    private static OnLineTestItemBinding row(OnLineTestBinding hallBinding, String roomName) throws Exception {
        // Waits up to 10 s for a row holding that text, because the list fills only after the
        // server answers.
        View row = StartApp.listItemWithText(hallBinding.logList.getRecyclerView(), roomName, 10_000);
        assertNotNull(roomName, row);
        return StartApp.bindingOf(row, OnLineTestItemBinding.class);
    }

    private static int rowCount(OnLineTestBinding hallBinding) {
        // Counts adapter items, not child views, so rows scrolled off screen count too.
        return hallBinding.logList.getRecyclerView().getAdapter().getItemCount();
    }

    private Intent startedActivity() throws Exception {
        Intent[] started = new Intent[1];
        // The runUntil result is not checked; if nothing starts within 30 s the method returns
        // null and the caller's assertNotNull fails.
        StartApp.runUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null, 30_000);
        return started[0];
    }

    private void assertGameStartedIn(Map<String, Object> room) throws Exception {
        Intent started = startedActivity();
        assertNotNull("the game did not start", started);
        assertEquals(BlockManEchoesActivity.class.getName(), started.getComponent().getClassName());
        // The game info saved for the engine launch must name this room's game.
        assertTrue(StartParamStore.getInstance().getGameInfo().contains((String) room.get("game_id")));
        // The first dispatch the hall recorded must be for this room.
        assertEquals(room.get("room_id"), hall.dispatches.get(0).get("roomId"));
        // New rooms are listed at 1/8, so one join takes the count from 1 to 2.
        assertEquals(2, room.get("current_user_count"));
    }

    private void search(OnLineTestBinding hallBinding, String keyWord) throws Exception {
        // Both the input field and the backButton must be visible; the backButton click is what
        // starts the search.
        assertTrue("the search field shows", hallBinding.inputEdit.isShown() && hallBinding.backButton.isShown());
        hallBinding.inputEdit.setText(keyWord);
        hallBinding.backButton.performClick();
        // No fragment has the tag -, so this call only lets the app run for up to 1 s, and its
        // result is ignored.
        StartApp.runUntilShown(home, "-", 1_000);
    }

    private int requests(String path) {
        // The list is read under its own lock because the server records requests while the app
        // runs; a request counts when it ends with the path.
        synchronized (server.state.requests) {
            return (int) server.state.requests.stream().filter(r -> r.endsWith(path)).count();
        }
    }

    @Test
    public void hallListsOpenRooms() throws Exception {
        room(user("RoomOwner"), "Castle");
        OnLineTestBinding hallBinding = openHall(user("Tester"));

        View row = row(hallBinding, "Castle").getRoot();
        // A new room's row shows the owner's nickname and a count of 1/8.
        assertNotNull(StartApp.viewWithText(row, "Host: RoomOwner"));
        assertNotNull(StartApp.viewWithText(row, "1/8"));
    }

    @Test
    public void searchFindsTheRoomsOfAnOwner() throws Exception {
        GameServer.User owner = user("RoomOwner");
        room(owner, "Castle");
        room(user("Other"), "Harbour");
        OnLineTestBinding hallBinding = openHall(user("Tester"));
        // Waiting for the other owner's row first makes sure the full list is loaded before the
        // search narrows it.
        row(hallBinding, "Harbour");

        // The keyword is the owner's numeric user id, not the nickname.
        search(hallBinding, String.valueOf(owner.userId));

        // Of the two listed rooms, only the owner's room remains.
        assertTrue(StartApp.runUntil(() -> rowCount(hallBinding) == 1, 10_000));
        row(hallBinding, "Castle");
    }

    @Test
    public void searchWithoutKeywordSendsNothingAndUnknownOwnerIsTold() throws Exception {
        room(user("RoomOwner"), "Castle");
        OnLineTestBinding hallBinding = openHall(user("Tester"));
        row(hallBinding, "Castle");

        // An empty keyword is dropped before any /room/query request is sent.
        search(hallBinding, "");
        assertEquals(0, requests("/room/query"));

        search(hallBinding, "424242");
        // An id with no rooms brings up a dialog, and the list keeps its one row.
        assertTrue(StartApp.runUntil(() -> dialogShows("No online games found"), 10_000));
        assertEquals(1, rowCount(hallBinding));
    }

    @Test
    public void quickJoinEntersAnOpenRoom() throws Exception {
        Map<String, Object> room = room(user("RoomOwner"), "Castle");
        OnLineTestBinding hallBinding = openHall(user("Tester"));

        // clearButton is the quick-join action on this page.
        hallBinding.clearButton.performClick();

        assertGameStartedIn(room);
    }

    @Test
    public void quickJoinWithoutOpenRoomIsTold() throws Exception {
        Map<String, Object> room = room(user("RoomOwner"), "Castle");
        // At 8 users against the limit of 8 shown for new rooms, the only room is full, so quick
        // join finds nothing and dispatches nothing.
        room.put("current_user_count", 8);
        OnLineTestBinding hallBinding = openHall(user("Tester"));

        hallBinding.clearButton.performClick();

        assertTrue(StartApp.runUntil(() -> "No room is open right now".equals(StartApp.lastToast()), 10_000));
        assertTrue(hall.dispatches.isEmpty());
    }

    @Test
    public void quickJoinToARoomWithoutItsGameFileIsTold() throws Exception {
        Map<String, Object> room = room(user("RoomOwner"), "Castle");
        // Without file_url, quick join stops with a toast before any dispatch.
        room.remove("file_url");
        OnLineTestBinding hallBinding = openHall(user("Tester"));

        hallBinding.clearButton.performClick();

        assertTrue(StartApp.runUntil(() -> "Game data is missing".equals(StartApp.lastToast()), 10_000));
        assertTrue(hall.dispatches.isEmpty());
    }

    /** Storage denied at a quick join: the loading page closes instead of staying up. */
    @Test
    public void quickJoinWithStorageDeniedClosesTheLoadingPage() throws Exception {
        room(user("RoomOwner"), "Castle");
        OnLineTestBinding hallBinding = openHall(user("Tester"));
        // Storage is denied after the hall has opened, so the permission check happens at the
        // quick join.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        hallBinding.clearButton.performClick();
        assertTrue(StartApp.runUntil(() -> shadowOf(home).getLastRequestedPermission() != null, 10_000));
        assertTrue("the loading page shows", loadingPageShows());
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // One denied result per requested permission, fed back through home's own callback with
        // the request code it asked with.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);

        assertTrue("the loading page closes", StartApp.runUntil(() -> !loadingPageShows(), 5_000));
        assertTrue(hall.dispatches.isEmpty());
    }

    /**
     * Checks every showing dialog, not only the latest, for a loading page that is still up.
     */
    private static boolean loadingPageShows() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof GameEnterLoadingDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void roomDetailJoinsTheRoom() throws Exception {
        Map<String, Object> room = room(user("RoomOwner"), "Castle");
        OnLineTestBinding hallBinding = openHall(user("Tester"));

        // Tapping the row body, not its start button, opens the detail dialog with the owner's
        // name.
        row(hallBinding, "Castle").getRoot().performClick();
        assertTrue(StartApp.runUntilShown(home, "GameDetailDialog", 5_000));
        BaseGameDetailDialogBinding detail = StartApp.bindingOf(
                StartApp.shownFragment(home, "GameDetailDialog").getView(), BaseGameDetailDialogBinding.class);
        assertNotNull(StartApp.viewWithText(detail.getRoot(), "RoomOwner"));
        detail.quickStartButton.performClick();

        assertGameStartedIn(room);
    }

    @Test
    public void roomsThatCannotBeJoinedAreRefused() throws Exception {
        GameServer.User me = user("Tester");
        // Each room breaks one join rule: own room, full, started with room_status 2, and an
        // engine one version older; Filling is open when listed.
        room(me, "Mine");
        Map<String, Object> full = room(user("RoomOwner"), "Crowded");
        full.put("current_user_count", 8);
        Map<String, Object> started = room(user("Player"), "Running");
        started.put("room_status", 2);
        Map<String, Object> old = room(user("Veteran"), "Classic");
        // Engine versions are kept as strings in the room map.
        old.put("engine_version", String.valueOf(EngineEnv.v2().getEngineVersion() - 1));
        Map<String, Object> filling = room(user("Third"), "Filling");
        OnLineTestBinding hallBinding = openHall(me);

        row(hallBinding, "Mine").startButton.performClick();
        assertTrue(StartApp.runUntil(() -> "The owner cannot join this way".equals(StartApp.lastToast()), 5_000));

        row(hallBinding, "Crowded").startButton.performClick();
        assertTrue(StartApp.runUntil(() -> "The room is full".equals(StartApp.lastToast()), 5_000));

        row(hallBinding, "Running").startButton.performClick();
        assertTrue(StartApp.runUntil(() -> "The game has already started".equals(StartApp.lastToast()), 5_000));

        row(hallBinding, "Classic").startButton.performClick();
        assertTrue(StartApp.runUntil(() -> dialogShows("This game was made with an older version"), 5_000));

        // Full by the time its game info is asked for: the room was listed with a free seat.
        filling.put("max_user_count", 1);
        // The hall still shows a free seat here, so only a check made at join time can find the
        // room full.
        row(hallBinding, "Filling").startButton.performClick();
        assertTrue(StartApp.runUntil(() -> dialogShows("The room is full"), 30_000));
        // None of the refused joins reached the server's dispatch list or started an activity.
        assertTrue(hall.dispatches.isEmpty());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static boolean dialogShows(String text) {
        // Only the latest dialog is checked, because each refusal opens a new one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && StartApp.viewWithText(dialog.getWindow().getDecorView(), text) != null;
    }

    private void tapUpdateNow(OnLineTestBinding hallBinding, String roomName) throws Exception {
        row(hallBinding, roomName).startButton.performClick();
        // A room on a newer engine asks for an app update; the helper then taps the dialog's
        // Update now button.
        assertTrue(StartApp.runUntil(() -> dialogShows("This game needs a newer app version"), 5_000));
        StartApp.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Update now").performClick();
    }

    @Test
    public void roomOnNewerEngineOffersTheAppUpdate() throws Exception {
        Map<String, Object> room = room(user("RoomOwner"), "Future");
        // One version above the app's engine makes the room need a newer app.
        room.put("engine_version", String.valueOf(EngineEnv.v2().getEngineVersion() + 1));
        OnLineTestBinding hallBinding = openHall(user("Tester"));
        StartApp.bindDownloadService();

        tapUpdateNow(hallBinding, "Future");
        // With no version settings on the server yet, the update check finds nothing newer.
        assertTrue(StartApp.runUntil(() -> "You have the latest version".equals(StartApp.lastToast()), 10_000));

        // A newer app comes out; without the app store it downloads here and asks to install.
        server.state.settings.put("version.status", 1);
        // The test then expects a download, so this version code must count as newer than the
        // app's own.
        server.state.settings.put("version.newVersionCode", 99999);
        server.state.settings.put("version.url", server.origin() + "/pages/store");
        server.state.settings.put("version.apkUrl", hall.putFile("editor.apk", new byte[] {1, 2, 3}));
        tapUpdateNow(hallBinding, "Future");

        // The install shows up as a view intent with the APK MIME type, started from home.
        Intent install = startedActivity();
        assertNotNull("no install asked for", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK was fetched from the hall's file route, and no room was dispatched along the
        // way.
        assertTrue(requests("/hall/files/editor.apk") > 0);
        assertTrue(hall.dispatches.isEmpty());
    }
}
