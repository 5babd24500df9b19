/*
 * Posts the text typed in et_content to the server and reports the outcome to the caller through
 * the activity result. onCreate sets a cancelled result first, so that leaving by the back button
 * or the system back key still returns "2". The publish button sends the login token, the text and
 * the intent's "topicid" through NetworkHttpServer.getFabudongtai. Only a reply whose data.res is
 * "ok" replaces that result with RESULT_OK and "1" and closes the screen.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布动态：在 extra "topicid" 的话题下（"0" 不限话题）发一条文字动态。返回的 extra "result"："1" 已发布，"2" 未发布
 */
public class FabudongtaiActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_fabudongtai);
        et_content = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.mBack).setOnClickListener(this);
        findViewById(R.id.btn_fabu).setOnClickListener(this);
        // This result is set before any click, so every exit without a successful post returns
        // RESULT_CANCELED with result "2". The success branch in onResponse overwrites it.
        setResult(RESULT_CANCELED, new Intent().putExtra("result", "2"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBack:
                finish();
                break;
            case R.id.btn_fabu:
                // The text is sent exactly as typed, with no trimming or empty check. The "1" and
                // the empty string are passed as they stand.
                NetworkHttpServer.getFabudongtai(Tool.getValue(this, "loginToken"), "1", et_content.getText().toString(),
                        getIntent().getStringExtra("topicid"), "", new ResultCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                // A failed request only shows the network message and leaves the
                                // screen open, so the user can tap publish again.
                                Toast.makeText(FabudongtaiActivity.this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String json) {
                                try {
                                    // The reply is expected to look like {"data":{"res":"ok"}}.
                                    // Any other res text is shown to the user as the message. JSON
                                    // that cannot be parsed is only logged, and the screen stays
                                    // open.
                                    String res = new JSONObject(json).getJSONObject("data").getString("res");
                                    if (res.equals("ok")) {
                                        Toast.makeText(FabudongtaiActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK, new Intent().putExtra("result", "1"));
                                        finish();
                                    } else {
                                        Toast.makeText(FabudongtaiActivity.this, res, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
        }
    }
}
