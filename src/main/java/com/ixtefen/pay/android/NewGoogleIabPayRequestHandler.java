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
import androidx.lifecycle.d_2;
import androidx.lifecycle.f;
import androidx.lifecycle.g;
import androidx.lifecycle.l;

import bolts.e_2;
import bolts.h;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;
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

public class NewGoogleIabPayRequestHandler extends GGPayRequestHandler implements f {
    private static final String TAG = "google-iab";
    private static final int TIMEOUT = 10;
    private static final long serialVersionUID = 6154860243536974973L;

    private final transient Context context;
    public final Integer serverId;
    public final Integer roleId;
    public String openId;
    public String productId;
    private final GGBillingDataSource billingDataSource;
    private final l<com.android.billingclient.api.h> billingSetupObserver;

    private transient h<Boolean> connectTcs;
    private transient h<Result> payTcs;
    private transient f lifecycleObserver;

    NewGoogleIabPayRequestHandler(Context context) {
        this(context, null, null);
    }

    NewGoogleIabPayRequestHandler(Context context, Integer serverId, Integer roleId) {
        this.context = context;
        this.serverId = serverId;
        this.roleId = roleId;

        this.billingDataSource = GGBillingDataSource.getInstance(((Application) context.getApplicationContext()));
        this.billingSetupObserver = new l<com.android.billingclient.api.h>() {
            @Override
            public void onChanged(com.android.billingclient.api.h billingResult) {
                if (billingResult == null) return;

                // -1: billing service disconnected
                if (billingResult.b() == -1) {
                    onBillingServiceDisconnected();
                } else {
                    onBillingSetupFinished(billingResult);
                }
            }
        };

        this.billingDataSource.getBillingSetupComplete().i(billingSetupObserver);
        addReleaseObserver(context);
    }

