/*
 * Gives PickerAdapter each brand's name as the row text and its mark flag as the highlight. The
 * base class does the inflating and recycling.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;

import com.zenlatro.diandong.app.bean.CarBrand;

import java.util.List;

/**
 * Brand picker rows of TestDriveActivity (选择品牌).
 */
public class TestBrandAdapter extends PickerAdapter<CarBrand.DataBean> {

    public TestBrandAdapter(Context context, List<CarBrand.DataBean> list) {
        super(context, list);
    }

    @Override
    protected String text(CarBrand.DataBean bean) {
        return bean.getName();
    }

    @Override
    protected boolean mark(CarBrand.DataBean bean) {
        return bean.isMark();
    }
}
