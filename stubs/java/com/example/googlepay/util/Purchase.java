// Stands in for the in-app billing helper's purchase (com.example.googlepay.util.Purchase; the
// helper family is not served by any registry). The billing stand-in completes no purchase, so
// none is ever made.
package com.example.googlepay.util;

public class Purchase {
    private String sku;

    public String getSku() {
        return sku;
    }
}
