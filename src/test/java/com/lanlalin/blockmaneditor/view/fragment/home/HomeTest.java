/*
 * Tests Home after entering as a new user. One test seeds a server mail, checks the tile labels'
 * texts and fit, and then draws the whole window after the delayed bitmap release. Another checks
 * the logo's browser intent, and a third checks that back must be pressed twice to leave. Each
 * test offers the game types before entering Home, and @After closes the activities.
 */
package com.lanlalin.blockmaneditor.view.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.HomeBinding;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmaneditor.view.fragment.gamemodel.GameModelTest;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.lang.LangHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.GameServer;
import standin.server.MailRoutes;

/**
 * The home hub after the login: its tiles, the new-mail tip from the server and leaving
 * with back pressed twice; the feedback link.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class HomeTest {

    @After
    public void closeApp() {
        StartApp.closeActivities();
    }

    /**
     * Native graphics mode makes text measurement and drawing real, which showsWhole and the final
     * draw depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeShowsTilesAndNewMail() throws Exception {
        GameServer server = GameServer.shared();
        GameModelTest.offerTypes(server);
        GameServer.User me = server.state.newUser();
        me.nickName = "Visitor one";
        // One mail for this user lets the page show its new-mail tip.
        MailRoutes.of(server).addMail(me, 1, "Welcome", "Your first mail");
        HomeActivity home = StartApp.enterHome(me);
        HomeBinding page = StartApp.bindingOf(StartApp.shownFragment(home, "HomeFragment").getView(), HomeBinding.class);

        // The tip is polled for up to 20 s rather than checked at once.
        assertTrue("the new-mail tip shows", StartApp.runUntil(page.coinText::isShown, 20_000));
        assertEquals(LangHelper.getString(R.string.app_home_tip_new_mail), page.coinText.getText().toString());
        assertEquals(LangHelper.getString(R.string.app_home_create_game), page.levelText.getText().toString());
        assertEquals(LangHelper.getString(R.string.app_home_my_game), page.tipText.getText().toString());
        assertEquals(LangHelper.getString(R.string.app_home_online_test), page.titleText.getText().toString());
        assertEquals(LangHelper.getString(R.string.app_home_excellent_game), page.subtitleText.getText().toString());
        for (TextView label : new TextView[] {page.levelText, page.tipText, page.subtitleText}) {
            showsWhole(label);
        }
        // The page still draws once releaseBitmap (2 s after resume) recycled the placeholder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = home.getWindow().getDecorView();
        // Draws the decor view into a bitmap of its own size; an exception from a view drawing the
        // recycled placeholder would fail the test.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The label shows all its text within its height, its lines broken only between words. */
    private static void showsWhole(TextView label) {
        Layout layout = label.getLayout();
        String text = label.getText().toString();
        // Index of the last line, whose end must equal the text length, so no text is dropped;
        // e.g. an 11-character label on two lines must end its second line at 11.
        int last = layout.getLineCount() - 1;
        assertEquals(text + " shows to its end", text.length(), layout.getLineEnd(last));
        assertEquals(text + " is not cut short", 0, layout.getEllipsisCount(last));
        // The layout's height must fit within the label's height minus its top and bottom padding.
        assertTrue(text + " fits its height", layout.getHeight() <= label.getHeight() - label.getTotalPaddingTop() - label.getTotalPaddingBottom());
        for (int line = 0; line < last; line++) {
            assertEquals(text + " breaks between words", ' ', text.charAt(layout.getLineEnd(line) - 1));
        }
    }

    @Test
    public void feedbackOpensTheBrowser() throws Exception {
        GameModelTest.offerTypes(GameServer.shared());
        GameServer.User me = GameServer.shared().state.newUser();
        me.nickName = "Visitor three";
        HomeActivity home = StartApp.enterHome(me);
        HomeBinding page = StartApp.bindingOf(StartApp.shownFragment(home, "HomeFragment").getView(), HomeBinding.class);

        page.logoImage.performClick();
        // Tapping the logo must start a VIEW intent at the app config's share URL.
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(AppConfUtils.getShareWithFriendUrl(), browser.getDataString());
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        GameModelTest.offerTypes(GameServer.shared());
        GameServer.User me = GameServer.shared().state.newUser();
        me.nickName = "Visitor two";
        HomeActivity home = StartApp.enterHome(me);

        // The first back returns false, only toasts the exit tip and leaves the activity running;
        // the second, right after, returns true and finishes it.
        assertFalse(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(LangHelper.getString(R.string.app_editor_exit), StartApp.lastToast());
        assertFalse(home.isFinishing());
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(home.isFinishing());
    }
}
