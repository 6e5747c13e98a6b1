/*
 * Runs in-app purchases through the Play billing library, from launching the purchase screen
 * through a server commit to consuming or acknowledging the purchase, and reports the outcome
 * through one pending result task. The constructor builds a BillingClient, registers this object
 * as both purchase and connection listener, and starts connecting; each public entry point then
 * waits on connectWithTimeout. Purchases reach onPurchasesUpdated and go through processPurchases
 * and processPurchase, which check the account, commit, then consume or acknowledge and cache.
 * processPurchased then matches them against the stored productId and settles payTcs. connectTcs,
 * payTcs and productId are shared by these paths, and onDestroy cancels both tasks and ends the
 * connection.
 */
package com.ixtefen.pay.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import bolts.CancellationTokenSource;
import bolts.TaskCompletionSource;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zalsabex.sdk.GGLoginSession;
import com.zalsabex.sdk.SDKConstants;
import com.zalsabex.sdk.cache.PayCachePreference;
import com.zalsabex.sdk.cache.PendingPayCachePreference;
import com.zalsabex.sdk.data.Result;
import com.zalsabex.sdk.helper.Security;
import com.zalsabex.sdk.networking.ResultCode;
import com.zalsabex.sdk.networking.model.CommitResp;
import com.zalsabex.sdk.networking.service.BillingService;
import com.ixtefen.msdk.R;
import com.ixtefen.pay.android.data.GGPayment;
import com.ixtefen.pay.android.helper.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

/**
 * This object is the BillingClient's own listener, so one instance receives connection results
 * through onBillingSetupFinished and purchase results through onPurchasesUpdated. Fields marked
 * transient are left out of Java serialization.
 */
