// Stands in for the sign-in SDK's auth web service (com.zalsabex.sdk.networking.service.AuthService,
// a service SDK that no registry serves): the service is not available, every call fails.
package com.zalsabex.sdk.networking.service;

import com.zalsabex.sdk.networking.model.ExchangeWeChatTokenResp;

import bolts.Task;

public class AuthService {
    private AuthService() {
    }

    public static Task<ExchangeWeChatTokenResp> exchangeWeChatToken(String authCode, String applicationId) {
        return Task.forError(new IllegalStateException("Sign-in service not available"));
    }
}
