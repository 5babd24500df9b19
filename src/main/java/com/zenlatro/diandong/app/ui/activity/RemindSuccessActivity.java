/*
 * Static confirmation screen for a reminder being set; it shows a fixed title, and tapping the
 * back area closes it.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.util.BaseActivity;

public class RemindSuccessActivity extends BaseActivity {
    private TextView toptext;
    private ImageView back;
    private RelativeLayout mback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_remindsuccess);
        initView();
        intData();
    }

    private void intData() {

        // The back handler goes on the mBack layout, so the whole area closes the screen, not just
        // the icon.
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        toptext = (TextView) findViewById(R.id.toptext);
        back = (ImageView) findViewById(R.id.back);
        mback = (RelativeLayout) findViewById(R.id.mBack);
        // The title is fixed here rather than read from the layout or the intent.
        toptext.setText("设置提醒，降价信息逃不出手心");
    }
}
