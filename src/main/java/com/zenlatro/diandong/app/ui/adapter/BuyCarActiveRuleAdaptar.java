/*
 * Gives PickerAdapter each promotion rule's name as the row text and its marks flag as the
 * highlight. Inflating, recycling and marking the rows are left to the base class.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;

import com.zenlatro.diandong.app.bean.ActiveRule;

import java.util.List;

/**
 * Promotion picker rows of BuyCarDetailActivity (促销活动): rule name, the marked rule highlighted.
 */
public class BuyCarActiveRuleAdaptar extends PickerAdapter<ActiveRule.DataBean> {

    public BuyCarActiveRuleAdaptar(Context context, List<ActiveRule.DataBean> list) {
        super(context, list);
    }

    @Override
    protected String text(ActiveRule.DataBean bean) {
        return bean.getName();
    }

    @Override
    protected boolean mark(ActiveRule.DataBean bean) {
        return bean.isMarks();
    }
}
