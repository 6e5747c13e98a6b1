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
import androidx.lifecycle.f;
import androidx.lifecycle.k;

import bolts.g;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;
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
 * One shared instance connects to billing, routes purchase updates to handlers registered per user
 * key, and commits, consumes or acknowledges purchases before caching them.
 */
public class GGBillingDataSource implements f, l, com.android.billingclient.api.f, Serializable {
    public final static String DELIMITER = "#";
    private final static String TAG = "Garena MSDK:" + GGBillingDataSource.class.getSimpleName();

    private final static long RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 15000L * 60L; // 15 min
    private final static long RECONNECT_TIMER_START_MILLISECONDS = 1000L;
    private final static Handler handler = new Handler(Looper.getMainLooper());

    private final d_2 billingClient;
    private final k<h> billingSetupComplete = new k<>();
    private final Application app;
    // Google handler
    Map<String, NewGoogleIabPayRequestHandler> userToHandlerMap = new HashMap<>();
    private long reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
    private final k<String> lastUser = new k<>();
    private static volatile GGBillingDataSource sInstance;

    /**
     * The constructor connects at once, so the first setup result can arrive before any handler is
     * registered.
     */
    private GGBillingDataSource(Application app) {
        this.app = app;
        d_2.a_2 builder = d_2.g(app);
        builder.c(this);
        builder.b();
        this.billingClient = builder.a();
        // The setup result starts as null so every guarded call refuses until
        // onBillingSetupFinished stores one.
        this.billingSetupComplete.n(null);

        this.billingClient.j(this);
        this.lastUser.n(null);
    }

    /**
     * Double-checked locking on a volatile field; the app passed on later calls is ignored once
     * the instance exists.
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

    public LiveData<h> getBillingSetupComplete() {
        return billingSetupComplete;
    }

    /**
     * The guarded calls below all run only when the stored setup result has code 0; otherwise they
     * log and report refusal (false or null).
     */
    public boolean querySkuDetailsAsync(m params, n listener) {
        h h1 = billingSetupComplete.f();
        if(h1 != null && h1.b() == 0) {
            this.billingClient.i(params, listener);
            return true;
        } else {
            Log.e(TAG, "querySkuDetailsAsync: billingSetupIncomplete");
            return false;
        }
    }

    public boolean acknowledgePurchase(b_2 params, c_2 listener) {
        h h1 = billingSetupComplete.f();
        if(h1 != null && h1.b() == 0) {
            this.billingClient.a(params, listener);
            return true;
        } else {
            Log.e(TAG, "acknowledgePurchase: billingSetupIncomplete");
            return false;
        }
    }

    public boolean consumeAsync(i params, j listener) {
        h h1 = billingSetupComplete.f();
        if(h1 != null && h1.b() == 0) {
            this.billingClient.b(params, listener);
            return true;
        } else {
            Log.e(TAG, "consumeAsync: billingSetupIncomplete");
            return false;
        }
    }

    public boolean queryPurchasesAsync(String skuType, com.android.billingclient.api.k listener) {
        h h1 = billingSetupComplete.f();
        if(h1 != null && h1.b() == 0) {
            this.billingClient.h(skuType, listener);
            return true;
        } else {
            Log.e(TAG, "queryPurchasesAsync: billingSetupIncomplete");
            return false;
        }
    }

    public h launchBillingFlow(Activity activity, com.android.billingclient.api.g params) {
        h h1 = billingSetupComplete.f();
        if(h1 != null && h1.b() == 0) {
            return this.billingClient.f(activity, params);
        } else {
            Log.e(TAG, "launchBillingFlow: billingSetupIncomplete");
            return null;
        }
    }

    /**
     * The key joins four fields with "#"; for example user "u1", package "p", server 3, player 7
     * gives "u1#p#3#7".
     */
    public void registerOnPurchaseUpdatedListener(String user, String packageId, Integer serverId, Integer playerId, NewGoogleIabPayRequestHandler handler) {
        String key = user + DELIMITER + packageId + DELIMITER + serverId + DELIMITER + playerId;
        // A second registration with the same key replaces the earlier handler.
        userToHandlerMap.remove(key);
        userToHandlerMap.put(key, handler);
        Log.i(TAG, "Google Handler added: " + key);
        // The newest key is kept as the fallback identity for purchases that carry no account
        // data.
        lastUser.l(key);
    }

