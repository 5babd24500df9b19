/*
 * Gives PickerAdapter each province bean's key as the row text and its mark flag as the highlight,
 * in the default picker layout.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;

import com.zenlatro.diandong.app.bean.CityListBean;

import java.util.List;

/**
 * Province picker rows of TestDriveActivity (省/直辖市).
 */
public class TestProvinceAdaper extends PickerAdapter<CityListBean> {

    public TestProvinceAdaper(Context context, List<CityListBean> list) {
        super(context, list);
    }

    @Override
    protected String text(CityListBean bean) {
        return bean.getKey();
    }

    @Override
    protected boolean mark(CityListBean bean) {
        return bean.isMark();
    }
}
