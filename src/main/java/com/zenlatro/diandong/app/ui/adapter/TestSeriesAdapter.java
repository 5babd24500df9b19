/*
 * Gives PickerAdapter each series' name as the row text and its mark flag as the highlight, in the
 * default item_buycar_pop layout.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;

import com.zenlatro.diandong.app.bean.CarSeriesList;

import java.util.List;

/**
 * Series picker rows of TestDriveActivity (选择车系).
 */
public class TestSeriesAdapter extends PickerAdapter<CarSeriesList.DataBean> {

    public TestSeriesAdapter(Context context, List<CarSeriesList.DataBean> list) {
        super(context, list);
    }

    @Override
    protected String text(CarSeriesList.DataBean bean) {
        return bean.getName();
    }

    @Override
    protected boolean mark(CarSeriesList.DataBean bean) {
        return bean.isMark();
    }
}
