/*
 * Lists videos in a RecyclerView. Each row loads its thumbnail with Glide and shows the title and
 * the play time formatted by Tool.cal. Tapping a row opens VideoDetailActivity with the entry's
 * content id. MyViewHolder caches the row's views, and onBindViewHolder fills them from data by
 * position.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.VideoList;
import com.zenlatro.diandong.app.ui.activity.VideoDetailActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.bumptech.glide.Glide;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {

    private Context context;
    private List<VideoList.DataBean> data;

    public VideoAdapter(Context context, List<VideoList.DataBean> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // so the row's layout attributes apply.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Log.e("thumb:",data.get(position).getThumb());
        // Glide loads asynchronously into video_image, and each bind of a recycled row requests
        // that row's new thumbnail.
        Glide.with(context).load(data.get(position).getThumb()).into(holder.video_image);
        // getPlaytime must be whole-number text: "90" parses, while "90.5", an empty string or
        // null throw and abort the bind.
        int time = Integer.parseInt(data.get(position).getPlaytime());
        // The listener captures this bind's position and looks up the content id only when the row
        // is tapped.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, VideoDetailActivity.class);
                intent.putExtra("id", data.get(position).getContentid());
                context.startActivity(intent);
            }
        });
        holder.video_time.setText(Tool.cal(time));
        holder.video_title.setText(data.get(position).getTitle());
        // Alpha runs from 0 to 255, so 80 is about 31% opaque. It is applied to the background
        // drawable of the view with id view.
        holder.views.getBackground().setAlpha(80);//0~255透明度值
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView video_title;
        View views;
        TextView video_time;
        ImageView video_image;
        FrameLayout layout;

        public MyViewHolder(View view) {
            super(view);
            video_title = (TextView) view.findViewById(R.id.video_title);
            views = view.findViewById(R.id.view);
            video_time = (TextView) view.findViewById(R.id.video_time);
            video_image = (ImageView) view.findViewById(R.id.video_image);
            layout = (FrameLayout) view.findViewById(R.id.layout);
        }
    }
}
