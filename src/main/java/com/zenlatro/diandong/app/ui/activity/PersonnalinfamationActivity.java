/*
 * Shows the personal-center screen: it looks up the title and back views, sets the title text and
 * makes back finish the activity. initView must run before initData, which uses the views it
 * finds.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.util.BaseActivity;

public class PersonnalinfamationActivity extends BaseActivity {
	private TextView toptext;
	private RelativeLayout mback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personnalinfamation);
		initView();
		initData();

	}

	private void initView() {
		toptext=(TextView) findViewById(R.id.toptext);
		mback=(RelativeLayout) findViewById(R.id.mBack);
	}

	/**
	 * The back control only finishes this activity and passes no result to the caller.
	 */
	private void initData() {
		toptext.setText("个人中心");
		mback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				PersonnalinfamationActivity.this.finish();
			}
		});
	}

}
