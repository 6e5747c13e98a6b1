package com.example.googlepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanlalin.common.messenger.Messenger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.AppTestRunner;
import standin.StartApp;

/**
 * The in-app purchase screen (nothing opens it): the purchase is answered unpaid by billing.
 */
@RunWith(AppTestRunner.class)
public class GooglePayActivityTest {

    private final Object receiver = new Object();

    @After
    public void tearDown() {
        Messenger.getDefault().unregister(receiver);
    }

    @Test
    public void purchaseIsAnsweredUnpaidAndARequestWithoutItsAttributesIsRefused() {
        List<Integer> answers = new ArrayList<>();
        Messenger.getDefault().register(receiver, "purchase.1", PayResultEvent.class, event -> answers.add(event.code));
        Intent purchase = new Intent(RuntimeEnvironment.getApplication(), GooglePayActivity.class)
                .putExtra("google.pay.good.id", "gcubes.100")
                .putExtra("google.pay.token", "purchase.1")
                .putExtra("google.pay.extras", "order-1");
        GooglePayActivity screen = Robolectric.buildActivity(GooglePayActivity.class, purchase).setup().get();

        assertTrue(StartApp.visibleTexts(screen.getWindow().getDecorView()).contains("Google in-app purchases"));
        // billing is unavailable: the purchase ends unpaid and the screen closes
        assertFalse(answers.isEmpty());
        assertFalse(answers.contains(PayResultEvent.CODE_SUCCESS));
        assertEquals(PayResultEvent.CODE_BILL_UNAVAILABLE, (int) answers.get(answers.size() - 1));
        assertTrue(screen.isFinishing());

        List<Integer> refused = new ArrayList<>();
        Messenger.getDefault().register(receiver, "token.google.pay", PayResultEvent.class, event -> refused.add(event.code));
        Intent noToken = new Intent(purchase);
        noToken.removeExtra("google.pay.token");
        GooglePayActivity incomplete = Robolectric.buildActivity(GooglePayActivity.class, noToken).setup().get();
        assertEquals(List.of(PayResultEvent.CODE_ATTR_REQUEST_ERROR), refused);
        assertTrue(incomplete.isFinishing());
    }
}