    public void unregisterOnPurchaseUpdatedListener(String user, String packageId, Integer serverId, Integer playerId) {
        String key = user + DELIMITER + packageId + DELIMITER + serverId + DELIMITER + playerId;
        userToHandlerMap.remove(key);
        Log.i(TAG, "Google Handler removed: " + key);
    }

    @Override
    public void onBillingSetupFinished(final h billingResult) {
        final int responseCode = billingResult.b();
        final String debugMessage = billingResult.a();
        Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + debugMessage);
        billingSetupComplete.l(billingResult);
        if (responseCode == 0) {
            // The billing client is ready. You can query purchases here.
            reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
        } else {
            this.retryBillingServiceConnectionWithExponentialBackoff();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected, retrying");

        // A result with code -1 is stored so guarded calls refuse until a reconnect succeeds.
        billingSetupComplete.l(h.c().c(-1).a());

        this.retryBillingServiceConnectionWithExponentialBackoff();
    }

    private void retryBillingServiceConnectionWithExponentialBackoff() {
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        billingClient.j(GGBillingDataSource.this);
                    }
                },
                reconnectMilliseconds);
        // The delay doubles after each scheduled retry and is capped at 15 minutes: 1 s, 2 s, 4 s
        // ... 512 s, then 900 s from the tenth retry on.
        reconnectMilliseconds = Math.min(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS);
    }

    private g<Boolean> doAcknowledge(final Purchase purchase) {
        final bolts.h<Boolean> tcs = new bolts.h<>();

        // An already acknowledged purchase yields TRUE without calling billing.
        if (purchase.i()) {
            tcs.d(Boolean.TRUE);
            return tcs.a();
        }

        b_2.a_2 builder = b_2.b();
        builder.b(purchase.e());

        if (!acknowledgePurchase(builder.a(), new c_2() {
            @Override
            public void onAcknowledgePurchaseResponse(h billingResult) {
                int responseCode = billingResult.b();
                if (responseCode == 0) {
                    tcs.d(Boolean.TRUE);
                } else {
                    String debugMessage = billingResult.a();
                    String tag = TAG;
                    Log.w(tag, "Acknowledge response is: " + debugMessage);
                    tcs.d(Boolean.FALSE);
                }
            }
        })) {
            // When the guarded call is refused its callback never runs, so FALSE is supplied here
            // to keep the returned task from waiting forever.
            if (!tcs.a().w()) {
                tcs.d(Boolean.FALSE);
            }
        }

        return tcs.a();
    }

    @Override
    public void onPurchasesUpdated(final h billingResult, List<Purchase> purchases) {
        final int responseCode = billingResult.b();
        String tag = TAG;
        Log.i(tag, "Billing Result: " + responseCode);
        if (responseCode == 0) {
            if (purchases == null) {
                return;
            }

            // The set drops duplicate purchases before processing.
            final Set<Purchase> boughtPurchases = new HashSet<>(purchases);

            processPurchases(boughtPurchases).j(processPurchased(), g.k);
        } else if (responseCode == 7) {
            // item already owned
            String debugMessage = billingResult.a();
            Log.d(tag, debugMessage);

            // For an already owned item the owned purchases are queried again and run through the
            // same commit flow.
            queryPurchasesAsync().j(processPurchased(), g.k);
        } else if (responseCode == 1) {
            // user cancelled
            Log.i(tag, billingResult.a());
            complain("User cancelled payment", GGErrorCode.PAYMENT_USER_CANCELLED);
        } else {
            Log.i(tag, billingResult.a());
            complain("Error Recd.", GGErrorCode.ERROR);
        }
    }

    private g<CommitResp> doCommit(final Purchase purchase, final int user, final int shop) {
        return BillingService.commitGooglePayment(app.getApplicationContext(), purchase, user, shop)
                .i(new bolts.f<CommitResp, CommitResp>() {
                    @Override
                    public CommitResp then(g<CommitResp> task) {
                        // A commit task with either flag set becomes a null response, so later
                        // steps treat it as "not normal" rather than as a failure.
                        if (task.x() || task.v()) {
                            return null;
                        }

                        return task.t();
                    }
                });
    }

    private g<Boolean> doConsume(final Purchase purchase) {
        final bolts.h<Boolean> tcs = new bolts.h<>();

        i.a_2 builder = i.b();
        builder.b(purchase.e());

        if (!consumeAsync(builder.a(), new j() {
            @Override
            public void onConsumeResponse(h billingResult, String s) {
                int responseCode = billingResult.b();

                if (responseCode == 0) {
                    tcs.d(Boolean.TRUE);
                } else {
                    String debugMessage = billingResult.a();
                    String tag = TAG;
                    Log.w(tag, "Consume response is: " + debugMessage);
                    tcs.d(Boolean.FALSE);
                }
            }
        })) {
            if (!tcs.a().w()) {
                tcs.d(Boolean.FALSE);
            }
        }

        return tcs.a();
    }

    private g<Pair<Purchase, CommitResp>> processPurchase(final Purchase purchase) {
        GGLoginSession loginSession = GGLoginSession.getCurrentSession();
        // Without a session or open id the purchase is skipped; processPurchases drops null tasks.
        if (loginSession == null || TextUtils.isEmpty(loginSession.getOpenId())) {
            return null;
        }

        int user = 0;
        int shop = 0;

        ArrayList<String> skus = purchase.h();
        // Only the first SKU of a purchase is used.
        String sku = skus.get(0);
        final Context context = app.getApplicationContext();
        // The two test SKUs skip the identity checks and are committed with user 0 and shop 0.
        if (!"android.test.purchased".equals(sku) && !"9999".equals(sku)) {
            String openId = loginSession.getOpenId();
            String origDeveloperInfo = openId + context.getPackageName();
            // The expected account id is md5 of open id plus package name, e.g. md5("u1p") for
            // open id "u1" and package "p".
            final String developerInfo = Security.md5(origDeveloperInfo);

            a_2 acc = purchase.a();
            if (developerInfo == null || acc == null) {
                return null;
            }

            String accDeveloperInfo = acc.a();
            String accPayload = acc.b();
            if (accDeveloperInfo == null || accPayload == null) {
                return null;
            }

            // to this point, developerInfo/accDeveloperInfo/accPayload are not null (might be empty though)

            Log.i(TAG, accDeveloperInfo + " " + accPayload);

            if (TextUtils.isEmpty(accDeveloperInfo) || TextUtils.isEmpty(accPayload)) {
                // no identifiers on the purchase: fall back to the last registered user
                String lastUser = this.lastUser.f();
                if (lastUser == null) {
                    return null;
                }

                // The registered key is split back into four fields; the third (serverId at
                // registration) becomes user and the fourth (playerId) becomes shop.
                String[] splits = lastUser.split(DELIMITER, 4);

                if (splits.length != 4) {
                    return null;
                }

                String userId = splits[0];
                String packageId = splits[1];

                String userS = splits[2];
                String shopS = splits[3];

                // The fallback is used only when the registered key belongs to the current open id
                // and this package.
                if (!loginSession.getOpenId().equals(userId) || !context.getPackageName().equals(packageId)) {
                    return null;
                }

                user = Integer.parseInt(userS);
                shop = Integer.parseInt(shopS);
            } else {
                // A purchase whose account id differs from the current user's is skipped.
                if (!developerInfo.equals(accDeveloperInfo)) {
                    return null;
                }

                // Payload "12#34" gives user 12 and shop 34; any other shape leaves both at 0.
                String[] splits = accPayload.split(DELIMITER, 2);

                if (splits.length == 2) {
                    user = Integer.parseInt(splits[0]);
                    shop = Integer.parseInt(splits[1]);
                }
            }
        }

        return doCommit(purchase, user, shop)
                .l(new bolts.f<CommitResp, g<Pair<Purchase, CommitResp>>>() {
                    @Override
                    public g<Pair<Purchase, CommitResp>> then(g<CommitResp> task) {
                        CommitResp commitResp = task.t();

                        g<Pair<Purchase, CommitResp>> ggs = g.r(new Pair<>(purchase, commitResp));

                        // purchase state 1 = purchased
                        boolean isPurchased = purchase.d() == 1;
                        boolean isNormal = commitResp != null && !commitResp.isError();
                        boolean isPending = commitResp != null && ResultCode.PENDING_TRANSACTION.getCode() == commitResp.getResultCode();

                        Log.d(TAG, "after doCommit, isPurchased = " + isPurchased + ", isNormal = " + isNormal + ", isPending = " + isPending + ", rstCode = " + (commitResp != null ? commitResp.getResultCode() : "null"));

                        // Only a purchased item whose commit had no error is consumed or
                        // acknowledged; a pending commit result instead records its commit time.
                        if (isPurchased && isNormal) {
                            ggs = isSubscription(purchase)
                                    .l(new bolts.f<Boolean, g<Boolean>>() {
                                        @Override
                                        public g<Boolean> then(g<Boolean> task) {
                                            // Anything not positively known to be a subscription
                                            // is consumed; subscriptions are only acknowledged.
                                            if (task.x() || task.v() || !task.t()) {
                                                return doConsume(purchase);
                                            }

                                            return doAcknowledge(purchase);
                                        }
                                    })
                                    .l(new bolts.f<Boolean, g<Pair<Purchase, CommitResp>>>() {
                                        @Override
                                        public g<Pair<Purchase, CommitResp>> then(g<Boolean> task) {
                                            // The purchase is cached only after consume or
                                            // acknowledge returned TRUE, so a failed one is picked
                                            // up again by a later query.
                                            if (!task.x() && !task.v() && task.w() && task.t() && !commitResp.isError()) {
                                                Log.d(TAG, "no commitResp.isError(), before cache, result code = " + commitResp.getResultCode());
                                                PayCachePreference.cache(context, purchase);
                                            }
                                            return g.r(new Pair<>(purchase, commitResp));
                                        }
                                    });
                        } else if (isPending) {
                            // The recorded time lets processPurchases skip this pending purchase
                            // until needCommitPending allows another commit.
                            PendingPayCachePreference.getInstance(context).updatePendingCommitTime(context, purchase.e());
                        }

                        return ggs;
                    }
                });

    }

    /**
     * Every registered handler receives the same full list of results; the continuation itself
     * always returns null.
     */
    private bolts.f<List<Pair<Purchase, CommitResp>>, List<Pair<Purchase, CommitResp>>> processPurchased() {
        return new bolts.f<List<Pair<Purchase, CommitResp>>, List<Pair<Purchase, CommitResp>>>() {
            @Override
            public List<Pair<Purchase, CommitResp>> then(g<List<Pair<Purchase, CommitResp>>> task) {
                // A missing or failed result list is not passed to handlers.
                if (task.x() || task.v() || task.t() == null) {
                    return null;
                }

                List<Pair<Purchase, CommitResp>> pairs = task.t();

                for (Map.Entry<String, NewGoogleIabPayRequestHandler> entry : userToHandlerMap.entrySet()) {
                    if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                        entry.getValue().processPurchased(pairs);
                    }
                }

                return null;
            }
        };
    }

    private void complain(String message, GGErrorCode error) {
        for (Map.Entry<String, NewGoogleIabPayRequestHandler> entry : userToHandlerMap.entrySet()) {
            if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                entry.getValue().complain(message, error);
            }
        }
    }

    // do commit for purchases.
    public g<List<Pair<Purchase, CommitResp>>> queryPurchasesAsync() {
        Log.d (TAG, "queryPurchasesAsync called");

        final List<g<List<Purchase>>> tasks = new ArrayList<>();

        tasks.add(googleQueryPurchases("inapp"));
        // Subscriptions are queried only when the feature check returns code 0.
        if (isSubscriptionSupported()) {
            tasks.add(googleQueryPurchases("subs"));
        }

        // combine purchases
        return g.H(tasks)
                .i(new bolts.f<Void, Set<Purchase>>() {
                    @Override
                    public Set<Purchase> then(g<Void> task) {
                        Set<Purchase> purchases = new HashSet<>();
                        List<Purchase> pendingPurchases;
                        // A refused query contributes null and is skipped, so the union holds
                        // whatever the other type returned.
                        for (g<List<Purchase>> task1 : tasks) {
                            pendingPurchases = task1.t();
                            if (pendingPurchases != null) {
                                purchases.addAll(pendingPurchases);
                            }
                        }

                        return purchases;
                    }
                })
                // commit/consume/acknowledge
                .A(new bolts.f<Set<Purchase>, g<List<Pair<Purchase, CommitResp>>>>() {
                    @Override
                    public g<List<Pair<Purchase, CommitResp>>> then(g<Set<Purchase>> task) {
                        Set<Purchase> purchases = task.t();
                        return processPurchases(purchases);
                    }
                });
    }

    // owned purchases of the given type
    private g<List<Purchase>> googleQueryPurchases(final String skuType) {
        final bolts.h<List<Purchase>> tcs = new bolts.h<>();

        if (!queryPurchasesAsync(skuType, new com.android.billingclient.api.k() {
            @Override
            public void onQueryPurchasesResponse(h billingResult, List<Purchase> purchasesList) {
                tcs.d(purchasesList);
            }
        })) {
            // A refused query resolves to null instead of never completing.
            if (!tcs.a().w()) {
                tcs.d(null);
            }
        }

        return tcs.a();
    }

    // INAPP/SUBS
    private g<List<SkuDetails>> querySkuDetails(final String skuType, List<String> skuList) {
        final bolts.h<List<SkuDetails>> tcs = new bolts.h<>();

        m.a_2 builder = m.c();
        builder.b(skuList);
        builder.c(skuType);
        if (!querySkuDetailsAsync(builder.a(), new n() {
            @Override
            public void onSkuDetailsResponse(h result, List<SkuDetails> details) {
                if (result.b() == 0) {
                    tcs.d(details);
                } else {
                    Log.e(TAG, result.a());
                    tcs.d(null);
                }
            }
        })) {
            // A refused detail query resolves to null, which isSubscription reads as not a
            // subscription.
            if (!tcs.a().w()) {
                tcs.d(null);
            }
        }

        return tcs.a();
    }

    public h isFeatureSupported(String feature) {
        h h1 = billingSetupComplete.f();
        if (h1 != null && h1.b() == 0) {
            return this.billingClient.d(feature);
        } else {
            Log.e(TAG, "isFeatureSupported: billingSetupIncomplete");
            return null;
        }
    }

    private boolean isSubscriptionSupported() {
        // A null result (setup incomplete) counts as unsupported.
        h h1 = isFeatureSupported("subscriptions");
        if (h1 != null) {
            switch (h1.b()) {
                case 0:
                    return true;
                default:
                    Log.w(TAG, "isSubscriptionSupported() error: " + h1.a());
                    break;
            }
        }
        return false;
    }

    private g<Boolean> isSubscription(Purchase purchase) {
        if (purchase == null) {
            return g.r(Boolean.FALSE);
        }

        ArrayList<String> skus = purchase.h();

        String productId = skus.get(0);

        return isSubscription(productId);
    }

    private g<Boolean> isSubscription(final String productId) {
        // Test SKUs are never subscriptions, so they are always consumed.
        if ("9999".equals(productId) || "android.test.purchased".equals(productId)) {
            return g.r(Boolean.FALSE);
        }

        return querySkuDetails("subs", Collections.singletonList(productId))
                .i(new bolts.f<List<SkuDetails>, Boolean>() {
                    @Override
                    public Boolean then(g<List<SkuDetails>> task) {
                        // Any failure or empty answer yields FALSE, which sends the purchase down
                        // the consume path.
                        if (task.x() || task.v() || task.t() == null) {

                            return Boolean.FALSE;
                        }

                        List<SkuDetails> skuDetailsList = task.t();

                        boolean matched = false;
                        // Only an exact product id match counts; details for other ids are
                        // ignored.
                        for (SkuDetails details : skuDetailsList) {
                            if (productId.equals(details.d())) {
                                matched = true;
                                break;
                            }
                        }

                        return matched;
                    }
                });
    }

    private g<List<Pair<Purchase, CommitResp>>> processPurchases(Collection<Purchase> purchases) {
        final List<g<Pair<Purchase, CommitResp>>> tasks = new ArrayList<>();

        g<Pair<Purchase, CommitResp>> task;

        Context context = app.getApplicationContext();
        for (Purchase purchase : purchases) {
            // skip purchases already cached, and pending ones (state 2) not yet due for another commit
            if (PayCachePreference.hit(context, purchase) || purchase.d() == 2 && !PendingPayCachePreference.getInstance(context).needCommitPending(context, purchase.e())) {
                continue;
            }

            task = processPurchase(purchase);
            if (task != null) {
                tasks.add(task);
            }
        }

        return g.H(tasks)
                .i(new bolts.f<Void, List<Pair<Purchase, CommitResp>>>() {
                    @Override
                    public List<Pair<Purchase, CommitResp>> then(g<Void> task) {
                        List<Pair<Purchase, CommitResp>> pairs = new ArrayList<>();
                        for (g<Pair<Purchase, CommitResp>> ggs : tasks) {
                            // Results keep the order of the submitted tasks; a pair's commit
                            // response may be null.
                            pairs.add(ggs.t());
                        }

                        return pairs;
                    }
                });
    }
}
