/*
 * Shows the about screen with no logic of its own: onCreate loads the ac_aboutown layout, sets the
 * title bar text through toptext and makes the mBack area finish the activity, which returns to
 * the screen that started it.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.util.BaseActivity;

public class AboutOwnActivity extends BaseActivity {
    private TextView toptext;
    private RelativeLayout mback;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_aboutown);

        mback= (RelativeLayout) findViewById(R.id.mBack);
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });

        toptext= (TextView) findViewById(R.id.toptext);
        toptext.setText("关于我们");
    }
}
