/*
 * Binds a RecyclerView of NewRelation related-news entries to item_news_relation rows, each
 * showing the title, like and comment counts, thumbnail and publish time, and opening
 * NewsDetailActivity with the tapped entry's content id. MyViewHolder finds the child views once
 * when a row is created, and onBindViewHolder fills them for each position. The thumbnail is
 * loaded through Glide rather than a NetworkImageView.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.NewRelation;
import com.zenlatro.diandong.app.ui.activity.NewsDetailActivity;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsRelationAdapter extends RecyclerView.Adapter<NewsRelationAdapter.MyViewHolder>{

    private Context context;
    private List<NewRelation.DataBean.NewsBean> listItem;
    int defaultImage = R.mipmap.ic_launcher;

    public NewsRelationAdapter(Context context , List<NewRelation.DataBean.NewsBean> listItem){
        this.context = context;
        this.listItem = listItem;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent and attachToRoot false so the row gets the RecyclerView's
        // layout params while RecyclerView adds it itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_relation,parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position) {
        holder.car_attribute.setText(listItem.get(position).getTitle());
        holder.like.setText(listItem.get(position).getLike_count()+"");
        // car_time is set to the raw published value first, then replaced after parsing below.
        holder.car_time.setText(listItem.get(position).getPublished());
        holder.comment.setText(listItem.get(position).getComment_count()+"");
        // Glide loads the thumb URL asynchronously into the ImageView, and fitCenter scales it to
        // fit inside the view's bounds while keeping its aspect ratio.
        Glide.with(context)
                .load(listItem.get(position).getThumb())
                .fitCenter()
                .into(holder.car_icon);
        // published holds epoch seconds; times 1000 gives the milliseconds Date expects. A value
        // that is not a whole number throws NumberFormatException.
        long timestamp = Long.parseLong(listItem.get(position).getPublished());
        SimpleDateFormat simp=new SimpleDateFormat("dd/MM HH:mm");//日期格式
        Date date = new Date(timestamp*1000);
        String t1 = simp.format(date);
        holder.car_time.setText(t1);
        // The listener is replaced on every bind, so a recycled row opens the entry it now shows.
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
        return listItem.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        /**
         * A plain ImageView, which is what Glide's into() fills here.
         */
        ImageView car_icon;
        TextView car_attribute;
        TextView car_time;
        TextView like;
        TextView comment;
        RelativeLayout layout;

        public MyViewHolder(View view) {
            super(view);
            car_icon = (ImageView) view.findViewById(R.id.car_icon);
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            car_attribute = (TextView) view.findViewById(R.id.car_attribute);
            car_time = (TextView)view.findViewById(R.id.car_time);
            like = (TextView) view.findViewById(R.id.like);
            comment = (TextView) view.findViewById(R.id.comment);
        }
    }
}
