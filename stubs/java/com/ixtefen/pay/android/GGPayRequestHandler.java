// Stands in for the payment SDK's base of the pay handlers
// (com.ixtefen.pay.android.GGPayRequestHandler, a service SDK that no registry serves). The SDK's
// channel list is not here, so a handler has no payment channel.
package com.ixtefen.pay.android;

import android.app.Activity;
import android.content.Context;

import com.ixtefen.pay.android.data.GGPayment;
import com.zalsabex.sdk.data.Result;

import java.io.Serializable;

import bolts.Continuation;
import bolts.Task;

public abstract class GGPayRequestHandler implements Serializable {

    public abstract String getDisplayName(Context context);

    public abstract int getImageResId();

    abstract void onDestroy();

    abstract Task<Result> startPay(Activity activity, String productId, Continuation<Boolean, Boolean> payProcessor);

    GGPayment.PaymentChannel getPaymentChannel() {
        return null;
    }
}
