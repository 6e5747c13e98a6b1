/*
 * Runs a single purchase for the good id named in the launching intent. onCreate reads the good
 * id, caller token and extras, then takes the controller singleton and its IabHelper and starts
 * the purchase flow. The purchase result returns through onActivityResult to the helper, which
 * calls onIabPurchaseFinished. A failure is published as a PayResultEvent on the PAY_TOKEN
 * channel, and a success starts an inventory query that publishes on that same channel.
 * registerPayEvents relays each of those events to the caller's own token and closes the activity
 * for most result codes.
 */
package com.example.googlepay;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.example.googlepay.util.IabHelper;
import com.example.googlepay.util.IabResult;
import com.example.googlepay.util.Purchase;
import com.lanlalin.common.messenger.Messenger;

public class GooglePayActivity extends AppCompatActivity implements IabHelper.OnIabPurchaseFinishedListener {
    private String goodId;
    private IabHelper iabHelper;
    private GooglePayController controller;
    private String purchaseToken;
    private String extras;

    private void registerPayEvents() {
        // Each event is re-sent under the caller's purchaseToken; codes 1 (CODE_SUCCESS) and 9
        // keep the activity open, and every other code finishes it.
        Messenger.getDefault().register(this, GooglePayController.PAY_TOKEN, PayResultEvent.class, (payResultEvent) -> {
            Messenger.getDefault().send(payResultEvent, purchaseToken);
            if (payResultEvent.code == 1 || payResultEvent.code == 9) return;
            finish();
        });
    }

    public GooglePayActivity() {
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        if (result.isFailure()) {
            // Response -1005 becomes CODE_CANCEL (3), any other failure CODE_FAILED (2); a message
            // containing the billing-v3 support text overrides both with CODE_BILL_UNAVAILABLE
            // (8).
            int code = (result.getResponse() == -1005)
                    ? PayResultEvent.CODE_CANCEL : PayResultEvent.CODE_FAILED;
            if (result.getMessage().contains("Error checking for billing v3 support.")) {
                code = PayResultEvent.CODE_BILL_UNAVAILABLE;
            }
            Messenger.getDefault().send(new PayResultEvent(code, false, ("Error purchasing: " + result), purchase), GooglePayController.PAY_TOKEN);
        } else if (purchase.getSku().equals(this.goodId)) {
            controller.queryInventory(false);
        }
    }

    public void launchPurchaseFlow() {
        try {
            // If another helper operation is running, only an error is logged and no event is
            // sent, so the activity stays open.
            iabHelper.launchPurchaseFlow(this, goodId, 10001, this, extras);
        } catch (IabHelper.IabAsyncInProgressException e) {
            controller.logError("Error launching purchase flow. Another async operation in progress.");
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper returns false for results it does not handle, which then go to the default
        // handling.
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(this, R.layout.activity_google_pay);
        // Registered before any event can be sent here, including the attribute error below.
        registerPayEvents();

        goodId = getIntent().getStringExtra(GooglePayController.GOOD_ID);
        purchaseToken = getIntent().getStringExtra("google.pay.token");
        extras = getIntent().getStringExtra(GooglePayController.PAY_EXTRAS);
        // If any extra is missing, an attribute error (code 4) is sent and onCreate returns
        // without creating the controller or starting a purchase.
        if (goodId == null || purchaseToken == null || extras == null) {
            Messenger.getDefault().send(new PayResultEvent(PayResultEvent.CODE_ATTR_REQUEST_ERROR, false, "request attr error", null), GooglePayController.PAY_TOKEN);
            return;
        }

        controller = GooglePayController.getInstance(this);
        iabHelper = controller.getIabHelper();
        launchPurchaseFlow();
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the relay stops once the activity is gone.
        Messenger.getDefault().unregister(this);
        super.onDestroy();
    }
}
