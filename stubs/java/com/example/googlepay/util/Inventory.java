// Stands in for the in-app billing helper's inventory (com.example.googlepay.util.Inventory; the
// helper family is not served by any registry): the owned purchases by SKU. The billing stand-in
// completes no purchase, so an inventory owns nothing.
package com.example.googlepay.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    public List<String> getAllOwnedSkus() {
        return new ArrayList<>(purchases.keySet());
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
