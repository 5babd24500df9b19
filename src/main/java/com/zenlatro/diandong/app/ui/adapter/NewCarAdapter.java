/*
 * Binds a RecyclerView of NewList.DataBean news entries to item_newcar rows, each showing the
 * title, like and comment counts, thumbnail and publish time, and opening NewsDetailActivity with
 * the entry's content id when tapped. onCreateViewHolder inflates a row and MyViewHolder looks up
 * its child views once; onBindViewHolder then only fills them for each position.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.NewList;
import com.zenlatro.diandong.app.ui.activity.NewsDetailActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.android.volley.toolbox.NetworkImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewCarAdapter extends RecyclerView.Adapter<NewCarAdapter.MyViewHolder>{

    private Context context;
    private List<NewList.DataBean> listItem;

    public NewCarAdapter(Context context , List<NewList.DataBean> listItem){
        this.context = context;
        this.listItem = listItem;
    }

    @Override
    public NewCarAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row its layout params from
        // the RecyclerView without adding it, which RecyclerView does itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_newcar,parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final NewCarAdapter.MyViewHolder holder,final int position) {
        holder.car_attribute.setText(listItem.get(position).getTitle());
        holder.like.setText(listItem.get(position).getLike_count()+"");
        // car_time first receives playtime, then is overwritten below with the formatted publish
        // time, so only the date stays visible.
        holder.car_time.setText(listItem.get(position).getPlaytime());
        holder.comment.setText(listItem.get(position).getComment_count()+"");
        Tool.setNetworkImageView(context,holder.car_icon,listItem.get(position).getThumb());
        // published is epoch seconds; times 1000 gives the milliseconds Date expects, formatted as
        // day/month hour:minute in the default time zone. A non-numeric value throws
        // NumberFormatException.
        long timestamp = Long.parseLong(listItem.get(position).getPublished());
        SimpleDateFormat simp=new SimpleDateFormat("dd/MM HH:mm");//日期格式
        Date date = new Date(timestamp*1000);
        String t1 = simp.format(date);
        // Logs the raw published string at error level on every bind.
        Log.e("ssssds",listItem.get(position).getPublished());
        holder.car_time.setText(t1);
        // A new listener replaces the old one on every bind, so a recycled row opens the entry it
        // currently shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context , NewsDetailActivity.class);
                intent.putExtra("id",listItem.get(position).getContentid());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in, which is held by reference.
        return listItem.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        NetworkImageView car_icon;
        TextView car_attribute;
        TextView car_time;
        TextView like;
        TextView comment;
        RelativeLayout layout;

        public MyViewHolder(View view) {
            super(view);
            car_icon = (NetworkImageView) view.findViewById(R.id.car_icon);
            car_attribute = (TextView) view.findViewById(R.id.car_attribute);
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            car_time = (TextView)view.findViewById(R.id.car_time);
            like = (TextView) view.findViewById(R.id.like);
            comment = (TextView) view.findViewById(R.id.comment);
        }
    }
}