    private void addReleaseObserver(Context context) {
        // Other contexts get no automatic release, and onDestroy must be called by the owner.
        if (!(context instanceof FragmentActivity)) {
            return;
        }

        final FragmentActivity activity = (FragmentActivity)context;
        lifecycleObserver = new d_2() {
            @Override
            public void onStateChanged(g source, Lifecycle.Event event) {
                Log.d(TAG, "onStateChanged: " + event);

                // Acts only once the activity reaches DESTROYED. The observer is removed first, so
                // onDestroy runs once per activity.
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

    @Override
    public String getDisplayName(Context context) {
        return context.getResources().getString(R.string.text_google_in_app_purchases);
    }

    @Override
    public int getImageResId() {
        return R.drawable.msdk_googleplay_icon;
    }

    private bolts.g<Boolean> connectToPlayBillingService() {
        Log.d(TAG, "connectToPlayBillingService");
        // An unfinished connectTcs is shared so concurrent callers wait on one connection. A
        // finished one is replaced, so each call checks the latest setup result again.
        if (connectTcs != null && !connectTcs.a().w()) {
            return connectTcs.a();
        }

        connectTcs = new h<>();
        com.android.billingclient.api.h billingResult = this.billingDataSource.getBillingSetupComplete().f();
        // Completes at once only when setup already reported code 0; otherwise it waits for
        // onBillingSetupFinished through the observer.
        if (billingResult != null && billingResult.b() == 0) {
            connectTcs.d(Boolean.TRUE);
        }

        return connectTcs.a();
    }

    private bolts.g<Boolean> connectWithTimeout() {
        e_2 timeoutCts = new e_2();
        // Races a 10-second timeout against the connection; whichever finishes first decides the
        // outcome.
        return bolts.g.J(Arrays.asList(new bolts.g[]{
                Utils.newTimeoutTask(TIMEOUT, TimeUnit.SECONDS, timeoutCts),
                connectToPlayBillingService()
        })).j(new bolts.f<bolts.g<Boolean>, Boolean>() {
            @Override
            public Boolean then(bolts.g<bolts.g<Boolean>> task) throws Exception {
                // The timeout is cancelled whichever task wins, so it cannot fire after the
                // connection is settled.
                timeoutCts.r();

                bolts.g<Boolean> connectTask = task.t();
                if (connectTask.x()) {
                    Log.d(TAG, "Failed to build connection: " + connectTask.s());
                    throw connectTask.s();
                } else if (connectTask.v()) {
                    Log.d(TAG, "Cancelled");
                    throw new CancellationException();
                } else if (!connectTask.t()) {
                    throw new Exception("Disconnected");
                }

                return true;
            }
        }, bolts.g.k);
    }

    private void setConnectionResult(boolean success, Exception e) {
        // A finished connectTcs is replaced so a later setup result reaches the next caller
        // instead of being dropped.
        if (connectTcs == null || connectTcs.a().w()) {
            connectTcs = new h<>();
        }

        if (e != null) {
            connectTcs.c(e);
        } else {
            connectTcs.d(success);
        }
    }

    bolts.g<List<Pair<Purchase, CommitResp>>> consumeAll() {
        // Purchases are queried only after the connection succeeds; a connection failure or
        // timeout propagates unchanged.
        return connectWithTimeout().A(new bolts.f<Boolean, bolts.g<List<Pair<Purchase, CommitResp>>>>() {
            @Override
            public bolts.g<List<Pair<Purchase, CommitResp>>> then(bolts.g<Boolean> task5) {
                return billingDataSource.queryPurchasesAsync();
            }
        });
    }

    public void complain(String message, GGErrorCode errorCode) {
        if (payTcs != null) {
            if (payTcs.a().w()) {
                Log.w(TAG, "Wrong state.");
            }
            // The error travels as a Result value, and the purchase listener is released along
            // with it.
            payTcs.g(Result.createErrorResult(null, errorCode, message));
            if (serverId != null && roleId != null) {
                billingDataSource.unregisterOnPurchaseUpdatedListener(openId, context.getPackageName(), serverId, roleId);
            }
        }
    }

    private bolts.g<Boolean> launchBillingFlow(final Activity activity, final String productId) {
        Log.d(TAG, "launchBillingFlow, productId = " + productId);
        final h<Boolean> tcs = new h<>();
        if (TextUtils.isEmpty(productId)) {
            tcs.d(false);
            return tcs.a();
        }

        // "9999" is mapped to Google's static test product
        final String sku = productId.equals("9999") ? "android.test.purchased" : productId;
        this.isSubscription(sku).j(new bolts.f<Boolean, Void>() {
            public Void then(bolts.g<Boolean> task) {
                // If the subscription lookup fails or is cancelled, the product is treated as
                // "inapp".
                final String skuType = task.x() || task.v() ? "inapp"
                        : (task.t() ? "subs" : "inapp");
                m.a_2 params = m.c();
                params.b(Collections.singletonList(sku));
                params.c(skuType);

                final m skuDetailsParams = params.a();

                boolean result = billingDataSource.querySkuDetailsAsync(skuDetailsParams, new n() {
                    @Override
                    public void onSkuDetailsResponse(com.android.billingclient.api.h billingResult, List<SkuDetails> skuDetailsList) {
                        int responseCode = billingResult.b();
                        Log.w(TAG, "querySkuDetailsAsync, responseCode = " + responseCode
                                + ", skuDetailsList = " + skuDetailsList);

                        if (responseCode == 0) {
                            // Exactly one SKU is expected; zero or several resolve false.
                            if (skuDetailsList == null || skuDetailsList.size() != 1) {
                                Log.e(TAG, billingResult.a());
                                tcs.d(false);
                                return;
                            } else {
                                SkuDetails skuDetails = skuDetailsList.get(0);
                                com.android.billingclient.api.g.a_2 flowParams = com.android.billingclient.api.g.b();
                                flowParams.d(skuDetails);

                                GGLoginSession currentSession = GGLoginSession.getCurrentSession();
                                // Without a session that has an openId, the flow is not launched
                                // and the result is false.
                                if (currentSession == null || TextUtils.isEmpty(currentSession.getOpenId())) {
                                    Log.e(TAG, "No session found");
                                } else {
                                    String key = currentSession.getOpenId() + context.getPackageName();
                                    String accountId = Security.md5(key);
                                    // For serverId 12 and roleId 345 this is "12#345"; null ids
                                    // give "null#null".
                                    String obfuscatedProfileId = serverId + "#" + roleId;
                                    if (SDKConstants.getEnvironment() == SDKConstants.GGEnvironment.TEST) {
                                        Log.d(TAG, "Original key: " + key + ", Account ID: " + accountId);
                                    }

                                    flowParams.b(accountId);
                                    flowParams.c(obfuscatedProfileId);

                                    com.android.billingclient.api.h res = billingDataSource.launchBillingFlow(activity, flowParams.a());

                                    // True only means the flow was launched with code 0, not that
                                    // a purchase was made.
                                    if (res != null && res.b() == 0) {
                                        tcs.d(true);
                                        return;
                                    } else if (res != null) {
                                        Log.w(TAG, "onSkuDetailsResponse, res.getResponseCode() = " + res.b());
                                    }
                                }
                            }
                        } else {
                            Log.e(TAG, billingResult.a());
                        }

                        // Every path that did not return above resolves false.
                        tcs.d(false);
                    }
                });

                // When querySkuDetailsAsync returns false, tcs is resolved false here unless the
                // callback has already settled it.
                if (!result && !tcs.a().w()) {
                    tcs.d(false);
                }

                return null;
            }
        }, bolts.g.k);

        return tcs.a();
    }

    private void onPurchaseFinished(Purchase purchase, CommitResp commitResp) {
        Intent data = new Intent();
        data.putExtra("app_point_amount", commitResp.getAppPointAmount());
        String currentCommitTxnId = commitResp.getCurrentCommitTxnId();
        // An empty commit transaction id falls back to a value taken from the purchase.
        if (TextUtils.isEmpty(currentCommitTxnId)) {
            data.putExtra("txn_id", purchase.b());
        } else {
            data.putExtra("txn_id", currentCommitTxnId);
        }
        data.putExtra("item_name", commitResp.getItemName());
        data.putExtra("rebate_card_id", commitResp.getRebateCardId());
        data.putExtra("remaining_days", commitResp.getRemainingDays());
        data.putExtra("quantity", purchase.f());

        if (payTcs != null) {
            payTcs.g(Result.createSuccessResult(null, Utils.convertBundleToMap(data.getExtras())));
            if (serverId != null && roleId != null) {
                billingDataSource.unregisterOnPurchaseUpdatedListener(openId, context.getPackageName(), serverId, roleId);
            }
        }
    }

    private bolts.g<List<SkuDetails>> querySkuDetails(String skuType, List<String> skuIds) {
        final h<List<SkuDetails>> tcs = new h<>();
        m.a_2 params = m.c();
        params.b(skuIds);
        params.c(skuType);

        final m skuDetailsParams = params.a();
        boolean result = billingDataSource.querySkuDetailsAsync(skuDetailsParams, new n() {
            @Override
            public void onSkuDetailsResponse(com.android.billingclient.api.h billingResult, List<SkuDetails> skuDetailsList) {
                // A failed query resolves with null rather than an error, so callers must check
                // for null.
                if (billingResult.b() == 0) {
                    tcs.d(skuDetailsList);
                } else {
                    Log.e(TAG, billingResult.a());
                    tcs.d(null);
                }
            }
        });

        if (!result && !tcs.a().w()) {
            tcs.d(null);
        }

        return tcs.a();
    }

    bolts.g<List<SkuDetails>> querySkuDetails(final List<String> normalIds, final List<String> subsIds) {
        return connectWithTimeout().A((new bolts.f<Boolean, bolts.g<List<SkuDetails>>>() {
            public bolts.g<List<SkuDetails>> then(bolts.g<Boolean> task) {
                return bolts.g.I(Arrays.asList(
                        querySkuDetails("inapp", normalIds),
                        querySkuDetails("subs", subsIds)
                )).i(new bolts.f<List<List<SkuDetails>>, List<SkuDetails>>() {
                    public List<SkuDetails> then(bolts.g<List<List<SkuDetails>>> task) {
                        // This check covers only the combined task, not null lists inside it.
                        if (task.x() || task.v() || task.t() == null) {
                            return null;
                        }

                        List<List<SkuDetails>> results = task.t();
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

    private bolts.g<Boolean> isSubscription(final String productId) {
        final GGPayment.PaymentChannel paymentChannel = this.getPaymentChannel();
        // Test ids are never subscriptions. A configured denomination takes precedence; otherwise
        // Play is queried as "subs" and the id must appear in the reply. Any failure counts as not
        // a subscription.
        if ("9999".equals(productId) || "android.test.purchased".equals(productId)) {
            return bolts.g.r(false);
        } else if (paymentChannel != null) {
            GGPayment.Denomination denomination = paymentChannel.getDenomination(productId);
            if (denomination != null) {
                return bolts.g.r(denomination.isSubscription());
            }
        }

        return this.querySkuDetails("subs", Collections.singletonList(productId))
            .i(new bolts.f<List<SkuDetails>, Boolean>() {
            public Boolean then(bolts.g<List<SkuDetails>> task) {
                if (task.x() || task.v() || task.t() == null) {
                    return false;
                }

                for (SkuDetails skuDetails : task.t()) {
                    if (productId.equals(skuDetails.d())) {
                        return true;
                    }
                }

                return false;
            }
        });
    }

    public void processPurchased(List<Pair<Purchase, CommitResp>> commitRespList) {
        for (Pair<Purchase, CommitResp> pair : commitRespList) {
            final Purchase purchase = pair.first;
            final CommitResp commitResp = pair.second;
            // Only the first product id of each purchase is compared, so every purchase is assumed
            // to carry at least one id. A purchase of "android.test.purchased" also matches a
            // pending "9999".
            boolean valid = purchase.h().get(0).equals(this.productId);
            if ("android.test.purchased".equals(purchase.h().get(0))
                    && "9999".equals(this.productId)) {
                valid = true;
            }

            if (!valid) {
                continue;
            }

            // Clearing productId lets startPay accept a new product; while it is non-empty,
            // startPay rejects with "Processing another product."
            this.productId = null;

            // The subscription-binding and pending codes are checked before isError, so they get
            // their own error codes.
            if (commitResp != null && ResultCode.ERR_SUBS_BINDING.getCode() == commitResp.getResultCode()) {
                this.complain(commitResp.getMessage(), GGErrorCode.PAYMENT_ERROR_SUBSCRIPTION_BINDING);
            } else if (commitResp != null && ResultCode.PENDING_TRANSACTION.getCode() == commitResp.getResultCode()) {
                this.complain(commitResp.getMessage(), GGErrorCode.PAYMENT_ERROR_PENDING_TRANSACTION);
            } else if (commitResp != null && !commitResp.isError()) {
                // purchase state: 1 = purchased, 2 = pending
                int state = purchase.d();
                // Any state other than 1 or 2 is reported as a general error.
                if (state == 2) {
                    this.complain("Pending transaction", GGErrorCode.PAYMENT_ERROR_PENDING_TRANSACTION);
                } else if (state != 1) {
                    this.complain("Purchase state is incorrect.", GGErrorCode.PAYMENT_GENERAL_ERROR);
                } else {
                    this.onPurchaseFinished(purchase, commitResp);
                }
            } else {
                this.complain(commitResp != null ? commitResp.getMessage() : "Failed to commit", GGErrorCode.PAYMENT_GENERAL_ERROR);
            }

            // Only the first matching purchase settles payTcs; later entries in the list are
            // ignored.
            return;
        }

        // If nothing in the list matches the pending product, including an empty list, the payment
        // fails with an empty message.
        this.complain("", GGErrorCode.PAYMENT_GENERAL_ERROR);
    }

    @Override
    void onDestroy() {
        Log.d(TAG, "onDestroy");

        if (this.connectTcs != null) {
            this.connectTcs.e();
        }

        if (this.payTcs != null) {
            this.payTcs.e();
            if (serverId != null && roleId != null) {
                billingDataSource.unregisterOnPurchaseUpdatedListener(openId, context.getPackageName(), serverId, roleId);
            }
        }

        // Detaching the observer stops the shared data source from calling back into a destroyed
        // handler.
        this.billingDataSource.getBillingSetupComplete().m(this.billingSetupObserver);
    }

    @Override
    bolts.g<Result> startPay(final Activity activity, final String productId, bolts.f<Boolean, Boolean> payProcessor) {
        // A payment still in progress is handed back to repeat callers rather than started again.
        if (this.payTcs != null && !this.payTcs.a().w()) {
            return this.payTcs.a();
        }

        this.payTcs = new h<>();
        if (!TextUtils.isEmpty(this.productId)) {
            this.payTcs.c(new Exception("Processing another product."));
            return this.payTcs.a();
        }

        // The purchase listener is registered only when both serverId and roleId are set. Every
        // exit unregisters it with the same openId, package name and ids. openId is stored so the
        // unregister key matches even if the session changes later.
        if (serverId != null && roleId != null) {
            openId = GGLoginSession.getCurrentSession().getOpenId();
            billingDataSource.registerOnPurchaseUpdatedListener(openId, context.getPackageName(), serverId, roleId, this);
        }
        this.productId = productId;
        // productId is set before connecting so a second startPay during the flow is rejected
        // instead of launching twice.
        return this.connectWithTimeout().B(new bolts.f<Boolean, bolts.g<Boolean>>() {
            public bolts.g<Boolean> then(bolts.g<Boolean> task) {
                return launchBillingFlow(activity, productId);
            }
        }, bolts.g.k).j(payProcessor, bolts.g.k).m(new bolts.f<Boolean, bolts.g<Result>>() {
            public bolts.g<Result> then(bolts.g<Boolean> task) {
                // A failed, cancelled or false launch ends payTcs here. On success payTcs stays
                // pending until processPurchased, complain or onDestroy settles it.
                if (task.x() || task.v() || !task.t()) {
                    payTcs.f(task.s());
                    if (serverId != null && roleId != null) {
                        billingDataSource.unregisterOnPurchaseUpdatedListener(openId, context.getPackageName(), serverId, roleId);
                    }
                }

                return payTcs.a();
            }
        }, bolts.g.k);
    }

    public void onBillingSetupFinished(com.android.billingclient.api.h billingResult) {
        int responseCode = billingResult.b();
        // 0 = OK, 3 = billing unavailable
        if (responseCode == 0) {
            Log.d(TAG, "onBillingSetupFinished successfully");
            setConnectionResult(true, null);
        } else if (responseCode == 3){
            Log.d(TAG, billingResult.a());
            setConnectionResult(false, null);
        } else {
            Log.d(TAG, billingResult.a());
            setConnectionResult(false, new Exception(billingResult.a()));
        }
    }

    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected, reconnecting");
    }
}
