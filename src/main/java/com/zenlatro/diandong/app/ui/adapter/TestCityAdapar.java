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
 * City picker rows of TestDriveActivity (城市名): the cities of the province provinceId.
 */
public class TestCityAdapar extends BaseAdapter {
    private Context context;
    private List<CityListBean.ArrBean> list;
    private String provinceId;

    public TestCityAdapar(Context context, List<CityListBean.ArrBean> list, String provinceId) {
        this.context = context;
        this.list = list;
        this.provinceId = provinceId;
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
        CityListBean.ArrBean bean = list.get(position);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(bean.getKey());
        tv_name.setSelected(bean.isMark());
        return view;
    }
}
