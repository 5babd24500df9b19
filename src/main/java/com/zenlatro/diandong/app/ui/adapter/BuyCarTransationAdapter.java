/*
 * RecyclerView adapter that lists Transaction.DataBean.ListBean entries in item_buycar_transaction
 * rows. Each row shows the fee with a ￥ prefix, the nickname, the pz_name and the ctime, all as
 * text. The holder finds the four TextViews once per row, and onBindViewHolder fills them by
 * position.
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
import com.zenlatro.diandong.app.bean.Transaction;

import java.util.List;

public class BuyCarTransationAdapter extends RecyclerView.Adapter<BuyCarTransationAdapter.MyViewHolder> {
    private Context context;
    List<Transaction.DataBean.ListBean> dataBeans;

    public BuyCarTransationAdapter(Context context, List<Transaction.DataBean.ListBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
        // Logs the list size at error level under the tag "sds". A null list throws at this point,
        // before any row is bound.
        Log.e("sds",dataBeans.size()+"");
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_buycar_transaction, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The fee is joined to the ￥ sign with no formatting: 500 shows as "￥500".
        holder.tv_earnest.setText("￥"+dataBeans.get(position).getTotal_fee());
        holder.tv_nicename.setText(dataBeans.get(position).getNickname());
        holder.tv_models.setText(dataBeans.get(position).getPz_name());
        // ctime is shown exactly as received, with no date conversion.
        holder.tv_time.setText(dataBeans.get(position).getCtime());
    }
    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_time,tv_nicename,tv_models,tv_earnest;
        public MyViewHolder(View view) {
            super(view);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_nicename = (TextView) view.findViewById(R.id.tv_nicename);
            tv_models = (TextView) view.findViewById(R.id.tv_models);
            tv_earnest = (TextView) view.findViewById(R.id.tv_earnest);
        }
    }
}
