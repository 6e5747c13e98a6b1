/*
 * Drives the home page's settings dialog under Robolectric in an 800 by 480 landscape
 * configuration. Every test first calls openSettings, which creates a server user with the given
 * nickname, enters home as that user, taps the home share button and polls for up to five seconds
 * until the dialog tagged SettingFragment is showing and laid out, then returns its binding.
 * copyVersion presses the copy mark of the version text. changeLanguage picks from the language
 * popup twice: first the language in use, then another one. switchAccount taps the logout button
 * and checks which activity starts.
 */
package com.lanlalin.blockmaneditor.view.fragment.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.HomeBinding;
import com.lanlalin.blockmaneditor.binding.SettingBinding;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockymods.view.activity.host.HostActivity;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.lang.LangManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.GameServer;

/** The settings panel from the home page: copy the version, change the language, switch account. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SettingFragmentTest {

    /**
     * Set by openSettings and read by the tests and by openLanguages, so openSettings must run
     * before either of them.
     */
    private HomeActivity home;

    @After
    public void tearDown() {
        // Runs after every test so the activities one test opened are closed before the next one
        // starts.
        StartApp.closeActivities();
    }

    private SettingBinding openSettings(String nickName) throws Exception {
        GameServer.User user = GameServer.shared().state.newUser();
        user.nickName = nickName;
        home = StartApp.enterHome(user);
        // The share button of the shown HomeFragment is what opens the settings panel that the
        // poll below waits for.
        StartApp.bindingOf(StartApp.shownFragment(home, "HomeFragment").getView(), HomeBinding.class).shareButton.performClick();
        assertTrue(StartApp.runUntil(() -> {
            DialogFragment panel = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SettingFragment");
            // The width check waits for layout, because copyVersion places its touch from the
            // view's width and height; a zero width would put the press at x = -2.
            return panel != null && panel.getDialog() != null && panel.getDialog().isShowing() && panel.getView().getWidth() > 0;
        }, 5_000));
        return StartApp.bindingOf(home.getSupportFragmentManager().findFragmentByTag("SettingFragment").getView(), SettingBinding.class);
    }

    @Test
    public void copyVersion() throws Exception {
        SettingBinding setting = openSettings("Copier");
        TextView version = setting.clickableText;
        assertTrue(version.getText().toString().contains("1.9.2"));
        // a press on the copy mark at the end of the version text
        long now = SystemClock.uptimeMillis();
        // x = width - 2 lands two pixels inside the right edge, at half height; only ACTION_DOWN
        // is sent, so the copy has to happen on the press itself.
        version.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, version.getWidth() - 2, version.getHeight() / 2f, 0));
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The whole version text is expected as the first item of the primary clip.
        assertEquals(version.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(LangHelper.getString(R.string.app_person_info_tip_copy_finished), StartApp.lastToast());
    }

    @Test
    public void changeLanguage() throws Exception {
        SettingBinding setting = openSettings("Polyglot");
        // The current language's display name is read from versionText, the same view that opens
        // the language popup.
        String current = setting.versionText.getText().toString();
        RadioGroup items = openLanguages(setting);
        // the language in use: nothing changes
        StartApp.viewWithText(items, current).performClick();
        // The result is ignored, so this call only runs the app for up to 500 ms before the
        // checks.
        StartApp.runUntilShown(home, "-", 500);
        // No activity is started and home keeps running, so picking the language already in use
        // changes nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());

        items = openLanguages(setting);
        TextView other = null;
        // The loop keeps the last child whose text differs from the current language, so with
        // several other languages the last one in the list is picked.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (!current.contentEquals(((TextView) items.getChildAt(i)).getText())) {
                other = (TextView) items.getChildAt(i);
            }
        }
        String picked = other.getText().toString();
        other.performClick();
        // Polls for up to five seconds until home is finishing after the new language is picked.
        assertTrue(StartApp.runUntil(home::isFinishing, 5_000));
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent must carry FLAG_ACTIVITY_CLEAR_TASK, tested as a bit of the flags.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(picked, LangManager.getInstance().getCurrentLang().getDisplayName());
        assertNotEquals(current, picked);
    }

    private RadioGroup openLanguages(SettingBinding setting) throws Exception {
        // A tap on versionText opens the popup; the popup is then taken as the latest PopupWindow
        // recorded for the application.
        setting.versionText.performClick();
        StartApp.runUntilShown(home, "-", 300);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The content view is cast to a ScrollView whose first child is the RadioGroup of
        // languages; another layout fails the cast.
        return (RadioGroup) ((ScrollView) popup.getContentView()).getChildAt(0);
    }

    @Test
    public void switchAccount() throws Exception {
        SettingBinding setting = openSettings("Switcher");
        assertEquals(LangHelper.getString(R.string.app_switch_account), setting.logoutButton.getText().toString());
        setting.logoutButton.performClick();
        Intent host = shadowOf(home).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), host.getComponent().getClassName());
        // getIntExtra falls back to 0, so the value 1 has to be set explicitly by the logout path.
        assertEquals(1, host.getIntExtra("start.activity.type", 0));
        assertTrue(home.isFinishing());
    }
}
