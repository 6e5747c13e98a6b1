// Stands in for the sign-in SDK's auth token (com.zalsabex.sdk.data.AuthToken, a service SDK that
// no registry serves).
package com.zalsabex.sdk.data;

public class AuthToken {
    private final String value;
    private final TokenProvider provider;
    private long expiryTimestamp;

    public AuthToken(String value, TokenProvider provider) {
        this.value = value;
        this.provider = provider;
    }

    public void setExpiryTimestamp(long expiryTimestamp) {
        this.expiryTimestamp = expiryTimestamp;
    }
}
