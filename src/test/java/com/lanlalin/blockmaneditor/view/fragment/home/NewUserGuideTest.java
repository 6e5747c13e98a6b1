/*
 * Drives a first-install run of the app with the server's guide.show setting on and walks through
 * the new-user guide. Two taps on the home tips bring up the game-model tip, the close button ends
 * the guide, and a fresh start of home as the same user shows no welcome tip. The stored guide
 * status carries the result from the first start to the second. Every step uses shown to wait for
 * a tip and get back its view.
 */
package com.lanlalin.blockmaneditor.view.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.gamemodel.GameModelTest;
import com.lanlalin.blockmaneditor.view.widget.guide.GuideUtil;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.lang.LangHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.GameRoutes;
import standin.server.GameServer;

/** The new-user guide on a first install with the server's guide switch on. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class NewUserGuideTest {

    @After
    public void closeApp() {
        StartApp.closeActivities();
    }

    @Test
    public void stepsFollowTapsAndSkipEndsTheGuide() throws Exception {
        GameServer server = GameServer.shared();
        // The guide setting is put on the shared server before home is entered, so home can read
        // it on entry.
        server.state.settings.put("guide.show", true);
        GameModelTest.offerTypes(server);
        GameRoutes.of(server).addTemplate("tpl" + server.state.nextId(), "Run", GameModelTest.gameZip(null), 8);
        GameServer.User me = server.state.newUser();
        View screen = StartApp.enterHome(me).getWindow().getDecorView();

        StartApp.tap(shown(screen, R.string.app_guide_home_tip_welcome_text));
        StartApp.tap(shown(screen, R.string.app_guide_home_tip_create_game_text));
        shown(screen, R.string.app_guide_game_model_tip_choice_text);
        StartApp.tap(shown(screen, R.string.app_guide_btn_close));
        // The close button's text vanishing within 5 s is what shows the skip took effect.
        assertTrue("Skip ends the guide", StartApp.runUntil(() -> StartApp.viewWithText(screen, LangHelper.getString(R.string.app_guide_btn_close)) == null, 5_000));
        // The default -1 makes a missing key fail this check instead of matching a stored status.
        assertEquals(GuideUtil.STATUS_GUIDE_SHOWED, SharedUtils.getInt(RuntimeEnvironment.getApplication(), GuideUtil.KEY_GUIDE_SHOW_STATUS, -1));

        StartApp.closeActivities();
        // Entering home again as the same user finds the status saved above, so the welcome tip
        // must not appear within 5 s; assertFalse passes when runUntil gives up.
        View again = StartApp.enterHome(me).getWindow().getDecorView();
        assertFalse("no guide on the next start", StartApp.runUntil(() -> StartApp.viewWithText(again, LangHelper.getString(R.string.app_guide_home_tip_welcome_text)) != null, 5_000));
    }

    /**
     * Waits up to 20 s for a view showing that string's current-language text that also has a
     * width, so a tap goes to a laid-out view; the one-element array lets the lambda hand the
     * found view out.
     */
    private static View shown(View screen, int text) throws InterruptedException {
        View[] view = new View[1];
        assertTrue(LangHelper.getString(text) + " shows", StartApp.runUntil(
                () -> (view[0] = StartApp.viewWithText(screen, LangHelper.getString(text))) != null && view[0].getWidth() > 0, 20_000));
        return view[0];
    }
}
