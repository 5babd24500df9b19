/*
 * Sets a new password at the end of the reset flow. The submit button sends the new password, its
 * confirmation, the "resetToken" extra from the starting Intent and appid "1" through
 * NetworkHttpServer.getresetByPhone. When the reply's code reads as "0", it finishes the
 * forget-password and login screens through their static activity fields, then finishes itself.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PwSettingActivity extends BaseActivity implements View.OnClickListener {
    private EditText edit_newPass, edit_Pass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pwsetting);
        initView();
    }

    /**
     * 初始控件
     */
    private void initView() {
        edit_newPass = (EditText) findViewById(R.id.edit_newPass);
        edit_Pass = (EditText) findViewById(R.id.edit_Pass);
        findViewById(R.id.btn_pwsetting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
//            提交新密码
            case R.id.btn_pwsetting:
                // The token is read from the Intent on each click, so a missing extra passes null
                // on; no local check compares the two passwords.
                getPOSTRegister(edit_newPass.getText().toString(),getIntent().getStringExtra("resetToken"),edit_Pass.getText().toString(),"1");
                break;
        }
    }
    /**
     * 设置新密码
     * @param  password    (新密码)
     * @param  resetToken  (重置密码的token)
     * @param  password_confirmation    (确认密码)
     * @param  appid    (平台类型)
     */
    private void getPOSTRegister(String password, String resetToken, String password_confirmation, String appid) {
        NetworkHttpServer.getresetByPhone(password, resetToken, password_confirmation, appid,new ResultCallback<String>(){
            @Override
            public void onError(Request request, Exception e) {

            }
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // getString throws JSONException when "code" is missing, and the catch only
                    // logs it; any other code leaves the screen open with no message.
                    if (jsonObject.getString("code").equals("0")){
                        PwForgetActivity.activity.finish();
                        PwForgetActivity.activity.finish();
                        // These static fields have to hold instances created earlier in this flow,
                        // because a null field would throw here.
                        LoginActivity.activity.finish();
                        finish();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
