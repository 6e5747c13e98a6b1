// Stands in for the sign-in SDK's payment web service
// (com.zalsabex.sdk.networking.service.BillingService, a service SDK that no registry serves): the
// service is not available, so no purchase is ever committed.
package com.zalsabex.sdk.networking.service;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.zalsabex.sdk.networking.model.CommitResp;

import bolts.Task;

public class BillingService {
    private BillingService() {
    }

    public static Task<CommitResp> commitGooglePayment(Context context, Purchase purchase, int user, int shop) {
        return Task.forError(new IllegalStateException("Billing service not available"));
    }
}
