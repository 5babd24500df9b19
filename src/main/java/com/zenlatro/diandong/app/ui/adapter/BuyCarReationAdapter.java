/*
 * RecyclerView adapter that lists related car series from CompeCar.DataBean entries. Each
 * item_buycar_relation row shows the brand and series name, the price in 万元, the range in 公里 and
 * the focus image. Tapping a row opens FindCarDetailActivity with a page URL built from the
 * entry's pinyin, its cxid and the same display name. The list is kept by reference, and the row
 * count always equals its size.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.CompeCar;
import com.zenlatro.diandong.app.ui.activity.FindCarDetailActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class BuyCarReationAdapter extends RecyclerView.Adapter<BuyCarReationAdapter.MyViewHolder> {
    private Context context;
    List<CompeCar.DataBean> dataBeans;

    public BuyCarReationAdapter(Context context, List<CompeCar.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_buycar_relation, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The display name is the brand name, a space and the series name: brand "A" with series
        // "B" gives "A B". The same string goes out as the "name" extra at 175.
        holder.car_name.setText(dataBeans.get(position).getPinpai_info().getName()+" "+dataBeans.get(position).getName());
        holder.car_money.setText("￥" + dataBeans.get(position).getActual_price() + "万元");
        holder.car_life.setText("续航里程：" + dataBeans.get(position).getCron_xhlc() + "公里");
        // Tool loads the image address from getFocus into the row's NetworkImageView.
        Tool.setNetworkImageView(context,holder.img_relation,dataBeans.get(position).getFocus());
        // A new listener is set on every bind, so a recycled holder replaces the old one and the
        // tap always uses the position captured here.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(context, FindCarDetailActivity.class);
                intent.putExtra("url","http://car.example/chexi/"+dataBeans.get(position).getPinyin()+"/?fromApp=1");
                intent.putExtra("cxid",dataBeans.get(position).getCxid());
                intent.putExtra("name",dataBeans.get(position).getPinpai_info().getName()+" "+dataBeans.get(position).getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView car_name,car_money,car_life;
        NetworkImageView img_relation;
        LinearLayout layout;
        public MyViewHolder(View view) {
            super(view);
            car_name = (TextView) view.findViewById(R.id.car_name);
            layout  = (LinearLayout) view.findViewById(R.id.layout);
            car_money = (TextView) view.findViewById(R.id.car_money);
            car_life = (TextView) view.findViewById(R.id.car_life);
            img_relation  = (NetworkImageView) view.findViewById(R.id.img_relation);

        }
    }
}
