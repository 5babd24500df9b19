/*
 * Lists city beans through PickerAdapter, showing each key and highlighting those whose mark is
 * set. The province id is stored next to the list at construction.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;

import com.zenlatro.diandong.app.bean.CityListBean;

import java.util.List;

/**
 * City picker rows of TestDriveActivity (城市名): the cities of the province provinceId.
 */
public class TestCityAdapar extends PickerAdapter<CityListBean.ArrBean> {
    private String provinceId;

    public TestCityAdapar(Context context, List<CityListBean.ArrBean> list, String provinceId) {
        super(context, list);
        this.provinceId = provinceId;
    }

    @Override
    protected String text(CityListBean.ArrBean bean) {
        return bean.getKey();
    }

    @Override
    protected boolean mark(CityListBean.ArrBean bean) {
        return bean.isMark();
    }
}
