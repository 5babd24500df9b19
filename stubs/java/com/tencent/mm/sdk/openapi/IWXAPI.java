// Stand-in for the WeChat open SDK (not served by any registry): the app's handle on WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

import org.json.JSONObject;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    /**
     * Stand-in for WeChat's server calls that trade a sign-in code for the token and the user's
     * profile (keys access_token, openid, unionid, nickname, headimgurl); an unknown code gets
     * errcode/errmsg.
     */
    JSONObject getUserInfo(String code);
}
