/*
 * Phone sign-in by SMS code: the screen shows the number from the "photo" extra, starts a
 * 60-second countdown on the resend label and raises the keyboard on the code field. Tapping login
 * sends the number and the typed code to NetworkHttpServer.getPhotoLogin. A code-0 reply stores
 * the token, avatar, name and uid through Tool.putValue, then either closes LoginActivity or opens
 * RegisteredNicknameActivity, broadcasts ACTION_NAME and finishes. Once the countdown ends,
 * tapping the label restarts it and requests a new code with a signed GET that uses the "codes"
 * and "val" extras.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Login;
import com.zenlatro.diandong.app.bean.SendVerifyCode;
import com.zenlatro.diandong.app.config.BaseHttp;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码输入界面
 */
public class VerifyPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * tv_time is both the countdown display and the resend button; TimeCount keeps it disabled
     * while ticking and enables it when the count ends.
     */
    private TextView tv_mobile, tv_time;
    /**
     * Action of the broadcast sent after a successful login; a receiver has to register this exact
     * string to hear it.
     */
    private final String ACTION_NAME = "发送广播";
    /**
     * Static reference assigned in onCreate, so other code can reach the most recently created
     * instance of this screen.
     */
    public static Activity activity;
    private EditText phonecode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_verify_phone);
        activity = this;
        initView();
        // The countdown starts on entry, so the resend label stays disabled for 60000 ms, updating
        // every 1000 ms.
        new TimeCount(60000, 1000).start();

    }

    private void initView() {
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        tv_time = (TextView) findViewById(R.id.tv_time);
        phonecode = (EditText) findViewById(R.id.phonecode);
        // The "photo" extra holds the phone number; it is used again for login and for resending.
        tv_mobile.setText("+86 " + getIntent().getStringExtra("photo"));
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new timer is started on each tap; taps only arrive after onFinish has
                // re-enabled the label, so the previous timer has already ended.
                new TimeCount(60000, 1000).start();
                // The "codes" extra goes out as the captcha and "val" as the Cookie header; the
                // URL always carries appid=1.
                getsendVerifyCode(getIntent().getStringExtra("photo"),
                        getIntent().getStringExtra("codes"), "1",
                        getIntent().getStringExtra("val"));
            }
        });
        commentText(phonecode);
    }

    /**
     * onError is empty, so a network failure leaves the screen as it is and shows no message.
     */
    private void getPhotoLogin(String photo, String code, String appid) {
        NetworkHttpServer.getPhotoLogin(photo, code, appid, new ResultCallback<Login>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Login json) {
                // Code 0 means the login succeeded; any other code shows the wrong-code toast and
                // keeps the screen open.
                if (json.getCode() == 0) {
                    Tool.putValue(VerifyPhoneActivity.this, "loginToken", json.getData().getToken().toString());
                    Tool.putValue(VerifyPhoneActivity.this, "UserImg", json.getData().getUser().getImg().toString());
                    Tool.putValue(VerifyPhoneActivity.this, "UserName", json.getData().getUser().getName().toString());
                    Tool.putValue(VerifyPhoneActivity.this, "uid", json.getData().getUser().getId() + "");
                    // Branches on the avatar just stored: a non-empty value closes the login
                    // screen, and an empty one opens nickname registration with the token and type
                    // "loginPhone".
                    if (!TextUtils.isEmpty(Tool.getValue(VerifyPhoneActivity.this, "UserImg"))) {
                        LoginActivity.activity.finish();
                    } else {
                        Intent intent = new Intent(VerifyPhoneActivity.this, RegisteredNicknameActivity.class);
                        intent.putExtra("loginToken", json.getData().getToken().toString());
                        intent.putExtra("type", "loginPhone");
                        startActivity(intent);
                    }
                    // The broadcast is sent on both branches, and then this screen finishes.
                    Intent intent = new Intent();
                    intent.setAction(ACTION_NAME);
                    sendBroadcast(intent);
                    finish();
                } else {
                    Toast.makeText(VerifyPhoneActivity.this, "手机验证码错误", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The typed code is sent as it is, with no empty check, and with appid "1".
            case R.id.login:
                //电动账号登录
                getPhotoLogin(getIntent().getStringExtra("photo"), phonecode.getText().toString(), "1");
                break;
        }
    }

    /**
     * 重新发送
     */
    private void getsendVerifyCode(String mobile, String captcha, String appid, String val) {
        // The sign is computed by BaseHttp.getMd5StringMap over mobile and captcha only; appid is
        // not part of the signed map.
        String url = "https://passport.example/clientapi/sendVerifyCode";
        Map<String, String> signparams = new HashMap<>();
        signparams.put("mobile", mobile);
        signparams.put("captcha", captcha);
        String mUrl = url + "?mobile=" + mobile + "&appid=1" + "&captcha=" + captcha + "&sign=" + BaseHttp.getMd5StringMap(signparams);
        // A new client is made for each resend; OkHttp runs the callback on its own worker thread,
        // not on the main thread.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(mUrl)
                .addHeader("Cookie", val)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String htmlStr = response.body().string();
                    Log.i("htmlStr==", htmlStr + "");
                    JSONObject object = new JSONObject(htmlStr + "");
                    // optInt returns 0 when "code" is missing, so a reply without a code takes the
                    // success branch; a reply of {"code":0} gives "0" here.
                    String code = object.optInt("code") + "";
                    if (code.equals("0")) {
                        Gson gson = new Gson();
                        SendVerifyCode sendVerifyCode = gson.fromJson(htmlStr, SendVerifyCode.class);
                        if (sendVerifyCode.getData().getRes().equals("验证码发送成功")) {
                        }
                    } else {
                        // Toast needs a Looper on the calling thread, hence Looper.prepare;
                        // handleMessage is called directly rather than posted, so the toast is
                        // built on this new thread, and Looper.loop lets it be shown.
                        new Thread() {
                            @Override
                            public void run() {
                                Looper.prepare();
                                Message msg = new Message();
                                msg.what = 1;
                                handler.handleMessage(msg);
                                Looper.loop();
                            }
                        }.start();

                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed, and the user sees nothing.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Created while the activity is being constructed, so it is bound to the main looper; what=1
     * is its only case and shows the image-captcha error toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Toast.makeText(VerifyPhoneActivity.this, "图片验证码错误", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }

        ;
    };


    /**
     * Inner class so it can update tv_time; the constructor takes the total time and the tick
     * interval in milliseconds.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            //参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tv_time.setText("请重新获取");
            tv_time.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tv_time.setEnabled(false);
            // Integer division drops the fraction, so for example 45300 ms remaining shows 45
            // seconds.
            tv_time.setText("接受短信大约" + millisUntilFinished / 1000 + "秒");

        }

    }

    /**
     * Focuses the field, forces the soft keyboard open, and sets adjust-resize so the layout
     * shrinks above the keyboard.
     */
    private void commentText(EditText ecommentText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ecommentText.requestFocus();
        imm.showSoftInput(ecommentText, InputMethodManager.SHOW_FORCED);
        // 输入法弹出时调整窗口大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

}
