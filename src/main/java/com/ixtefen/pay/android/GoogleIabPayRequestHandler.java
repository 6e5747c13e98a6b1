package com.ixtefen.pay.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.g;

import bolts.e_2;
import bolts.h;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;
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
 * Pays through the Play billing client, running one purchase at a time, tracked by productId and
 * payTcs. Every field except serverId, roleId and productId is transient, so the client, the
 * observer and the pending tasks are never serialized with the handler.
 */
public class GoogleIabPayRequestHandler
    extends GGPayRequestHandler
    implements l, f {

    private static final String TAG = "google-iab";
    /**
     * Timeout in seconds for connectWithTimeout.
     */
    private static final int TIMEOUT = 10;
    private static final long serialVersionUID = 6154860243536974973L;
    private transient d_2 playStoreBillingClient;
    private transient h<Boolean> connectTcs;
    private transient h<Result> payTcs;
    private transient androidx.lifecycle.f lifecycleObserver;
    private final transient Context context;
    /**
     * Commits to BillingService happen only when both serverId and roleId are non-null. The
     * one-argument constructor leaves them null, so every purchase then ends as "Failed to commit"
     * and is neither consumed nor acknowledged.
     */
    private final Integer serverId;
    private final Integer roleId;
    /**
     * Set by startPay and cleared by processPurchased once the matching purchase is reported.
     * While it is non-empty, a new startPay is rejected.
     */
    private String productId;

    // 添加釋放資源的機制
    private void addReleaseObserver(Context context) {
        // Only a FragmentActivity gets a release observer. With any other context, onDestroy is
        // not triggered from here.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        final FragmentActivity activity = (FragmentActivity) context;
        lifecycleObserver = new androidx.lifecycle.d_2() {
            @Override
            public void onStateChanged(g source, Lifecycle.Event event) {
                Log.d(TAG, "onStateChanged: " + event);
                // This checks the current state rather than the event. lifecycleObserver is
                // cleared before onDestroy, so the release runs once.
                if (activity.getLifecycle().b() == Lifecycle.State.DESTROYED) {
                    Log.d(TAG, "Activity is destroyed, start to release resource.");
                    activity.getLifecycle().c(lifecycleObserver);
                    lifecycleObserver = null;
                    onDestroy();
                }
            }
        };
        activity.getLifecycle().a(lifecycleObserver);
    }

    GoogleIabPayRequestHandler(Context context) {
        this(context, null, null);
    }

    private void complain(String msg, GGErrorCode ggErrorCode) {
        if (payTcs != null) {
            if (payTcs.a().w()) {
                Log.w(TAG, "Wrong state.");
            }
            payTcs.g(Result.createErrorResult(null, ggErrorCode, msg));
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
     * The connection starts at construction without being awaited. The context is kept for the
     * package name, the caches and the commit call.
     */
    GoogleIabPayRequestHandler(Context context, Integer serverId, Integer roleId) {
        this.context = context;
        this.serverId = serverId;
        this.roleId = roleId;
        addReleaseObserver(context);
        startDataSourceConnections();
    }

    
    /**
     * connectTcs is replaced only when its task reports w(). Otherwise repeated calls, including
     * the one from onBillingServiceDisconnected, share the same attempt.
     */
    private bolts.g<Boolean> connectToPlayBillingService() {
        Log.d(TAG, "connectToPlayBillingService");
        if (connectTcs != null && !connectTcs.a().w()) {
            return connectTcs.a();
        }
        connectTcs = new h<>();
        if (playStoreBillingClient == null) {
            connectTcs.d(false);
        } else if (!playStoreBillingClient.e()) {
            // The outcome arrives later in onBillingSetupFinished, because this handler is passed
            // as the listener.
            playStoreBillingClient.j(this);
        } else {
            connectTcs.d(true);
        }
        return connectTcs.a();
    }

    
    /**
     * The connection attempt is combined with a TIMEOUT (10 s) task from Utils.newTimeoutTask. The
     * continuation turns a faulted inner task into its exception and a cancelled one into
     * CancellationException. A false result becomes "Disconnected". Downstream steps therefore see
     * either true or a failure.
     */
    private bolts.g<Boolean> connectWithTimeout() {
        final e_2 timeoutCts = new e_2();
        List<bolts.g<Boolean>> tasks =
            Arrays.asList(
                Utils.newTimeoutTask(TIMEOUT, TimeUnit.SECONDS, timeoutCts),
                connectToPlayBillingService());
        return bolts.g.J(tasks)
                .j(new bolts.f<bolts.g<Boolean>, Boolean>() {
                    @Override
                    public Boolean then(bolts.g<bolts.g<Boolean>> task)
                        throws Exception {
                        timeoutCts.r();
                        bolts.g<Boolean> innerTask = task.t();
                        if (innerTask.x()) {
                            Log.d(TAG, "Failed to build connection: " + innerTask.s());
                            throw innerTask.s();
                        }
                        if (innerTask.v()) {
                            Log.d(TAG, "Cancelled");
                            throw new CancellationException();
                        }
                        if (!innerTask.t()) {
                            throw new Exception("Disconnected");
                        }
                        return true;
                    }
                }, bolts.g.k);
    }

    
    /**
     * Resolves to null both when there is no client and on a non-zero response code, never as a
     * failure. Callers must null-check.
     */
    private bolts.g<List<SkuDetails>> querySkuDetails(String skuType, List<String> skuList) {
        final h<List<SkuDetails>> tcs = new h<>();
        m.a_2 paramBuilder = m.c();
        paramBuilder.b(skuList);
        paramBuilder.c(skuType);
        m params = paramBuilder.a();
        if (playStoreBillingClient == null) {
            Log.d(TAG, "querySkuDetails: playStoreBillingClient is null");
            tcs.d(null);
            return tcs.a();
        }
        playStoreBillingClient.i(params, new n() {
            @Override
            public void onSkuDetailsResponse(com.android.billingclient.api.h billingResult,
                                             List<SkuDetails> skuDetailsList) {
                int responseCode = billingResult.b();
                if (responseCode == 0) {
                    tcs.d(skuDetailsList);
                } else {
                    Log.e(TAG, billingResult.a());
                    tcs.d(null);
                }
            }
        });
        return tcs.a();
    }

    /**
     * Only the first product id of the purchase is checked.
     */
    private bolts.g<Boolean> isSubscription(Purchase purchase) {
        if (purchase == null) {
            return bolts.g.r(false);
        }
        return isSubscription(purchase.h().get(0));
    }

    /*
     * Determine if the specified item is a subscription.
     *
     * @param productId the ID of product to be checked.
     *
     * @return returns true if the specified product is a subscription.
     */
    private bolts.g<Boolean> isSubscription(String productId) {
        GGPayment.PaymentChannel channel = getPaymentChannel();
        // The "9999" and "android.test.purchased" ids always count as one-time products. A known
        // channel denomination is used before any query to the store.
        if ("9999".equals(productId) || "android.test.purchased".equals(productId)) {
            return bolts.g.r(false);
        }
        if (channel != null) {
            GGPayment.Denomination denomination = channel.getDenomination(productId);
            if (denomination != null) {
                return bolts.g.r(denomination.isSubscription());
            }
        }
        // This falls back to a "subs" query. The result is true only when a returned SKU has this
        // exact product id, and any failure or null list gives false.
        return querySkuDetails("subs", Collections.singletonList(productId))
            .i(new bolts.f<List<SkuDetails>, Boolean>() {
                @Override
                public Boolean then(bolts.g<List<SkuDetails>> task) {
                    if (task.x() || task.v() || task.t() == null) {
                        return false;
                    }
                    for (SkuDetails sku : task.t()) {
                        if (productId.equals(sku.d())) {
                            return true;
                        }
                    }
                    return false;
                }
            });
    }

    /**
     * A synchronous check. Any non-zero response counts as unsupported, and then
     * queryPurchasesAsync skips the "subs" purchases.
     */
    private boolean isSubscriptionSupported() {
        boolean succeeded = false;
        if (playStoreBillingClient == null) {
            Log.d(TAG, "isSubscriptionSupported: playStoreBillingClient is null");
            return false;
        }
        com.android.billingclient.api.h billingResult =
            playStoreBillingClient.d("subscriptions");
        int responseCode = billingResult.b();
        if (responseCode == 0) {
            succeeded = true;
        } else {
            Log.w(TAG, "isSubscriptionSupported() error: " + billingResult.a());
        }
        return succeeded;
    }

    /**
     * A fresh connectTcs replaces one whose task already reports w(), so a later setup result, for
     * example after a reconnect, can still be recorded.
     */
    private void setConnectionResult(boolean result, Exception e) {
        if (connectTcs.a().w()) {
            connectTcs = new h<>();
        }
        if (e != null) {
            connectTcs.c(e);
        } else {
            connectTcs.d(result);
        }
    }

    /**
     * Builds a new client with this handler registered and starts connecting. The result is not
     * awaited here.
     */
    private void startDataSourceConnections() {
        Log.d(TAG, "startDataSourceConnections");
        d_2.a_2 builder = d_2.g(context);
        builder.b();
        builder.c(this);
        playStoreBillingClient = builder.a();
        connectToPlayBillingService();
    }

    private void endDataSourceConnections() {
        Log.d(TAG, "endDataSourceConnections");
        if (playStoreBillingClient == null) {
            Log.d(TAG, "endDataSourceConnections: playStoreBillingClient is null");
            return;
        }
        playStoreBillingClient.c();
    }

    /**
     * A true result means only that the store flow was launched. The purchase outcome reaches
     * payTcs through onPurchasesUpdated. An empty product id gives false.
     */
    private bolts.g<Boolean> launchBillingFlow(final Activity activity, String productId) {
        Log.d(TAG, "launchBillingFlow, productId = " + productId);
        final h<Boolean> tcs = new h<>();

        if (TextUtils.isEmpty(productId)) {
            tcs.d(false);
            return tcs.a();
        }

        // "9999" is swapped for the test product id. processPurchased accepts that id when
        // productId is "9999".
        if (productId.equals("9999"))
            productId = "android.test.purchased";

        final String sku = productId;
        isSubscription(productId).j(new bolts.f<Boolean, Void>() {
            @Override
            public Void then(bolts.g<Boolean> task) {
                String skuType = "inapp";

                // A failed or cancelled subscription check falls back to "inapp".
                if (!task.x() && !task.v() && task.t()) {
                    skuType = "subs";
                }

                m.a_2 paramBuilder = m.c()
                    .b(Collections.singletonList(sku))
                    .c(skuType);

                m params = paramBuilder.a();
                if (playStoreBillingClient == null) {
                    Log.d(TAG, "launchBillingFlow: playStoreBillingClient is null");
                    tcs.d(false);
                    return null;
                }

                playStoreBillingClient.i(params, new n() {
                    @Override
                    public void onSkuDetailsResponse(com.android.billingclient.api.h billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        int responseCode = billingResult.b();
                        Log.w(TAG, "querySkuDetailsAsync, responseCode = " + responseCode + ", skuDetailsList = " + skuDetailsList);
                        if (responseCode == 0) {
                            // Exactly one SKU was requested, so anything other than one result is
                            // treated as a failure.
                            if (skuDetailsList == null || skuDetailsList.size() != 1) {
                                Log.e(TAG, billingResult.a());
                                tcs.d(false);
                                return;
                            }

                            SkuDetails details = skuDetailsList.get(0);
                            com.android.billingclient.api.g.a_2 flowParamBuilder = com.android.billingclient.api.g.b()
                                    .d(details);

                            GGLoginSession session = GGLoginSession.getCurrentSession();
                            if (session != null && !TextUtils.isEmpty(session.getOpenId())) {
                                // The account id is md5(openId + package name), the same value
                                // processPurchase compares against. The raw key is logged only in
                                // the TEST environment.
                                String key = session.getOpenId() + context.getPackageName();
                                String accountId = Security.md5(key);
                                if (SDKConstants.getEnvironment() == SDKConstants.GGEnvironment.TEST) {
                                    Log.d(TAG, "Original key: " + key + ", Account ID: " + accountId);
                                }
                                flowParamBuilder.b(accountId);
                            }
                            if (playStoreBillingClient == null) {
                                Log.d(TAG, "Inside querySkuDetailsAsync: playStoreBillingClient is null");
                                tcs.d(false);
                                return;
                            }
                            com.android.billingclient.api.h result =
                                    playStoreBillingClient.f(activity, flowParamBuilder.a());
                            if (result.b() == 0) {
                                tcs.d(true);
                                return;
                            }
                            Log.w(TAG, "onSkuDetailsResponse, res.getResponseCode() = " + result.b());
                        } else {
                            Log.e(TAG, billingResult.a());
                        }
                        tcs.d(false);
                    }
                });
                return null;

            }
        }, bolts.g.k);
        return tcs.a();
    }

    /**
     * txn_id comes from the commit response and falls back to purchase.b() when that value is
     * empty.
     */
    private void onPurchaseFinished(Purchase purchase, CommitResp commitResp) {
        Intent extra = new Intent();
        extra.putExtra("app_point_amount", commitResp.getAppPointAmount());
        String txnId = commitResp.getCurrentCommitTxnId();
        if (TextUtils.isEmpty(txnId)) {
            extra.putExtra("txn_id", purchase.b());
        } else {
            extra.putExtra("txn_id", txnId);
        }
        extra.putExtra("item_name", commitResp.getItemName());
        extra.putExtra("rebate_card_id", commitResp.getRebateCardId());
        extra.putExtra("remaining_days", commitResp.getRemainingDays());
        extra.putExtra("quantity", purchase.f());
        if (payTcs != null) {
            payTcs.g(Result.createSuccessResult(null, Utils.convertBundleToMap(extra.getExtras())));
        }
    }

    
    /**
     * Resolves false, never as a failure, when there is no client or the response code is
     * non-zero.
     */
    private bolts.g<Boolean> doConsume(final Purchase purchase) {
        final h<Boolean> tcs = new h<>();
        i.a_2 consumeParams = i.b();
        consumeParams.b(purchase.e());
        i params = consumeParams.a();
        if (playStoreBillingClient == null) {
            Log.d(TAG, "doConsume: playStoreBillingClient is null");
            tcs.d(false);
            return tcs.a();
        }
        playStoreBillingClient.b(params,
            new j() {
                @Override
                public void onConsumeResponse(com.android.billingclient.api.h billingResult,
                                              String purchaseToken) {
                    if (billingResult.b() == 0) {
                        tcs.d(true);
                    } else {
                        Log.w(TAG, "Consume response is: " + billingResult.a());
                        tcs.d(false);
                    }
                }
            });
        return tcs.a();

    }

    
    private bolts.g<Boolean> doAcknowledge(final Purchase purchase) {
        final h<Boolean> tcs = new h<>();
        // When purchase.i() is set, the acknowledge call is skipped and the result is true.
        if (purchase.i()) {
            tcs.d(true);
            return tcs.a();
        }
        b_2.a_2 paramBuilder = b_2.b();
        paramBuilder.b(purchase.e());
        b_2 ackParams = paramBuilder.a();
        if (playStoreBillingClient == null) {
            Log.d(TAG, "doAcknowledge: playStoreBillingClient is null");
            tcs.d(false);
            return tcs.a();
        }
        playStoreBillingClient.a(ackParams, new c_2() {
            @Override
            public void onAcknowledgePurchaseResponse(com.android.billingclient.api.h billingResult) {
                if (billingResult.b() == 0) {
                    tcs.d(true);
                } else {
                    Log.w(TAG, "Acknowledge response is: " + billingResult.a());
                    tcs.d(false);
                }
            }
        });
        return tcs.a();
    }

    
    /**
     * A failed or cancelled commit is mapped to null, the same as when serverId or roleId is
     * missing, so callers cannot tell these cases apart.
     */
    private bolts.g<CommitResp> doCommit(final Purchase purchase) {
        if (serverId != null && roleId != null) {
            return BillingService.commitGooglePayment(context, purchase, serverId, roleId)
                    .i(new bolts.f<CommitResp, CommitResp>() {
                        @Override
                        public CommitResp then(bolts.g<CommitResp> task) {
                            if (task.x() || task.v()) {
                                return null;
                            }
                            return task.t();
                        }
                    });
        } else {
            return bolts.g.r(null);
        }
    }

    
    /**
     * Returns null instead of a task when there is no session or openId. It also returns null when
     * the purchase carries a non-empty account id that differs from md5(openId + package name).
     * Purchases with an empty account id are still committed. Callers must skip null.
     */
    private bolts.g<Pair<Purchase, CommitResp>> processPurchase(final Purchase purchase) {
        GGLoginSession session = GGLoginSession.getCurrentSession();
        if (session == null || TextUtils.isEmpty(session.getOpenId())) {
            return null;
        }
        String uid = Security.md5(session.getOpenId() + context.getPackageName());
        final a_2 acc = purchase.a();
        if (uid == null) {
            return null;
        }
        if (acc != null
                && !TextUtils.isEmpty(acc.a())
                && !uid.equals(acc.a())) {
            return null;
        }

        return doCommit(purchase)
                .l(new bolts.f<CommitResp, bolts.g<Pair<Purchase, CommitResp>>>() {
                      @Override
                      public bolts.g<Pair<Purchase, CommitResp>> then(bolts.g<CommitResp> task) {
                          final CommitResp commitResp = task.t();
                          bolts.g<Pair<Purchase, CommitResp>> ret = bolts.g.r(new Pair<>(purchase, commitResp));
                          // purchase state 1: purchased
                          boolean isPurchased = purchase.d() == 1;
                          boolean isNormal = commitResp != null && !commitResp.isError();
                          boolean isPending = commitResp != null
                              && ResultCode.PENDING_TRANSACTION.getCode() == commitResp.getResultCode();

                          Log.d(TAG, "after doCommit, isPurchased = " + isPurchased
                                  + ", isNormal = " + isNormal
                                  + ", isPending = " + isPending
                                  + ", rstCode = " + (commitResp != null ? commitResp.getResultCode() : "null"));

                          // A purchase is consumed or acknowledged only when it is in the
                          // purchased state and the commit succeeded. Subscriptions are
                          // acknowledged, and everything else is consumed.
                          if (isPurchased && isNormal) {
                              ret = isSubscription(purchase)
                                  .l(new bolts.f<Boolean, bolts.g<Boolean>>() {
                                      @Override
                                      public bolts.g<Boolean> then(bolts.g<Boolean> task) {
                                          boolean isSub = !task.x() && !task.v() && task.t();
                                          if (isSub) {
                                              return doAcknowledge(purchase);
                                          } else {
                                              return doConsume(purchase);
                                          }
                                      }
                                  })
                                  .l(new bolts.f<Boolean, bolts.g<Pair<Purchase, CommitResp>>>() {
                                      @Override
                                      public bolts.g<Pair<Purchase, CommitResp>> then(bolts.g<Boolean> task) {
                                          // A purchase is cached only after consume or acknowledge
                                          // returns true. processPurchases skips cached purchases,
                                          // so a failed consume is retried on the next query.
                                          if (!task.x()
                                                  && !task.v()
                                                  && task.w()
                                                  && task.t()
                                                  && !commitResp.isError()) {
                                              Log.d(TAG, "commitResp.isError(), before cache, code = "+ commitResp.getResultCode());
                                              PayCachePreference.cache(context, purchase);
                                          }
                                          return bolts.g.r(new Pair<>(purchase, commitResp));
                                      }
                                  });
                          } else if (isPending) {
                              // Records the commit time for a pending purchase. needCommitPending
                              // in processPurchases reads it to decide when the purchase is
                              // committed again.
                              PendingPayCachePreference.getInstance(context)
                                  .updatePendingCommitTime(context, purchase.e());
                          }
                          return ret;
                      }
                  });
    }

    
    /**
     * Reports to payTcs only the first purchase whose id matches productId. Other purchases have
     * already been committed but are ignored here. A failed or null list, or a list with no match,
     * gives PAYMENT_GENERAL_ERROR.
     */
    private bolts.f<List<Pair<Purchase, CommitResp>>, List<Pair<Purchase, CommitResp>>> processPurchased() {
        return new bolts.f<List<Pair<Purchase, CommitResp>>, List<Pair<Purchase, CommitResp>>>() {
            @Override
            public List<Pair<Purchase, CommitResp>> then(bolts.g<List<Pair<Purchase, CommitResp>>> task) {
                if (task.x() || task.v() || task.t() == null) {
                    complain("", GGErrorCode.PAYMENT_GENERAL_ERROR);
                    return null;
                }

                for (Pair<Purchase, CommitResp> item : task.t()) {
                    final Purchase purchase = item.first;
                    final CommitResp commitResp = item.second;
                    boolean isCurrentItem = purchase.h().get(0).equals(productId);

                    // m9999 內購測試
                    isCurrentItem = isCurrentItem ||
                        ("android.test.purchased".equals(purchase.h().get(0))
                            && "9999".equals(productId));


                    if (!isCurrentItem) {
                        continue;
                    }

                    // Reset product ID, and, finally, the processing is complete.
                    productId = null;

                    // The binding and pending result codes are checked before isError, so they are
                    // reported with their own error codes.
                    if (commitResp != null && ResultCode.ERR_SUBS_BINDING.getCode() == commitResp.getResultCode()) {
                        complain(commitResp.getMessage(), GGErrorCode.PAYMENT_ERROR_SUBSCRIPTION_BINDING);
                    } else if (commitResp != null && ResultCode.PENDING_TRANSACTION.getCode() == commitResp.getResultCode()) {
                        complain(commitResp.getMessage(), GGErrorCode.PAYMENT_ERROR_PENDING_TRANSACTION);
                    } else if (commitResp != null && !commitResp.isError()) {
                        // purchase state 2: pending, 1: purchased
                        if (purchase.d() == 2) {
                            complain("Pending transaction", GGErrorCode.PAYMENT_ERROR_PENDING_TRANSACTION);
                        } else if (purchase.d() == 1) {
                            onPurchaseFinished(purchase, commitResp);
                        } else {
                            complain("Purchase state is incorrect.", GGErrorCode.PAYMENT_GENERAL_ERROR);
                        }
                    } else {
                        String msg = commitResp != null ? commitResp.getMessage() : "Failed to commit";
                        complain(msg, GGErrorCode.PAYMENT_GENERAL_ERROR);
                    }
                    return null;
                }

                complain("", GGErrorCode.PAYMENT_GENERAL_ERROR);
                return null;
            }
        };
    }

    
    /**
     * Cached purchases and pending ones that needCommitPending does not select are left out. The
     * returned list follows the order in which tasks were added.
     */
    private bolts.g<List<Pair<Purchase, CommitResp>>> processPurchases(final Collection<Purchase> googlePurchases) {
        final ArrayList<bolts.g<Pair<Purchase, CommitResp>>> tasks = new ArrayList<>();
        for (Purchase purchase : googlePurchases) {
            if (PayCachePreference.hit(context, purchase)) {
                continue;
            }
            // purchase state 2: pending
            boolean isPendingPurchase = purchase.d() == 2;

            if (isPendingPurchase && !PendingPayCachePreference.getInstance(context)
                .needCommitPending(context, purchase.e())) {
                continue;
            }

            bolts.g<Pair<Purchase, CommitResp>> task = processPurchase(purchase);
            if (task != null) {
                tasks.add(task);
            }
        }

        return bolts.g.H(tasks)
                .i(new bolts.f<Void, List<Pair<Purchase, CommitResp>>>() {
                    @Override
                    public List<Pair<Purchase, CommitResp>> then(bolts.g<Void> task) {
                        List<Pair<Purchase, CommitResp>> result = new ArrayList<>();
                        for (bolts.g<Pair<Purchase, CommitResp>> t : tasks) {
                            result.add(t.t());
                        }
                        return result;
                    }
                });
    }

    
    private bolts.g<List<Purchase>> googleQueryPurchases(String product) {
        final h<List<Purchase>> tcs = new h<>();
        if (playStoreBillingClient == null) {
            Log.d(TAG, "googleQueryPurchases " + product + ": playStoreBillingClient is null");
            tcs.d(null);
            return tcs.a();
        }
        // The response code is ignored, and the list is passed on as given, possibly null.
        // queryPurchasesAsync skips null lists.
        playStoreBillingClient.h(product,
            new k() {
                @Override
                public void onQueryPurchasesResponse(com.android.billingclient.api.h billingResult,
                                                     List<Purchase> purchases) {
                    tcs.d(purchases);
                }
            });
        return tcs.a();
    }

    
    /**
     * Merges the "inapp" and "subs" purchases into one set. With no client, an empty set is
     * processed, and processPurchased then reports a general error.
     */
    private bolts.g<List<Pair<Purchase, CommitResp>>> queryPurchasesAsync() {
        Log.d(TAG, "queryPurchasesAsync called");
        if (playStoreBillingClient == null) {
            Log.d(TAG, "queryPurchasesAsync: playStoreBillingClient is null");
            return processPurchases(new HashSet<Purchase>());
        }
        final ArrayList<bolts.g<List<Purchase>>> tasks = new ArrayList<>();
        tasks.add(googleQueryPurchases("inapp"));
        if (isSubscriptionSupported()) {
            tasks.add(googleQueryPurchases("subs"));
        }

        return bolts.g.H(tasks)
                .i(new bolts.f<Void, Set<Purchase>>() {
                    @Override
                    public Set<Purchase> then(bolts.g<Void> task) {
                        Set<Purchase> googlePurchases = new HashSet<>();
                        for (bolts.g<List<Purchase>> t : tasks) {
                            List<Purchase> list = t.t();
                            if (list != null) {
                                googlePurchases.addAll(list);
                            }
                        }
                        return googlePurchases;
                    }
                })
                .A(new bolts.f<Set<Purchase>, bolts.g<List<Pair<Purchase, CommitResp>>>>() {
                    @Override
                    public bolts.g<List<Pair<Purchase, CommitResp>>> then(bolts.g<Set<Purchase>> task) {
                        Set<Purchase> googlePurchases = task.t();
                        return processPurchases(googlePurchases);
                    }
                });
    }

    

    /**
     * Connects, then commits, consumes or acknowledges every outstanding purchase. The pairs are
     * returned without going through processPurchased, so payTcs is not settled here.
     */
    bolts.g<List<Pair<Purchase, CommitResp>>> consumeAll() {
        return connectWithTimeout()
                .A(new bolts.f<Boolean, bolts.g<List<Pair<Purchase, CommitResp>>>>() {
                    @Override
                    public bolts.g<List<Pair<Purchase, CommitResp>>> then(bolts.g<Boolean> task) {
                        return queryPurchasesAsync();
                    }
                });
    }

    /**
     * A null list from either query is skipped, so the merged list may hold only one of the two
     * kinds.
     */
    bolts.g<List<SkuDetails>> querySkuDetails(final List<String> originSkus, final List<String> subsSkus) {
        return connectWithTimeout()
                .A(new bolts.f<Boolean, bolts.g<List<SkuDetails>>>() {
                    @Override
                    public bolts.g<List<SkuDetails>> then(bolts.g<Boolean> task) {

                        List<bolts.g<List<SkuDetails>>> tasks =
                            Arrays.asList(
                                querySkuDetails("inapp", originSkus),
                                querySkuDetails("subs", subsSkus));
                        return bolts.g.I(tasks)
                                .i(new bolts.f<List<List<SkuDetails>>, List<SkuDetails>>() {
                                    @Override
                                    public List<SkuDetails> then(bolts.g<List<List<SkuDetails>>> task) {
                                        if (task.x() || task.v() || task.t() == null) {
                                            return null;
                                        }
                                        List<List<SkuDetails>> lists = task.t();
                                        List<SkuDetails> result = new ArrayList<>();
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
        // Reconnects, reusing the current connectTcs if its task does not yet report w().
        connectToPlayBillingService();
    }

    @Override
    public void onBillingSetupFinished(com.android.billingclient.api.h billingResult) {
        int responseCode = billingResult.b();
        if (responseCode == 0) {
            Log.d(TAG, "onBillingSetupFinished successfully");
            setConnectionResult(true, null);
        } else if (responseCode == 3) {
            Log.d(TAG, billingResult.a());
            setConnectionResult(false, null);
        } else {
            Log.d(TAG, billingResult.a());
            setConnectionResult(false, new Exception(billingResult.a()));
        }
    }

    @Override
    public void onDestroy() {
        if (connectTcs != null) {
            connectTcs.e();
        }
        if (payTcs != null) {
            payTcs.e();
        }
        endDataSourceConnections();
    }

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.h billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.b();
        // A null purchase list with code 0 returns without settling payTcs.
        if (responseCode == 0) {
            if (purchases == null) {
                return;
            }
            processPurchases(new HashSet<Purchase>(purchases))
                    .j(processPurchased(), bolts.g.k);
        } else if (responseCode == 7) {
            Log.d(TAG, billingResult.a());
            queryPurchasesAsync()
                    .j(processPurchased(), bolts.g.k);
        } else if (responseCode == -1) {
            connectToPlayBillingService();
            complain("Error Recd.", GGErrorCode.ERROR);
        } else if (responseCode == 1) {
            Log.i(TAG, billingResult.a());
            complain("User cancelled payment", GGErrorCode.PAYMENT_USER_CANCELLED);
        } else {
            Log.i(TAG, billingResult.a());
            complain("Error Recd.", GGErrorCode.ERROR);
        }
    }

    

    /**
     * At most one payment runs at a time. A payTcs whose task does not report w() is returned as
     * is. A new request is refused while productId is still set.
     */
    @Override
    public bolts.g<Result> startPay(final Activity activity, final String productId,
                                    final bolts.f<Boolean, Boolean> continuation) {
        if (payTcs != null
                && !payTcs.a().w()) {
            return payTcs.a();
        }

        payTcs = new h<>();

        if (!TextUtils.isEmpty(this.productId)) {
            payTcs.c(new Exception("Processing another product."));
            return payTcs.a();
        }

        // Set before connecting, so a purchase update arriving later can be matched in
        // processPurchased.
        this.productId = productId;

        return connectWithTimeout()
            .B(new bolts.f<Boolean, bolts.g<Boolean>>() {
                   @Override
                   public bolts.g<Boolean> then(bolts.g<Boolean> task) {
                       return launchBillingFlow(activity, productId);
                   }
               }, bolts.g.k)
            .j(continuation, bolts.g.k)
            .m(new bolts.f<Boolean, bolts.g<Result>>() {
                @Override
                public bolts.g<Result> then(bolts.g<Boolean> task) {
                    // If the launch or the caller's continuation fails, is cancelled or yields
                    // false, payTcs is settled from this task. Otherwise payTcs waits for
                    // onPurchasesUpdated.
                    if (task.x() || task.v() || !task.t()) {
                        payTcs.f(task.s());
                    }

                    return payTcs.a();
                }
            }, bolts.g.k);
    }
}
