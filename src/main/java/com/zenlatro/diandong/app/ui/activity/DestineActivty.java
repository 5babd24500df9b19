/*
 * Booking form for a car configuration: it fills the car name, colour swatch, colour name and
 * image from intent extras and pre-fills the name and mobile from stored values. The confirm
 * button sends pzid, cxid, the edited name and mobile, and pid "0" through
 * NetworkHttpServer.getoutRuleOrder. A code "0" answer opens DestineSuccessActivity and closes
 * this form. Any other code shows the server's message and leaves the form open for another try.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.android.volley.toolbox.NetworkImageView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交预订信息
 */
public class DestineActivty extends BaseActivity implements View.OnClickListener {


    private NetworkImageView car_logo;
    private EditText nametext;
    private EditText edit_mobile;
    private TextView car_type;
    private View colour;
    private TextView namecolour;
    private LodingDialog lodingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_destine);
        lodingDialog=new LodingDialog(DestineActivty.this,"",R.style.ShareDialog);
        initView();
    }

    private void initView(){
        car_logo = (NetworkImageView) findViewById(R.id.car_logo);
        nametext = (EditText) findViewById(R.id.nametext);
        edit_mobile = (EditText) findViewById(R.id.edit_mobile);
        car_type = (TextView) findViewById(R.id.car_type);
        colour = findViewById(R.id.colour);
        namecolour = (TextView) findViewById(R.id.namecolour);
        findViewById(R.id.mBack).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        car_type.setText(getIntent().getStringExtra("carname"));
        // The "value" extra is a hex colour without "#", so "ff8800" becomes "#ff8800";
        // Color.parseColor throws IllegalArgumentException for text it cannot parse.
        colour.setBackgroundColor(Color.parseColor("#" + getIntent().getStringExtra("value")));
        namecolour.setText(getIntent().getStringExtra("clorname"));
        Tool.setNetworkImageView(DestineActivty.this,car_logo,getIntent().getStringExtra("carimage"));
        // These are read from the stored "UserName" and "Mobile" values, and the user can edit
        // both before confirming.
        nametext.setText(Tool.getValue(DestineActivty.this,"UserName"));
        edit_mobile.setText(Tool.getValue(DestineActivty.this,"Mobile"));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mBack:
                finish();
                break;
            case R.id.btn_ok:
                // The fields are read at tap time, so edits made in the form are what get sent.
                getoutRuleOrder(getIntent().getStringExtra("pzid"),
                        getIntent().getStringExtra("cxid"),
                        nametext.getText().toString(),
                        edit_mobile.getText().toString(),
                        "0");

                break;
        }
    }

    private void getoutRuleOrder(String pzid,String cxid,String nametext,String edit_mobile,String pid) {
        // The dialog is shown on every submit and is dismissed on a network error and on both code
        // outcomes.
        lodingDialog.show();
        NetworkHttpServer.getoutRuleOrder(pzid, cxid,nametext,edit_mobile,pid, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                lodingDialog.dismiss();
                Toast.makeText(DestineActivty.this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // getString converts a numeric code to text, so an answer with "0" or with 0
                    // both count as success.
                    if (object.getString("code").equals("0")){
                        lodingDialog.dismiss();
                        Intent intent = new Intent(DestineActivty.this, DestineSuccessActivity.class);
                        // Type "1" keeps DestineSuccessActivity's layout texts; only "0" swaps in
                        // the test-drive wording.
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        // Finishing after startActivity means Back on the success page skips this
                        // form.
                        finish();
                    } else {
                        lodingDialog.dismiss();
                        Toast.makeText(DestineActivty.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
