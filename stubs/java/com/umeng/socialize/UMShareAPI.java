// Stand-in for the Umeng social SDK (not served by any registry). No sign-in service is rebuilt:
// each platform has one test account held here; authorization and profile calls complete at once
// (on the main thread) with that account's data under the keys the platforms use.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Activity activity) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** The platform apps are taken as present. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, ACTION_GET_PROFILE, listener);
    }

    /** No platform activity is started, so there is no result to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void complete(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, testAccount(platform));
            }
        });
    }

    /** The test account of a platform: ids derived from the platform name. */
    private static Map<String, String> testAccount(SHARE_MEDIA platform) {
        String name = platform.name().toLowerCase();
        String avatar = "http://img.stub.example/u/test-" + name + ".png";
        String screenName = name + "测试用户";
        Map<String, String> data = new HashMap<String, String>();
        data.put("uid", name + "-test-uid");
        data.put("access_token", name + "-test-token");
        data.put("screen_name", screenName);
        data.put("profile_image_url", avatar);
        if (platform == SHARE_MEDIA.SINA) {
            data.put("com.sina.weibo.intent.extra.NICK_NAME", screenName);
            data.put("com.sina.weibo.intent.extra.USER_ICON", avatar);
        }
        return data;
    }
}
