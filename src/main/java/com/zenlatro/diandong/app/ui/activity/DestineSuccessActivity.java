/*
 * Confirmation screen after a booking; its texts depend on the "type" extra, and both of its
 * buttons close it.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.util.BaseActivity;

/**
 * 预约成功的页面
 *
 */
public class DestineSuccessActivity extends BaseActivity implements View.OnClickListener{
    private TextView tv_text;
    private TextView tv_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_destine_success);
        tv_text = (TextView) findViewById(R.id.tv_text);
        tv_money = (TextView) findViewById(R.id.tv_money);
        // The "type" extra must be set, since equals is called on it. "0" swaps in the test-drive
        // texts, and any other value, such as the "1" that DestineActivty sends, keeps the
        // layout's own texts.
        if (getIntent().getStringExtra("type").equals("0")){
            tv_text.setText("恭喜你!预约试驾成功");
            tv_money.setText("电动邦客服人员会尽快与您取得联系,你也可以致电咨询,4000-000-000");
        }

        initView();

    }
    private  void initView(){

        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.mBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBack:
                finish();
                break;
            case R.id.btn_ok:
                finish();
                break;
        }
    }
}
