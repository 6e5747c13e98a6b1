package com.lanlalin.messager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanlalin.messager.model.MessageData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import standin.AppTestRunner;

/** An event sent through the broadcast bus reaches the callbacks registered for its type. */
@RunWith(AppTestRunner.class)
public class MessagerTest {

    @After
    public void tearDown() {
        Messager.getInstance().unregisterByType(7);
    }

    private static void deliver() throws InterruptedException {
        // the send is queued on the bus thread, the broadcast arrives on the main looper
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void eventReachesMatchingTypeOnly() throws Exception {
        // the app's start tasks have set the bus up (MessagerInitTask)
        Messager messager = Messager.getInstance();
        List<String> seen = new ArrayList<>();
        messager.registerDataCallback(7, "Reward", data -> seen.add("data:" + data.info));
        messager.registerVoidCallback(7, "reward", () -> seen.add("void"));
        messager.registerVoidCallback(7, "other", () -> seen.add("other"));

        MessageData data = new MessageData();
        data.info = "coins";
        messager.sendDataEvent("REWARD", data);
        messager.sendVoidEvent("reward");
        deliver();
        assertEquals(List.of("data:coins", "void"), seen);

        messager.unregisterByType(7);
        messager.sendVoidEvent("reward");
        deliver();
        assertEquals(2, seen.size());
    }
}
