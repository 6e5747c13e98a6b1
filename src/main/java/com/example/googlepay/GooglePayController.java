/*
 * Keeps one process-wide IabHelper and turns its inventory results into PayResultEvents on the
 * PAY_TOKEN channel. The constructor creates the helper and starts setup. A successful setup runs
 * an inventory query flagged as a restore, while GooglePayActivity requests a non-restore query
 * after a purchase. The inventoryPending flag, set by queryInventory and cleared by
 * inventoryListener, keeps at most one query in flight. Each owned SKU with a purchase produces
 * one success event; a failed query produces one failure event.
 */
package com.example.googlepay;

import android.content.Context;

import com.example.googlepay.util.IabHelper;
import com.example.googlepay.util.IabResult;
import com.example.googlepay.util.Inventory;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;

import java.util.List;

public class GooglePayController {
    /**
     * Created lazily by getInstance and kept for the life of the process together with the first
     * Context passed in.
     */
    private static GooglePayController instance;
    private Context context;
    private IabHelper iabHelper;

    /**
     * Messenger token shared by the controller and the activity for all payment events; the next
     * two keys are the intent extras the activity reads.
     */
    static final String PAY_TOKEN = "token.google.pay";
    static final String PAY_EXTRAS = "google.pay.extras";
    static final String GOOD_ID = "google.pay.good.id";

    /**
     * True from the start of an async query until its listener runs; also reset if starting the
     * query throws.
     */
    private boolean inventoryPending = false;
    private IabHelper.QueryInventoryFinishedListener inventoryListener = (result, inventory, isRestore) -> {
        // Cleared first so a new query is allowed even when this callback returns early.
        inventoryPending = false;
        Logger.d("GooglePayController", "Query inventory finished.");

        if (iabHelper == null) {
            return;
        }
        if (result.isFailure()) {
            Messenger.getDefault().send(new PayResultEvent(PayResultEvent.CODE_FAILED, isRestore, "Failed to query inventory:" + result, null), PAY_TOKEN);
            logError("Failed to query inventory: " + result);
            return;
        }
        Logger.d("GooglePayController", "Query inventory was successful.");
        List<String> ownedSkus = inventory.getAllOwnedSkus();
        for (String sku : ownedSkus) {
            if (inventory.hasPurchase(sku)) {
                // isRestore is passed through, so listeners can tell startup restores from
                // post-purchase results.
                Messenger.getDefault().send(new PayResultEvent(PayResultEvent.CODE_SUCCESS, isRestore, "pay success", inventory.getPurchase(sku)), PAY_TOKEN);
            }
        }
    };

    private GooglePayController(Context context) {
        this.context = context;
        setupHelper();
    }

    private void setupHelper() {
        Logger.d("GooglePayController", "Creating IAB helper.");
        iabHelper = new IabHelper(context, " ");
        iabHelper.enableDebugLogging(false);

        Logger.d("GooglePayController", "Starting setup.");
        // If the helper already reports setup done, inventory is queried at once as a non-restore;
        // otherwise onSetupFinished runs once the async setup ends.
        if (!iabHelper.setupDone) {
            iabHelper.startSetup(this::onSetupFinished);
        } else {
            queryInventory(false);
        }
    }

    private void onSetupFinished(IabResult result) {
        Logger.d("GooglePayController", "Setup finished.");
        if (!result.isSuccess()) {
            // A setup failure is reported as CODE_FAILED with isRestore true, and no query
            // follows.
            Messenger.getDefault().send(new PayResultEvent(PayResultEvent.CODE_FAILED, true, "Failed to query inventory:" + result, null), PAY_TOKEN);
            return;
        }

        if (iabHelper == null) {
            return;
        }

        // IAB is fully set up. Now, let's get an inventory of stuff we own.
        queryInventory(true);
    }


    /**
     * Not synchronized; a Context passed after the first call is ignored.
     */
    public static GooglePayController getInstance(Context context) {
        if (instance == null) {
            instance = new GooglePayController(context);
        }
        return instance;
    }

    void logError(String msg) {
        Logger.e("GooglePayController", "**** TrivialDrive Error: " + msg);
    }

    IabHelper getIabHelper() {
        return iabHelper;
    }

    synchronized void queryInventory(boolean isRestore) {
        // Calls made while a query is pending are dropped; for example a post-purchase call during
        // the startup query gets its events only from that query, marked isRestore true.
        if (inventoryPending) {
            return;
        }
        try {
            inventoryPending = true;
            iabHelper.queryInventoryAsync(inventoryListener, isRestore);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
            // Reset so a later call can try again.
            inventoryPending = false;
        }
    }
}
