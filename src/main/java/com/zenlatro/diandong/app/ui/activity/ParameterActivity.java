/*
 * Sets the web-view layout as this screen's content when it is created; this class loads no page
 * and looks up no view.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.util.BaseActivity;

public class ParameterActivity extends BaseActivity {
	private WebView html;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_web_view);
	}

}
