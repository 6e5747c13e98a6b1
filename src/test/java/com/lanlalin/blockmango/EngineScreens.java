package com.lanlalin.blockmango;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lanlalin.blocky.entity.EnterRealmsResult;
import com.lanlalin.blocky.router.StartMc;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.greendao.entity.Game;
import com.lanlalin.messager.Messager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.server.GameServer;

/**
 * Helpers for the tests of the engine screens: a signed-in user, an app screen to start from, the
 * game screen as StartMc starts it, and the Messager events the screens send.
 */
public final class EngineScreens {

    /** Messager registrations of the tests; removed by {@link #tearDown()}. */
    private static final int LISTENER = 0x14;
    private static final List<ActivityController<? extends EchoesActivity>> screens = new ArrayList<>();

    private EngineScreens() {
    }

    /** A user of the stand-in server, signed in as the start screen leaves it. */
    public static GameServer.User signIn() throws Exception {
        GameServer.User user = GameServer.shared().state.newUser();
        user.nickName = "Tester";
        AccountCenter account = AccountCenter.newInstance();
        account.userId.set(user.userId);
        account.token.set(user.accessToken);
        account.nickName.set(user.nickName);
        account.login.set(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return user;
    }

    /** A running app screen that engine screens are started from. */
    public static FragmentActivity appScreen() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The game screen for that game, started through StartMc, with its map loaded. */
    public static BlockManEchoesActivity startGame(String gameId) {
        FragmentActivity from = appScreen();
        Game game = new Game();
        game.setGameId(gameId);
        game.setIsNewEngine(2);
        EnterRealmsResult result = new EnterRealmsResult();
        result.setGame(game);
        StartMc.newInstance().startGame(from, result, "google", AppConfUtils.getBaseUrl(), null);
        BlockManEchoesActivity activity = open(BlockManEchoesActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        idle(500);
        return activity;
    }

    /** An engine screen for that intent, ended by {@link #tearDown()}. */
    public static <T extends EchoesActivity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        screens.add(controller);
        return controller;
    }

    /** Runs the main looper for that long, its clock moving with the real one. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper, its clock moving with the real one, until the condition holds or the
     * time is up; then tells whether it holds.
     */
    public static boolean until(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(50);
        }
        return condition.getAsBoolean();
    }

    /**
     * Collects the Messager events of those topics: "topic" for a void event, "topic code" or
     * "topic key=value ..." (the given keys of its data) for a data event.
     */
    public static List<String> listen(String topic, String... keys) {
        List<String> events = new CopyOnWriteArrayList<>();
        Messager.getInstance().registerVoidCallback(LISTENER, topic, () -> events.add(topic));
        Messager.getInstance().registerDataCallback(LISTENER, topic, data -> {
            StringBuilder event = new StringBuilder(topic);
            if (keys.length == 0) {
                event.append(' ').append(data.getCode());
            }
            for (String key : keys) {
                event.append(' ').append(key).append('=').append(data.getBundle().get(key));
            }
            events.add(event.toString());
        });
        return events;
    }

    /**
     * Ends the engine screens of a test, as the end of their process does on a device (this JVM
     * runs every test), and the test's listeners.
     */
    public static void tearDown() {
        for (ActivityController<? extends EchoesActivity> screen : screens) {
            screen.close();
        }
        screens.clear();
        Messager.getInstance().unregisterByType(LISTENER);
    }

    /** The engine commands the game screen's surface received. */
    public static List<String> engineCommands(EchoesActivity activity) {
        return activity.mGLSurfaceView.commands;
    }
}
