/*
 * Feeds a looping Gallery of discount offers. getCount reports Integer.MAX_VALUE and getView maps
 * each position onto the rule list by modulo, so the offers repeat as the user scrolls. Each
 * 200x150 dp cell shows the offer's name, discount text, price after "¥", a network image and a
 * countdown timer, which is started again on every bind.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Home;
import com.zenlatro.diandong.app.util.ScreenUtil;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.RushBuyCountDownTimerView;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

/**
 * Items are rules from Home data; getItem and getItemId return the raw gallery position, not the
 * rule index.
 */
public class GalleyPreferentialAdapter extends BaseAdapter {
    private Context mContext;
    List<Home.DataBean.RuleBean> rule;

    public GalleyPreferentialAdapter(Context c, List<Home.DataBean.RuleBean> rule) {
        mContext = c;
        this.rule = rule;
    }

    @Override
    public int getCount() {
        // A near-endless count lets the Gallery scroll without reaching an end; the real index
        // comes from position % rule.size().
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each new cell gets fixed Gallery layout params of 200x150 dp, converted by ScreenUtil
        // before the holder is stored as its tag.
        ViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gallery, null);
            holder = new ViewHolder();
            holder.car_name = (TextView) convertView.findViewById(R.id.car_name);
            holder.car_attribute = (TextView) convertView.findViewById(R.id.car_attribute);
            holder.car_money = (TextView) convertView.findViewById(R.id.car_money);
            holder.car_image = (NetworkImageView) convertView.findViewById(R.id.car_image);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            holder.timerView = (RushBuyCountDownTimerView) convertView.findViewById(R.id.countDownTimer);
            // 设置布局
            convertView.setLayoutParams(new Gallery.LayoutParams(ScreenUtil.dp2px(mContext, 200), ScreenUtil.dp2px(mContext, 150)));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: with three rules, position 7 shows rule 1; an empty list makes the modulo throw
        // ArithmeticException.
        Home.DataBean.RuleBean rules = rule.get(position % rule.size());

        holder.car_attribute.setText(rules.getPreferential());
        holder.car_name.setText(rules.getName());
        holder.car_money.setText("¥" + rules.getRule_price());
        Tool.setNetworkImageView(mContext, holder.car_image, rules.getImg());
        // end_time must parse as a long, or this line throws NumberFormatException.
        Long countdown = Long.parseLong(rules.getEnd_time()) - System.currentTimeMillis();
        // The timer is set from the raw end_time string and started on each bind, recycled cells
        // included.
        Tool.countdown(rules.getEnd_time(), holder.timerView);
        holder.timerView.startRun();

        return convertView;
    }

    class ViewHolder {
        TextView car_name, car_attribute, car_money;
        NetworkImageView car_image;
        RelativeLayout layout;
        RushBuyCountDownTimerView timerView;
    }
}
