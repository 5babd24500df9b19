/*
 * Lists the user's test drives in a RecyclerView. Each row shows the car series image, the drive
 * date, the dealer name and the series name from one Myshijia.Data.list entry. onCreateViewHolder
 * builds a ShijaiViewHolder, and onBindViewHolder fills it by position. addMoreItem appends
 * further entries to the same list and then rebinds all rows.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Myshijia;
import com.zenlatro.diandong.app.util.Tool;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

/**
 * 作用：我的试驾列表 的adapter
 */


public class ShijiaAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Stored by reference, so both the caller and addMoreItem change the same list.
     */
    private List<Myshijia.Data.list> lists;

    public ShijiaAdapter(Context context, List<Myshijia.Data.list> lists) {
        this.context = context;
        this.lists = lists;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the row's root layout attributes are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyuclershijaview, null);
        return new ShijaiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only returns ShijaiViewHolder, so this check passes for every holder
        // built here.
        if (holder instanceof ShijaiViewHolder) {
            ShijaiViewHolder svh = (ShijaiViewHolder) holder;
            // RecyclerView binds only when getItemCount is above zero, so this guard holds
            // whenever bind runs. getChexi_data must not be null, because it is dereferenced
            // twice.
            if (lists.size() > 0) {
                Tool.setNetworkImageView(context, svh.car_icon, lists.get(position).getChexi_data().getFocus());
                svh.shijiatime.setText(lists.get(position).getDrive_date());
                svh.shijiadidian.setText(lists.get(position).getDrive_dealername());
                svh.shijiachexing.setText(lists.get(position).getChexi_data().getName());
            }
        }

    }

    public void addMoreItem(List<Myshijia.Data.list> newDatas) {
        // Adds to the list passed to the constructor, so the caller's list grows too.
        // notifyDataSetChanged then rebinds every row, not just the new ones.
        lists.addAll(newDatas);
        Log.i("总的list", lists.size() + "");
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ShijaiViewHolder extends RecyclerView.ViewHolder {
        private TextView shijiachexing;
        private TextView shijiatime;
        private TextView shijiadidian;
        private NetworkImageView car_icon;

        public ShijaiViewHolder(View itemView) {
            super(itemView);
            car_icon = (NetworkImageView) itemView.findViewById(R.id.car_icon);
            shijiachexing = (TextView) itemView.findViewById(R.id.shijiachexing);
            shijiatime = (TextView) itemView.findViewById(R.id.shijiatime);
            shijiadidian = (TextView) itemView.findViewById(R.id.shijiadidian);
        }
    }


}
