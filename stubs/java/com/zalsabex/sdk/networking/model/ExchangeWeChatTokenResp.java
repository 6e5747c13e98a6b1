// Stands in for the sign-in SDK's WeChat token reply
// (com.zalsabex.sdk.networking.model.ExchangeWeChatTokenResp, a service SDK that no registry
// serves). AuthService never answers, so none is ever made.
package com.zalsabex.sdk.networking.model;

public class ExchangeWeChatTokenResp {
    private String accessToken;
    private int errorCode;
    private long expireTime;
    private String openId;

    public String getAccessToken() {
        return accessToken;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getOpenId() {
        return openId;
    }
}
