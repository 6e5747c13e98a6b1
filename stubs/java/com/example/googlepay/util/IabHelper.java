// Stands in for the in-app billing helper (com.example.googlepay.util.IabHelper; not served by any
// registry; billing is a service). Billing answers unpaid: setup reports billing unavailable, a
// purchase flow fails the same way without starting anything, and an inventory query owns nothing.
package com.example.googlepay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanlalin.common.log.Logger;

public class IabHelper {
    private static final String TAG = "IabHelper";
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    private static final String BILLING_UNAVAILABLE_MESSAGE = "Error checking for billing v3 support.";

    public boolean setupDone;
    private boolean debugLog;

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLog = enable;
    }

    /**
     * Reports billing unavailable at once; setupDone stays false.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        logDebug("Starting in-app billing setup.");
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, BILLING_UNAVAILABLE_MESSAGE));
    }

    /**
     * Answers at once with an empty inventory.
     */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener, boolean isRestore)
            throws IabAsyncInProgressException {
        logDebug("Querying owned items.");
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
                new Inventory(), isRestore);
    }

    /**
     * Starts no purchase: answers at once that billing is unavailable, with no purchase.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        logDebug("Purchase flow for " + sku + " refused: billing unavailable.");
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, BILLING_UNAVAILABLE_MESSAGE), null);
    }

    /**
     * No purchase activity is ever started, so no result is taken.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private void logDebug(String message) {
        if (debugLog) {
            Logger.d(TAG, message);
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory, boolean isRestore);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class IabAsyncInProgressException extends Exception {
    }
}
