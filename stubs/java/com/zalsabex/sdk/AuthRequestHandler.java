// Stands in for the sign-in SDK's base of the per-provider auth handlers
// (com.zalsabex.sdk.AuthRequestHandler, a service SDK that no registry serves).
package com.zalsabex.sdk;

import android.content.Intent;

abstract class AuthRequestHandler {
    protected final AuthClient client;

    AuthRequestHandler(AuthClient client) {
        this.client = client;
    }

    abstract boolean startAuth(AuthClient.AuthClientRequest request);

    abstract boolean onActivityResult(int requestCode, int resultCode, Intent data, AuthClient.AuthClientRequest pendingRequest);
}
