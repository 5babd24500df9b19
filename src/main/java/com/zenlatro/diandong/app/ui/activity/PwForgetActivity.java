/*
 * Drives password recovery by phone. onCreate loads a captcha image into img_codes, and tapping
 * the image reloads it. Requesting an SMS code checks the phone number and a five-character image
 * code, then calls getcaptchaCheck, which on any response calls getsendVerifyCode with the same
 * Cookie value; a non-zero code there shows an image-code error. The submit button checks the SMS
 * code through getPOSTRegister and, on code "0", opens PwSettingActivity with the returned
 * resetToken. The two direct OkHttp calls run their callbacks off the main thread.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.zenlatro.diandong.app.bean.SendVerifyCode;
import com.zenlatro.diandong.app.config.BaseHttp;
import com.zenlatro.diandong.app.config.MyAsynaTask;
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

//找回密码
public class PwForgetActivity extends BaseActivity implements View.OnClickListener {

    private EditText edit_photo, edit_codes, edit_img_codes;
    /**
     * Captcha image address, loaded by MyAsynaTask into img_codes at start and again on each tap
     * of the image.
     */
    String url = "https://passport.example/captcha";
    private ImageView img_codes;
    String ls;

    static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pwforget);
        activity = this;
        initView();
        // The image is requested only after initView, because the task writes into img_codes.
        MyAsynaTask mTask = new MyAsynaTask(img_codes, PwForgetActivity.this);
        mTask.execute(url);

    }

    private void initView() {
        edit_photo = (EditText) findViewById(R.id.edit_photo);
        edit_codes = (EditText) findViewById(R.id.edit_codes);
        edit_img_codes = (EditText) findViewById(R.id.edit_img_codes);
        img_codes = (ImageView) findViewById(R.id.image_codes);
        img_codes.setOnClickListener(this);
        findViewById(R.id.btn_pw).setOnClickListener(this);
        findViewById(R.id.tv_code).setOnClickListener(this);
        findViewById(R.id.tv_mailbox).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.image_codes:
                MyAsynaTask mTask = new MyAsynaTask(img_codes, PwForgetActivity.this);
                mTask.execute(url);
                break;
            case R.id.tv_code:

                /*验证图片验证码*/
                boolean photos,photo;

                // photos is true for an empty number. photo combines it with the Tool.isMobileNO
                // check using the non-short-circuit |, so either failure shows the phone-number
                // toast and stops the flow.
                photos = edit_photo.getText().toString().equals("");
                photo = (((!Tool.isMobileNO(edit_photo.getText().toString())|photos)));

                if (photo) {

                    Toast.makeText(this,"请输入正确手机号",Toast.LENGTH_LONG).show();

                }else{
                    boolean isimg;
                    isimg=(edit_img_codes.getText().toString().equals(""));
                    // Any length other than 5, including 0, shows the image-code error and sends
                    // no request.
                    if ((edit_img_codes.getText().toString().length() != 5)|(isimg)) {
                        Toast.makeText(this,"图片验证码错误",Toast.LENGTH_LONG).show();
                    } else {
                        // The value saved under key ls is sent as the Cookie header of both the
                        // captcha check and the SMS request.
                        String val = Tool.getValue(PwForgetActivity.this, "ls");
                        getcaptchaCheck(edit_img_codes.getText().toString(), val);//验证图片验证码后发送短信验证码
                    }
                }


                break;
            // Submits the phone number and SMS code exactly as typed; no local validation runs
            // first.
            case R.id.btn_pw:
                /*判断验证码是否合法*/
                getPOSTRegister(edit_photo.getText().toString(), edit_codes.getText().toString(), "1");//验证验证码
                break;
            case R.id.tv_mailbox:
                Intent it1 = new Intent(this, PwMailboxActivity.class);
                startActivity(it1);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /*图片验证完成 发送短信验证码*/
    private void getsendVerifyCode(String num, String imagecode, String appid, final String val) {
        String url = "https://passport.example/clientapi/sendVerifyCode";
        Map<String, String> signparams = new HashMap<>();
        signparams.put("mobile", num);
        signparams.put("captcha", imagecode);
        // The sign covers only mobile and captcha and is computed by BaseHttp.getMd5StringMap.
        // appid is the literal 1 in the query string.
        String mUrl = url + "?mobile=" + num + "&appid=" + 1 + "&captcha=" + imagecode + "&sign=" +
                BaseHttp.getMd5StringMap(signparams);

        final OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .addHeader("Cookie", val)
                .url(mUrl)
                .build();

        // Enqueued asynchronously. onFailure is empty, so a transport failure shows no message.
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request failedRequest, IOException exception) {

            }
            @Override
            public void onResponse(Response response) throws IOException {
                String htmlStr = response.body().string();
                Log.i("htmlStr", "" + htmlStr);
                JSONObject jsonObject = null;
                try {
                    // optInt yields 0 when code is missing, which takes the success branch and
                    // maps the body to SendVerifyCode with Gson. Any other code triggers the
                    // image-code toast.
                    jsonObject = new JSONObject(htmlStr + "");
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        SendVerifyCode sendVerifyCode = gson.fromJson(htmlStr, SendVerifyCode.class);
                        if (sendVerifyCode.getData().getRes().equals("验证码发送成功")) {
                        }
                    } else {
                        new Thread() {
                            public void run() {
                                // This callback runs on an OkHttp worker thread, so a new thread
                                // prepares its own Looper, which Toast needs. handleMessage is
                                // called directly, so the toast is created on that new thread, not
                                // the main one.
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
     * Handles only what == 1. It is created during construction and so binds to the main thread's
     * looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Toast.makeText(PwForgetActivity.this, "图片验证码错误", Toast.LENGTH_LONG).show();
            }
        }
    };

    /*验证短信验证码*/
    private void getPOSTRegister(String mobile, String code, String appid) {
        // On code "0", the resetToken inside the data object is forwarded to PwSettingActivity;
        // any other code shows the wrong-code toast. Errors are ignored, and a JSON parse failure
        // only prints a stack trace.
        NetworkHttpServer.getcheckResetCode(mobile, code, appid, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }
            @Override
            public void onResponse(String json) {
                Log.i("找回密码==", json.toString());
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getString("code").equals("0")) {
                        Intent it = new Intent(PwForgetActivity.this, PwSettingActivity.class);
                        JSONObject resetTokenJson = jsonObject.getJSONObject("data");
                        it.putExtra("resetToken", resetTokenJson.getString("resetToken"));
                        startActivity(it);
                    } else {
                        Toast.makeText(PwForgetActivity.this, "请输入正确的验证码", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /*图片验证码验证*/
    private void getcaptchaCheck(final String imagecode, final String val) {
        // Creates a new OkHttpClient for each call. The response body is only logged, and the flow
        // continues to getsendVerifyCode whatever it contains, so only a non-zero code from that
        // later request produces the image-code toast.
        final OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url("https://passport.example/captchaCheck?captcha=" + imagecode)
                .addHeader("Cookie", val)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request failedRequest, IOException exception) {

            }
            @Override
            public void onResponse(Response response) throws IOException {
                String htmlStr = response.body().string();
                Log.e("Ssss", htmlStr);
                // The phone number is read from the field when this response arrives, not when the
                // button was tapped.
                getsendVerifyCode(edit_photo.getText().toString(), imagecode, "1", val);//发送验证码
            }
        });
    }
}
