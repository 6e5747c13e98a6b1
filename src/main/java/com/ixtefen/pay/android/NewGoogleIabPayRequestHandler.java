/*
 * Bridges Google Play Billing to the SDK's Bolts-task payment flow. The constructor subscribes to
 * the shared billing data source's setup LiveData, whose results reach connectTcs through
 * setConnectionResult, and for a FragmentActivity context it ties cleanup to the activity's
 * destruction. startPay records the product id and a fresh payTcs, waits for a connection under a
 * ten-second race, picks the SKU type, launches the billing flow, then hands the outcome to the
 * caller's payProcessor. payTcs is completed later by processPurchased or complain when purchases
 * with their commit responses are passed in, so one purchase is tracked at a time; onDestroy
 * cancels pending tasks and detaches observers.
 */
package com.ixtefen.pay.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import bolts.CancellationTokenSource;
import bolts.TaskCompletionSource;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zalsabex.sdk.GGLoginSession;
import com.zalsabex.sdk.SDKConstants;
import com.zalsabex.sdk.data.Result;
import com.zalsabex.sdk.helper.Security;
import com.zalsabex.sdk.networking.ResultCode;
import com.zalsabex.sdk.networking.model.CommitResp;
import com.ixtefen.msdk.R;
import com.ixtefen.pay.android.data.GGPayment;
import com.ixtefen.pay.android.helper.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

public class NewGoogleIabPayRequestHandler extends GGPayRequestHandler implements LifecycleObserver {
    private static final String TAG = "google-iab";
    /**
     * Seconds given to the timeout task that races the connection in connectWithTimeout.
     */
    private static final int TIMEOUT = 10;
    private static final long serialVersionUID = 6154860243536974973L;

    private final transient Context context;
    /**
     * When serverId and roleId are both non-null, startPay registers this handler as a purchase
     * listener, and they form the profile id "serverId#roleId" sent with the billing flow.
     */
    public final Integer serverId;
    public final Integer roleId;
    /**
     * Captured in startPay so every later unregister call uses the same key that registration
     * used.
     */
    public String openId;
    /**
     * Non-empty while a purchase is outstanding; startPay refuses a new purchase until
     * processPurchased clears it on a matching purchase.
     */
    public String productId;
    private final GGBillingDataSource billingDataSource;
    /**
     * Held as a field because observeForever is not bound to a lifecycle; onDestroy must remove
     * this exact instance.
     */
    private final Observer<com.android.billingclient.api.BillingResult> billingSetupObserver;

    /**
     * Shared connection state: completed by setConnectionResult or right away when setup already
     * reported OK, and replaced once completed because a TaskCompletionSource can be set only
     * once.
     */
    private transient TaskCompletionSource<Boolean> connectTcs;
    /**
     * Payment outcome returned from startPay; completed by processPurchased, complain, a failed
     * launch chain, or cancelled in onDestroy.
     */
    private transient TaskCompletionSource<Result> payTcs;
    /**
     * Kept as a field so the anonymous observer can remove itself from the activity lifecycle.
     */
    private transient LifecycleObserver lifecycleObserver;

    /**
     * Without serverId and roleId no purchase listener is registered by startPay.
     */
    NewGoogleIabPayRequestHandler(Context context) {
        this(context, null, null);
    }

    NewGoogleIabPayRequestHandler(Context context, Integer serverId, Integer roleId) {
        this.context = context;
        this.serverId = serverId;
        this.roleId = roleId;

        // The data source is obtained per Application, so every handler instance shares the same
        // billing connection and setup LiveData.
        this.billingDataSource = GGBillingDataSource.getInstance(((Application) context.getApplicationContext()));
        this.billingSetupObserver = new Observer<com.android.billingclient.api.BillingResult>() {
            @Override
            public void onChanged(com.android.billingclient.api.BillingResult billingResult) {
                // A null value, such as before setup has reported anything, is ignored.
                if (billingResult == null) return;

                // -1: billing service disconnected
                if (billingResult.getResponseCode() == -1) {
                    onBillingServiceDisconnected();
                } else {
                    onBillingSetupFinished(billingResult);
                }
            }
        };

        // LiveData delivers its current value to a new observer, so a setup that finished before
        // this handler existed still reaches onBillingSetupFinished.
        this.billingDataSource.getBillingSetupComplete().observeForever(billingSetupObserver);
        addReleaseObserver(context);
    }

