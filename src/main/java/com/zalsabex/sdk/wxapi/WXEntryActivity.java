/*
 * Receives WeChat SDK callbacks. The API object parses the launching intent, or a later one
 * delivered to onNewIntent, and calls back onReq or onResp. An auth response of type 1 is
 * repackaged as an Intent with the code and error code under WeChatAuthRequestHandler's keys and
 * passed to authClient.onActivityResult with request code 1, which that handler accepts. The
 * activity finishes after every response or request it receives.
 */
package com.zalsabex.sdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.zalsabex.sdk.BTLoginActivity;
import com.zalsabex.sdk.WeChatAuthRequestHandler;
import com.zalsabex.sdk.helper.Helper;

public class WXEntryActivity extends BTLoginActivity implements IWXAPIEventHandler {
    private static String TAG = "WXEntryActivity";
    /**
     * 微信开放平台的API接口
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册微信API
        String appId = Helper.getWeChatAppId(this);
        api = WXAPIFactory.createWXAPI(this, appId, false);
        // A failure while parsing the intent is only printed; no callback runs, so the activity
        // stays open.
        try {
            Intent intent = getIntent();
            //解析微信回调并回调onResp()
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, so getIntent matches the intent that was just
        // handled.
        setIntent(intent);
        //解析微信回调并回调onResp()
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {
        Log.d(TAG, "onReq");
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onResp");
        //用于区分Resp结果的类型，微信登录Resp类型为1
        if (resp.getType() == 1) {
            //微信回调的CODE，用于换取TOKEN
            String code = ((com.tencent.mm.opensdk.modelmsg.SendAuth.Resp) resp).code;
            //请求：request=1，成功返回码：errorCode=0，用户取消：errorCode=-2
            if (authClient  != null) {
                Intent data = new Intent();
                data.putExtra(WeChatAuthRequestHandler.KEY_CODE, code);
                //返回错误码
                data.putExtra(WeChatAuthRequestHandler.KEY_ERR_CODE, resp.errCode);
                //回调到 WeChatAuthRequestHandler.onActivityResult()
                authClient.onActivityResult(resp.getType(), Activity.RESULT_OK, data);
            }
        }
        finish();
    }

}
