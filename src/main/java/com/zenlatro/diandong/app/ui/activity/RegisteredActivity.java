/*
 * Registers a new account by phone number in three steps. First, MyAsynaTask loads a captcha image
 * into img_codes. Second, the captcha text is checked and a phone verification code is requested;
 * both requests go straight through OkHttp with a Cookie header read from the stored "ls" value,
 * and the check's reply always leads into getsendVerifyCode. Third, the phone number and SMS code
 * are posted to register. A successful registration stores the same login values as the password
 * login, opens the nickname screen and closes both the password login screen and this one, while
 * TimeCount locks the get-code button for 60 seconds.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Login;
import com.zenlatro.diandong.app.bean.SendVerifyCode;
import com.zenlatro.diandong.app.config.BaseHttp;
import com.zenlatro.diandong.app.config.MyAsynaTask;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisteredActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout mBack;
    private EditText edit_photo, edit_codes, edit_img_codes; /*输入框定义的活动具体参数*/
    private TextView tv_code;
    private ImageView img_codes; /*图片操作需要定义的图片参数 便于回调*/
    /**
     * Created once in onCreate and restarted on each accepted get-code click, so a single timer
     * drives the countdown text.
     */
    private TimeCount time;
    static Activity activity;
    String url = "https://passport.example/captcha"; /*图片请求访问的URL地址*/
    String ls; /*cookie值*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_registered);
        // 60000 ms in total with a 1000 ms interval gives one tick per second for a minute.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
        activity = this;
        initView(); /*验证码的具体启动和接口数据的回调和组装处理*/
        // Loads the first captcha image as soon as the screen opens; tapping the image repeats
        // this to get a new one.
        MyAsynaTask mTask = new MyAsynaTask(img_codes, this);
        mTask.execute(url);
    }

    private void initView() {
        edit_photo = (EditText) findViewById(R.id.edit_photo);
        edit_codes = (EditText) findViewById(R.id.edit_codes);
        edit_img_codes = (EditText) findViewById(R.id.edit_img_codes);
        img_codes = (ImageView) findViewById(R.id.image_codes);
        tv_code = (TextView) findViewById(R.id.tv_code);
        img_codes.setOnClickListener(this);
        findViewById(R.id.button).setOnClickListener(this);
        tv_code.setOnClickListener(this);
        findViewById(R.id.mBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBack://返回事件
                finish();
                break;
            case R.id.button:
                // Registration sends only the phone number and SMS code; the captcha fields are
                // not part of this request.
                getPOSTRegister(edit_photo.getText().toString(), edit_codes.getText().toString(), "1");
                break;
            case R.id.image_codes:  /*【验证码视图图片点击回调】*/
                MyAsynaTask mTask = new MyAsynaTask(img_codes, this);
                mTask.execute(url);
                break;
            case R.id.tv_code:
                // The non-short-circuit | evaluates both sides, so Tool.isMobileNO also runs on an
                // empty string; failing either check shows the toast.
                if (edit_photo.getText().toString().equals("") | !Tool.isMobileNO(edit_photo.getText().toString())) { /*异常处理*/
                    Toast.makeText(RegisteredActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                } else if (edit_img_codes.getText().toString().equals("")) { /*异常处理*/
                    Toast.makeText(RegisteredActivity.this, "图片验证码错误", Toast.LENGTH_LONG).show();
                } else { /*图片验证码的数据校验和cookie处理*/
                    // The countdown starts before the captcha check replies, so the button stays
                    // locked for the full minute even if the check or the code request fails.
                    time.start(); /*点击获取启动定时器*/
                    getcaptchaCheck(edit_img_codes.getText().toString(), Tool.getValue(RegisteredActivity.this, "ls"));
                }
                break;
        }
    }

    /**
     * 发送验证码
     *
     * @param mobile     (手机号码)
     * @param captcha    (图片验证码)
     * @param appid      (平台类型)
     * @param val(cookie)
     */
    private void getsendVerifyCode(String mobile, String captcha, String appid, String val) {
        String url = "https://passport.example/clientapi/sendVerifyCode";
        Map<String, String> signparams = new HashMap();
        signparams.put("mobile", mobile);
        signparams.put("captcha", captcha);
        // Only mobile and captcha go into the signed map, and the query always carries appid=1,
        // whatever the appid argument holds.
        String mUrl = url + "?" + "mobile=" + mobile + "&appid=1" + "&captcha=" + captcha + "&sign=" + BaseHttp.getMd5StringMap(signparams);
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .addHeader("Cookie", val)
                .url(mUrl)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs this callback on an OkHttp worker thread, not on the main thread.
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }
            @Override
            public void onResponse(Response response) throws IOException {
                String htmlStr = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(htmlStr + "");
                    if (jsonObject.optInt("code") == 0) {
                        Gson gson = new Gson();
                        SendVerifyCode sendVerifyCode = gson.fromJson(htmlStr, SendVerifyCode.class);
                        if (sendVerifyCode.getData().getRes().equals("验证码发送成功")) {
                        }
                    } else {
                        // Toast needs a Looper on the thread that shows it, so this new thread
                        // prepares one and calls the handler's handleMessage directly; Looper.loop
                        // then blocks, so the thread keeps running.
                        new Thread() {
                            public void run() {
                                Looper.prepare();
                                Message msg = new Message();
                                msg.what = 1;//标记消息的标识
                                handler.handleMessage(msg);//处理消息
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
     * 注册
     *
     * @param mobile
     * @param code
     * @param appid
     */
    private void getPOSTRegister(String mobile, String code, String appid) {
        NetworkHttpServer.getPOSTRegister(mobile, code, appid, new ResultCallback<Login>() {
            @Override
            public void onError(Request request, Exception e) {

            }
            @Override
            public void onResponse(Login login) { /*注册接口的切换为登录*/
                // A code other than 0 is treated as a wrong SMS code.
                if (login.getCode() == 0) {
                    Tool.putValue(RegisteredActivity.this, "loginToken", login.getData().getToken().toString());
                    Tool.putValue(RegisteredActivity.this, "UserImg", login.getData().getUser().getImg().toString());
                    Tool.putValue(RegisteredActivity.this, "UserName", login.getData().getUser().getName().toString());
                    Tool.putValue(RegisteredActivity.this, "uid", login.getData().getUser().getId() + "");
                    Intent intent = new Intent(RegisteredActivity.this, RegisteredNicknameActivity.class);
                    startActivity(intent);
                    // Closes the password login screen through its static field, so that screen
                    // has to have been created before this one.
                    PwLoginActivity.activity.finish();
                    finish();
                } else {
                    Toast.makeText(RegisteredActivity.this, "请输入正确的手机验证码", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * A message with what equal to 1 shows the captcha error toast; getsendVerifyCode calls
     * handleMessage directly from its own thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Toast.makeText(RegisteredActivity.this, "图片验证码错误", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * 数据校验
     *
     * @param captcha
     * @param val(cookie)
     */
    private void getcaptchaCheck(String captcha, String val) { /*特别注意：每次get请求的接口都必须携带cookie值方可*/
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url("https://passport.example/captchaCheck?captcha=" + captcha)
                .addHeader("Cookie", val)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }
            @Override
            public void onResponse(Response response) throws IOException {
                // The reply body is read and logged but never parsed, so the code request follows
                // whatever the check returned.
                String htmlStr = response.body().string();
                Log.e("Ssss", htmlStr);
                // edit_photo is read here on the OkHttp thread, so the request uses the number in
                // the field when the reply arrives.
                getsendVerifyCode(edit_photo.getText().toString(), captcha, "1", val);
            }
        });
    }

    /*验证码发送定义倒计时时间和功能启动*/
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the minute ends, the button text changes and the button becomes clickable
            // again.
            tv_code.setText("重新获取验证码");
            tv_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tv_code.setClickable(false);
            // Integer division shows whole seconds; for example, 59999 ms left reads as
            // "59s后重新获取".
            tv_code.setText(millisUntilFinished / 1000 + "s后重新获取");
        }
    }


}
