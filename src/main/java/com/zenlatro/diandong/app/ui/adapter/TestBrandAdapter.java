package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.CarBrand;

import java.util.List;

/**
 * Brand picker rows of TestDriveActivity (选择品牌).
 */
public class TestBrandAdapter extends BaseAdapter {
    private Context context;
    private List<CarBrand.DataBean> list;

    public TestBrandAdapter(Context context, List<CarBrand.DataBean> list) {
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
        CarBrand.DataBean bean = list.get(position);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(bean.getName());
        tv_name.setSelected(bean.isMark());
        return view;
    }
}
