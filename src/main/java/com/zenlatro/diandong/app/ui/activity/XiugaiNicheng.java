/*
 * Edits the user's nickname. The field is pre-filled from the "nicheng" extra, a clear icon
 * empties it, and the confirm button sends non-empty text to NetworkHttpServer.getChageNiCheng
 * with the stored loginToken. On a code-0 reply, the returned token, avatar, name and uid replace
 * the stored values, and the new name goes back to the caller under "ni" with result code 1.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Login;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

public class XiugaiNicheng extends BaseActivity {
    private TextView toptext;
    private RelativeLayout mBack;
    private EditText editname;
    private ImageView qingkong;
    private TextView toptwo;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_xiugai_nicheng);
        initView();
    }

    private void initNcheng() {
        toptext.setText("修改昵称");
        // The clear icon empties the field and hides itself.
        qingkong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editname.setText("");
                qingkong.setVisibility(View.GONE);
            }
        });

        toptwo.setVisibility(View.VISIBLE);
        toptwo.setText("确定");
        toptwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-empty field is sent; a name made only of spaces passes this check.
                if (!editname.getText().toString().equals("")) {
                    ChageNiCheng(editname.getText() + "");
                }
            }
        });

        // Icon visibility is set once from the pre-filled text; nothing shown here brings the icon
        // back after the user types again.
        if (editname.getText().toString().equals("")) {
            qingkong.setVisibility(View.GONE);
        } else {
            qingkong.setVisibility(View.VISIBLE);
        }
    }


    private void initView() {
        toptext = (TextView) findViewById(R.id.toptext);
        mBack = (RelativeLayout) findViewById(R.id.mBack);
        editname = (EditText) findViewById(R.id.editname);
        qingkong = (ImageView) findViewById(R.id.qingkong);
        toptwo = (TextView) findViewById(R.id.toptwo);

        tag = getIntent().getStringExtra("tag");
        editname.setText(getIntent().getStringExtra("nicheng"));
        initNcheng();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * 更改昵称
     */
    private void ChageNiCheng(String name) {
        // Sent with appid "1". onError is empty and a non-zero code is ignored, so either way the
        // screen stays open with no message.
        NetworkHttpServer.getChageNiCheng(Tool.getValue(this, "loginToken"), "1", name, new ResultCallback<Login>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Login login) {
                Log.i("修改昵称", login.toString());
                if (login.getCode() == 0) {
                    Tool.putValue(XiugaiNicheng.this, "loginToken", login.getData().getToken().toString());
                    Tool.putValue(XiugaiNicheng.this, "UserImg", login.getData().getUser().getImg().toString());
                    Tool.putValue(XiugaiNicheng.this, "UserName", login.getData().getUser().getName().toString());
                    Tool.putValue(XiugaiNicheng.this, "uid", login.getData().getUser().getId() + "");
                    Intent intent = new Intent();
                    // The returned name is read from the field when the reply arrives, not from
                    // the server's user data.
                    intent.putExtra("ni", editname.getText() + "");
                    setResult(1, intent);
                    finish();
                }
            }
        });
    }
}
