package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.CityListBean;

import java.util.List;

/**
 * Province column of CityActivity; the marked province is shown in blue.
 */
public class CityLeftAdapter extends BaseAdapter {
    private Context context;
    private List<CityListBean> list;

    public CityLeftAdapter(Context context, List<CityListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        tv_name.setText(list.get(position).getKey());
        tv_name.setTextColor(list.get(position).isMark() ? Color.parseColor("#3595e7") : Color.parseColor("#333333"));
        return convertView;
    }
}
