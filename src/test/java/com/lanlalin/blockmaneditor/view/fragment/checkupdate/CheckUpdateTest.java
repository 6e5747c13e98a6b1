/*
 * Launches HostActivity from the launcher with GameServer settings that steer the version check,
 * and checks each gate before StartGameFragment. The gates are an optional update with a cancel, a
 * forced update that back cannot close, a failed check with a retry, the copy of the engine's
 * assets, and stop notices from a notice setting or a stopped server. The remote config and the
 * language list fetched on the way are checked as well. Dialogs are found by class in
 * ShadowDialog's history, waits poll in 100 ms steps, and closeApp destroys the launched activity
 * and every other one.
 */
package com.lanlalin.blockmaneditor.view.fragment.checkupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlalin.blockmaneditor.App;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.CheckUpdateBinding;
import com.lanlalin.blockmaneditor.binding.CheckUpdateDialogBinding;
import com.lanlalin.blockmaneditor.binding.HomeBinding;
import com.lanlalin.blockmaneditor.binding.TipTemplateDialogBinding;
import com.lanlalin.blockmaneditor.binding.WebViewDialogBinding;
import com.lanlalin.blockmaneditor.view.dialog.CheckUpdateDialog;
import com.lanlalin.blockmaneditor.view.dialog.ConnectTimeOutDialog;
import com.lanlalin.blockmaneditor.view.dialog.common.TipTemplateDialog;
import com.lanlalin.blockmaneditor.view.dialog.web.WebViewDialog;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.blockymods.view.activity.host.HostActivity;
import com.lanlalin.lang.Lang;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.GameServer;

