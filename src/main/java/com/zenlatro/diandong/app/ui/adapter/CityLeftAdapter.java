/*
 * Province column for PickerAdapter: it shows each bean's key in the item_city layout and colours
 * the marked province's text instead of using the default selected state.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.CityListBean;

import java.util.List;

/**
 * Province column of CityActivity; the marked province is shown in blue.
 */
public class CityLeftAdapter extends PickerAdapter<CityListBean> {

    public CityLeftAdapter(Context context, List<CityListBean> list) {
        // Passes item_city instead of the default picker layout, so these rows share the city
        // list's look.
        super(context, list, R.layout.item_city);
    }

    @Override
    protected String text(CityListBean bean) {
        return bean.getKey();
    }

    @Override
    protected boolean mark(CityListBean bean) {
        return bean.isMark();
    }

    @Override
    protected void showMark(TextView tv_name, boolean mark) {
        // Every row gets one of the two colours, so a recycled row never keeps the previous row's
        // highlight.
        tv_name.setTextColor(mark ? Color.parseColor("#3595e7") : Color.parseColor("#333333"));
    }
}
