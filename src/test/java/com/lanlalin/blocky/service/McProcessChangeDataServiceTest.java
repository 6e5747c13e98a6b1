package com.lanlalin.blocky.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.game.IMcProcessChangeDataInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import standin.AppTestRunner;

/**
 * The game process's report service (nothing binds it): reports reach the app's event tokens.
 */
@RunWith(AppTestRunner.class)
public class McProcessChangeDataServiceTest {

    private final Object receiver = new Object();

    @After
    public void tearDown() {
        Messenger.getDefault().unregister(receiver);
    }

    @Test
    public void passesDataAndErrorReportsOn() throws Exception {
        List<String> events = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        Messenger.getDefault().register(receiver, "token.event.main.event", String.class, events::add);
        Messenger.getDefault().register(receiver, "token.error.main.error", String.class, errors::add);
        McProcessChangeDataService service = Robolectric.setupService(McProcessChangeDataService.class);
        IMcProcessChangeDataInterface reports = IMcProcessChangeDataInterface.Stub.asInterface(service.onBind(new Intent()));

        reports.doHeartBeat();
        reports.onDataReport("enter_game", "bed_wars");
        reports.onDataReport("exit_game", "");
        reports.onErrorReport("map load failed");

        assertEquals(List.of("enter_game,bed_wars", "exit_game"), events);
        assertEquals(List.of("map load failed"), errors);
    }
}
