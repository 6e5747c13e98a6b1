/*
 * Wraps one Play Billing client for the app. It connects with doubling retry delays, records the
 * latest setup result in billingSetupComplete, and lets billing calls through only while that
 * result holds code 0. Purchase updates and owned-purchase queries feed processPurchases, which
 * skips cached or not-yet-due pending purchases, checks each against the current login session,
 * commits it to the server through BillingService, then consumes or acknowledges it and caches it.
 * Results and errors go to every handler registered under a user#package#server#player key, and
 * the last registered key is the fallback identity for purchases without account identifiers.
 */
package com.ixtefen.pay.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import bolts.Task;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zalsabex.sdk.GGLoginSession;
import com.zalsabex.sdk.cache.PayCachePreference;
import com.zalsabex.sdk.cache.PendingPayCachePreference;
import com.zalsabex.sdk.helper.Security;
import com.zalsabex.sdk.networking.ResultCode;
import com.zalsabex.sdk.networking.model.CommitResp;
import com.zalsabex.sdk.networking.service.BillingService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the client's purchase listener and connection-state listener at once, so purchase
 * results and reconnect callbacks all arrive here.
 */
public class GGBillingDataSource implements LifecycleObserver, PurchasesUpdatedListener, com.android.billingclient.api.BillingClientStateListener, Serializable {
    public final static String DELIMITER = "#";
    private final static String TAG = "Garena MSDK:" + GGBillingDataSource.class.getSimpleName();

    /**
     * Upper bound for the retry delay; doubling from one second reaches it after ten retries (1,
     * 2, 4 … 512 s, then 900 s each time).
     */
    private final static long RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 15000L * 60L; // 15 min
    private final static long RECONNECT_TIMER_START_MILLISECONDS = 1000L;
    /**
     * Main-looper handler, so the delayed reconnects in
     * retryBillingServiceConnectionWithExponentialBackoff run on the main thread.
     */
    private final static Handler handler = new Handler(Looper.getMainLooper());

    private final BillingClient billingClient;
    /**
     * Holds the last setup result, or null before the first one; every gate method below treats
     * anything but a non-null result with code 0 as not ready.
     */
    private final MutableLiveData<BillingResult> billingSetupComplete = new MutableLiveData<>();
    private final Application app;
    // Google handler
    Map<String, NewGoogleIabPayRequestHandler> userToHandlerMap = new HashMap<>();
    /**
     * Current retry delay, doubled after each scheduled retry and reset to one second once setup
     * succeeds.
     */
    private long reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
    /**
     * Last key passed to registerOnPurchaseUpdatedListener, in the same four-part form;
     * processPurchase falls back to it when a purchase has empty identifiers.
     */
    private final MutableLiveData<String> lastUser = new MutableLiveData<>();
    private static volatile GGBillingDataSource sInstance;

    /**
     * setValue on LiveData must run on the main thread, so the first getInstance call has to come
     * from the main thread. Connecting starts at once; the outcome arrives in
     * onBillingSetupFinished.
     */
    private GGBillingDataSource(Application app) {
        this.app = app;
        BillingClient.Builder builder = BillingClient.newBuilder(app);
        builder.setListener(this);
        builder.enablePendingPurchases();
        this.billingClient = builder.build();
        this.billingSetupComplete.setValue(null);

        this.billingClient.startConnection(this);
        this.lastUser.setValue(null);
    }

    /**
     * Double-checked lazy singleton; the Application passed on later calls is ignored once the
     * instance exists.
     */
    public static GGBillingDataSource getInstance(Application app) {
        if (sInstance == null) {
            synchronized (GGBillingDataSource.class) {
                if (sInstance == null) {
                    sInstance = new GGBillingDataSource(app);
                }
            }
        }
        return sInstance;
    }

    public LiveData<BillingResult> getBillingSetupComplete() {
        return billingSetupComplete;
    }

