/*
 * Shows the summary of one car order from intent extras, lets the user pick at most one unused
 * voucher, and posts the order. onCreate fills the views, fills the name and mobile fields from
 * stored values, and attaches the adapter to the vouchers list; getVouchers then fills that list.
 * The item-click handler keeps chosen as an index into vouchers, and createOrder turns that index
 * into a voucher id. On a success code, the server's order id, deposit and time go to
 * ApplayMethodActivity; otherwise the server's message is toasted.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Mydaijinquan;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.CmorderDaijinQuanAdapter;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.android.volley.toolbox.NetworkImageView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单: the order of a promoted car (extras of BuyCarDetailActivity). The user may pick one of
 * his unused vouchers; submitting creates the order on the server and opens ApplayMethodActivity
 * to pay the deposit.
 */
public class CmOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to the newest instance in onCreate, so it points at the latest order screen created.
     */
    public static Activity activity;
    private EditText nametext;
    private EditText edit_mobile;
    private CmorderDaijinQuanAdapter adapter;
    /**
     * The same list object is given to the adapter, so filling it and then calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private List<Mydaijinquan.Data.list> vouchers = new ArrayList<>();
    /** Position of the chosen voucher, -1 for none. */
    private int chosen = -1;
    private LodingDialog lodingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_cmorder);
        activity = this;
        lodingDialog = new LodingDialog(this, "", R.style.ShareDialog);
        ((TextView) findViewById(R.id.toptext)).setText("确认订单");
        ((TextView) findViewById(R.id.car_type)).setText(getIntent().getStringExtra("carname"));
        ((TextView) findViewById(R.id.namecolour)).setText(getIntent().getStringExtra("clorname"));
        // The "value" extra must be a hex colour without '#', such as "FF0000"; Color.parseColor
        // throws IllegalArgumentException on anything else.
        findViewById(R.id.colour).setBackgroundColor(Color.parseColor("#" + getIntent().getStringExtra("value")));
        ((TextView) findViewById(R.id.tv_money)).setText(getIntent().getStringExtra("money") + "元");
        Tool.setNetworkImageView(this, (NetworkImageView) findViewById(R.id.car_logo), getIntent().getStringExtra("carimage"));
        nametext = (EditText) findViewById(R.id.nametext);
        edit_mobile = (EditText) findViewById(R.id.edit_mobile);
        // The name and mobile fields are prefilled from stored values and can be edited before
        // submitting.
        nametext.setText(Tool.getValue(this, "UserName"));
        edit_mobile.setText(Tool.getValue(this, "Mobile"));
        ListView mListView = (ListView) findViewById(R.id.mListView);
        adapter = new CmorderDaijinQuanAdapter(this, vouchers);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A second tap on the chosen voucher drops it again.
                chosen = chosen == position ? -1 : position;
                adapter.loadview(chosen);
            }
        });
        findViewById(R.id.mBack).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        // Runs after the adapter is attached, so vouchers that arrive later show up through
        // notifyDataSetChanged.
        getVouchers();
    }

    private void getVouchers() {
        NetworkHttpServer.getmyDaijinquan("1", "50", Tool.getValue(this, "loginToken"), new ResultCallback<Mydaijinquan>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Mydaijinquan mydaijinquan) {
                // A non-zero code leaves the list empty.
                if (mydaijinquan.getCode() != 0) {
                    return;
                }
                for (Mydaijinquan.Data.list item : mydaijinquan.getData().getList()) {
                    // Only vouchers whose is_used is "0" are kept, so a row position is also an
                    // index into vouchers, which is how chosen is resolved in createOrder.
                    if ("0".equals(item.getIs_used())) {
                        // Items are appended without clearing the list; getVouchers is called only
                        // once, from onCreate.
                        vouchers.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBack:
                finish();
                break;
            case R.id.btn_ok:
                createOrder();
                break;
        }
    }

    private void createOrder() {
        // Both callbacks dismiss the dialog, so it never stays up after the request ends.
        lodingDialog.show();
        // Captured here because the success callback passes the same name on to the next screen.
        final String name = nametext.getText().toString();
        NetworkHttpServer.getRuleOrder(Tool.getValue(this, "loginToken"), "1",
                getIntent().getStringExtra("pzid"), getIntent().getStringExtra("cxid"), getIntent().getStringExtra("prid"),
                getIntent().getStringExtra("colored"), name, edit_mobile.getText().toString(),
                chosen < 0 ? "" : vouchers.get(chosen).getId(), new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        lodingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        lodingDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            // "data" is read before the code is checked, because both branches
                            // need it; if it is missing, JSONException skips both branches.
                            JSONObject data = object.getJSONObject("data");
                            // The code is compared as the string "0"; getString also accepts a
                            // numeric code and turns it into text.
                            if (object.getString("code").equals("0")) {
                                Intent intent = new Intent(CmOrderActivity.this, ApplayMethodActivity.class);
                                intent.putExtra("oid", data.getString("oid"));
                                intent.putExtra("chexing", getIntent().getStringExtra("carname"));
                                // total_fee from the server is passed on as the deposit amount.
                                intent.putExtra("dingjin", data.getString("total_fee"));
                                intent.putExtra("pzid", getIntent().getStringExtra("pzid"));
                                intent.putExtra("name", name);
                                intent.putExtra("time", data.getString("time"));
                                startActivity(intent);
                            } else {
                                Toast.makeText(CmOrderActivity.this, data.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed answer is only logged; the dialog has already been
                            // dismissed and the user stays on this screen.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
