/*
 * Runs two kinds of login: phone number plus captcha, and sign-in through QQ, Sina and WeChat.
 * onCreate registers a receiver for ACTION_NAME_LOGIN and starts a MyAsynaTask that loads the
 * captcha image from url into img_codes. Phone login is a fixed chain: the login button checks the
 * fields, getcaptchaCheck posts the captcha, its response calls getsendVerifyCode, and a success
 * reply opens VerifyPhoneActivity. Every third-party path ends in getoauthCallback. It is reached
 * from umAuthListener for Sina, from umAuthListener2 for QQ, and from mBroadcastReceiver for
 * WeChat. The fields uid and token are shared by umAuthListener and umAuthListener2.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Login;
import com.zenlatro.diandong.app.bean.SendVerifyCode;
import com.zenlatro.diandong.app.config.BaseHttp;
import com.zenlatro.diandong.app.config.MyAsynaTask;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener{
    private UMShareAPI mShareAPI ;
    private IWXAPI api;//微信授权登录过程实例化
    private ImageView img_codes;
    private EditText edit_codes, edit_photo;
    Bitmap btImg;
    String s;
    private final String ACTION_NAME = "发送广播";
    private final String ACTION_NAME_LOGIN = "发送广播Login";
    private LodingDialog lodingDialog;
    byte[] data;
    String url = "http://passport.carsite.example/captcha";
    /**
     * umAuthListener sets uid and token for QQ and Sina. umAuthListener2 reads them for QQ, so the
     * OAuth callback must complete before the profile callback for the values to be present.
     */
    String uid, token, uavatar;
    /**
     * Set to the current instance in onCreate. Being static, it can be reached without holding a
     * reference to this activity.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login);
        // The receiver is registered first and unregistered in onDestroy, so the two calls must
        // stay paired.
        registerBoradcastReceiver();
        lodingDialog = new LodingDialog(this, "", R.style.ShareDialog);
        activity=this;
        mShareAPI = UMShareAPI.get(this);
        initView();
        // Fetches the first captcha image at startup. The same url is fetched again each time
        // img_codes is tapped.
        MyAsynaTask mTask = new MyAsynaTask(img_codes, LoginActivity.this);
        mTask.execute(url);
    }
    /**
     * Starts the SDK OAuth flow for the platform. The result arrives in umAuthListener.
     */
    private void otherSign(SHARE_MEDIA platform) {
        mShareAPI.doOauthVerify(this, platform, umAuthListener);
    }
    /**
     * Asks the SDK for the platform's user profile. The result arrives in umAuthListener2.
     */
    private void getUser(SHARE_MEDIA platform) {
        mShareAPI.getPlatformInfo(this, platform, umAuthListener2);
    }
    private void initView() {
        edit_photo = (EditText) findViewById(R.id.edit_photo);
        edit_codes = (EditText) findViewById(R.id.edit_codes);
        img_codes = (ImageView) findViewById(R.id.img_codes);
        img_codes.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.pw_login).setOnClickListener(this);
        findViewById(R.id.login_qq).setOnClickListener(this);
        findViewById(R.id.tv_weixin).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_sina).setOnClickListener(this);
        findViewById(R.id.tv_tongyi).setOnClickListener(this);
        lodingDialog = new LodingDialog(this, "", R.style.ShareDialog);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pw_login:
                Intent it1 = new Intent(LoginActivity.this, PwLoginActivity.class);
                it1.putExtra("tag", 2);
                startActivity(it1);
                break;
            case R.id.img_codes:
                // Tapping the image loads a fresh captcha through a new task, because each
                // MyAsynaTask instance is executed once here.
                MyAsynaTask mTask = new MyAsynaTask(img_codes, LoginActivity.this);
                mTask.execute(url);
                break;
            case R.id.tv_tongyi:
                Intent text = new Intent(LoginActivity.this, LicenceH5Activity.class);
                text.putExtra("url", "http://m.carsite.example/licence/?fromApp=1");
                startActivity(text);
                break;
            case R.id.btn_login:
                // The single | evaluates both checks. A number that Tool.isMobileNO rejects, or an
                // empty field, shows the phone-number toast.
                if (!Tool.isMobileNO(edit_photo.getText() + "") | edit_photo.getText().toString().equals("")) {
                    Toast.makeText(LoginActivity.this, "请输入正确手机号", Toast.LENGTH_LONG).show();
                } else if (edit_codes.getText().toString().equals("")) {
                    Toast.makeText(LoginActivity.this, "图片验证码错误", Toast.LENGTH_LONG).show();
                } else {
                    // The value stored under "ls" is sent as the Cookie header on the captcha
                    // check and again on the verify-code request.
                    getcaptchaCheck(edit_codes.getText().toString(), Tool.getValue(LoginActivity.this, "ls"));
                }
                break;
            case R.id.tv_weixin:
                if (!Tool.isWXAppInstalledAndSupported(LoginActivity.this)) {
                    Toast.makeText(LoginActivity.this, "请安装微信客户端", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(LoginActivity.this, "请稍后...", Toast.LENGTH_LONG).show();
                    // Creates and registers the WeChat API with the app id, then sends an auth
                    // request with scope snsapi_userinfo. No result handling for this request is
                    // in this class; the ACTION_NAME_LOGIN receiver reads stored WeChat values.
                    api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                }
                break;
            case R.id.login_qq:
                // Each of QQ and Sina starts OAuth only when the SDK reports the app as installed;
                // otherwise it shows a toast.
                if(mShareAPI.isInstall(this,SHARE_MEDIA.QQ)){
                    otherSign(SHARE_MEDIA.QQ);
                }else{
                    Toast.makeText(LoginActivity.this,"请先安装QQ",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_sina:
                if(mShareAPI.isInstall(this,SHARE_MEDIA.SINA)){
                    otherSign(SHARE_MEDIA.SINA);
                }else{
                    Toast.makeText(LoginActivity.this,"请先安装新浪微博",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * GETs captchaCheck with the captcha in the query and val as the Cookie. The response body is
     * only logged, so any response, whatever its content, moves on to getsendVerifyCode. onFailure
     * is empty, so a network error ends the chain here.
     */
    private void getcaptchaCheck(String captcha, String val) {
        OkHttpClient mOkHttpClient;
        mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url("http://passport.carsite.example/captchaCheck?captcha=" + captcha)
                .addHeader("Cookie", val)
                .build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(final Response response) throws IOException {
                String htmlStr = response.body().string();
                Log.e("Ssss", htmlStr);
                // The mobile number is read from edit_photo again when the response arrives, and
                // the fixed appid "1" is passed.
                getsendVerifyCode(edit_photo.getText().toString(), captcha, "1", val);
            }

        });
    }

    /**
     * Builds a signed GET. The sign comes from BaseHttp.getMd5StringMap over only mobile and
     * captcha, while appid=1 is appended unsigned. Example: mobile 13800000000 and captcha ab12
     * give ?mobile=13800000000&appid=1&captcha=ab12&sign=<digest of the two-entry map>.
     */
    private void getsendVerifyCode(final String mobile, final String captcha, final String appid, final String val) {
        //网络请求
        final String url = "http://passport.carsite.example/clientapi/sendVerifyCode";
        Map<String, String> signparams = new HashMap<String, String>();
        signparams.put("mobile", mobile);
        signparams.put("captcha", captcha);
        String mUrl = url + "?mobile=" + mobile + "&appid=1&captcha=" + captcha + "&sign=" + BaseHttp.getMd5StringMap(signparams);
        OkHttpClient mOkHttpClient;
        mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(mUrl)
                .addHeader("Cookie", val)
                .build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(final Response response) throws IOException {
                String htmlStr = null;
                try {
                    htmlStr = response.body().string();
                    Log.i("htmlStr==", "" + htmlStr);
                    JSONObject jsonObject = new JSONObject("" + htmlStr);
                    int code = jsonObject.optInt("code");
                    // Code 0 opens VerifyPhoneActivity only when data.res equals the success text.
                    // Any other res with code 0 does nothing.
                    if (code == 0) {
                        Gson gson = new Gson();
                        SendVerifyCode sendVerifyCode = gson.fromJson(htmlStr, SendVerifyCode.class);
                        if (sendVerifyCode.getData().getRes().equals("验证码发送成功")) {
                            // Passes the phone, the captcha and the cookie on, so the next screen
                            // can continue the same verify-code session.
                            Intent it1 = new Intent(LoginActivity.this, VerifyPhoneActivity.class);
                            it1.putExtra("photo", mobile);
                            it1.putExtra("codes", captcha);
                            it1.putExtra("val", val);
                            startActivity(it1);
                        }
                    } else {
                        // Any non-zero code shows the captcha-error toast. A new thread prepares a
                        // Looper so the Toast has one, hands message 1 to handler, and then loops.
                        new Thread() {
                            @Override
                            public void run() {
                                //需要子线程中处理的代码
                                Looper.prepare();
                                Message msg = new Message();
                                msg.what = 1;
                                handler.handleMessage(msg);
                                Looper.loop();
                            }
                        }.start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Only what == 1 produces output, the captcha-error toast. Other message codes are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Toast.makeText(LoginActivity.this, "图片验证码错误", Toast.LENGTH_LONG).show();
            }
        }
    };


    /**
     * 登录成功获取用户信息
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A null result is ignored. Otherwise the loading dialog stays up until
            // getoauthCallback dismisses it.
            if (data!=null){
                lodingDialog.show();
                if(platform==SHARE_MEDIA.WEIXIN){
                    Log.e("weixin",data.keySet().toString());
                }else if(platform==SHARE_MEDIA.QQ){
                    // QQ only stores uid and the access token here. The login call waits for the
                    // profile in umAuthListener2.
                    uid = data.get("uid");
                    token = data.get("access_token");
                }else if(platform==SHARE_MEDIA.SINA){
                    Log.e("SINA",data.keySet().toString());
                    // Sina carries everything needed in the auth result, so it logs in right away
                    // with type "weibo".
                    uid = data.get("uid");
                    token=data.get("access_token");
                    String uname=data.get("com.sina.weibo.intent.extra.NICK_NAME");
                    if(data.get("com.sina.weibo.intent.extra.USER_ICON")!=null){
                        // If the SDK gives no user icon, a fixed default avatar URL is used
                        // instead.
                        uavatar=data.get("com.sina.weibo.intent.extra.USER_ICON");
                    }else{
                        uavatar="http://ww1.sinaimg.cn/crop.0.0.640.640.640/549d0121tw1egm1kjly3jj20hs0hsq4f.jpg";
                    }
                    getoauthCallback(token,uid,uname,uavatar,"weibo","1");

                }

                // Runs for every platform with data, including Sina after it has already called
                // getoauthCallback. For QQ this is the step that leads to the login request.
                getUser(platform);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "授权错误", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "授权已取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Handles profile results. Only QQ calls the backend, pairing screen_name and
     * profile_image_url with the uid and token saved by umAuthListener. Sina only logs, and WeChat
     * does nothing.
     */
    private UMAuthListener umAuthListener2 = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data!=null) {
                Log.e("datas", data.keySet().toString());
                lodingDialog.show();
                if (platform==SHARE_MEDIA.QQ){
                   String uname=data.get("screen_name");
                   String uavatar=data.get("profile_image_url");
                    getoauthCallback(token, uid, uname, uavatar, "qq", "1");
                }else if (platform==SHARE_MEDIA.SINA){
                    Log.e("sina",data.keySet().toString());
                }else if(platform==SHARE_MEDIA.WEIXIN){

                }

            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(),"授权错误",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(),"授权已取消",Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK, which needs them to deliver OAuth outcomes to the
        // listeners above.
        mShareAPI.onActivityResult(requestCode,resultCode,data);
    }



    /**
     * 第三方登录
     */
    private void getoauthCallback(String token, String uid, String uname, String uavatar, String type, String appid) {
        // Posts the third-party identity through NetworkHttpServer. Code 0 stores loginToken,
        // UserImg, UserName and uid with Tool.putValue, broadcasts ACTION_NAME and finishes. A
        // non-zero code only hides the dialog, and a network error shows the isnetwork toast.
        lodingDialog.show();
        NetworkHttpServer.getoauthCallback(token, uid, uname, uavatar, type, appid, new ResultCallback<Login>() {
            @Override
            public void onError(Request request, Exception e) {
                lodingDialog.dismiss();
                Toast.makeText(LoginActivity.this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Login json) {
                lodingDialog.dismiss();
                if (json.getCode() == 0) {
                    Tool.putValue(LoginActivity.this, "loginToken", json.getData().getToken().toString());
                    Tool.putValue(LoginActivity.this, "UserImg", json.getData().getUser().getImg().toString());
                    Tool.putValue(LoginActivity.this, "UserName", json.getData().getUser().getName().toString());
                    Tool.putValue(LoginActivity.this, "uid", json.getData().getUser().getId() + "");
                    Intent intent = new Intent();
                    intent.setAction(ACTION_NAME);
                    // Sent after the four values are stored, so receivers of ACTION_NAME can read
                    // the new login.
                    sendBroadcast(intent);
                    LoginActivity.this.finish();
                }
            }
        });
    }
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
             if(intent.getAction().equals(ACTION_NAME_LOGIN)){
                // WeChat login: reads the access_token, unionid, nickname and headimgurl values
                // held by Tool and passes the unionid as the uid with type "weixin".
                getoauthCallback(Tool.getValue(LoginActivity.this, "access_token"), Tool.getValue(LoginActivity.this, "unionid"), Tool.getValue(LoginActivity.this, "nickname"), Tool.getValue(LoginActivity.this, "headimgurl"), "weixin", "1");
            }
        }
    };

    public void registerBoradcastReceiver(){
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_NAME_LOGIN);
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call made in onCreate.
        unregisterReceiver(mBroadcastReceiver);
    }



}
