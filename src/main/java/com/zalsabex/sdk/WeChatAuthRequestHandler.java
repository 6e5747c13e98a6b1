/*
 * Drives WeChat login for an AuthClient. startAuth sends an authorization request through the
 * WeChat API, and the answer comes back later through onActivityResult, which WXEntryActivity
 * feeds with request code 1 and with the WeChat error code and auth code as extras. A zero error
 * code with a non-empty code leads to a server exchange through AuthService, whose reply becomes
 * either an error result or a WeChat AuthToken result. Every outcome ends in
 * client.notifyListener, and a token result is also stored in the current GGLoginSession cache
 * when a session exists.
 */
package com.zalsabex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import bolts.Continuation;
import bolts.Task;

import com.zalsabex.sdk.data.AuthToken;
import com.zalsabex.sdk.data.TokenProvider;
import com.zalsabex.sdk.helper.BBLogger;
import com.zalsabex.sdk.helper.Helper;
import com.zalsabex.sdk.networking.model.ExchangeWeChatTokenResp;
import com.zalsabex.sdk.networking.service.AuthService;
import com.ixtefen.pay.android.GGErrorCode;

public class WeChatAuthRequestHandler extends AuthRequestHandler {

    public static final String KEY_CODE = "code";
    public static final String KEY_ERR_CODE = "error_code";//微信回传用于区分具体信息报错的字段
    private static final String WX_SCOPE_USER_INFO = "snsapi_userinfo";//微信回传用户信息
    private static final String WX_STATE_NONE = "none";//不需要验证微信信息
    private IWXAPI api;

    /**
     * The WeChat API object is created once per handler, from the launcher's activity and the app
     * id read by Helper, and startAuth reuses it.
     */
    WeChatAuthRequestHandler(AuthClient client) {
        super(client);
        Activity activity = client.getActivityLauncher().getContext();
        String appId = Helper.getWeChatAppId(activity);
        //注册微信API
        api = WXAPIFactory.createWXAPI(activity, appId, false);
    }

    /**
     * 微信API请求授权
     */
    @Override
    boolean startAuth(AuthClient.AuthClientRequest request) {
        BBLogger.d("Start WeChat auth");
        // A null request sends nothing and reports false, so no auth is started.
        if (request == null) {
            return false;
        }
        //向微信请求授权
        com.tencent.mm.opensdk.modelmsg.SendAuth.Req authParams = new com.tencent.mm.opensdk.modelmsg.SendAuth.Req();
        authParams.scope = WX_SCOPE_USER_INFO;
        authParams.state = WX_STATE_NONE;
        // Returns whatever sendReq reports; the user's actual answer arrives later through
        // onActivityResult.
        return api.sendReq(authParams);
    }

    @Override
    boolean onActivityResult(int requestCode, int resultCode, Intent data, AuthClient.AuthClientRequest pendingRequest) {
        //微信登录专属requestCode为1
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String code = data.getStringExtra(KEY_CODE);
            // A missing error extra defaults to 0 and is treated as success. For example, -2 maps
            // to USER_CANCELLED, while 0 with an empty code ends as SESSION_NOT_INITIALIZED in
            // onSuccess.
            int errorCode = data.getIntExtra(KEY_ERR_CODE, 0);
            switch (errorCode) {
                case 0:
                    onSuccess(code);
                    break;
                case -2:
                    onError(GGErrorCode.USER_CANCELLED);
                    break;
                default:
                    onError(GGErrorCode.ERROR);
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * 微信登录成功的回调方法
     *
     * @param code 通过CODE来换取TOKEN
     */
    private void onSuccess(String code) {
        if (!TextUtils.isEmpty(code)) {
            exchangeTokenFromGOP(code, client.getPendingRequest());
        } else {
            AuthClient.Result result = AuthClient.Result.createErrorResult(client.getPendingRequest(), GGErrorCode.SESSION_NOT_INITIALIZED.getCode());
            client.notifyListener(result);
        }
    }

    /**
     * 微信登录失败的回调方法
     *
     * @param errorCode 错误码
     */
    private void onError(GGErrorCode errorCode) {
        AuthClient.Result result = AuthClient.Result.createErrorResult(client.getPendingRequest(), errorCode.getCode());
        client.notifyListener(result);
    }

    /**
     * 根据WeChat的authCode来换取TOKEN
     *
     * @param authCode       微信回调的CODE码
     * @param pendingRequest 当前待处理的授权请求
     */
    private void exchangeTokenFromGOP(String authCode, final AuthClient.AuthClientRequest pendingRequest) {

        AuthService.exchangeWeChatToken(authCode, pendingRequest.getApplicationId()).continueWith(new Continuation<ExchangeWeChatTokenResp, Void>() {
            @Override
            public Void then(Task<ExchangeWeChatTokenResp> task) {

                // A task that faulted, was cancelled, is unfinished or has no result is reported
                // as UNKNOWN_ERROR without reading the response.
                if (task.isFaulted() || task.isCancelled() || !task.isCompleted() || task.getResult() == null) {
                    AuthClient.Result result = AuthClient.Result.createErrorResult(pendingRequest, GGErrorCode.UNKNOWN_ERROR.getCode());
                    onResult(result);
                    return null;
                }

                final ExchangeWeChatTokenResp tokenResp = task.getResult();

                AuthClient.Result result;
                // On a server-side failure, the server's own error code is passed through
                // unchanged to the listener.
                if (tokenResp.getErrorCode() != GGErrorCode.SUCCESS.getCode()) {
                    //失败返回前端状态码 error_code
                    result = AuthClient.Result.createErrorResult(pendingRequest, tokenResp.getErrorCode());
                } else {
                    //tokenVale-微信token，expire-微信Token过期时间
                    //loginType内置微信类型，profileId微信返回用户凭证id
                    AuthToken authToken = new AuthToken(tokenResp.getAccessToken(), TokenProvider.WECHAT);
                    authToken.setExpiryTimestamp(tokenResp.getExpireTime());
                    result = AuthClient.Result.createTokenResult(pendingRequest, authToken, tokenResp.getOpenId());
                }
                onResult(result);
                return null;
            }
        });
    }

    private void onResult(AuthClient.Result result) {
        // The token is cached before the listener is notified. With no current session, only the
        // listener is told.
        if (result != null && result.token != null) {
            GGLoginSession currentSession = GGLoginSession.getCurrentSession();
            if (currentSession != null) {
                currentSession.getCache().putToken(result.token);
            }
        }

        client.notifyListener(result);

    }


}
