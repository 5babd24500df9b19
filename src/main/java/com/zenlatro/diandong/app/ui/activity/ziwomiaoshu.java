/*
 * Screen where the user edits a self-description and submits it. onCreate inflates the layout,
 * then initView binds the views and sets the header labels, and initData makes the confirm label
 * submit the text. chanagemiaoshu sends the stored loginToken, the fixed value "1" and the text
 * through NetworkHttpServer.changmioashu. On success it saves the returned token, hands the text
 * back to the caller and closes. Only a successful response closes the screen.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Login;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

public class ziwomiaoshu extends BaseActivity {

    private TextView toptext,toptwo;
    private RelativeLayout mBack;
    private EditText miaoshu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_ziwomiaoshu);
        // initView must run before initData, because initData reads toptwo and miaoshu, which are
        // still null until initView assigns them.
        initView();
        initData();

    }

    private void initData() {
        toptwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appending "" turns the EditText's Editable into a plain String, so an empty
                // field sends "".
                chanagemiaoshu(miaoshu.getText()+"");
            }
        });
    }

    private void initView() {
        toptext = (TextView) findViewById(R.id.toptext);
        toptext.setText("自我描述");
        toptwo = (TextView) findViewById(R.id.toptwo);
        toptwo.setText("确定");
        mBack = (RelativeLayout) findViewById(R.id.mBack);
        miaoshu = (EditText) findViewById(R.id.miaoshu);

    }
    private void chanagemiaoshu(final String str){
        NetworkHttpServer.changmioashu(Tool.getValue(ziwomiaoshu.this,"loginToken"),
                "1",str,
                new ResultCallback<Login>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }
                    @Override
                    public void onResponse(Login response) {
                        // The stored token is replaced by the one in the response, so later
                        // requests read the new value from Tool.
                        Tool.putValue(ziwomiaoshu.this, "loginToken",
                                response.getData().getToken().toString());
                        Intent intent = new Intent();
                        intent.putExtra("miaoshu",str);
                        // The caller's onActivityResult gets result code 5 and the submitted text
                        // under the extra key "miaoshu".
                        setResult(5, intent);
                        finish();
                    }
                }
        );
    }

}
