/*
 * ListView adapter for Mydaijinquan.Data.list entries with single selection. Each row shows the
 * name, a date range from createtime to valid_end formatted by Tool.timestr, the money value and a
 * marker image. pp holds the selected position. loadview sets it and redraws every row, and
 * getView shows the xuanzhong image at that position and xuanze everywhere else.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Mydaijinquan;
import com.zenlatro.diandong.app.util.Tool;

import java.util.List;

public class CmorderDaijinQuanAdapter extends BaseAdapter {
    private Context context;
    private List<Mydaijinquan.Data.list> list;
    /**
     * -1 means no row is selected, because positions start at 0.
     */
    private int pp = -1;
    public CmorderDaijinQuanAdapter(Context context, List<Mydaijinquan.Data.list> list) {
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
    public View getView(final int p, View view, ViewGroup viewGroup) {
        DaiJinViewHolder dv = null;
        // A row is inflated only when there is no recycled view. The holder is stored in the
        // view's tag so later calls skip the findViewById lookups.
        if (view == null) {
            dv = new DaiJinViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_cmdaijiquanadapterview, null);
            dv.car_type = (TextView) view.findViewById(R.id.car_type);
            dv.imgxuanze = (ImageView) view.findViewById(R.id.imgxuanze);
            dv.money = (TextView) view.findViewById(R.id.money);
            dv.youxiaoqi = (TextView) view.findViewById(R.id.youxiaoqi);
            dv.relation = (RelativeLayout) view.findViewById(R.id.relation);
            view.setTag(dv);
        } else {
            dv = (DaiJinViewHolder) view.getTag();
        }
        dv.car_type.setText(""+list.get(p).getName());
        // The two formatted times are joined with a hyphen, giving "start-end".
        dv.youxiaoqi.setText(Tool.timestr(list.get(p).getCreatetime())+"-"
                +Tool.timestr(list.get(p).getValid_end()));
        dv.money.setText(list.get(p).getMoney());
        // Both branches set the background, so a recycled row never keeps the selected image from
        // its old position.
        if (pp ==p){
            dv.imgxuanze.setBackgroundResource(R.mipmap.xuanzhong);
        }else {
            dv.imgxuanze.setBackgroundResource(R.mipmap.xuanze);
        }
       return view;
    }
    /**
     * For example, loadview(2) marks the third row. notifyDataSetChanged redraws all rows, which
     * clears the mark from the previously selected one.
     */
    public void loadview(int ppp){
        pp = ppp;
        notifyDataSetChanged();

    }
    public class DaiJinViewHolder {
        TextView car_type, youxiaoqi,money;
        ImageView imgxuanze;
        RelativeLayout relation;

    }
}
