/*
 * Collects a free-text refund reason. Back closes the screen. Confirm shows a toast when the field
 * is empty; otherwise it returns the text under "yuanyin" with result code 1 and finishes.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.util.BaseActivity;

public class qitawentiactivity extends BaseActivity {

    private TextView toptext;
    private RelativeLayout mBack;
    private TextView toptwo;
    private EditText shuru;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_qitawentiactivity);

        initView();


    }

    private void initView() {
        shuru = (EditText) findViewById(R.id.shuru);
        toptext = (TextView) findViewById(R.id.toptext);
        toptwo = (TextView) findViewById(R.id.toptwo);
        mBack = (RelativeLayout) findViewById(R.id.mBack);
        toptext.setText("退款原因");
        toptwo.setText("确定");

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        toptwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a length of 0 is rejected, so text made of spaces is accepted.
                if(shuru.getText().length() == 0){
                    Toast.makeText(qitawentiactivity.this,"输入不能为空",Toast.LENGTH_LONG).show();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("yuanyin",shuru.getText()+"");
                    // The caller gets result code 1, not RESULT_OK (-1), and has to check for that
                    // value.
                    setResult(1,intent);
                    finish();
                }
            }
        });
    }
}
