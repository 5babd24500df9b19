// Stand-in for the Tencent QQ open SDK (not served by any registry). QQ is not rebuilt: a chat
// with a QQ number is a VIEW intent of a QQ chat URI, which the QQ app would open; 0 = started,
// -1 = no app takes it.
package com.tencent.open.wpa;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.connect.auth.QQToken;

public class WPA {
    private final QQToken token;

    public WPA(Context context, QQToken token) {
        this.token = token;
    }

    public int startWPAConversation(Activity activity, String uin, String sigContent) {
        Uri uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&version=1&src_type=app&uin=" + Uri.encode(uin)
                + "&appid=" + Uri.encode(token.getAppId()) + "&msg=" + Uri.encode(sigContent));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return 0;
        } catch (ActivityNotFoundException e) {
            return -1;
        }
    }
}
