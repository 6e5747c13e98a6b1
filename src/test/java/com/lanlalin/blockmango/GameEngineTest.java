package com.lanlalin.blockmango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.lanlalin.blocky.router.ControllerType;
import com.lanlalin.center.helper.StartParamStore;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.greendao.entity.InviteMessage;
import com.lanlalin.messager.Messager;
import com.lanlalin.messager.model.MessageData;
import com.lanlalin.mtp.MtpEventListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.AppTestRunner;

/**
 * The game screen: reward ads, anti-cheat, and its start and invite checks.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameEngineTest {

    private static final String APP = "com.lanlalin.editor.blockmaneditor";

    @After
    public void tearDown() {
        EngineScreens.tearDown();
    }

    @Test
    public void adsAreNotFilledAndDoubleGoldComesOncePerGame() throws Exception {
        EngineScreens.signIn();
        BlockManEchoesActivity game = EngineScreens.startGame("g1008");
        List<String> requests = EngineScreens.listen(APP + ".view.engine1.ads", "game.id", "game.ads.type", "game.ads.params", "game.ads.id");
        List<String> engine = EngineScreens.engineCommands(game);

        // the result panel asks for an ad: the app asks the ad network, which fills none, and the
        // engine is told the ad was not watched
        engine.clear();
        game.onWatchAd(1, "gold=30", "ResultPanelWatchAd");
        EngineScreens.idle(300);
        assertEquals(List.of(APP + ".view.engine1.ads game.id=g1008 game.ads.type=1 game.ads.params=gold=30 game.ads.id=ResultPanelWatchAd"), requests);
        assertEquals(List.of("onGameActionTrigger 5", "onWatchAdResult 1 gold=30 2", "onGameActionTrigger 5"), engine);
        // unrewarded, the panel may ask again
        game.onWatchAd(1, "gold=30", "ResultPanelWatchAd");
        EngineScreens.idle(300);
        assertEquals(2, requests.size());
        // an ad watched to its end (on the topic as the game screen spells it) gets the reward
        engine.clear();
        MessageData answer = new MessageData();
        answer.putInt("game.ads.type", 1);
        answer.putString("game.ads.params", "gold=30");
        answer.putString("game.ads.id", "ResultPanelWatchAd");
        Messager.getInstance().sendDataEvent(APP + "show.engine1.ads.result", answer);
        EngineScreens.idle(300);
        assertEquals(List.of("onWatchAdResult 1 gold=30 1", "onGameActionTrigger 5"), engine);
        // a second double gold in the same game is refused without asking for an ad
        game.onWatchAd(1, "gold=30", "ResultPanelWatchAd");
        EngineScreens.idle(300);
        assertEquals(2, requests.size());
        assertEquals(game.getString(com.lanlalin.game.R.string.game_has_show_double_gold_in_single_game), ShadowToast.getTextOfLatestToast());
        // engine 2 ads: the app answers that the ad was closed; a watched one is rewarded
        List<String> requests2 = EngineScreens.listen(APP + ".view.engine2.ads", "game.id", "game.ads.type");
        engine.clear();
        game.onWatchAd(7);
        EngineScreens.idle(300);
        assertEquals(List.of(APP + ".view.engine2.ads game.id=g1008 game.ads.type=7"), requests2);
        MessageData done = new MessageData();
        done.putInt("game.ads.type", 7);
        done.putInt("game.ads.result", 1);
        Messager.getInstance().sendDataEvent(APP + ".show.engine2.ads.success", done);
        EngineScreens.idle(300);
        assertEquals(List.of("onGameActionTrigger 5", "onCloseAd 7", "onWatchAdSuccess 7"), engine);
    }

    @Test
    public void antiCheatRunsOnlyWhileSwitchedOnAndEndsACheatingGame() throws Exception {
        EngineScreens.signIn();
        EngineScreens.startGame("g1008");
        assertTrue(ShadowLog.getLogsForTag("MTP").isEmpty());

        // the app switches anti-cheat on: the next game opens an anti-cheat session
        SharedUtils.putMultiProcessBoolean(RuntimeEnvironment.getApplication(), "key.mtp.status", true);
        ActivityController<BlockManEchoesActivity> controller = EngineScreens.open(BlockManEchoesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlockManEchoesActivity.class)
                        .putExtra("controllerType", ControllerType.BLOCK_MAN)).setup();
        EngineScreens.until(() -> mtpLogs().contains("onResume: successful"), 10_000);
        controller.pause();
        assertEquals(List.of("init: successful", "login: successful", "onResume: successful", "onPause: successful"), mtpLogs());
        controller.resume();
        // the SDK reports a speed hack: the game ends
        List<String> kills = EngineScreens.listen("token.mtp.kill.process");
        new MtpEventListener().onEvent(1, "id=13|reason=none");
        EngineScreens.idle(300);
        assertFalse(controller.get().isFinishing());
        new MtpEventListener().onEvent(1, "id=7|reason=none");
        EngineScreens.idle(300);
        assertEquals(List.of("token.mtp.kill.process"), kills);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void refusesToStartWithoutStartParametersAndInvitesOfAnotherEngineVersion() throws Exception {
        EngineScreens.signIn();
        BlockManEchoesActivity game = EngineScreens.startGame("g1008");
        // an invite to a game of another engine version is refused; the invite stays on screen
        List<String> accepted = EngineScreens.listen(APP + ".show.invite.message.next");
        View invite = inviteFor(game, 2, 1);
        assertEquals(View.VISIBLE, invite.getVisibility());
        ((android.view.ViewGroup) invite).getChildAt(5).performClick();
        EngineScreens.idle(300);
        assertEquals(game.getString(com.lanlalin.game.R.string.game_party_version_different), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, invite.getVisibility());
        assertTrue(accepted.isEmpty());
        // an invite for this engine's version is passed on to the app and leaves the screen
        invite = inviteFor(game, 2, (int) EngineEnv.v2().getEngineVersion());
        ((android.view.ViewGroup) invite).getChildAt(5).performClick();
        EngineScreens.idle(300);
        assertEquals(1, accepted.size());
        assertEquals(View.GONE, invite.getVisibility());

        // without a controller type, or without stored game info, the screen ends its process
        Intent noType = new Intent(RuntimeEnvironment.getApplication(), BlockManEchoesActivity.class);
        assertTrue(EngineScreens.open(BlockManEchoesActivity.class, noType).create().get().isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        ShadowProcess.clearKilledProcesses();
        StartParamStore.getInstance().saveGameInfo(null);
        Intent noInfo = new Intent(noType).putExtra("controllerType", ControllerType.BLOCK_MAN);
        assertTrue(EngineScreens.open(BlockManEchoesActivity.class, noInfo).create().get().isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // game info without a game: the screen closes
        ShadowProcess.clearKilledProcesses();
        StartParamStore.getInstance().saveGameInfo("{}");
        BlockManEchoesActivity noGame = EngineScreens.open(BlockManEchoesActivity.class, noInfo).create().get();
        assertTrue(noGame.isFinishing());
        assertNull(noGame.mGLSurfaceView);
    }

    private static View inviteFor(BlockManEchoesActivity game, int engine, int version) {
        InviteMessage message = new Gson().fromJson("{\"captainName\":\"Ann\",\"gameName\":\"Bed Wars\",\"isNewEngine\":"
                + engine + ",\"gameVersion\":" + version + "}", InviteMessage.class);
        MessageData data = new MessageData();
        data.putSerializable("invite.team.message", message);
        Messager.getInstance().sendDataEvent(APP + ".show.invite.message.game", data);
        EngineScreens.idle(300);
        View invite = null;
        for (View view : game.getWindow().getDecorView().getTouchables()) {
            // the invite's refuse and agree buttons are its only clickable views
            invite = (View) view.getParent();
        }
        return invite;
    }

    private static List<String> mtpLogs() {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MTP")) {
            if (item.type == Log.INFO) {
                logs.add(item.msg.substring(item.msg.indexOf("] ") + 2));
            }
        }
        return logs;
    }
}
