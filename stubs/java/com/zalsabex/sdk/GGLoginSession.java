// Stands in for the sign-in SDK's session (com.zalsabex.sdk.GGLoginSession, a service SDK that no
// registry serves). Nobody signs in through the stand-in, so there is never a current session.
package com.zalsabex.sdk;

import com.zalsabex.sdk.data.AuthToken;

public class GGLoginSession {
    private String openId;
    private final TokenCache cache = new TokenCache();

    private GGLoginSession() {
    }

    /**
     * Always null: the sign-in service is not available.
     */
    public static GGLoginSession getCurrentSession() {
        return null;
    }

    public TokenCache getCache() {
        return cache;
    }

    public String getOpenId() {
        return openId;
    }

    public static class TokenCache {
        private AuthToken token;

        public void putToken(AuthToken token) {
            this.token = token;
        }
    }
}