    /**
     * Returns false, and never calls the listener, when setup has not completed with code 0;
     * callers such as querySkuDetails rely on that false to finish their task themselves.
     */
    public boolean querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        BillingResult h1 = billingSetupComplete.getValue();
        if(h1 != null && h1.getResponseCode() == 0) {
            this.billingClient.querySkuDetailsAsync(params, listener);
            return true;
        } else {
            Log.e(TAG, "querySkuDetailsAsync: billingSetupIncomplete");
            return false;
        }
    }

    /**
     * Same gate as querySkuDetailsAsync: false means the listener will never be called.
     */
    public boolean acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult h1 = billingSetupComplete.getValue();
        if(h1 != null && h1.getResponseCode() == 0) {
            this.billingClient.acknowledgePurchase(params, listener);
            return true;
        } else {
            Log.e(TAG, "acknowledgePurchase: billingSetupIncomplete");
            return false;
        }
    }

    /**
     * Same gate: on false the consume request is not sent and the listener is never called.
     */
    public boolean consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult h1 = billingSetupComplete.getValue();
        if(h1 != null && h1.getResponseCode() == 0) {
            this.billingClient.consumeAsync(params, listener);
            return true;
        } else {
            Log.e(TAG, "consumeAsync: billingSetupIncomplete");
            return false;
        }
    }

    /**
     * Same gate: on false no query is sent, so googleQueryPurchases completes its task with null
     * instead.
     */
    public boolean queryPurchasesAsync(String skuType, com.android.billingclient.api.PurchasesResponseListener listener) {
        BillingResult h1 = billingSetupComplete.getValue();
        if(h1 != null && h1.getResponseCode() == 0) {
            this.billingClient.queryPurchasesAsync(skuType, listener);
            return true;
        } else {
            Log.e(TAG, "queryPurchasesAsync: billingSetupIncomplete");
            return false;
        }
    }

    /**
     * Returns null, not a BillingResult, when setup is incomplete, so callers must check for null
     * before reading a response code.
     */
    public BillingResult launchBillingFlow(Activity activity, com.android.billingclient.api.BillingFlowParams params) {
        BillingResult h1 = billingSetupComplete.getValue();
        if(h1 != null && h1.getResponseCode() == 0) {
            return this.billingClient.launchBillingFlow(activity, params);
        } else {
            Log.e(TAG, "launchBillingFlow: billingSetupIncomplete");
            return null;
        }
    }

    /**
     * Builds the key as user#packageId#serverId#playerId, e.g. "u1#com.app#3#42"; a second
     * registration with the same four values replaces the earlier handler. postValue publishes the
     * key on the main thread later, so reading lastUser right after this call can still return the
     * earlier key.
     */
    public void registerOnPurchaseUpdatedListener(String user, String packageId, Integer serverId, Integer playerId, NewGoogleIabPayRequestHandler handler) {
        String key = user + DELIMITER + packageId + DELIMITER + serverId + DELIMITER + playerId;
        userToHandlerMap.remove(key);
        userToHandlerMap.put(key, handler);
        Log.i(TAG, "Google Handler added: " + key);
        lastUser.postValue(key);
    }

    /**
     * Removes only the handler whose four parts match exactly; lastUser keeps its value.
     */
    public void unregisterOnPurchaseUpdatedListener(String user, String packageId, Integer serverId, Integer playerId) {
        String key = user + DELIMITER + packageId + DELIMITER + serverId + DELIMITER + playerId;
        userToHandlerMap.remove(key);
        Log.i(TAG, "Google Handler removed: " + key);
    }

    /**
     * Publishes every setup result, including failures, so the gate methods close again after a
     * failed setup. Success resets the retry delay; any other code schedules another connect.
     */
    @Override
    public void onBillingSetupFinished(final BillingResult billingResult) {
        final int responseCode = billingResult.getResponseCode();
        final String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + debugMessage);
        billingSetupComplete.postValue(billingResult);
        if (responseCode == 0) {
            // The billing client is ready. You can query purchases here.
            reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
        } else {
            this.retryBillingServiceConnectionWithExponentialBackoff();
        }
    }

    /**
     * Posts code -1 so every gated call refuses work until a later setup succeeds, then schedules
     * a reconnect.
     */
    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected, retrying");

        billingSetupComplete.postValue(BillingResult.newBuilder().setResponseCode(-1).build());

        this.retryBillingServiceConnectionWithExponentialBackoff();
    }

    /**
     * Uses the current delay and then doubles it for the next failure, capped at fifteen minutes;
     * the delay is only reset by a successful setup.
     */
    private void retryBillingServiceConnectionWithExponentialBackoff() {
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        billingClient.startConnection(GGBillingDataSource.this);
                    }
                },
                reconnectMilliseconds);
        reconnectMilliseconds = Math.min(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS);
    }

    /**
     * Resolves true at once for an already acknowledged purchase, so acknowledging twice is
     * avoided. Any failure, including a not-ready client, resolves false rather than faulting the
     * task.
     */
    private Task<Boolean> doAcknowledge(final Purchase purchase) {
        final bolts.TaskCompletionSource<Boolean> tcs = new bolts.TaskCompletionSource<>();

        if (purchase.isAcknowledged()) {
            tcs.setResult(Boolean.TRUE);
            return tcs.getTask();
        }

        AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
        builder.setPurchaseToken(purchase.getPurchaseToken());

        if (!acknowledgePurchase(builder.build(), new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == 0) {
                    tcs.setResult(Boolean.TRUE);
                } else {
                    String debugMessage = billingResult.getDebugMessage();
                    String tag = TAG;
                    Log.w(tag, "Acknowledge response is: " + debugMessage);
                    tcs.setResult(Boolean.FALSE);
                }
            }
        })) {
            // A false return means the listener will not run, so the task is finished here; the
            // completion check keeps setResult from being called on a task that is already done.
            if (!tcs.getTask().isCompleted()) {
                tcs.setResult(Boolean.FALSE);
            }
        }

        return tcs.getTask();
    }

    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, List<Purchase> purchases) {
        final int responseCode = billingResult.getResponseCode();
        String tag = TAG;
        Log.i(tag, "Billing Result: " + responseCode);
        if (responseCode == 0) {
            if (purchases == null) {
                return;
            }

            // The set drops duplicate Purchase objects before they are committed.
            final Set<Purchase> boughtPurchases = new HashSet<>(purchases);

            // processPurchased runs on the UI thread, so handlers receive results on the main
            // thread.
            processPurchases(boughtPurchases).continueWith(processPurchased(), Task.UI_THREAD_EXECUTOR);
        } else if (responseCode == 7) {
            // item already owned
            String debugMessage = billingResult.getDebugMessage();
            Log.d(tag, debugMessage);

            // The owned item is not in this callback, so the owned purchases are queried and
            // processed again to finish any that were never committed.
            queryPurchasesAsync().continueWith(processPurchased(), Task.UI_THREAD_EXECUTOR);
        } else if (responseCode == 1) {
            // user cancelled
            Log.i(tag, billingResult.getDebugMessage());
            complain("User cancelled payment", GGErrorCode.PAYMENT_USER_CANCELLED);
        } else {
            Log.i(tag, billingResult.getDebugMessage());
            complain("Error Recd.", GGErrorCode.ERROR);
        }
    }

    /**
     * Folds a faulted or cancelled commit into a null result, so the continuation in
     * processPurchase always sees success and must treat null as failure.
     */
    private Task<CommitResp> doCommit(final Purchase purchase, final int user, final int shop) {
        return BillingService.commitGooglePayment(app.getApplicationContext(), purchase, user, shop)
                .continueWith(new bolts.Continuation<CommitResp, CommitResp>() {
                    @Override
                    public CommitResp then(Task<CommitResp> task) {
                        if (task.isFaulted() || task.isCancelled()) {
                            return null;
                        }

                        return task.getResult();
                    }
                });
    }

    /**
     * Consuming lets the same item be bought again; like doAcknowledge, every failure resolves
     * false instead of faulting.
     */
    private Task<Boolean> doConsume(final Purchase purchase) {
        final bolts.TaskCompletionSource<Boolean> tcs = new bolts.TaskCompletionSource<>();

        ConsumeParams.Builder builder = ConsumeParams.newBuilder();
        builder.setPurchaseToken(purchase.getPurchaseToken());

        if (!consumeAsync(builder.build(), new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                int responseCode = billingResult.getResponseCode();

                if (responseCode == 0) {
                    tcs.setResult(Boolean.TRUE);
                } else {
                    String debugMessage = billingResult.getDebugMessage();
                    String tag = TAG;
                    Log.w(tag, "Consume response is: " + debugMessage);
                    tcs.setResult(Boolean.FALSE);
                }
            }
        })) {
            // The listener will not run after a false return, so the task is completed here unless
            // it already is.
            if (!tcs.getTask().isCompleted()) {
                tcs.setResult(Boolean.FALSE);
            }
        }

        return tcs.getTask();
    }

    /**
     * Returns null when the purchase cannot be tied to the current session; processPurchases drops
     * those. The resulting task always yields the purchase paired with the commit response, which
     * may be null.
     */
    private Task<Pair<Purchase, CommitResp>> processPurchase(final Purchase purchase) {
        GGLoginSession loginSession = GGLoginSession.getCurrentSession();
        // Without a logged-in open id there is no identity to check, so nothing is committed.
        if (loginSession == null || TextUtils.isEmpty(loginSession.getOpenId())) {
            return null;
        }

        // These stay 0 for the special SKUs and when the profile id has no delimiter.
        int user = 0;
        int shop = 0;

        ArrayList<String> skus = purchase.getSkus();
        // Only the first SKU of the purchase decides the branch below.
        String sku = skus.get(0);
        final Context context = app.getApplicationContext();
        // The two special SKUs skip every identity check and commit with user and shop 0.
        if (!"android.test.purchased".equals(sku) && !"9999".equals(sku)) {
            String openId = loginSession.getOpenId();
            String origDeveloperInfo = openId + context.getPackageName();
            final String developerInfo = Security.md5(origDeveloperInfo);

            AccountIdentifiers acc = purchase.getAccountIdentifiers();
            if (developerInfo == null || acc == null) {
                return null;
            }

            String accDeveloperInfo = acc.getObfuscatedAccountId();
            String accPayload = acc.getObfuscatedProfileId();
            if (accDeveloperInfo == null || accPayload == null) {
                return null;
            }

            // to this point, developerInfo/accDeveloperInfo/accPayload are not null (might be empty though)

            Log.i(TAG, accDeveloperInfo + " " + accPayload);

            if (TextUtils.isEmpty(accDeveloperInfo) || TextUtils.isEmpty(accPayload)) {
                // no identifiers on the purchase: fall back to the last registered user
                String lastUser = this.lastUser.getValue();
                if (lastUser == null) {
                    return null;
                }

                // A limit of 4 keeps any extra delimiters inside the last part, so a key like
                // "u1#com.app#3#42" yields user 3 and shop 42.
                String[] splits = lastUser.split(DELIMITER, 4);

                if (splits.length != 4) {
                    return null;
                }

                String userId = splits[0];
                String packageId = splits[1];

                String userS = splits[2];
                String shopS = splits[3];

                if (!loginSession.getOpenId().equals(userId) || !context.getPackageName().equals(packageId)) {
                    return null;
                }

                user = Integer.parseInt(userS);
                shop = Integer.parseInt(shopS);
            } else {
                if (!developerInfo.equals(accDeveloperInfo)) {
                    return null;
                }

                // A profile id such as "12#34" gives user 12 and shop 34; one without the
                // delimiter leaves both at 0.
                String[] splits = accPayload.split(DELIMITER, 2);

                if (splits.length == 2) {
                    user = Integer.parseInt(splits[0]);
                    shop = Integer.parseInt(splits[1]);
                }
            }
        }

        // After the commit, only a purchase in state 1 with a non-error response is consumed or
        // acknowledged and cached; a pending-code response only refreshes the pending commit time.
        return doCommit(purchase, user, shop)
                .continueWithTask(new bolts.Continuation<CommitResp, Task<Pair<Purchase, CommitResp>>>() {
                    @Override
                    public Task<Pair<Purchase, CommitResp>> then(Task<CommitResp> task) {
                        CommitResp commitResp = task.getResult();

                        Task<Pair<Purchase, CommitResp>> ggs = Task.forResult(new Pair<>(purchase, commitResp));

                        // purchase state 1 = purchased
                        boolean isPurchased = purchase.getPurchaseState() == 1;
                        boolean isNormal = commitResp != null && !commitResp.isError();
                        boolean isPending = commitResp != null && ResultCode.PENDING_TRANSACTION.getCode() == commitResp.getResultCode();

                        Log.d(TAG, "after doCommit, isPurchased = " + isPurchased + ", isNormal = " + isNormal + ", isPending = " + isPending + ", rstCode = " + (commitResp != null ? commitResp.getResultCode() : "null"));

                        // A failed subscription lookup counts as not a subscription, so the
                        // purchase is consumed rather than acknowledged.
                        if (isPurchased && isNormal) {
                            ggs = isSubscription(purchase)
                                    .continueWithTask(new bolts.Continuation<Boolean, Task<Boolean>>() {
                                        @Override
                                        public Task<Boolean> then(Task<Boolean> task) {
                                            if (task.isFaulted() || task.isCancelled() || !task.getResult()) {
                                                return doConsume(purchase);
                                            }

                                            return doAcknowledge(purchase);
                                        }
                                    })
                                    .continueWithTask(new bolts.Continuation<Boolean, Task<Pair<Purchase, CommitResp>>>() {
                                        @Override
                                        public Task<Pair<Purchase, CommitResp>> then(Task<Boolean> task) {
                                            // The purchase is cached only after consume or
                                            // acknowledge reports true, so a failed step leaves it
                                            // uncached and processPurchases will handle it again
                                            // on the next query.
                                            if (!task.isFaulted() && !task.isCancelled() && task.isCompleted() && task.getResult() && !commitResp.isError()) {
                                                Log.d(TAG, "no commitResp.isError(), before cache, result code = " + commitResp.getResultCode());
                                                PayCachePreference.cache(context, purchase);
                                            }
                                            return Task.forResult(new Pair<>(purchase, commitResp));
                                        }
                                    });
                        } else if (isPending) {
                            // Records when this pending token was last committed;
                            // needCommitPending in processPurchases reads it to decide when to
                            // commit it again.
                            PendingPayCachePreference.getInstance(context).updatePendingCommitTime(context, purchase.getPurchaseToken());
                        }

                        return ggs;
                    }
                });

    }

    /**
     * Hands the whole list of pairs to every registered handler and returns null; a faulted,
     * cancelled or null result reaches no handler.
     */
    private bolts.Continuation<List<Pair<Purchase, CommitResp>>, List<Pair<Purchase, CommitResp>>> processPurchased() {
        return new bolts.Continuation<List<Pair<Purchase, CommitResp>>, List<Pair<Purchase, CommitResp>>>() {
            @Override
            public List<Pair<Purchase, CommitResp>> then(Task<List<Pair<Purchase, CommitResp>>> task) {
                if (task.isFaulted() || task.isCancelled() || task.getResult() == null) {
                    return null;
                }

                List<Pair<Purchase, CommitResp>> pairs = task.getResult();

                for (Map.Entry<String, NewGoogleIabPayRequestHandler> entry : userToHandlerMap.entrySet()) {
                    if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                        entry.getValue().processPurchased(pairs);
                    }
                }

                return null;
            }
        };
    }

    /**
     * Sends the same message and error code to every registered handler, since the update carries
     * no user to pick one.
     */
    private void complain(String message, GGErrorCode error) {
        for (Map.Entry<String, NewGoogleIabPayRequestHandler> entry : userToHandlerMap.entrySet()) {
            if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                entry.getValue().complain(message, error);
            }
        }
    }

    // do commit for purchases.
    public Task<List<Pair<Purchase, CommitResp>>> queryPurchasesAsync() {
        Log.d (TAG, "queryPurchasesAsync called");

        final List<Task<List<Purchase>>> tasks = new ArrayList<>();

        tasks.add(googleQueryPurchases("inapp"));
        if (isSubscriptionSupported()) {
            tasks.add(googleQueryPurchases("subs"));
        }

        // combine purchases
        return Task.whenAll(tasks)
                .continueWith(new bolts.Continuation<Void, Set<Purchase>>() {
                    @Override
                    public Set<Purchase> then(Task<Void> task) {
                        // A null list, from a not-ready client, is skipped, so a client that is
                        // not ready yields an empty set and an empty result.
                        Set<Purchase> purchases = new HashSet<>();
                        List<Purchase> pendingPurchases;
                        for (Task<List<Purchase>> task1 : tasks) {
                            pendingPurchases = task1.getResult();
                            if (pendingPurchases != null) {
                                purchases.addAll(pendingPurchases);
                            }
                        }

                        return purchases;
                    }
                })
                // commit/consume/acknowledge
                .onSuccessTask(new bolts.Continuation<Set<Purchase>, Task<List<Pair<Purchase, CommitResp>>>>() {
                    @Override
                    public Task<List<Pair<Purchase, CommitResp>>> then(Task<Set<Purchase>> task) {
                        Set<Purchase> purchases = task.getResult();
                        return processPurchases(purchases);
                    }
                });
    }

    // owned purchases of the given type
    private Task<List<Purchase>> googleQueryPurchases(final String skuType) {
        // Completes with whatever list the client returns, whatever the response code; null only
        // when the query could not be sent.
        final bolts.TaskCompletionSource<List<Purchase>> tcs = new bolts.TaskCompletionSource<>();

        if (!queryPurchasesAsync(skuType, new com.android.billingclient.api.PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
                tcs.setResult(purchasesList);
            }
        })) {
            if (!tcs.getTask().isCompleted()) {
                tcs.setResult(null);
            }
        }

        return tcs.getTask();
    }

    // INAPP/SUBS
    private Task<List<SkuDetails>> querySkuDetails(final String skuType, List<String> skuList) {
        final bolts.TaskCompletionSource<List<SkuDetails>> tcs = new bolts.TaskCompletionSource<>();

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList);
        builder.setType(skuType);
        if (!querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) {
                if (result.getResponseCode() == 0) {
                    tcs.setResult(details);
                } else {
                    Log.e(TAG, result.getDebugMessage());
                    tcs.setResult(null);
                }
            }
        })) {
            if (!tcs.getTask().isCompleted()) {
                tcs.setResult(null);
            }
        }

        return tcs.getTask();
    }

    /**
     * Returns null instead of a BillingResult while setup is incomplete.
     */
    public BillingResult isFeatureSupported(String feature) {
        BillingResult h1 = billingSetupComplete.getValue();
        if (h1 != null && h1.getResponseCode() == 0) {
            return this.billingClient.isFeatureSupported(feature);
        } else {
            Log.e(TAG, "isFeatureSupported: billingSetupIncomplete");
            return null;
        }
    }

    /**
     * A null result or any code but 0 counts as unsupported, so subscription purchases are then
     * left out of queryPurchasesAsync.
     */
    private boolean isSubscriptionSupported() {
        BillingResult h1 = isFeatureSupported("subscriptions");
        if (h1 != null) {
            switch (h1.getResponseCode()) {
                case 0:
                    return true;
                default:
                    Log.w(TAG, "isSubscriptionSupported() error: " + h1.getDebugMessage());
                    break;
            }
        }
        return false;
    }

    /**
     * Decides by the first SKU only; a null purchase counts as not a subscription.
     */
    private Task<Boolean> isSubscription(Purchase purchase) {
        if (purchase == null) {
            return Task.forResult(Boolean.FALSE);
        }

        ArrayList<String> skus = purchase.getSkus();

        String productId = skus.get(0);

        return isSubscription(productId);
    }

    /**
     * True only if a subscription lookup returns details whose SKU equals productId; the two
     * special SKUs and any failed lookup give false without an error.
     */
    private Task<Boolean> isSubscription(final String productId) {
        if ("9999".equals(productId) || "android.test.purchased".equals(productId)) {
            return Task.forResult(Boolean.FALSE);
        }

        return querySkuDetails("subs", Collections.singletonList(productId))
                .continueWith(new bolts.Continuation<List<SkuDetails>, Boolean>() {
                    @Override
                    public Boolean then(Task<List<SkuDetails>> task) {
                        if (task.isFaulted() || task.isCancelled() || task.getResult() == null) {

                            return Boolean.FALSE;
                        }

                        List<SkuDetails> skuDetailsList = task.getResult();

                        boolean matched = false;
                        for (SkuDetails details : skuDetailsList) {
                            if (productId.equals(details.getSku())) {
                                matched = true;
                                break;
                            }
                        }

                        return matched;
                    }
                });
    }

    /**
     * Builds one commit task per eligible purchase and waits for all of them; the result list
     * keeps the order of the tasks, and an empty input gives an empty list.
     */
    private Task<List<Pair<Purchase, CommitResp>>> processPurchases(Collection<Purchase> purchases) {
        final List<Task<Pair<Purchase, CommitResp>>> tasks = new ArrayList<>();

        Task<Pair<Purchase, CommitResp>> task;

        Context context = app.getApplicationContext();
        for (Purchase purchase : purchases) {
            // skip purchases already cached, and pending ones (state 2) not yet due for another commit
            if (PayCachePreference.hit(context, purchase) || purchase.getPurchaseState() == 2 && !PendingPayCachePreference.getInstance(context).needCommitPending(context, purchase.getPurchaseToken())) {
                continue;
            }

            task = processPurchase(purchase);
            // A null task means processPurchase rejected the purchase, so it adds nothing to the
            // result.
            if (task != null) {
                tasks.add(task);
            }
        }

        return Task.whenAll(tasks)
                .continueWith(new bolts.Continuation<Void, List<Pair<Purchase, CommitResp>>>() {
                    @Override
                    public List<Pair<Purchase, CommitResp>> then(Task<Void> task) {
                        List<Pair<Purchase, CommitResp>> pairs = new ArrayList<>();
                        for (Task<Pair<Purchase, CommitResp>> ggs : tasks) {
                            pairs.add(ggs.getResult());
                        }

                        return pairs;
                    }
                });
    }
}
