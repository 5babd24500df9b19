// Stand-in for the WeChat open SDK (not served by any registry). WeChat itself is not rebuilt:
// a request is answered at once and the answer goes, as WeChat would send it, in an Intent to the
// app's <package>.wxapi.WXEntryActivity (sign-in, share) or .wxapi.WXPayEntryActivity (pay).
// Sign-in answers with a one-time code for the test account held here; a share succeeds; a payment
// is never made (cancelled).
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class WXAPIFactory {
    private static final Set<String> issuedCodes = new HashSet<String>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    /**
     * Both appId and checkSignature are ignored here, and each call gets a new handle on the
     * application context. The SDK instead ties the handle to the app id and, when asked, checks
     * WeChat's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context.getApplicationContext());
    }

    private static class WXApi implements IWXAPI {
        private final Context context;

        WXApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // This always returns true in this stub. The SDK checks whether the WeChat app is
            // installed on the device.
            return true;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            // This always returns true here. The SDK compares the installed WeChat version with
            // the one the API needs.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            BaseResp resp;
            String activity = ".wxapi.WXEntryActivity";
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = UUID.randomUUID().toString().replace("-", "");
                auth.state = ((SendAuth.Req) req).state;
                synchronized (issuedCodes) {
                    issuedCodes.add(auth.code);
                }
                resp = auth;
            } else if (req instanceof SendMessageToWX.Req) {
                resp = new SendMessageToWX.Resp();
            } else if (req instanceof PayReq) {
                PayResp pay = new PayResp();
                pay.prepayId = ((PayReq) req).prepayId;
                pay.extData = ((PayReq) req).extData;
                pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                resp = pay;
                activity = ".wxapi.WXPayEntryActivity";
            } else {
                return false;
            }
            resp.transaction = req.transaction;
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + activity));
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle bundle = intent == null ? null : intent.getExtras();
            if (bundle == null || !bundle.containsKey("_wxapi_command_type")) {
                return false;
            }
            BaseResp resp;
            switch (bundle.getInt("_wxapi_command_type")) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp();
                    break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    resp = new SendMessageToWX.Resp();
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp();
                    break;
                default:
                    return false;
            }
            resp.fromBundle(bundle);
            handler.onResp(resp);
            return true;
        }

        @Override
        public JSONObject getUserInfo(String code) {
            JSONObject info = new JSONObject();
            boolean known;
            synchronized (issuedCodes) {
                known = issuedCodes.remove(code);
            }
            try {
                if (!known) {
                    info.put("errcode", 40029);
                    info.put("errmsg", "invalid code");
                } else {
                    info.put("access_token", "weixin-test-token-" + code);
                    info.put("openid", "weixin-test-openid");
                    info.put("unionid", "weixin-test-unionid");
                    info.put("nickname", "weixin测试用户");
                    info.put("headimgurl", "http://img.stub.example/u/test-weixin.png");
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return info;
        }
    }
}
