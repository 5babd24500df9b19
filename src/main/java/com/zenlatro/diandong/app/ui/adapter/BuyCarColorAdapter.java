package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.ColorBy;

import java.util.List;

/**
 * Colour picker rows of BuyCarDetailActivity: a swatch of the colour value (hex without '#') and
 * its name, the marked colour highlighted.
 */
public class BuyCarColorAdapter extends PickerAdapter<ColorBy.DataBean> {

    public BuyCarColorAdapter(Context context, List<ColorBy.DataBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(View view, ColorBy.DataBean bean) {
        View colour = view.findViewById(R.id.colour);
        colour.setVisibility(View.VISIBLE);
        colour.setBackgroundColor(Color.parseColor("#" + bean.getValue()));
    }

    @Override
    protected String text(ColorBy.DataBean bean) {
        return bean.getName();
    }

    @Override
    protected boolean mark(ColorBy.DataBean bean) {
        return bean.isMark();
    }
}
