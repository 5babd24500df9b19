/*
 * Sends a password-reset email. The OK button posts the typed address with appid "1" through
 * NetworkHttpServer.getEamil, and the JSON reply decides what happens next. A code of 0 with
 * data.res equal to the success text opens PwMailboxSuccessActivity, and any other code shows a
 * toast asking for a correct address.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PwMailboxActivity extends BaseActivity implements View.OnClickListener {
    private EditText edit_email;
    /**
     * Set in onCreate so other screens can reach and finish this instance.
     */
    static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pwmailbox);
        activity = this;
        initView();//初始化控件
    }

    /**
     * 初始化控件
     */
    private void initView() {
        edit_email = (EditText) findViewById(R.id.edit_email);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back://返回键
                    finish();
                break;
            case R.id.btn_ok://发送邮箱
                    // The address is sent exactly as typed, with no empty or format check before
                    // the request.
                    getPOSTRegister(edit_email.getText().toString(),"1");
                break;
        }
    }

    /**
     * 忘记密码发送邮件
     */
    private void getPOSTRegister( String email,String appid) {
        NetworkHttpServer.getEamil( email,appid, new ResultCallback<String>(){
            @Override
            public void onError(Request request, Exception e) {

            }
            @Override
            public void onResponse(String response) {
                Log.i("邮箱===",response.toString());
            try {
                JSONObject jsonObject=new JSONObject(response);
                // optInt returns 0 when "code" is missing, so such a reply takes this branch;
                // getJSONObject then throws if "data" is absent, and the catch below logs it.
                if (jsonObject.optInt("code")==0){
                    JSONObject data=jsonObject.getJSONObject("data");
                    // A code of 0 with any other res text neither navigates nor shows a message.
                    if (data.getString("res").equals("邮箱发送成功")){
                        // 跳转邮箱验证
                        Intent intent=new Intent(PwMailboxActivity.this,PwMailboxSuccessActivity.class);
                        startActivity(intent);
                    }
                }else{
//                    错误信息
                    Toast.makeText(PwMailboxActivity.this, "请输入正确邮箱", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            }
        });
    }

}
