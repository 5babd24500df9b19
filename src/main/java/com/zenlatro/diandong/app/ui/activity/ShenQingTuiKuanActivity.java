/*
 * Refund-reason picker that returns the chosen reason to the screen that started it, always with
 * result code 1. tuikuanyuanyi fetches the reason labels and writes them onto seven of the eight
 * checkboxes. btnclick stores the tapped box's text in yuanyin and unchecks the others. The
 * confirm button returns type "-1" with that reason, or with a default when nothing was tapped.
 * Tapping the last box also opens qitawentiactivity under request code 1, and a result code 1 from
 * it is forwarded with type "0" and the text typed there.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.BasePopupWindow;
import com.zenlatro.diandong.app.util.Tool;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退款
 */
@SuppressWarnings("deprecation")
public class ShenQingTuiKuanActivity extends BaseActivity {
	BasePopupWindow popupWindow;
	/**
	 * Seven boxes get their labels from the server, while qitta keeps the text from the layout.
	 */
	private CheckBox nomai,quehuo,wenti,yuding,jiaoyi,zuole,butie,qitta;
	private TextView queding;
	/**
	 * Holds the text of the last tapped box, including the four leading spaces that tuikuanyuanyi
	 * adds to each label. It stays "" until a box is tapped.
	 */
	private  String yuanyin = "";
	private  int tag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_shenqing_tui_kuan);
		// The window fills the screen in both directions.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		initView();
		tuikuanyuanyi();
		initData();
	}
	/**
	 * 初始化事件
	 */
	private void initData() {
		queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                Intent intent = new Intent();
                // The default reason is used only when no box was ever tapped. A box that was
                // tapped and then unchecked still counts, because yuanyin keeps its text.
                if (yuanyin.equals("")){
                    yuanyin = "我不想买了";
                    intent.putExtra("yuanyin", yuanyin);
                }else{
                    intent.putExtra("yuanyin", yuanyin);
                }
                // Type "-1" marks a reason picked from the list, while onActivityResult sends "0"
                // for a typed reason.
                intent.putExtra("type", "-1");
                setResult(1, intent);
                finish();
			}
		});

	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		queding = (TextView)findViewById(R.id.queding);
		nomai =(CheckBox)findViewById(R.id.nomai);
		quehuo =(CheckBox)findViewById(R.id.quehuo);
		wenti =(CheckBox)findViewById(R.id.wenti);
		yuding =(CheckBox)findViewById(R.id.yuding);
		jiaoyi =(CheckBox)findViewById(R.id.jiaoyi);
		zuole =(CheckBox)findViewById(R.id.zuole);
		butie =(CheckBox)findViewById(R.id.butie);
		qitta =(CheckBox)findViewById(R.id.qita);
		popupWindow = new BasePopupWindow(ShenQingTuiKuanActivity.this,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 点击监听
	 */
	public void btnclick(View v){
		// Each case stores its own label and unchecks the other seven, so at most one box stays
		// checked. A second tap on the checked box unchecks it, but yuanyin is set again
		// regardless of the checked state.
		switch (v.getId()){
			case R.id.nomai:
				yuanyin=""+nomai.getText();
				quehuo.setChecked(false);
				wenti.setChecked(false);
				yuding.setChecked(false);
				jiaoyi.setChecked(false);
				zuole.setChecked(false);
				butie.setChecked(false);
				qitta.setChecked(false);
				break;
			case R.id.quehuo:
				yuanyin=""+quehuo.getText();
				nomai.setChecked(false);
				wenti.setChecked(false);
				yuding.setChecked(false);
				jiaoyi.setChecked(false);
				zuole.setChecked(false);
				butie.setChecked(false);
				qitta.setChecked(false);
				break;
			case R.id.wenti:
				yuanyin=""+wenti.getText();
				nomai.setChecked(false);
				quehuo.setChecked(false);
				yuding.setChecked(false);
				jiaoyi.setChecked(false);
				zuole.setChecked(false);
				butie.setChecked(false);
				qitta.setChecked(false);
				break;
			case R.id.yuding:
				yuanyin=""+yuding.getText();
				nomai.setChecked(false);
				quehuo.setChecked(false);
				wenti.setChecked(false);
				jiaoyi.setChecked(false);
				zuole.setChecked(false);
				butie.setChecked(false);
				qitta.setChecked(false);
				break;
			case R.id.jiaoyi:
				yuanyin=""+jiaoyi.getText();
				nomai.setChecked(false);
				quehuo.setChecked(false);
				wenti.setChecked(false);
				yuding.setChecked(false);
				zuole.setChecked(false);
				butie.setChecked(false);
				qitta.setChecked(false);
				break;
			case R.id.zuole:
				yuanyin=""+zuole.getText();
				nomai.setChecked(false);
				quehuo.setChecked(false);
				wenti.setChecked(false);
				yuding.setChecked(false);
				jiaoyi.setChecked(false);
				butie.setChecked(false);
				qitta.setChecked(false);
				break;
			case R.id.butie:
				yuanyin=""+butie.getText();
				nomai.setChecked(false);
				quehuo.setChecked(false);
				wenti.setChecked(false);
				yuding.setChecked(false);
				jiaoyi.setChecked(false);
				zuole.setChecked(false);
				qitta.setChecked(false);
				break;
			case R.id.qita:


				yuanyin=""+qitta.getText();
				nomai.setChecked(false);
				quehuo.setChecked(false);
				wenti.setChecked(false);
				yuding.setChecked(false);
				jiaoyi.setChecked(false);
				zuole.setChecked(false);
				butie.setChecked(false);
				// Only the last box leads on to a free-text screen. Its answer arrives in
				// onActivityResult under request code 1.
				Intent intent  = new Intent(ShenQingTuiKuanActivity.this,qitawentiactivity.class);
				startActivityForResult(intent, 1);

				break;
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
				// Only result code 1 is forwarded. Any other result, such as leaving the text
				// screen with back, keeps this picker open with its current choice.
				if (resultCode == 1) {
					Intent intent = new Intent();
					Log.i("其他退款申请", "" + data.getStringExtra("yuanyin"));
					intent.putExtra("yuanyin", data.getStringExtra("yuanyin"));
					intent.putExtra("type", "0");
					setResult(1, intent);
					finish();
				}

				break;
		}
	}

	/** Handler发送消息并且调用系统输入法 */
	private void openKeyboard(Handler mHandler, int s) {
		// Waits s milliseconds on the given handler, then toggles the soft keyboard through
		// InputMethodManager.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.RESULT_SHOWN);
			}
		}, s);
	}
	private void tuikuanyuanyi(){
		// Requests the reason list with "1" and the stored login token. On error nothing changes,
		// so the boxes keep their layout text.
		NetworkHttpServer.gettuikuanyuanyin("1", Tool.getValue(ShenQingTuiKuanActivity.this,"loginToken"), new ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {

			}

			@Override
			public void onResponse(String s) {
				Log.i("退款原因", s.toString());
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(s.toString());
					// The "data" field is itself parsed as a JSON object whose keys "10" to "70"
					// map in order to the seven boxes. optString returns "" for a missing key, so
					// that box shows only four spaces. A parse failure prints the stack trace and
					// leaves the remaining labels untouched.
					String data = jsonObject.optString("data");
					JSONObject dataobject = new JSONObject(data);

					String one = dataobject.optString("10");
					nomai.setText("    " + one);
					String two = dataobject.optString("20");
					quehuo.setText("    " + two);
					String three = dataobject.optString("30");
					wenti.setText("    " + three);
					String four = dataobject.optString("40");
					yuding.setText("    " + four);
					String five = dataobject.optString("50");
					jiaoyi.setText("    " + five);
					String six = dataobject.optString("60");
					zuole.setText("    " + six);
					String seven = dataobject.optString("70");
					butie.setText("    " + seven);
					String eight = dataobject.optString("0");

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
