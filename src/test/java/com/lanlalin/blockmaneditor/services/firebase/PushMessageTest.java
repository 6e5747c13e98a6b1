/*
 * Drives the app's Firebase messaging service directly with hand-built RemoteMessages, checks
 * where each message leads, and checks that push tokens reach GameServer's StartupRoutes. The
 * first test enters Home and delivers a message while the home page is in front. It expects an
 * in-app TitleContentDialog whose confirm button opens the named page. It then pauses the activity
 * and, for each of eight transfer types, takes the posted notification's content intent and
 * replays it through onNewIntent and onResume. The second test seeds the Firebase token store
 * before Home starts, then rotates the token through onNewToken, and closeApp destroys whichever
 * Home a test entered.
 */
package com.lanlalin.blockmaneditor.services.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.messaging.RemoteMessage;
import com.lanlalin.blockmaneditor.binding.TitleContentDialogBinding;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmaneditor.view.dialog.common.TitleContentDialog;
import com.lanlalin.common.utils.SharedUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.GameServer;
import standin.server.StartupRoutes;

/** Push messages open the page they name; the push token, and a rotated one, reach the server. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PushMessageTest {

    /**
     * Drives the activity lifecycle by hand (pause, new intent, resume, destroy) rather than
     * through an ActivityController.
     */
    private final Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
    /**
     * Set by each test once Home is entered; it stays null if a test fails before that, and then
     * closeApp skips the destroy.
     */
    private HomeActivity home;

    @After
    public void closeApp() {
        if (home != null) {
            instrumentation.callActivityOnDestroy(home);
        }
    }

    /**
     * Builds the message from a bundle: the gcm.n.title and gcm.n.body keys give it a notification
     * part, and transfer.type names the page to open. For example, message("Mail", "page.mail")
     * has the title Mail and the body "Open page.mail".
     */
    private static RemoteMessage message(String title, String transferType) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/editor");
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", "Open " + transferType);
        bundle.putString("transfer.type", transferType);
        return new RemoteMessage(bundle);
    }

    @Test
    public void pushMessageOpensThePageItNames() throws Exception {
        HomeActivity activity = StartApp.enterHome(GameServer.shared().state.newUser());
        home = activity;
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        // the home page in front shows the message in the app; confirming opens its page
        service.onMessageReceived(message("Mail", "page.mail"));
        // The "-" names no fragment and the result is ignored; the call only gives queued
        // main-thread work up to 300 ms to run.
        StartApp.runUntilShown(activity, "-", 300);
        TitleContentDialog dialog = null;
        // Keeps the last TitleContentDialog that is still showing, because ShadowDialog lists
        // every dialog shown so far.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof TitleContentDialog && shown.isShowing()) {
                dialog = (TitleContentDialog) shown;
            }
        }
        assertNotNull(dialog);
        TitleContentDialogBinding binding = StartApp.bindingOf(dialog.getWindow().getDecorView(), TitleContentDialogBinding.class);
        assertEquals("Mail", binding.tvTitle.getText().toString());
        binding.btnConfirm.performClick();
        assertTrue(StartApp.runUntilShown(activity, "MailFragment", 10_000));
        activity.onBackPressed();
        assertTrue(StartApp.runUntilShown(activity, "HomeFragment", 10_000));

        // with the app in the background the message becomes a notification that opens its page
        instrumentation.callActivityOnPause(activity);
        // After the pause above the app is in the background, so each message below is expected to
        // post a notification instead of showing a dialog.
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each row pairs a transfer.type value, matched exactly with its spelling as it stands,
        // with the fragment tag it must open.
        String[][] pages = {
                {"page.annonance", "AnnounceFragment"},
                {"page.excellent.game", "ExcellentGameFragment"},
                {"page.creat.game", "GameModelFragment"},
                {"page.game.list", "GameListFragment"},
                {"page.online.test", "OnLineTestFragment"},
                {"page.user.info", "PersonInfoFragment"},
                {"page.mail", "MailFragment"},
                {"page.tutorial", "TutorialFragment"},
        };
        for (String[] page : pages) {
            service.onMessageReceived(message("News", page[0]));
            // Notification id 0 is read after every message, so each new message is expected to
            // take that id in turn.
            Notification notification = shadowOf(notifications).getNotification(0);
            assertNotNull(page[0], notification);
            Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
            // Replays a tap on the notification by hand: the saved intent goes to the running
            // HomeActivity as a new intent, and the resume lets it act on it.
            instrumentation.callActivityOnNewIntent(activity, opened);
            instrumentation.callActivityOnResume(activity);
            assertTrue(page[0] + " opens " + page[1], StartApp.runUntilShown(activity, page[1], 20_000));
            // AnnounceFragment is a DialogFragment and is dismissed so it does not cover the next
            // page; the pause that follows sends the app back to the background for the next row.
            if (StartApp.shownFragment(activity, "AnnounceFragment") != null) {
                ((DialogFragment) StartApp.shownFragment(activity, "AnnounceFragment")).dismiss();
            }
            instrumentation.callActivityOnPause(activity);
        }
    }

    @Test
    public void pushTokenReachesTheServer() throws Exception {
        // the token Firebase already holds for this app (its store, as after an earlier registration)
        Context app = RuntimeEnvironment.getApplication();
        // Made before Home starts, together with the preferences below, so the seeded store is in
        // place when the app first asks for its token.
        new File(ContextCompat.getNoBackupFilesDir(app), "com.google.android.gms.appid-no-backup").createNewFile();
        // The entry is a JSON record holding the token and the current time; the key is used as it
        // stands.
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|000000000000|*", "{\"token\":\"fcm-token-7\",\"appVersion\":\"10902\",\"timestamp\":"
                        + System.currentTimeMillis() + "}")
                .commit();
        GameServer.User user = GameServer.shared().state.newUser();
        // pushTokens maps a user id to the last token the server received for that user.
        StartupRoutes routes = StartupRoutes.of(GameServer.shared());

        HomeActivity activity = StartApp.enterHome(user);
        home = activity;
        // The upload happens after Home is entered, so the test waits up to 10 s for it, then
        // checks both the server's copy and the copy the app keeps under FLAG_FIREBASE_TOKEN.
        StartApp.runUntil(() -> routes.pushTokens.get(user.userId) != null, 10_000);
        assertEquals("fcm-token-7", routes.pushTokens.get(user.userId));
        assertEquals("fcm-token-7", SharedUtils.getString(activity, "FLAG_FIREBASE_TOKEN", ""));

        // a token that Firebase rotates reaches the server at once
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token-8");
        // A fresh service instance is enough: the new token must replace the old one for the same
        // user without Home being restarted.
        StartApp.runUntil(() -> "fcm-token-8".equals(routes.pushTokens.get(user.userId)), 10_000);
        assertEquals("fcm-token-8", routes.pushTokens.get(user.userId));
    }
}