    /**
     * Only a FragmentActivity exposes a Lifecycle here; for any other context onDestroy has to be
     * called explicitly.
     */
    private void addReleaseObserver(Context context) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }

        final FragmentActivity activity = (FragmentActivity)context;
        lifecycleObserver = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                Log.d(TAG, "onStateChanged: " + event);

                // Checks the current state rather than the event, so cleanup runs once the
                // activity has reached DESTROYED.
                if (activity.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    Log.d(TAG, "Activity is destroyed, start to release resource.");
                    // Removing itself first means onDestroy runs once for this activity.
                    activity.getLifecycle().removeObserver(lifecycleObserver);
                    lifecycleObserver = null;

                    onDestroy();
                }
            }
        };

        activity.getLifecycle().addObserver(lifecycleObserver);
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
     * Returns a still-pending connection task so concurrent callers share it; otherwise creates a
     * new one that is completed at once when the latest setup result has code 0, or left for the
     * next setConnectionResult call to complete.
     */
    private bolts.Task<Boolean> connectToPlayBillingService() {
        Log.d(TAG, "connectToPlayBillingService");
        if (connectTcs != null && !connectTcs.getTask().isCompleted()) {
            return connectTcs.getTask();
        }

        connectTcs = new TaskCompletionSource<>();
        com.android.billingclient.api.BillingResult billingResult = this.billingDataSource.getBillingSetupComplete().getValue();
        if (billingResult != null && billingResult.getResponseCode() == 0) {
            connectTcs.setResult(Boolean.TRUE);
        }

        return connectTcs.getTask();
    }

    /**
     * Whichever of the timeout and connection tasks completes first is examined; faults are
     * rethrown, cancellation becomes CancellationException and a false result becomes
     * "Disconnected", so onSuccessTask continuations downstream only run on a true result.
     */
    private bolts.Task<Boolean> connectWithTimeout() {
        CancellationTokenSource timeoutCts = new CancellationTokenSource();
        return bolts.Task.whenAnyResult(Arrays.asList(
                Utils.newTimeoutTask(TIMEOUT, TimeUnit.SECONDS, timeoutCts),
                connectToPlayBillingService()
        )).continueWith(new bolts.Continuation<bolts.Task<Boolean>, Boolean>() {
            @Override
            public Boolean then(bolts.Task<bolts.Task<Boolean>> task) throws Exception {
                // Cancels the token handed to the timeout task once the race has a winner.
                timeoutCts.cancel();

                bolts.Task<Boolean> connectTask = task.getResult();
                if (connectTask.isFaulted()) {
                    Log.d(TAG, "Failed to build connection: " + connectTask.getError());
                    throw connectTask.getError();
                } else if (connectTask.isCancelled()) {
                    Log.d(TAG, "Cancelled");
                    throw new CancellationException();
                } else if (!connectTask.getResult()) {
                    throw new Exception("Disconnected");
                }

                return true;
            }
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * A pending task is completed so callers blocked in connectWithTimeout see the result; an
     * absent or already completed task is replaced first since setting it twice would throw. For
     * example, setup code 3 arrives as (false, null) and connectWithTimeout then fails with
     * "Disconnected".
     */
    private void setConnectionResult(boolean success, Exception e) {
        if (connectTcs == null || connectTcs.getTask().isCompleted()) {
            connectTcs = new TaskCompletionSource<>();
        }

        if (e != null) {
            connectTcs.setError(e);
        } else {
            connectTcs.setResult(success);
        }
    }

    /**
     * After a successful connection, returns the data source's purchase query as pairs of each
     * purchase with its commit response; a failed connection skips the query and faults the
     * returned task.
     */
    bolts.Task<List<Pair<Purchase, CommitResp>>> consumeAll() {
        return connectWithTimeout().onSuccessTask(new bolts.Continuation<Boolean, bolts.Task<List<Pair<Purchase, CommitResp>>>>() {
            @Override
            public bolts.Task<List<Pair<Purchase, CommitResp>>> then(bolts.Task<Boolean> task5) {
                return billingDataSource.queryPurchasesAsync();
            }
        });
    }

    /**
     * Ends the payment with an error Result rather than faulting the task, so startPay callers get
     * a completed task carrying errorCode and message.
     */
    public void complain(String message, GGErrorCode errorCode) {
        if (payTcs != null) {
            // trySetResult leaves an already completed task unchanged, so this warning marks an
            // ignored late report.
            if (payTcs.getTask().isCompleted()) {
                Log.w(TAG, "Wrong state.");
            }
            payTcs.trySetResult(Result.createErrorResult(null, errorCode, message));
            // Unregisters with the same openId, package and ids used for registration in startPay.
            if (serverId != null && roleId != null) {
                billingDataSource.unregisterOnPurchaseUpdatedListener(openId, context.getPackageName(), serverId, roleId);
            }
        }
    }

    /**
     * The returned task is true only when the data source reports code 0 for launching the flow;
     * every other path, including an empty productId, gives false instead of a fault.
     */
    private bolts.Task<Boolean> launchBillingFlow(final Activity activity, final String productId) {
        Log.d(TAG, "launchBillingFlow, productId = " + productId);
        final TaskCompletionSource<Boolean> tcs = new TaskCompletionSource<>();
        if (TextUtils.isEmpty(productId)) {
            tcs.setResult(false);
            return tcs.getTask();
        }

        // "9999" is mapped to Google's static test product
        final String sku = productId.equals("9999") ? "android.test.purchased" : productId;
        this.isSubscription(sku).continueWith(new bolts.Continuation<Boolean, Void>() {
            public Void then(bolts.Task<Boolean> task) {
                // If the subscription check fails or is cancelled, the SKU is queried as an in-app
                // product.
                final String skuType = task.isFaulted() || task.isCancelled() ? "inapp"
                        : (task.getResult() ? "subs" : "inapp");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(Collections.singletonList(sku));
                params.setType(skuType);

                final SkuDetailsParams skuDetailsParams = params.build();

                // If this call returns false and the listener has not already completed tcs, the
                // check after it completes tcs with false so the task never hangs.
                boolean result = billingDataSource.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        int responseCode = billingResult.getResponseCode();
                        Log.w(TAG, "querySkuDetailsAsync, responseCode = " + responseCode
                                + ", skuDetailsList = " + skuDetailsList);

                        if (responseCode == 0) {
                            // One SKU was requested, so anything other than exactly one detail
                            // entry is treated as a failure.
                            if (skuDetailsList == null || skuDetailsList.size() != 1) {
                                Log.e(TAG, billingResult.getDebugMessage());
                                tcs.setResult(false);
                                return;
                            } else {
                                SkuDetails skuDetails = skuDetailsList.get(0);
                                com.android.billingclient.api.BillingFlowParams.Builder flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder();
                                flowParams.setSkuDetails(skuDetails);

                                GGLoginSession currentSession = GGLoginSession.getCurrentSession();
                                // Without a session with an open id no flow is launched and the
                                // path falls through to a false result.
                                if (currentSession == null || TextUtils.isEmpty(currentSession.getOpenId())) {
                                    Log.e(TAG, "No session found");
                                } else {
                                    // The account id is Security.md5 of openId followed by the
                                    // package name; the profile id joins the ids, for example
                                    // server 12 and role 345 give "12#345".
                                    String key = currentSession.getOpenId() + context.getPackageName();
                                    String accountId = Security.md5(key);
                                    String obfuscatedProfileId = serverId + "#" + roleId;
                                    // The unhashed key is logged only in the TEST environment.
                                    if (SDKConstants.getEnvironment() == SDKConstants.GGEnvironment.TEST) {
                                        Log.d(TAG, "Original key: " + key + ", Account ID: " + accountId);
                                    }

                                    flowParams.setObfuscatedAccountId(accountId);
                                    flowParams.setObfuscatedProfileId(obfuscatedProfileId);

                                    com.android.billingclient.api.BillingResult res = billingDataSource.launchBillingFlow(activity, flowParams.build());

                                    // Code 0 only means the flow was launched; the purchase itself
                                    // is reported later through processPurchased.
                                    if (res != null && res.getResponseCode() == 0) {
                                        tcs.setResult(true);
                                        return;
                                    } else if (res != null) {
                                        Log.w(TAG, "onSkuDetailsResponse, res.getResponseCode() = " + res.getResponseCode());
                                    }
                                }
                            }
                        } else {
                            Log.e(TAG, billingResult.getDebugMessage());
                        }

                        // Shared exit for a non-OK response, a missing session and a failed
                        // launch.
                        tcs.setResult(false);
                    }
                });

                if (!result && !tcs.getTask().isCompleted()) {
                    tcs.setResult(false);
                }

                return null;
            }
        }, bolts.Task.UI_THREAD_EXECUTOR);

        return tcs.getTask();
    }

    /**
     * Builds result extras from the commit response and purchase; txn_id prefers the server's
     * commit transaction id and falls back to the Play order id when that is empty.
     */
    private void onPurchaseFinished(Purchase purchase, CommitResp commitResp) {
        Intent data = new Intent();
        data.putExtra("app_point_amount", commitResp.getAppPointAmount());
        String currentCommitTxnId = commitResp.getCurrentCommitTxnId();
        if (TextUtils.isEmpty(currentCommitTxnId)) {
            data.putExtra("txn_id", purchase.getOrderId());
        } else {
            data.putExtra("txn_id", currentCommitTxnId);
        }
        data.putExtra("item_name", commitResp.getItemName());
        data.putExtra("rebate_card_id", commitResp.getRebateCardId());
        data.putExtra("remaining_days", commitResp.getRemainingDays());
        data.putExtra("quantity", purchase.getQuantity());

        if (payTcs != null) {
            // The Intent only collects the extras, which are converted to a map for the success
            // Result.
            payTcs.trySetResult(Result.createSuccessResult(null, Utils.convertBundleToMap(data.getExtras())));
            if (serverId != null && roleId != null) {
                billingDataSource.unregisterOnPurchaseUpdatedListener(openId, context.getPackageName(), serverId, roleId);
            }
        }
    }

    /**
     * Never faults from the listener: a non-OK response code or a false return from the query
     * gives a null list instead.
     */
    private bolts.Task<List<SkuDetails>> querySkuDetails(String skuType, List<String> skuIds) {
        final TaskCompletionSource<List<SkuDetails>> tcs = new TaskCompletionSource<>();
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuIds);
        params.setType(skuType);

        final SkuDetailsParams skuDetailsParams = params.build();
        boolean result = billingDataSource.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == 0) {
                    tcs.setResult(skuDetailsList);
                } else {
                    Log.e(TAG, billingResult.getDebugMessage());
                    tcs.setResult(null);
                }
            }
        });

        if (!result && !tcs.getTask().isCompleted()) {
            tcs.setResult(null);
        }

        return tcs.getTask();
    }

    /**
     * Waits for the connection, then runs the in-app and subscription queries together;
     * whenAllResult keeps input order, so in-app details come before subscription details in the
     * merged list.
     */
    bolts.Task<List<SkuDetails>> querySkuDetails(final List<String> normalIds, final List<String> subsIds) {
        return connectWithTimeout().onSuccessTask((new bolts.Continuation<Boolean, bolts.Task<List<SkuDetails>>>() {
            public bolts.Task<List<SkuDetails>> then(bolts.Task<Boolean> task) {
                return bolts.Task.whenAllResult(Arrays.asList(
                        querySkuDetails("inapp", normalIds),
                        querySkuDetails("subs", subsIds)
                )).continueWith(new bolts.Continuation<List<List<SkuDetails>>, List<SkuDetails>>() {
                    public List<SkuDetails> then(bolts.Task<List<List<SkuDetails>>> task) {
                        if (task.isFaulted() || task.isCancelled() || task.getResult() == null) {
                            return null;
                        }

                        List<List<SkuDetails>> results = task.getResult();
                        List<SkuDetails> totalResults = new ArrayList<>();
                        for (List<SkuDetails> skuDetailsList : results) {
                            totalResults.addAll(skuDetailsList);
                        }

                        return totalResults;
                    }
                });
            }
        }));
    }

    /**
     * Answers without a network query where it can: the test ids are never subscriptions, and a
     * denomination known to the payment channel decides directly. Otherwise the SKU counts as a
     * subscription only if a subs query returns details with the same SKU, and any failure yields
     * false.
     */
    private bolts.Task<Boolean> isSubscription(final String productId) {
        final GGPayment.PaymentChannel paymentChannel = this.getPaymentChannel();
        if ("9999".equals(productId) || "android.test.purchased".equals(productId)) {
            return bolts.Task.forResult(false);
        } else if (paymentChannel != null) {
            GGPayment.Denomination denomination = paymentChannel.getDenomination(productId);
            if (denomination != null) {
                return bolts.Task.forResult(denomination.isSubscription());
            }
        }

        return this.querySkuDetails("subs", Collections.singletonList(productId))
            .continueWith(new bolts.Continuation<List<SkuDetails>, Boolean>() {
            public Boolean then(bolts.Task<List<SkuDetails>> task) {
                if (task.isFaulted() || task.isCancelled() || task.getResult() == null) {
                    return false;
                }

                for (SkuDetails skuDetails : task.getResult()) {
                    if (productId.equals(skuDetails.getSku())) {
                        return true;
                    }
                }

                return false;
            }
        });
    }

    /**
     * Only the first purchase whose first SKU matches the pending productId decides the outcome,
     * with "9999" also matching the static test SKU; later entries are ignored, and an empty list
     * or no match ends the payment with a general error and an empty message.
     */
    public void processPurchased(List<Pair<Purchase, CommitResp>> commitRespList) {
        for (Pair<Purchase, CommitResp> pair : commitRespList) {
            final Purchase purchase = pair.first;
            final CommitResp commitResp = pair.second;
            boolean valid = purchase.getSkus().get(0).equals(this.productId);
            if ("android.test.purchased".equals(purchase.getSkus().get(0))
                    && "9999".equals(this.productId)) {
                valid = true;
            }

            if (!valid) {
                continue;
            }

            // Cleared before completing payTcs so a follow-up startPay is not rejected as
            // processing another product.
            this.productId = null;

            // Server result codes are checked before the purchase state: a commit that is not an
            // error and has state 2 still fails as a pending transaction, and only state 1
            // succeeds.
            if (commitResp != null && ResultCode.ERR_SUBS_BINDING.getCode() == commitResp.getResultCode()) {
                this.complain(commitResp.getMessage(), GGErrorCode.PAYMENT_ERROR_SUBSCRIPTION_BINDING);
            } else if (commitResp != null && ResultCode.PENDING_TRANSACTION.getCode() == commitResp.getResultCode()) {
                this.complain(commitResp.getMessage(), GGErrorCode.PAYMENT_ERROR_PENDING_TRANSACTION);
            } else if (commitResp != null && !commitResp.isError()) {
                // purchase state: 1 = purchased, 2 = pending
                int state = purchase.getPurchaseState();
                if (state == 2) {
                    this.complain("Pending transaction", GGErrorCode.PAYMENT_ERROR_PENDING_TRANSACTION);
                } else if (state != 1) {
                    this.complain("Purchase state is incorrect.", GGErrorCode.PAYMENT_GENERAL_ERROR);
                } else {
                    this.onPurchaseFinished(purchase, commitResp);
                }
            } else {
                // A null commit response is reported as "Failed to commit".
                this.complain(commitResp != null ? commitResp.getMessage() : "Failed to commit", GGErrorCode.PAYMENT_GENERAL_ERROR);
            }

            return;
        }

        this.complain("", GGErrorCode.PAYMENT_GENERAL_ERROR);
    }

    /**
     * The try variants leave already completed tasks untouched. Removing the forever observer
     * stops the application-wide LiveData from calling back into this handler.
     */
    @Override
    void onDestroy() {
        Log.d(TAG, "onDestroy");

        if (this.connectTcs != null) {
            this.connectTcs.trySetCancelled();
        }

        if (this.payTcs != null) {
            this.payTcs.trySetCancelled();
            if (serverId != null && roleId != null) {
                billingDataSource.unregisterOnPurchaseUpdatedListener(openId, context.getPackageName(), serverId, roleId);
            }
        }

        this.billingDataSource.getBillingSetupComplete().removeObserver(this.billingSetupObserver);
    }

    /**
     * A call while a payment is in progress returns the same task. The chain connects, launches
     * the flow, then runs payProcessor through continueWith so it sees every outcome, including a
     * failed connection; if its result is faulted, cancelled or false the payment fails here,
     * otherwise the returned task waits until payTcs is completed elsewhere.
     */
    @Override
    bolts.Task<Result> startPay(final Activity activity, final String productId, bolts.Continuation<Boolean, Boolean> payProcessor) {
        if (this.payTcs != null && !this.payTcs.getTask().isCompleted()) {
            return this.payTcs.getTask();
        }

        this.payTcs = new TaskCompletionSource<>();
        // A productId left set by an earlier unresolved purchase fails the new payment at once.
        if (!TextUtils.isEmpty(this.productId)) {
            this.payTcs.setError(new Exception("Processing another product."));
            return this.payTcs.getTask();
        }

        // The listener is registered before the flow starts, keyed by the session's open id,
        // package name and both ids.
        if (serverId != null && roleId != null) {
            openId = GGLoginSession.getCurrentSession().getOpenId();
            billingDataSource.registerOnPurchaseUpdatedListener(openId, context.getPackageName(), serverId, roleId, this);
        }
        this.productId = productId;
        return this.connectWithTimeout().onSuccessTask(new bolts.Continuation<Boolean, bolts.Task<Boolean>>() {
            public bolts.Task<Boolean> then(bolts.Task<Boolean> task) {
                return launchBillingFlow(activity, productId);
            }
        }, bolts.Task.UI_THREAD_EXECUTOR).continueWith(payProcessor, bolts.Task.UI_THREAD_EXECUTOR).continueWithTask(new bolts.Continuation<Boolean, bolts.Task<Result>>() {
            public bolts.Task<Result> then(bolts.Task<Boolean> task) {
                if (task.isFaulted() || task.isCancelled() || !task.getResult()) {
                    payTcs.trySetError(task.getError());
                    if (serverId != null && roleId != null) {
                        billingDataSource.unregisterOnPurchaseUpdatedListener(openId, context.getPackageName(), serverId, roleId);
                    }
                }

                return payTcs.getTask();
            }
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Code 0 completes the connection with true, code 3 with false so connectWithTimeout reports
     * "Disconnected", and any other code faults it with the debug message.
     */
    public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        // 0 = OK, 3 = billing unavailable
        if (responseCode == 0) {
            Log.d(TAG, "onBillingSetupFinished successfully");
            setConnectionResult(true, null);
        } else if (responseCode == 3){
            Log.d(TAG, billingResult.getDebugMessage());
            setConnectionResult(false, null);
        } else {
            Log.d(TAG, billingResult.getDebugMessage());
            setConnectionResult(false, new Exception(billingResult.getDebugMessage()));
        }
    }

    /**
     * Only logs; connectTcs is not changed, so a pending connection stays pending until a later
     * setup result or the timeout race resolves.
     */
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected, reconnecting");
    }
}
