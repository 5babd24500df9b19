package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.CityListBean;

import java.util.List;

/**
 * Province picker rows of TestDriveActivity (省/直辖市).
 */
public class TestProvinceAdaper extends BaseAdapter {
    private Context context;
    private List<CityListBean> list;

    public TestProvinceAdaper(Context context, List<CityListBean> list) {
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
        CityListBean bean = list.get(position);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(bean.getKey());
        tv_name.setSelected(bean.isMark());
        return view;
    }
}
