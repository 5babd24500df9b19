package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.ColorBy;

import java.util.List;

/**
 * Colour picker rows of BuyCarDetailActivity: a swatch of the colour value (hex without '#') and
 * its name, the marked colour highlighted.
 */
public class BuyCarColorAdapter extends BaseAdapter {
    private Context context;
    private List<ColorBy.DataBean> list;

    public BuyCarColorAdapter(Context context, List<ColorBy.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_buycar_pop, viewGroup, false);
        }
        ColorBy.DataBean bean = list.get(position);
        View colour = view.findViewById(R.id.colour);
        colour.setVisibility(View.VISIBLE);
        colour.setBackgroundColor(Color.parseColor("#" + bean.getValue()));
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(bean.getName());
        tv_name.setSelected(bean.isMark());
        return view;
    }
}
