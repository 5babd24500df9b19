/*
 * Activates a voucher from a code the user types in. Tapping the activate view sends the code, "1"
 * and the stored loginToken through NetworkHttpServer.getjihuojinquan, then shows the server's
 * err_message as a toast. initView must run before initData because initData attaches listeners to
 * the views that initView looks up.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class JiHuoDaiJinQuan extends BaseActivity{
    private TextView jihuo,toptext;
    private EditText jihuoma;
    private RelativeLayout mBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_jihuo_daijinquan);
        initView();
        initData();
    }

    private void initData() {
        toptext.setText("激活代金券");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        jihuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is read from the field when the view is tapped, even if it is empty. A
                // failed request shows nothing.
                NetworkHttpServer.getjihuojinquan(""+jihuoma.getText(),"1", Tool.getValue(JiHuoDaiJinQuan.this,"loginToken"), new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }
                    @Override
                    public void onResponse(String s) {
                        try {
                            // The reply's "state" value is taken as a string and parsed again as
                            // its own object. If state is absent, optString yields an empty string
                            // and the second parse throws, so no toast appears. A missing
                            // err_message gives an empty toast.
                            JSONObject data=new JSONObject(""+s.toString());
                            String state= data.optString("state");
                            JSONObject stateObject=new JSONObject(state);
                            String err_message=stateObject.optString("err_message");
                            Toast.makeText(JiHuoDaiJinQuan.this, ""+err_message, Toast.LENGTH_SHORT).show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        });
    }

    private void initView() {
        jihuo=(TextView)findViewById(R.id.jihuo);
        jihuoma=(EditText)findViewById(R.id.jihuoma);
        toptext=(TextView)findViewById(R.id.toptext);
        mBack=(RelativeLayout)findViewById(R.id.mBack);
    }

}
