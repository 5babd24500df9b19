/*
 * Confirmation screen shown after a password-reset mail is sent: it inflates its layout, sets the
 * title text and sends both buttons to onClick. The confirm button finishes the reset screens it
 * can reach through their static activity fields, then this one. The back button finishes only
 * this screen.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.util.BaseActivity;

/**
 * 邮件发送成功: shown after PwMailboxActivity has sent the reset mail.
 */
public class PwMailboxSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pwmailbox_success);
        ((TextView) findViewById(R.id.toptext)).setText("找回密码");
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.mBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok://返回登录
                // PwForgetActivity.activity is finished only when it is set;
                // PwMailboxActivity.activity is finished without that check.
                if (PwForgetActivity.activity != null) {
                    PwForgetActivity.activity.finish();
                }
                PwMailboxActivity.activity.finish();
                finish();
                break;
            case R.id.mBack:
                finish();
                break;
        }
    }
}
