/*
 * Shows a payment-success screen whose order number, date, amount, car type and owner come
 * straight from the starting intent's extras. The complete control and the back control both
 * finish the purchase-flow screens still held in five other activities' static activity fields,
 * then finish this one. The order-details control fetches the order by its oid with the stored
 * login token and opens the order detail screen built from the first order returned. initView has
 * to run before initData, because initData writes into the views that initView looks up.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Myorder;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

public class PaySuccessPageActivty extends BaseActivity {
	private TextView toptext,orderdetails,complete;
	private RelativeLayout back;
	private TextView ordernumber,carstype,ordermoney,owner,orderdate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_paysuccesspage);
		initView();
		initData();
	}

	/**
	 * Each extra is shown as it was passed, with no formatting, so the caller decides how the time
	 * and money look.
	 */
	private void initData() {
		ordernumber.setText(getIntent().getStringExtra("oid"));
		orderdate.setText(getIntent().getStringExtra("time"));
		ordermoney.setText(getIntent().getStringExtra("money"));
		carstype.setText(getIntent().getStringExtra("chexing"));
		owner.setText(getIntent().getStringExtra("name"));
		orderdetails.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				getInvoice();
			}
		});
		complete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Only screens whose static reference is set are finished, since the flow may not
				// have passed through every one of them before reaching this page.
				if(MyoederActivity.activity != null){
					MyoederActivity.activity.finish();
				}
				if(OrderXiangqingActivity.activity != null){
					OrderXiangqingActivity.activity.finish();
				}
				if(CmOrderActivity.activity != null){
					CmOrderActivity.activity.finish();
				}
				if(BuyCarDetailActivity.activity != null){
					BuyCarDetailActivity.activity.finish();
				}
				if (ApplayMethodActivity.activity != null) {
					ApplayMethodActivity.activity.finish();
				}
				PaySuccessPageActivty.this.finish();
			}
		});
		// Back repeats the complete handler step for step, so leaving by either route closes the
		// same screens.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if(MyoederActivity.activity != null){
					MyoederActivity.activity.finish();
				}
				if(OrderXiangqingActivity.activity != null){
					OrderXiangqingActivity.activity.finish();
				}
				if(CmOrderActivity.activity != null){
					CmOrderActivity.activity.finish();
				}
				if(BuyCarDetailActivity.activity != null){
					BuyCarDetailActivity.activity.finish();
				}
				if (ApplayMethodActivity.activity != null) {
					ApplayMethodActivity.activity.finish();
				}
			PaySuccessPageActivty.this.finish();
			}
		});

	}

	/**
	 * Besides finding every view, this sets the fixed title text, which is why it runs first in
	 * onCreate.
	 */
	private void initView() {
		toptext=(TextView) findViewById(R.id.toptext);
		toptext.setText("支付成功");
		back=(RelativeLayout) findViewById(R.id.mBack);
		orderdetails=(TextView) findViewById(R.id.orderdetails);
		complete=(TextView) findViewById(R.id.complete);
		ordernumber=(TextView)  findViewById(R.id.ordernumber);
		carstype=(TextView)  findViewById(R.id.carstype);
		ordermoney=(TextView)  findViewById(R.id.ordermoney);
		owner=(TextView)  findViewById(R.id.owner);
		orderdate=(TextView)  findViewById(R.id.orderdate);
	}

	private void getInvoice() {
		// The request takes the token saved under "loginToken", the fixed argument "1" and the
		// same oid extra that initData shows as the order number.
		NetworkHttpServer.getoneoid(Tool.getValue(PaySuccessPageActivty.this, "loginToken"), "1", getIntent().getStringExtra("oid"),
				new ResultCallback<Myorder>() {

					// A failed request is dropped, so tapping order details then has no visible
					// effect.
					@Override
					public void onError(Request request, Exception e) {

					}

					@Override
					public void onResponse(Myorder myorder) {
						// The catch covers an empty or missing list as well: for example, a
						// response with zero orders makes get(0) throw, the trace is printed and
						// no detail screen opens.
						try {
							Intent intent = new Intent(PaySuccessPageActivty.this, OrderXiangqingActivity.class);
							Bundle	bundle = new Bundle();
							// The detail screen always receives status "1" from here, whatever the
							// fetched order holds.
							bundle.putString("status", "1");
							bundle.putString("oid", myorder.getData().getList().get(0).getOid());
							bundle.putString("nickname", myorder.getData().getList().get(0).getNickname());
							bundle.putString("name", myorder.getData().getList().get(0).getName());
							bundle.putString("focus", myorder.getData().getList().get(0).getFocus());
							bundle.putString("fee", myorder.getData().getList().get(0).getFinal_total_fee());
							bundle.putString("pzid", myorder.getData().getList().get(0).getPzid());
							// Appending "" turns these values into their string form for the
							// bundle, so a null value arrives as the text "null".
							bundle.putString("time", myorder.getData().getList().get(0).getTime()+"");
							bundle.putString("payendtime", myorder.getData().getList().get(0).getPay_end_time()+"");
							bundle.putString("Cname", myorder.getData().getList().get(0).getC_name());
							bundle.putString("invoice_status", myorder.getData().getList().get(0).getInvoice_status()+"");
							intent.putExtras(bundle);
							startActivity(intent);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

}
