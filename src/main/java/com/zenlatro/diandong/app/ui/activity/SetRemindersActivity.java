/*
 * Reminder form for one car and colour, filled from the intent extras "carname", "value" and
 * "clorname". The set button opens RemindSuccessActivity, and the back button finishes the screen.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.util.BaseActivity;

public class SetRemindersActivity  extends BaseActivity implements View.OnClickListener{
	private TextView toptext,setbtn,namecolour,car_type;
	private EditText nametxt,phonenumber;
	private View imgcolour;
	private ImageView car_logo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_setreminders);
		initView();
		initData();
	}

	private void initData() {
		// Prefixing "" turns a missing extra into the text "null" instead of passing null to
		// setText.
		car_type.setText(""+getIntent().getStringExtra("carname"));
		// The "value" extra must be hex digits without '#'; for example, "ff0000" becomes
		// "#ff0000". Color.parseColor throws IllegalArgumentException for anything it cannot
		// parse, including a missing extra, which becomes "#null".
		imgcolour.setBackgroundColor(Color.parseColor("#"+ getIntent().getStringExtra("value")));
		namecolour.setText(""+ getIntent().getStringExtra("clorname"));
		setbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent  = new Intent(SetRemindersActivity.this, RemindSuccessActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initView() {
		toptext = (TextView)findViewById(R.id.toptext);
		toptext.setText("设置提醒，降价信息逃不出手心");
		setbtn = (TextView)findViewById(R.id.setbtn);
		namecolour = (TextView)findViewById(R.id.namecolour);
		nametxt = (EditText)findViewById(R.id.nametext);
		phonenumber = (EditText)findViewById(R.id.phonenumber);
		imgcolour = findViewById(R.id.imgcolour);
		car_logo = (ImageView)findViewById(R.id.car_logo);
		car_type = (TextView) findViewById(R.id.car_type);
		findViewById(R.id.mBack).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is routed here; setbtn has its own listener in initData.
		switch (v.getId()){
			case  R.id.mBack:
				finish();
				break;
		}
	}
}
