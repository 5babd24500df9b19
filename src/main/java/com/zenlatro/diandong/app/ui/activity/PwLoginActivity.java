/*
 * Signs a user in with account and password. The login button checks that both fields are filled,
 * then sends them with appid "1" through NetworkHttpServer.getPwLogin. On a code of 0, it stores
 * the token, avatar, name, typed password and uid with Tool.putValue. It then either closes the
 * screen that opened it or, when no avatar came back, opens the nickname screen; in both cases it
 * broadcasts ACTION_NAME and finishes. The static activity field lets other screens close this
 * one, and the "tag" extra picks which earlier screen gets closed.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Login;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

public class PwLoginActivity extends BaseActivity implements View.OnClickListener {
 /*手机密码接口类*/
    private EditText login_user, login_password;
    private RelativeLayout mBack;
    private TextView kuaisulogin;
    /**
     * Action string of the broadcast sent after a successful login; receivers have to register for
     * this exact text.
     */
    private final String ACTION_NAME = "发送广播";
    /**
     * Holds the most recently created instance so other screens can finish it; RegisteredActivity
     * does this after a successful registration.
     */
    static Activity activity;
    /**
     * Copied from the "tag" extra in initView; 1 means the screen was opened from account
     * settings, and any other value (default 0) means it was opened from LoginActivity.
     */
    private int tag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pwlogin);
        activity = this;
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        login_user = (EditText) findViewById(R.id.login_user);
        login_password = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.tv_pwforget).setOnClickListener(this);
        findViewById(R.id.tv_registered).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.mBack).setOnClickListener(this);
        findViewById(R.id.kuaisulogin).setOnClickListener(this);
        tag = getIntent().getIntExtra("tag", 0);//获取Extra
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBack://返回按钮
                finish();
                break;
            case R.id.btn_login://登陆按钮
                // The account is checked first, so with both fields empty only the account toast
                // shows; neither field gets a format check here.
                if (login_user.getText().toString().equals("")) {
                    Toast.makeText(this, "请填写邮箱/手机号", Toast.LENGTH_LONG).show();
                } else if (login_password.getText().toString().equals("")) {
                    Toast.makeText(this, "请填写密码", Toast.LENGTH_LONG).show();
                } else {
                    getPwLogin(login_user.getText().toString(), login_password.getText().toString(), "1");
                }

                break;
            case R.id.kuaisulogin:
                startActivity(new Intent(this, LoginActivity.class)); //快捷登录
                break;
            case R.id.tv_registered://跳转注册页面
                startActivity(new Intent(this, RegisteredActivity.class));
                break;
            case R.id.tv_pwforget://跳转忘记密码页面
                startActivity(new Intent(this, PwForgetActivity.class));
                break;
        }
    }

    /**
     * 登录请求数据
     *
     * @param email 账号
     */
    private void getPwLogin(String email, String chat_pwd, String appid) {
        NetworkHttpServer.getPwLogin(email, chat_pwd, appid,
                new ResultCallback<Login>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }
                    @Override
                    public void onResponse(Login login) {
                        // A null result is treated as wrong credentials, while a non-null result
                        // with a code other than 0 shows nothing and leaves the screen open.
                        if (login == null) {
                            Toast.makeText(PwLoginActivity.this, "用户名或密码错误", Toast.LENGTH_LONG).show();
                        } else {
                            if (login.getCode() == 0) {
                                Tool.putValue(PwLoginActivity.this, "loginToken", login.getData().getToken().toString());
                                Tool.putValue(PwLoginActivity.this, "UserImg", login.getData().getUser().getImg().toString());
                                Tool.putValue(PwLoginActivity.this, "UserName", login.getData().getUser().getName().toString());
                                // The password is read back from the field when the reply arrives,
                                // not taken from the value that was sent.
                                Tool.putValue(PwLoginActivity.this, "Userpass",login_password.getText()+"");
                                Tool.putValue(PwLoginActivity.this, "uid",""+ login.getData().getUser().getId());
                                // The avatar value was written just above, so this tests whether
                                // the server returned a non-empty image path.
                                if (!TextUtils.isEmpty(Tool.getValue(PwLoginActivity.this, "UserImg"))) {
                                    if (tag==1){//如果检测到是从账号设置传递过来，就直接销毁设置页面
                                        AcountSetActivity.activity.finish();
                                    }else{
                                        LoginActivity.activity.finish();

                                    }
                                } else {
                                    /*如果不存在，就直接跳转设置昵称界面*/
                                    Intent intent = new Intent(PwLoginActivity.this, RegisteredNicknameActivity.class);
                                    intent.putExtra("loginToken", login.getData().getToken().toString());//设置昵称的token
                                    intent.putExtra("type", "loginPhone");//设置传递值，判断为那种登录
                                    startActivity(intent);//startactivity跳转

                                }
                                // Reached from both branches above, so the broadcast and finish
                                // happen whether or not the nickname screen was opened.
                                Intent intent = new Intent();
                                //      调用setAction方法设置Intent的action属性
                                intent.setAction(ACTION_NAME);
                                sendBroadcast(intent); // 发送广播
                                finish();//登录成功后，销毁当前页面
                            }
                        }
                    }
                });
    }

}
