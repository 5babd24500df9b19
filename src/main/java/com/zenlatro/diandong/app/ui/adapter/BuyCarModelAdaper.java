package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;

import com.zenlatro.diandong.app.bean.CarModel;

import java.util.List;

/**
 * Model picker rows of BuyCarDetailActivity and PicturesActivty: year and name, the marked model highlighted.
 */
public class BuyCarModelAdaper extends PickerAdapter<CarModel.DataBean> {

    public BuyCarModelAdaper(Context context, List<CarModel.DataBean> list) {
        super(context, list);
    }

    @Override
    protected String text(CarModel.DataBean bean) {
        return bean.getNiankuan() + "年款" + bean.getName();
    }

    @Override
    protected boolean mark(CarModel.DataBean bean) {
        return bean.isMark();
    }
}
