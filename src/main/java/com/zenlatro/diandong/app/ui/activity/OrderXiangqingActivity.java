/*
 * Shows one order from the intent's extras and offers actions according to its status. showStatus
 * maps status to a label and to which buttons are visible. Cancelling sends the cancel request at
 * once. A refund first opens ShenQingTuiKuanActivity for a reason and type, then sends its request
 * from onActivityResult. Both replies go through changed, which on code 0 switches status to "3"
 * or "4", redraws, broadcasts the change and sets result 1. Paying hands the order's fields to
 * ApplayMethodActivity.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情: shows the order passed in the bundle (MyoederActivity, PaySuccessPageActivty). An
 * unpaid order ("2") can be paid or cancelled, a paid one ("1") refunded; MyoederActivity hears
 * of a change through the "com.MyorderShuaxin" broadcast (data "1" cancelled, "2" refund asked).
 */
public class OrderXiangqingActivity extends BaseActivity implements View.OnClickListener {
    public static Activity activity;
    private TextView orderstatus, quxiao, zhifu, tuikuan;
    private String status, oid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order_xiangqing);
        activity = this;
        // The extras bundle must be present, because every field below is read from it; a missing
        // key gives null.
        Bundle bundle = getIntent().getExtras();
        status = bundle.getString("status");
        oid = bundle.getString("oid");
        ((TextView) findViewById(R.id.toptext)).setText("订单详情");
        ((TextView) findViewById(R.id.ordernumber)).setText(oid);
        ((TextView) findViewById(R.id.carstype)).setText(bundle.getString("Cname"));
        ((TextView) findViewById(R.id.ordermoney)).setText(bundle.getString("fee"));
        ((TextView) findViewById(R.id.owner)).setText(bundle.getString("name"));
        ((TextView) findViewById(R.id.orderdate)).setText(Tool.timetostr(bundle.getString("time")));
        String payendtime = bundle.getString("payendtime");
        // A payendtime that is empty or "0" leaves the field as the layout sets it.
        if (!TextUtils.isEmpty(payendtime) && !payendtime.equals("0")) {
            ((TextView) findViewById(R.id.payendtime)).setText(Tool.timetostr(payendtime));
        }
        ((TextView) findViewById(R.id.invoice)).setText("1".equals(bundle.getString("invoice_status")) ? "已开发票" : "未开发票");
        Tool.setNetworkImageView(this, (NetworkImageView) findViewById(R.id.car_icon), bundle.getString("focus"));
        orderstatus = (TextView) findViewById(R.id.orderstatus);
        quxiao = (TextView) findViewById(R.id.quxiao);
        zhifu = (TextView) findViewById(R.id.zhifu);
        tuikuan = (TextView) findViewById(R.id.tuikuan);
        quxiao.setOnClickListener(this);
        zhifu.setOnClickListener(this);
        tuikuan.setOnClickListener(this);
        findViewById(R.id.mBack).setOnClickListener(this);
        showStatus();
    }

    private void showStatus() {
        // Status "1" to "6" gives indexOf 0 to 5, and names[i + 1] picks the label. For example,
        // "2" gives i = 1 and names[2], "待支付". A null status is mapped to "x", so it finds nothing
        // and the label is empty.
        String[] names = {"", "已支付", "待支付", "已取消", "已申请退款", "已退款", "已过期"};
        int i = "123456".indexOf(status == null ? "x" : status);
        orderstatus.setText(i < 0 ? "" : names[i + 1]);
        // Only status "2" shows cancel and pay, and only "1" shows refund. Every other status
        // hides all three buttons.
        quxiao.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
        zhifu.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
        tuikuan.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBack:
                finish();
                break;
            case R.id.zhifu: {//去支付
                // The original extras are read again because only status and oid were kept in
                // fields. The time is formatted before it is passed on.
                Bundle bundle = getIntent().getExtras();
                Intent intent = new Intent(this, ApplayMethodActivity.class);
                intent.putExtra("oid", oid);
                intent.putExtra("chexing", bundle.getString("Cname"));
                intent.putExtra("dingjin", bundle.getString("fee"));
                intent.putExtra("pzid", bundle.getString("pzid"));
                intent.putExtra("name", bundle.getString("name"));
                intent.putExtra("time", Tool.timetostr(bundle.getString("time")));
                startActivity(intent);
                break;
            }
            case R.id.quxiao://取消订单
                NetworkHttpServer.getquxiaodingdan(Tool.getValue(this, "loginToken"), "1", oid, new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String s) {
                        // On success the status becomes "3", cancelled, and the order list
                        // receives data "1".
                        changed(s, "3", "1");
                    }
                });
                break;
            case R.id.tuikuan://申请退款
                // Request code 1. onActivityResult acts only when the refund screen comes back
                // with result code 1.
                startActivityForResult(new Intent(this, ShenQingTuiKuanActivity.class), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code checks for result code 1, not RESULT_OK. data must then carry "yuanyin", which
        // is trimmed before sending, and "type".
        if (requestCode == 1 && resultCode == 1) {
            NetworkHttpServer.getshenqingtuikuan(Tool.getValue(this, "loginToken"), "1", oid,
                    data.getStringExtra("yuanyin").trim(), data.getStringExtra("type"), new ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(String s) {
                            changed(s, "4", "2");
                        }
                    });
        }
    }

    /**
     * Code 0: shows the new status and tells the order list; otherwise toasts the server's message.
     */
    private void changed(String s, String newStatus, String data) {
        try {
            JSONObject object = new JSONObject(s);
            // optInt returns 0 when "code" is absent, so a reply with no code takes the success
            // branch.
            if (object.optInt("code") == 0) {
                status = newStatus;
                showStatus();
                // The broadcast uses MyoederActivity.Flag as its action and carries the change
                // code and oid, so the list can update that order.
                Intent intent = new Intent(MyoederActivity.Flag);
                intent.putExtra("data", data);
                intent.putExtra("oid", oid);
                sendBroadcast(intent);
                // Result 1 tells a caller that started this screen for a result that the order
                // changed.
                setResult(1);
            } else {
                Toast.makeText(this, object.optString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