/** The start-up gates of the update check page, from the launcher; the server stop notice. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class CheckUpdateTest {

    /**
     * Set by launch, or by the Home test when it builds the HostActivity that Home started, so
     * that closeApp can destroy it.
     */
    private ActivityController<HostActivity> controller;

    private HostActivity launch() {
        controller = StartApp.launch();
        return controller.get();
    }

    @After
    public void closeApp() {
        // the view models leave the app's message bus only when their page is destroyed
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Also closes the activities the controller did not create, such as Home.
        StartApp.closeActivities();
    }

    /**
     * Returns the first dialog of the class that is still showing, or null, without letting any
     * time pass.
     */
    private static <T extends Dialog> T shownDialog(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /**
     * Runs up to 200 rounds of 100 ms, about 20 s, and stops as soon as the dialog shows; on
     * timeout it returns null, so the caller's assertNotNull reports the failure.
     */
    private static <T extends Dialog> T waitForDialog(FragmentActivity host, Class<T> type) throws Exception {
        for (int i = 0; i < 200 && shownDialog(type) == null; i++) {
            StartApp.runUntilShown(host, "-", 100);
        }
        return shownDialog(type);
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void optionalUpdateShowsDialogAndCancelGoesOn() throws Exception {
        GameServer server = GameServer.shared();
        // Only newVersionCode and content are set, so no force range applies.
        server.state.settings.put("version.newVersionCode", 10903);
        server.state.settings.put("version.content", "Faster maps");
        HostActivity host = launch();

        CheckUpdateDialog dialog = waitForDialog(host, CheckUpdateDialog.class);
        assertNotNull("the update dialog shows", dialog);
        // startsWith lets the dialog add text after the content the server sent.
        assertTrue(dialog.content.get().toString().startsWith("Faster maps"));
        // While the dialog shows, start-up waits: StartGameFragment must not appear within 3 s.
        assertFalse(StartApp.runUntilShown(host, "StartGameFragment", 3000));

        CheckUpdateDialogBinding binding = StartApp.bindingOf(dialog.getWindow().getDecorView(), CheckUpdateDialogBinding.class);
        // On an optional update confirmButton is visible and acts as the cancel that lets start-up
        // go on.
        assertEquals(View.VISIBLE, binding.confirmButton.getVisibility());
        binding.confirmButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue("cancel goes on to the start screen", StartApp.runUntilShown(host, "StartGameFragment", 60_000));
    }

    @Test
    public void forcedUpdateCannotBeLeft() throws Exception {
        GameServer server = GameServer.shared();
        server.state.settings.put("version.newVersionCode", 10903);
        server.state.settings.put("version.content", "Required");
        // The force range 10000 to 10902 is expected to include the installed version, so the
        // update is forced.
        server.state.settings.put("version.forceUpdateMinVersionCode", 10000);
        server.state.settings.put("version.forceUpdateMaxVersionCode", 10902);
        HostActivity host = launch();

        CheckUpdateDialog dialog = waitForDialog(host, CheckUpdateDialog.class);
        assertNotNull("the update dialog shows", dialog);
        CheckUpdateDialogBinding binding = StartApp.bindingOf(dialog.getWindow().getDecorView(), CheckUpdateDialogBinding.class);
        assertEquals("no cancel on a forced update", View.GONE, binding.confirmButton.getVisibility());
        // Back is tried three ways, key down, key up and onBackPressed, and none of them may close
        // the dialog.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        dialog.onBackPressed();
        assertTrue("back does not close it", dialog.isShowing());
        assertFalse(StartApp.runUntilShown(host, "StartGameFragment", 5000));
    }

    @Test
    public void versionCheckErrorOffersRetry() throws Exception {
        GameServer server = GameServer.shared();
        // The version request fails while this setting is present.
        server.state.settings.put("version.unavailable", true);
        HostActivity host = launch();

        ConnectTimeOutDialog dialog = waitForDialog(host, ConnectTimeOutDialog.class);
        assertNotNull("a failed version check offers a retry", dialog);
        assertFalse(StartApp.runUntilShown(host, "StartGameFragment", 2000));

        // Removed before the retry so that the second check succeeds.
        server.state.settings.remove("version.unavailable");
        withText(dialog.getWindow().getDecorView(), host.getString(R.string.app_retry)).performClick();
        assertTrue("the retried check goes on", StartApp.runUntilShown(host, "StartGameFragment", 60_000));
        synchronized (server.state.requests) {
            // Exactly two version requests: the failed one and the retry.
            assertEquals(2, server.state.requests.stream().filter(r -> r.endsWith("/pub/latest_version")).count());
        }
    }

    @Test
    public void engineResourcesAreCopiedOnFirstStart() throws Exception {
        HostActivity host = launch();
        assertTrue(StartApp.runUntilShown(host, "StartGameFragment", 60_000));

        // getResRootPath is the directory the engine's resources are copied into.
        String root = EngineEnv.v2().getResRootPath();
        File copied = new File(root, "Media/engineVersion.json");
        assertTrue("the engine's asset is copied", copied.isFile());
        // The copy is compared with the asset by size; available() on the freshly opened asset
        // stream is taken as its length.
        assertEquals(host.getAssets().open("resourcesv2/Media/engineVersion.json").available(), copied.length());
        // The first line of .version must hold the engine version the copy was made for.
        try (BufferedReader reader = new BufferedReader(new FileReader(new File(root, ".version")))) {
            assertEquals(String.valueOf(EngineEnv.v2().getEngineVersion()), reader.readLine());
        }
        // Once start-up has passed, the update check fragment is gone from the manager.
        CheckUpdateFragment fragment = (CheckUpdateFragment) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CheckUpdateFragment).findFirst().orElse(null);
        assertNull("the update check page is gone", fragment);
    }

    @Test
    public void shutdownNoticeKeepsTheAppBehindIt() throws Exception {
        // With notice.type 1 the server reports a stop notice of that type.
        GameServer.shared().state.settings.put("notice.type", 1);
        HostActivity host = launch();

        WebViewDialog notice = waitForDialog(host, WebViewDialog.class);
        assertNotNull("the stop notice shows", notice);
        WebViewDialogBinding binding = StartApp.bindingOf(notice.getWindow().getDecorView(), WebViewDialogBinding.class);
        String url = shadowOf(binding.webView).getLastLoadedUrl();
        // The notice page loads from the server's origin with type=1 followed by further query
        // parameters.
        assertTrue(url, url.startsWith(GameServer.shared().origin() + "/pages/notice?type=1&"));
        assertFalse("the start screen stays out of reach", StartApp.runUntilShown(host, "StartGameFragment", 8000));

        // Tapping the web view's container closes the notice.
        binding.webViewContainer.performClick();
        assertFalse(notice.isShowing());
        CheckUpdateFragment page = (CheckUpdateFragment) StartApp.shownFragment(host, "CheckUpdateFragment");
        // Tapping the check page's root brings the notice back, so the app cannot get past it.
        StartApp.bindingOf(page.getView(), CheckUpdateBinding.class).getRoot().performClick();
        StartApp.runUntilShown(host, "-", 500);
        assertTrue("tapping the page shows the notice again", notice.isShowing());
        assertFalse(StartApp.runUntilShown(host, "StartGameFragment", 2000));
    }

    @Test
    public void stoppedServerKeepsTheCheckPageBehindTheStopNotice() throws Exception {
        // The server answers with status 503, which the version check must treat as a stop.
        GameServer.shared().state.settings.put("server.stopped", 503);
        HostActivity host = launch();

        assertNotNull("the version check's 503 raises the stop notice", waitForDialog(host, WebViewDialog.class));
        assertFalse(StartApp.runUntilShown(host, "StartGameFragment", 2000));
    }

    @Test
    public void stoppedServerTipInHomeLeadsToTheStopNotice() throws Exception {
        GameServer server = GameServer.shared();
        HomeActivity home = StartApp.enterHome(server.state.newUser());
        // Set after Home is entered, so only the request made by the settings button sees code 23.
        server.state.settings.put("server.stopped", 23);
        StartApp.bindingOf(StartApp.shownFragment(home, "HomeFragment").getView(), HomeBinding.class).settingButton.performClick();

        TipTemplateDialog tip = waitForDialog(home, TipTemplateDialog.class);
        assertNotNull("code 23 raises the stop tip in Home", tip);
        StartApp.bindingOf(tip.getWindow().getDecorView(), TipTemplateDialogBinding.class).btnConfirm.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), next.getComponent().getClassName());
        // The tip must restart HostActivity with start.activity.type 3.
        assertEquals(3, next.getIntExtra("start.activity.type", 0));
        // Built from the intent that Home started, because the shadowed startActivity only records
        // the intent and does not launch it.
        controller = Robolectric.buildActivity(HostActivity.class, next).setup();
        assertNotNull("the check page shows the stop notice", waitForDialog(controller.get(), WebViewDialog.class));
    }

    @Test
    public void remoteConfigAndLanguagesAreFetched() throws Exception {
        GameServer server = GameServer.shared();
        Map<String, String> russian = new HashMap<>();
        russian.put("code", "ru_RU");
        russian.put("name", "Русский");
        // lang.map offers one language, ru_RU.
        server.state.settings.put("lang.map", List.of(russian));
        HostActivity host = launch();
        assertTrue(StartApp.runUntilShown(host, "StartGameFragment", 60_000));

        // The sandbox URL from the remote config must point at the test server's origin.
        assertEquals(server.origin(), ((App) RuntimeEnvironment.getApplication()).getAppConf().getSandboxUrl());
        Lang offered = null;
        // Keeps the last cached entry whose key is ru_RU.
        for (Lang lang : com.lanlalin.blockmaneditor.utils.LangManager.getCachedLangMapList()) {
            if (lang.getLangKey().equals("ru_RU")) {
                offered = lang;
            }
        }
        assertNotNull("the offered language is kept", offered);
        assertEquals("Русский", offered.getDisplayName());
    }
}