public class GoogleIabPayRequestHandler
    extends GGPayRequestHandler
    implements PurchasesUpdatedListener, BillingClientStateListener {

    private static final String TAG = "google-iab";
    /**
     * Number of seconds connectWithTimeout lets the connection attempt race the timeout task.
     */
    private static final int TIMEOUT = 10;
    private static final long serialVersionUID = 6154860243536974973L;
    /**
     * Built once in startDataSourceConnections. Each billing call checks it for null and resolves
     * to false, null or an empty result instead of calling through.
     */
    private transient BillingClient playStoreBillingClient;
    /**
     * Holds the current connection attempt. connectToPlayBillingService reuses it while it is
     * incomplete, and onBillingSetupFinished completes it through setConnectionResult, so
     * concurrent callers share a single startConnection.
     */
    private transient TaskCompletionSource<Boolean> connectTcs;
    /**
     * Outcome of the pay request now in progress, created by startPay. It is settled by complain,
     * onPurchaseFinished, the failure branch of startPay, or cancellation in onDestroy. All of
     * these use trySet calls, so the first completion wins and later ones are ignored.
     */
    private transient TaskCompletionSource<Result> payTcs;
    /**
     * Kept in a field so the observer can unregister itself once the activity is destroyed.
     */
    private transient androidx.lifecycle.LifecycleObserver lifecycleObserver;
    private final transient Context context;
    /**
     * doCommit contacts the billing service only when both serverId and roleId are non-null.
     * Instances built with the one-argument constructor always get a null commit response.
     */
    private final Integer serverId;
    private final Integer roleId;
    /**
     * Product being paid for right now. A non-empty value makes startPay reject a new request, and
     * processPurchased clears it once it handles a purchase of that product.
     */
    private String productId;

    // 添加釋放資源的機制
    private void addReleaseObserver(Context context) {
        // Only a FragmentActivity exposes a lifecycle here. For any other context nothing is
        // registered, and the billing connection stays open until onDestroy is called directly.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        final FragmentActivity activity = (FragmentActivity) context;
        lifecycleObserver = new androidx.lifecycle.LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                Log.d(TAG, "onStateChanged: " + event);
                // Every lifecycle event reaches this observer, but resources are released only
                // once the activity's state has reached DESTROYED.
                if (activity.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    Log.d(TAG, "Activity is destroyed, start to release resource.");
                    // The observer is removed before onDestroy so that a later event cannot run
                    // the release twice, and so the activity's lifecycle drops its reference to
                    // this handler.
                    activity.getLifecycle().removeObserver(lifecycleObserver);
                    lifecycleObserver = null;
                    onDestroy();
                }
            }
        };
        activity.getLifecycle().addObserver(lifecycleObserver);
    }

    GoogleIabPayRequestHandler(Context context) {
        // Delegates with null serverId and roleId, which makes doCommit skip the server commit for
        // instances built this way.
        this(context, null, null);
    }

    private void complain(String msg, GGErrorCode ggErrorCode) {
        if (payTcs != null) {
            // If the task is already complete here, an earlier outcome was reported. Only a
            // warning is logged, and trySetResult below leaves that first result in place.
            if (payTcs.getTask().isCompleted()) {
                Log.w(TAG, "Wrong state.");
            }
            // Does nothing while payTcs is null, that is, before any startPay. Errors from
            // purchase updates that arrive without a pay request are therefore dropped.
            payTcs.trySetResult(Result.createErrorResult(null, ggErrorCode, msg));
        }
    }

    @Override
    public String getDisplayName(Context context) {
        return context.getResources().getString(R.string.text_google_in_app_purchases);
    }

    @Override
    public int getImageResId() {
        return R.drawable.msdk_googleplay_icon;
    }

    
    /**
     * Fields are assigned first because addReleaseObserver and startDataSourceConnections read
     * context. The client is built and already connecting as soon as construction returns.
     */
    GoogleIabPayRequestHandler(Context context, Integer serverId, Integer roleId) {
        this.context = context;
        this.serverId = serverId;
        this.roleId = roleId;
        addReleaseObserver(context);
        startDataSourceConnections();
    }

    
    private bolts.Task<Boolean> connectToPlayBillingService() {
        Log.d(TAG, "connectToPlayBillingService");
        // An attempt that is still in flight is handed back instead of calling startConnection a
        // second time.
        if (connectTcs != null && !connectTcs.getTask().isCompleted()) {
            return connectTcs.getTask();
        }
        // A fresh source is needed here because a completed bolts TaskCompletionSource cannot be
        // set again.
        connectTcs = new TaskCompletionSource<>();
        if (playStoreBillingClient == null) {
            // Without a client the task resolves to false at once, and connectWithTimeout turns
            // that into a "Disconnected" failure.
            connectTcs.setResult(false);
        } else if (!playStoreBillingClient.isReady()) {
            // connectTcs stays pending here. The library later calls onBillingSetupFinished, which
            // completes it through setConnectionResult.
            playStoreBillingClient.startConnection(this);
        } else {
            connectTcs.setResult(true);
        }
        return connectTcs.getTask();
    }

    
    private bolts.Task<Boolean> connectWithTimeout() {
        // The timeout task and the connection task race in whenAnyResult, and the first to finish
        // decides the outcome. timeoutCts is handed to the timer so that it can be stopped once a
        // winner is known.
        final CancellationTokenSource timeoutCts = new CancellationTokenSource();
        List<bolts.Task<Boolean>> tasks =
            Arrays.asList(
                Utils.newTimeoutTask(TIMEOUT, TimeUnit.SECONDS, timeoutCts),
                connectToPlayBillingService());
        return bolts.Task.whenAnyResult(tasks)
                .continueWith(new bolts.Continuation<bolts.Task<Boolean>, Boolean>() {
                    @Override
                    public Boolean then(bolts.Task<bolts.Task<Boolean>> task)
                        throws Exception {
                        // Cancelled for every outcome, including a win by the connection, so the
                        // timer does not keep running after the race is decided.
                        timeoutCts.cancel();
                        bolts.Task<Boolean> innerTask = task.getResult();
                        // A faulted or cancelled winner is rethrown, and a false result becomes a
                        // "Disconnected" exception, so callers chained with onSuccessTask skip
                        // their step. For example, response code 3 in onBillingSetupFinished sets
                        // false and ends up here as "Disconnected".
                        if (innerTask.isFaulted()) {
                            Log.d(TAG, "Failed to build connection: " + innerTask.getError());
                            throw innerTask.getError();
                        }
                        if (innerTask.isCancelled()) {
                            Log.d(TAG, "Cancelled");
                            throw new CancellationException();
                        }
                        if (!innerTask.getResult()) {
                            throw new Exception("Disconnected");
                        }
                        return true;
                    }
                }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    
    /**
     * Resolves to null rather than failing when there is no client or the response code is not 0
     * (the library's OK code), so every caller must null-check the list.
     */
    private bolts.Task<List<SkuDetails>> querySkuDetails(String skuType, List<String> skuList) {
        final TaskCompletionSource<List<SkuDetails>> tcs = new TaskCompletionSource<>();
        SkuDetailsParams.Builder paramBuilder = SkuDetailsParams.newBuilder();
        paramBuilder.setSkusList(skuList);
        paramBuilder.setType(skuType);
        SkuDetailsParams params = paramBuilder.build();
        if (playStoreBillingClient == null) {
            Log.d(TAG, "querySkuDetails: playStoreBillingClient is null");
            tcs.setResult(null);
            return tcs.getTask();
        }
        playStoreBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult,
                                             List<SkuDetails> skuDetailsList) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == 0) {
                    tcs.setResult(skuDetailsList);
                } else {
                    Log.e(TAG, billingResult.getDebugMessage());
                    tcs.setResult(null);
                }
            }
        });
        return tcs.getTask();
    }

    private bolts.Task<Boolean> isSubscription(Purchase purchase) {
        if (purchase == null) {
            return bolts.Task.forResult(false);
        }
        // Only the first SKU of the purchase decides its type.
        return isSubscription(purchase.getSkus().get(0));
    }

    /*
     * Determine if the specified item is a subscription.
     *
     * @param productId the ID of product to be checked.
     *
     * @return returns true if the specified product is a subscription.
     */
    private bolts.Task<Boolean> isSubscription(String productId) {
        GGPayment.PaymentChannel channel = getPaymentChannel();
        // These two product IDs are treated as one-time products straight away, with no lookup.
        if ("9999".equals(productId) || "android.test.purchased".equals(productId)) {
            return bolts.Task.forResult(false);
        }
        // Denomination data from the payment channel answers without a store round trip. The store
        // is queried as "subs" only when the channel does not know the product.
        if (channel != null) {
            GGPayment.Denomination denomination = channel.getDenomination(productId);
            if (denomination != null) {
                return bolts.Task.forResult(denomination.isSubscription());
            }
        }
        // For a product missing from the channel, a "subs" query that fails, returns null or lists
        // no matching SKU yields false, so the product is then handled as "inapp".
        return querySkuDetails("subs", Collections.singletonList(productId))
            .continueWith(new bolts.Continuation<List<SkuDetails>, Boolean>() {
                @Override
                public Boolean then(bolts.Task<List<SkuDetails>> task) {
                    if (task.isFaulted() || task.isCancelled() || task.getResult() == null) {
                        return false;
                    }
                    for (SkuDetails sku : task.getResult()) {
                        if (productId.equals(sku.getSku())) {
                            return true;
                        }
                    }
                    return false;
                }
            });
    }

    /**
     * This is a synchronous feature check. Any response code other than 0 counts as unsupported,
     * and queryPurchasesAsync then asks only for "inapp" purchases.
     */
    private boolean isSubscriptionSupported() {
        boolean succeeded = false;
        if (playStoreBillingClient == null) {
            Log.d(TAG, "isSubscriptionSupported: playStoreBillingClient is null");
            return false;
        }
        com.android.billingclient.api.BillingResult billingResult =
            playStoreBillingClient.isFeatureSupported("subscriptions");
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            succeeded = true;
        } else {
            Log.w(TAG, "isSubscriptionSupported() error: " + billingResult.getDebugMessage());
        }
        return succeeded;
    }

    private void setConnectionResult(boolean result, Exception e) {
        // A completed attempt, for example one already cancelled by onDestroy, is replaced by a
        // fresh source before the setup result is stored. This avoids setting an already finished
        // TaskCompletionSource.
        if (connectTcs.getTask().isCompleted()) {
            connectTcs = new TaskCompletionSource<>();
        }
        if (e != null) {
            connectTcs.setError(e);
        } else {
            connectTcs.setResult(result);
        }
    }

    private void startDataSourceConnections() {
        Log.d(TAG, "startDataSourceConnections");
        BillingClient.Builder builder = BillingClient.newBuilder(context);
        // Lets the library deliver purchases in the pending state (purchase state 2), which
        // processPurchases and processPurchased handle separately.
        builder.enablePendingPurchases();
        builder.setListener(this);
        playStoreBillingClient = builder.build();
        // Connecting starts at once, so the first startPay usually finds the client ready or an
        // attempt already in flight.
        connectToPlayBillingService();
    }

    private void endDataSourceConnections() {
        Log.d(TAG, "endDataSourceConnections");
        if (playStoreBillingClient == null) {
            Log.d(TAG, "endDataSourceConnections: playStoreBillingClient is null");
            return;
        }
        // The client reference itself is kept, so later calls still see a non-null client.
        playStoreBillingClient.endConnection();
    }

    private bolts.Task<Boolean> launchBillingFlow(final Activity activity, String productId) {
        Log.d(TAG, "launchBillingFlow, productId = " + productId);
        final TaskCompletionSource<Boolean> tcs = new TaskCompletionSource<>();

        // A null or empty product ID resolves to false at once, and startPay turns that into an
        // error on payTcs.
        if (TextUtils.isEmpty(productId)) {
            tcs.setResult(false);
            return tcs.getTask();
        }

        // The substitution happens before the subscription check. The replacement ID therefore
        // hits isSubscription's fixed false branch and is queried as "inapp".
        if (productId.equals("9999"))
            productId = "android.test.purchased";

        // An effectively final copy is needed for use inside the anonymous classes, because
        // productId is reassigned just above.
        final String sku = productId;
        // The subscription answer selects the SKU type for the detail query. The whole chain
        // continues on the UI thread executor, where launchBillingFlow receives the activity.
        isSubscription(productId).continueWith(new bolts.Continuation<Boolean, Void>() {
            @Override
            public Void then(bolts.Task<Boolean> task) {
                String skuType = "inapp";

                // A faulted, cancelled or false check falls back to "inapp".
                if (!task.isFaulted() && !task.isCancelled() && task.getResult()) {
                    skuType = "subs";
                }

                SkuDetailsParams.Builder paramBuilder = SkuDetailsParams.newBuilder()
                    .setSkusList(Collections.singletonList(sku))
                    .setType(skuType);

                SkuDetailsParams params = paramBuilder.build();
                if (playStoreBillingClient == null) {
                    Log.d(TAG, "launchBillingFlow: playStoreBillingClient is null");
                    tcs.setResult(false);
                    return null;
                }

                playStoreBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        int responseCode = billingResult.getResponseCode();
                        Log.w(TAG, "querySkuDetailsAsync, responseCode = " + responseCode + ", skuDetailsList = " + skuDetailsList);
                        if (responseCode == 0) {
                            // Exactly one detail entry is expected for the single SKU requested.
                            // Zero entries (the store does not know the product) or more than one
                            // resolve to false.
                            if (skuDetailsList == null || skuDetailsList.size() != 1) {
                                Log.e(TAG, billingResult.getDebugMessage());
                                tcs.setResult(false);
                                return;
                            }

                            SkuDetails details = skuDetailsList.get(0);
                            com.android.billingclient.api.BillingFlowParams.Builder flowParamBuilder = com.android.billingclient.api.BillingFlowParams.newBuilder()
                                    .setSkuDetails(details);

                            // With a logged-in session, the account id sent with the flow is
                            // md5(openId + package name). processPurchase later compares the
                            // purchase's account identifiers against this same value. For example,
                            // openId "u1" and package "com.app" hash "u1com.app". Without a
                            // session no account id is attached.
                            GGLoginSession session = GGLoginSession.getCurrentSession();
                            if (session != null && !TextUtils.isEmpty(session.getOpenId())) {
                                String key = session.getOpenId() + context.getPackageName();
                                String accountId = Security.md5(key);
                                if (SDKConstants.getEnvironment() == SDKConstants.GGEnvironment.TEST) {
                                    Log.d(TAG, "Original key: " + key + ", Account ID: " + accountId);
                                }
                                flowParamBuilder.setObfuscatedAccountId(accountId);
                            }
                            if (playStoreBillingClient == null) {
                                Log.d(TAG, "Inside querySkuDetailsAsync: playStoreBillingClient is null");
                                tcs.setResult(false);
                                return;
                            }
                            com.android.billingclient.api.BillingResult result =
                                    playStoreBillingClient.launchBillingFlow(activity, flowParamBuilder.build());
                            // Code 0 here only means the purchase screen opened. The purchase
                            // result arrives later in onPurchasesUpdated, not through this task.
                            if (result.getResponseCode() == 0) {
                                tcs.setResult(true);
                                return;
                            }
                            Log.w(TAG, "onSkuDetailsResponse, res.getResponseCode() = " + result.getResponseCode());
                        } else {
                            Log.e(TAG, billingResult.getDebugMessage());
                        }
                        // Reached both for a non-OK detail query and for a launch that returned a
                        // non-zero code.
                        tcs.setResult(false);
                    }
                });
                return null;

            }
        }, bolts.Task.UI_THREAD_EXECUTOR);
        // This task resolves once the purchase screen has been launched or refused. The purchase
        // outcome itself is reported through payTcs.
        return tcs.getTask();
    }

    /**
     * txn_id comes from the commit response and falls back to purchase.getOrderId() when that value is
     * empty.
     */
    private void onPurchaseFinished(Purchase purchase, CommitResp commitResp) {
        // The Intent serves only to collect extras into a Bundle, which Utils converts into the
        // success result's map.
        Intent extra = new Intent();
        extra.putExtra("app_point_amount", commitResp.getAppPointAmount());
        String txnId = commitResp.getCurrentCommitTxnId();
        if (TextUtils.isEmpty(txnId)) {
            extra.putExtra("txn_id", purchase.getOrderId());
        } else {
            extra.putExtra("txn_id", txnId);
        }
        extra.putExtra("item_name", commitResp.getItemName());
        extra.putExtra("rebate_card_id", commitResp.getRebateCardId());
        extra.putExtra("remaining_days", commitResp.getRemainingDays());
        extra.putExtra("quantity", purchase.getQuantity());
        // As in complain, nothing is reported while no pay request is pending.
        if (payTcs != null) {
            payTcs.trySetResult(Result.createSuccessResult(null, Utils.convertBundleToMap(extra.getExtras())));
        }
    }

    
    /**
     * Consuming lets a one-time product be bought again. The task resolves to false and never
     * faults, whether the client is missing or the response is not OK.
     */
    private bolts.Task<Boolean> doConsume(final Purchase purchase) {
        final TaskCompletionSource<Boolean> tcs = new TaskCompletionSource<>();
        ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder();
        consumeParams.setPurchaseToken(purchase.getPurchaseToken());
        ConsumeParams params = consumeParams.build();
        if (playStoreBillingClient == null) {
            Log.d(TAG, "doConsume: playStoreBillingClient is null");
            tcs.setResult(false);
            return tcs.getTask();
        }
        playStoreBillingClient.consumeAsync(params,
            new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(com.android.billingclient.api.BillingResult billingResult,
                                              String purchaseToken) {
                    // The callback's purchaseToken is not used. Success depends only on the
                    // response code.
                    if (billingResult.getResponseCode() == 0) {
                        tcs.setResult(true);
                    } else {
                        Log.w(TAG, "Consume response is: " + billingResult.getDebugMessage());
                        tcs.setResult(false);
                    }
                }
            });
        return tcs.getTask();

    }

    
    /**
     * Subscriptions are acknowledged instead of consumed. The result is false for a missing client
     * or any non-OK response.
     */
    private bolts.Task<Boolean> doAcknowledge(final Purchase purchase) {
        final TaskCompletionSource<Boolean> tcs = new TaskCompletionSource<>();
        // When purchase.isAcknowledged() is set, the acknowledge call is skipped and the result is true.
        if (purchase.isAcknowledged()) {
            tcs.setResult(true);
            return tcs.getTask();
        }
        AcknowledgePurchaseParams.Builder paramBuilder = AcknowledgePurchaseParams.newBuilder();
        paramBuilder.setPurchaseToken(purchase.getPurchaseToken());
        AcknowledgePurchaseParams ackParams = paramBuilder.build();
        if (playStoreBillingClient == null) {
            Log.d(TAG, "doAcknowledge: playStoreBillingClient is null");
            tcs.setResult(false);
            return tcs.getTask();
        }
        playStoreBillingClient.acknowledgePurchase(ackParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    tcs.setResult(true);
                } else {
                    Log.w(TAG, "Acknowledge response is: " + billingResult.getDebugMessage());
                    tcs.setResult(false);
                }
            }
        });
        return tcs.getTask();
    }

    
    private bolts.Task<CommitResp> doCommit(final Purchase purchase) {
        // A failed or cancelled commit is flattened to a null response, so downstream code reads
        // null as "commit failed". Without serverId and roleId the null comes back immediately.
        if (serverId != null && roleId != null) {
            return BillingService.commitGooglePayment(context, purchase, serverId, roleId)
                    .continueWith(new bolts.Continuation<CommitResp, CommitResp>() {
                        @Override
                        public CommitResp then(bolts.Task<CommitResp> task) {
                            if (task.isFaulted() || task.isCancelled()) {
                                return null;
                            }
                            return task.getResult();
                        }
                    });
        } else {
            return bolts.Task.forResult(null);
        }
    }

    
    /**
     * Returns null, not a task, when there is no session with an openId or when the purchase
     * belongs to a different account id. processPurchases drops those purchases, so they are
     * neither committed nor consumed nor cached.
     */
    private bolts.Task<Pair<Purchase, CommitResp>> processPurchase(final Purchase purchase) {
        GGLoginSession session = GGLoginSession.getCurrentSession();
        if (session == null || TextUtils.isEmpty(session.getOpenId())) {
            return null;
        }
        String uid = Security.md5(session.getOpenId() + context.getPackageName());
        final AccountIdentifiers acc = purchase.getAccountIdentifiers();
        if (uid == null) {
            return null;
        }
        // A purchase with no account identifiers, or with an empty account id, is accepted. A
        // non-empty id that differs from the session's md5(openId + package name), for example one
        // made under another login, stops processing.
        if (acc != null
                && !TextUtils.isEmpty(acc.getObfuscatedAccountId())
                && !uid.equals(acc.getObfuscatedAccountId())) {
            return null;
        }

        return doCommit(purchase)
                .continueWithTask(new bolts.Continuation<CommitResp, bolts.Task<Pair<Purchase, CommitResp>>>() {
                      @Override
                      public bolts.Task<Pair<Purchase, CommitResp>> then(bolts.Task<CommitResp> task) {
                          // doCommit never faults because it maps failures to null, so getResult
                          // yields either the response or null.
                          final CommitResp commitResp = task.getResult();
                          bolts.Task<Pair<Purchase, CommitResp>> ret = bolts.Task.forResult(new Pair<>(purchase, commitResp));
                          // purchase state 1: purchased
                          boolean isPurchased = purchase.getPurchaseState() == 1;
                          // isNormal needs a response that is not an error, and isPending needs
                          // the server's PENDING_TRANSACTION code. A null response makes both
                          // false.
                          boolean isNormal = commitResp != null && !commitResp.isError();
                          boolean isPending = commitResp != null
                              && ResultCode.PENDING_TRANSACTION.getCode() == commitResp.getResultCode();

                          Log.d(TAG, "after doCommit, isPurchased = " + isPurchased
                                  + ", isNormal = " + isNormal
                                  + ", isPending = " + isPending
                                  + ", rstCode = " + (commitResp != null ? commitResp.getResultCode() : "null"));

                          // Only purchased items with a successful commit are consumed or
                          // acknowledged. Any other case returns the plain pair so that
                          // processPurchased can report the server's code.
                          if (isPurchased && isNormal) {
                              ret = isSubscription(purchase)
                                  .continueWithTask(new bolts.Continuation<Boolean, bolts.Task<Boolean>>() {
                                      @Override
                                      public bolts.Task<Boolean> then(bolts.Task<Boolean> task) {
                                          // A failed or cancelled subscription check falls to
                                          // consume.
                                          boolean isSub = !task.isFaulted() && !task.isCancelled() && task.getResult();
                                          if (isSub) {
                                              return doAcknowledge(purchase);
                                          } else {
                                              return doConsume(purchase);
                                          }
                                      }
                                  })
                                  .continueWithTask(new bolts.Continuation<Boolean, bolts.Task<Pair<Purchase, CommitResp>>>() {
                                      @Override
                                      public bolts.Task<Pair<Purchase, CommitResp>> then(bolts.Task<Boolean> task) {
                                          // The purchase is cached only after consume or
                                          // acknowledge succeeded. A failed consume therefore
                                          // leaves the purchase eligible for processing again on a
                                          // later query.
                                          if (!task.isFaulted()
                                                  && !task.isCancelled()
                                                  && task.isCompleted()
                                                  && task.getResult()
                                                  && !commitResp.isError()) {
                                              Log.d(TAG, "commitResp.isError(), before cache, code = "+ commitResp.getResultCode());
                                              // processPurchases checks this cache with
                                              // PayCachePreference.hit and skips purchases found
                                              // there in later rounds.
                                              PayCachePreference.cache(context, purchase);
                                          }
                                          return bolts.Task.forResult(new Pair<>(purchase, commitResp));
                                      }
                                  });
                          } else if (isPending) {
                              // Records a commit time for this purchase token. processPurchases
                              // asks needCommitPending with the same token before committing a
                              // pending purchase again.
                              PendingPayCachePreference.getInstance(context)
                                  .updatePendingCommitTime(context, purchase.getPurchaseToken());
                          }
                          // Either the plain pair or the consume/acknowledge chain, and both
                          // resolve to the same pair of purchase and response.
                          return ret;
                      }
                  });
    }

    
    /**
     * A new continuation is built for each purchase update. It reads and clears productId and
     * settles payTcs.
     */
    private bolts.Continuation<List<Pair<Purchase, CommitResp>>, List<Pair<Purchase, CommitResp>>> processPurchased() {
        return new bolts.Continuation<List<Pair<Purchase, CommitResp>>, List<Pair<Purchase, CommitResp>>>() {
            @Override
            public List<Pair<Purchase, CommitResp>> then(bolts.Task<List<Pair<Purchase, CommitResp>>> task) {
                // A failed or null batch is reported as a general payment error.
                if (task.isFaulted() || task.isCancelled() || task.getResult() == null) {
                    complain("", GGErrorCode.PAYMENT_GENERAL_ERROR);
                    return null;
                }

                for (Pair<Purchase, CommitResp> item : task.getResult()) {
                    final Purchase purchase = item.first;
                    final CommitResp commitResp = item.second;
                    // Only the first SKU is compared. Purchases of other products in the batch are
                    // skipped here, although processPurchases has already committed and consumed
                    // them.
                    boolean isCurrentItem = purchase.getSkus().get(0).equals(productId);

                    // m9999 內購測試
                    isCurrentItem = isCurrentItem ||
                        ("android.test.purchased".equals(purchase.getSkus().get(0))
                            && "9999".equals(productId));


                    if (!isCurrentItem) {
                        continue;
                    }

                    // Reset product ID, and, finally, the processing is complete.
                    productId = null;

                    // Checks run in this order: server binding error, server pending code, then a
                    // successful commit split by purchase state. Anything else falls to a generic
                    // failure carrying the server message or "Failed to commit".
                    if (commitResp != null && ResultCode.ERR_SUBS_BINDING.getCode() == commitResp.getResultCode()) {
                        complain(commitResp.getMessage(), GGErrorCode.PAYMENT_ERROR_SUBSCRIPTION_BINDING);
                    } else if (commitResp != null && ResultCode.PENDING_TRANSACTION.getCode() == commitResp.getResultCode()) {
                        complain(commitResp.getMessage(), GGErrorCode.PAYMENT_ERROR_PENDING_TRANSACTION);
                    } else if (commitResp != null && !commitResp.isError()) {
                        // purchase state 2: pending, 1: purchased
                        if (purchase.getPurchaseState() == 2) {
                            // The server accepted the commit, but the store still reports the
                            // purchase as pending.
                            complain("Pending transaction", GGErrorCode.PAYMENT_ERROR_PENDING_TRANSACTION);
                        } else if (purchase.getPurchaseState() == 1) {
                            // This is the only path that reports success on payTcs.
                            onPurchaseFinished(purchase, commitResp);
                        } else {
                            complain("Purchase state is incorrect.", GGErrorCode.PAYMENT_GENERAL_ERROR);
                        }
                    } else {
                        String msg = commitResp != null ? commitResp.getMessage() : "Failed to commit";
                        complain(msg, GGErrorCode.PAYMENT_GENERAL_ERROR);
                    }
                    // Stops at the first matching purchase, so any further matches in the batch
                    // are not reported.
                    return null;
                }

                // Reached when no purchase in the batch matched productId, including an empty
                // batch after cache hits or skipped accounts.
                complain("", GGErrorCode.PAYMENT_GENERAL_ERROR);
                return null;
            }
        };
    }

    
    /**
     * Filters out purchases that need no work, then runs processPurchase for each of the rest
     * concurrently. The result list follows task order, and skipped purchases are absent.
     */
    private bolts.Task<List<Pair<Purchase, CommitResp>>> processPurchases(final Collection<Purchase> googlePurchases) {
        final ArrayList<bolts.Task<Pair<Purchase, CommitResp>>> tasks = new ArrayList<>();
        for (Purchase purchase : googlePurchases) {
            // Purchases already consumed or acknowledged and cached in an earlier round are
            // skipped.
            if (PayCachePreference.hit(context, purchase)) {
                continue;
            }
            // purchase state 2: pending
            boolean isPendingPurchase = purchase.getPurchaseState() == 2;

            // A pending purchase is committed again only when needCommitPending allows it for that
            // token.
            if (isPendingPurchase && !PendingPayCachePreference.getInstance(context)
                .needCommitPending(context, purchase.getPurchaseToken())) {
                continue;
            }

            // null means there is no session or the account ids differ.
            bolts.Task<Pair<Purchase, CommitResp>> task = processPurchase(purchase);
            if (task != null) {
                tasks.add(task);
            }
        }

        // Waits for every commit chain, then collects each pair in the order the tasks were added.
        return bolts.Task.whenAll(tasks)
                .continueWith(new bolts.Continuation<Void, List<Pair<Purchase, CommitResp>>>() {
                    @Override
                    public List<Pair<Purchase, CommitResp>> then(bolts.Task<Void> task) {
                        List<Pair<Purchase, CommitResp>> result = new ArrayList<>();
                        for (bolts.Task<Pair<Purchase, CommitResp>> t : tasks) {
                            result.add(t.getResult());
                        }
                        return result;
                    }
                });
    }

    
    /**
     * The response code is not checked, and the listener's list is passed through as given. The
     * result is null only when the client is missing.
     */
    private bolts.Task<List<Purchase>> googleQueryPurchases(String product) {
        final TaskCompletionSource<List<Purchase>> tcs = new TaskCompletionSource<>();
        if (playStoreBillingClient == null) {
            Log.d(TAG, "googleQueryPurchases " + product + ": playStoreBillingClient is null");
            tcs.setResult(null);
            return tcs.getTask();
        }
        playStoreBillingClient.queryPurchasesAsync(product,
            new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult billingResult,
                                                     List<Purchase> purchases) {
                    tcs.setResult(purchases);
                }
            });
        return tcs.getTask();
    }

    
    /**
     * Pulls the owned purchases of both types from the store and sends them through the same
     * processing as a live purchase update. It serves response code 7 in onPurchasesUpdated and
     * consumeAll.
     */
    private bolts.Task<List<Pair<Purchase, CommitResp>>> queryPurchasesAsync() {
        Log.d(TAG, "queryPurchasesAsync called");
        if (playStoreBillingClient == null) {
            Log.d(TAG, "queryPurchasesAsync: playStoreBillingClient is null");
            // An empty set makes processPurchases resolve to an empty list.
            return processPurchases(new HashSet<Purchase>());
        }
        final ArrayList<bolts.Task<List<Purchase>>> tasks = new ArrayList<>();
        tasks.add(googleQueryPurchases("inapp"));
        // Subscriptions are queried only when the feature check answers OK.
        if (isSubscriptionSupported()) {
            tasks.add(googleQueryPurchases("subs"));
        }

        return bolts.Task.whenAll(tasks)
                .continueWith(new bolts.Continuation<Void, Set<Purchase>>() {
                    @Override
                    public Set<Purchase> then(bolts.Task<Void> task) {
                        // The HashSet merges both lists, and lists that came back null are
                        // skipped.
                        Set<Purchase> googlePurchases = new HashSet<>();
                        for (bolts.Task<List<Purchase>> t : tasks) {
                            List<Purchase> list = t.getResult();
                            if (list != null) {
                                googlePurchases.addAll(list);
                            }
                        }
                        return googlePurchases;
                    }
                })
                .onSuccessTask(new bolts.Continuation<Set<Purchase>, bolts.Task<List<Pair<Purchase, CommitResp>>>>() {
                    @Override
                    public bolts.Task<List<Pair<Purchase, CommitResp>>> then(bolts.Task<Set<Purchase>> task) {
                        Set<Purchase> googlePurchases = task.getResult();
                        // onSuccessTask runs this step only when the merge step succeeded.
                        return processPurchases(googlePurchases);
                    }
                });
    }

    

    /**
     * Connects, then commits and consumes or acknowledges every owned purchase not already cached.
     * The result is not passed to processPurchased, so payTcs and productId are not touched.
     */
    bolts.Task<List<Pair<Purchase, CommitResp>>> consumeAll() {
        return connectWithTimeout()
                .onSuccessTask(new bolts.Continuation<Boolean, bolts.Task<List<Pair<Purchase, CommitResp>>>>() {
                    @Override
                    public bolts.Task<List<Pair<Purchase, CommitResp>>> then(bolts.Task<Boolean> task) {
                        return queryPurchasesAsync();
                    }
                });
    }

    /**
     * After connecting, queries "inapp" details for originSkus and "subs" details for subsSkus and
     * merges them. A half that failed resolves to null and adds nothing.
     */
    bolts.Task<List<SkuDetails>> querySkuDetails(final List<String> originSkus, final List<String> subsSkus) {
        return connectWithTimeout()
                .onSuccessTask(new bolts.Continuation<Boolean, bolts.Task<List<SkuDetails>>>() {
                    @Override
                    public bolts.Task<List<SkuDetails>> then(bolts.Task<Boolean> task) {

                        List<bolts.Task<List<SkuDetails>>> tasks =
                            Arrays.asList(
                                querySkuDetails("inapp", originSkus),
                                querySkuDetails("subs", subsSkus));
                        return bolts.Task.whenAllResult(tasks)
                                .continueWith(new bolts.Continuation<List<List<SkuDetails>>, List<SkuDetails>>() {
                                    @Override
                                    public List<SkuDetails> then(bolts.Task<List<List<SkuDetails>>> task) {
                                        if (task.isFaulted() || task.isCancelled() || task.getResult() == null) {
                                            return null;
                                        }
                                        List<List<SkuDetails>> lists = task.getResult();
                                        List<SkuDetails> result = new ArrayList<>();
                                        // A failed half contributes null, which is skipped here.
                                        for (List<SkuDetails> list : lists) {
                                            if (list != null) {
                                                result.addAll(list);
                                            }
                                        }
                                        return result;
                                    }
                                });
                    }
                });
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
        // Reconnects at once. An attempt already in flight is reused rather than restarted.
        connectToPlayBillingService();
    }

    @Override
    public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        // Code 0 (OK) sets true. Code 3 (billing unavailable) sets false without an error, which
        // connectWithTimeout reports as "Disconnected". Every other code sets an error carrying
        // the debug message.
        if (responseCode == 0) {
            Log.d(TAG, "onBillingSetupFinished successfully");
            setConnectionResult(true, null);
        } else if (responseCode == 3) {
            Log.d(TAG, billingResult.getDebugMessage());
            setConnectionResult(false, null);
        } else {
            Log.d(TAG, billingResult.getDebugMessage());
            setConnectionResult(false, new Exception(billingResult.getDebugMessage()));
        }
    }

    @Override
    public void onDestroy() {
        // trySetCancelled leaves tasks that are already complete unchanged, and callers still
        // waiting see cancellation.
        if (connectTcs != null) {
            connectTcs.trySetCancelled();
        }
        if (payTcs != null) {
            payTcs.trySetCancelled();
        }
        // Ends the connection after the tasks are cancelled, so waiting callers are released
        // first.
        endDataSourceConnections();
    }

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        // Code 0 (OK) with a purchase list processes those purchases and settles payTcs. A null
        // list returns without settling, and payTcs stays pending.
        if (responseCode == 0) {
            if (purchases == null) {
                return;
            }
            processPurchases(new HashSet<Purchase>(purchases))
                    .continueWith(processPurchased(), bolts.Task.UI_THREAD_EXECUTOR);
        } else if (responseCode == 7) {
            // Code 7 (item already owned) re-queries owned purchases. An earlier unconsumed
            // purchase of the same product is then committed, consumed and reported as if it had
            // just been bought.
            Log.d(TAG, billingResult.getDebugMessage());
            queryPurchasesAsync()
                    .continueWith(processPurchased(), bolts.Task.UI_THREAD_EXECUTOR);
        } else if (responseCode == -1) {
            // Code -1 (service disconnected) starts a reconnect and fails the current pay request.
            connectToPlayBillingService();
            complain("Error Recd.", GGErrorCode.ERROR);
        } else if (responseCode == 1) {
            // Code 1 (user cancelled) is reported with its own error code, separate from general
            // errors.
            Log.i(TAG, billingResult.getDebugMessage());
            complain("User cancelled payment", GGErrorCode.PAYMENT_USER_CANCELLED);
        } else {
            // Every other response code fails the pay request with a generic error.
            Log.i(TAG, billingResult.getDebugMessage());
            complain("Error Recd.", GGErrorCode.ERROR);
        }
    }

    

    /**
     * Starts a pay request for productId and returns payTcs. The caller's continuation receives
     * the launch result and may replace it; a false, faulted or cancelled value fails payTcs,
     * while true leaves payTcs for onPurchasesUpdated to settle.
     */
    @Override
    public bolts.Task<Result> startPay(final Activity activity, final String productId,
                                    final bolts.Continuation<Boolean, Boolean> continuation) {
        // A caller arriving while a request is still pending gets that same task back, and no
        // second flow starts.
        if (payTcs != null
                && !payTcs.getTask().isCompleted()) {
            return payTcs.getTask();
        }

        // Created before the productId check so that the rejection below is reported through the
        // returned task.
        payTcs = new TaskCompletionSource<>();

        // A non-empty productId means processPurchased has not yet handled a purchase of the
        // earlier product.
        if (!TextUtils.isEmpty(this.productId)) {
            payTcs.setError(new Exception("Processing another product."));
            return payTcs.getTask();
        }

        // Stored before connecting, so a purchase update arriving during the flow can be matched
        // against it.
        this.productId = productId;

        // A failed or timed-out connection skips launchBillingFlow through onSuccessTask, and that
        // failure then reaches the caller's continuation and the last step.
        return connectWithTimeout()
            .onSuccessTask(new bolts.Continuation<Boolean, bolts.Task<Boolean>>() {
                   @Override
                   public bolts.Task<Boolean> then(bolts.Task<Boolean> task) {
                       return launchBillingFlow(activity, productId);
                   }
               }, bolts.Task.UI_THREAD_EXECUTOR)
            .continueWith(continuation, bolts.Task.UI_THREAD_EXECUTOR)
            .continueWithTask(new bolts.Continuation<Boolean, bolts.Task<Result>>() {
                @Override
                public bolts.Task<Result> then(bolts.Task<Boolean> task) {
                    // trySetError leaves in place any outcome that complain or onPurchaseFinished
                    // already set.
                    if (task.isFaulted() || task.isCancelled() || !task.getResult()) {
                        payTcs.trySetError(task.getError());
                    }

                    // On success this task keeps waiting until onPurchasesUpdated settles it
                    // through processPurchased or complain.
                    return payTcs.getTask();
                }
            }, bolts.Task.UI_THREAD_EXECUTOR);
    }
}
