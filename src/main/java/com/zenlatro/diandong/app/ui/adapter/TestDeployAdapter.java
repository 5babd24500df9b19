/*
 * Gives PickerAdapter each configuration's name as the row text and its mark flag as the
 * highlight. Everything else comes from the base class.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;

import com.zenlatro.diandong.app.bean.CarDeployList;

import java.util.List;

/**
 * Configuration picker rows of TestDriveActivity (选择配置).
 */
public class TestDeployAdapter extends PickerAdapter<CarDeployList.DataBean> {

    public TestDeployAdapter(Context context, List<CarDeployList.DataBean> list) {
        super(context, list);
    }

    @Override
    protected String text(CarDeployList.DataBean bean) {
        return bean.getName();
    }

    @Override
    protected boolean mark(CarDeployList.DataBean bean) {
        return bean.isMark();
    }
}
