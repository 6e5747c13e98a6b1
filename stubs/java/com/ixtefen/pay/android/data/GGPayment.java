// Stands in for the payment SDK's payment description (com.ixtefen.pay.android.data.GGPayment, a
// service SDK that no registry serves): a channel's denominations by product id.
package com.ixtefen.pay.android.data;

import java.util.HashMap;
import java.util.Map;

public class GGPayment {

    public static class PaymentChannel {
        private final Map<String, Denomination> denominations = new HashMap<>();

        public Denomination getDenomination(String productId) {
            return denominations.get(productId);
        }
    }

    public static class Denomination {
        private boolean subscription;

        public boolean isSubscription() {
            return subscription;
        }
    }
}
