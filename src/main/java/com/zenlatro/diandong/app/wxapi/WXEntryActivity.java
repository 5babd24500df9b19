package com.zenlatro.diandong.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenlatro.diandong.app.util.Tool;

import org.json.JSONObject;

/**
 * WeChat calls this with its answers to sign-in and share requests. A granted sign-in code is traded
 * for the user's token and profile, which are stored for LoginActivity, and LoginActivity is told by
 * the broadcast "发送广播Login". It shows nothing and finishes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private final String ACTION_NAME_LOGIN = "发送广播Login";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            JSONObject userInfo = api.getUserInfo(((SendAuth.Resp) resp).code);
            if (userInfo.has("errcode")) {
                return;
            }
            Tool.putValue(this, "access_token", userInfo.optString("access_token"));
            Tool.putValue(this, "unionid", userInfo.optString("unionid"));
            Tool.putValue(this, "nickname", userInfo.optString("nickname"));
            Tool.putValue(this, "headimgurl", userInfo.optString("headimgurl"));
            sendBroadcast(new Intent(ACTION_NAME_LOGIN));
        }
    }
}
