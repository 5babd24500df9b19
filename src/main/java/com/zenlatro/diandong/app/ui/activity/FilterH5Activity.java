/*
 * Shows the ac_city layout as a filter screen; initView runs after setContentView but has an empty
 * body, so nothing is bound.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.os.Bundle;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.util.BaseActivity;

/**
 * Description : 筛选
 */

public class FilterH5Activity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_city);
        initView();
    }
    private void initView() {

    }
}
