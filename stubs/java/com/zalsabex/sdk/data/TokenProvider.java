// Stands in for the sign-in SDK's token providers (com.zalsabex.sdk.data.TokenProvider, a service
// SDK that no registry serves).
package com.zalsabex.sdk.data;

public enum TokenProvider {
    WECHAT
}
