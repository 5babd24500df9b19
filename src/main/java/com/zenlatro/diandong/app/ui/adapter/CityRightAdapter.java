/*
 * City column for PickerAdapter: it shows each city bean's key in the item_city layout and marks
 * the flagged city by text colour instead of by the selected state.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.CityListBean;

import java.util.List;

/**
 * City list of the CityActivity popup; the marked city is shown in blue.
 */
public class CityRightAdapter extends PickerAdapter<CityListBean.ArrBean> {

    public CityRightAdapter(Context context, List<CityListBean.ArrBean> list) {
        // Passes item_city rather than the default item_buycar_pop layout.
        super(context, list, R.layout.item_city);
    }

    @Override
    protected String text(CityListBean.ArrBean bean) {
        return bean.getKey();
    }

    @Override
    protected boolean mark(CityListBean.ArrBean bean) {
        return bean.isMark();
    }

    @Override
    protected void showMark(TextView tv_name, boolean mark) {
        // Both branches set a colour, so a recycled row always loses an earlier highlight.
        tv_name.setTextColor(mark ? Color.parseColor("#3595e7") : Color.parseColor("#333333"));
    }
}
