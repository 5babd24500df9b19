/*
 * Gives PickerAdapter each dealer's getJxsm value as the row text and its mark flag as the
 * highlight. Layout and recycling come from the base class.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;

import com.zenlatro.diandong.app.bean.DealerBySeries;

import java.util.List;

/**
 * Dealer picker rows of TestDriveActivity (选择经销商): dealer name.
 */
public class TestDealerAdapter extends PickerAdapter<DealerBySeries.DataBean> {

    public TestDealerAdapter(Context context, List<DealerBySeries.DataBean> list) {
        super(context, list);
    }

    @Override
    protected String text(DealerBySeries.DataBean bean) {
        return bean.getJxsm();
    }

    @Override
    protected boolean mark(DealerBySeries.DataBean bean) {
        return bean.isMark();
    }
}
