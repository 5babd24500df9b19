/*
 * Fills a grid cell for each related video with its title and a Glide-loaded thumbnail. A tap on a
 * cell starts VideoDetailActivity with that video's contentid under the extra key "id". The list
 * is held by reference, so getCount and the bind step always read its current contents.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.NewRelation;
import com.zenlatro.diandong.app.ui.activity.VideoDetailActivity;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of related videos under a video. A tap opens VideoDetailActivity with that video's contentid.
 */
public class VideoRelationAdapter extends BaseAdapter {
    private Context context;
    private List<NewRelation.DataBean.VideoBean> listItem;

    public VideoRelationAdapter(Context context, List<NewRelation.DataBean.VideoBean> listItem) {
        this.context = context;
        this.listItem = listItem;
    }

    @Override
    public int getCount() {
        return listItem.size();
    }

    @Override
    public Object getItem(int position) {
        return listItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled cell is passed in. The title, image and listener below
        // are set again on every bind, so a reused cell shows the new video in full.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_relation, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.video_title)).setText(listItem.get(position).getTitle());
        // No placeholder is given, so a reused cell can keep showing its earlier thumbnail until
        // Glide replaces it.
        Glide.with(context).load(listItem.get(position).getThumb()).into((ImageView) convertView.findViewById(R.id.video_image));
        // A new listener is set on each bind, so a recycled cell opens the video at its current
        // position, not the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoDetailActivity.class);
                // The extra key is the string "id", and its value is the video's contentid.
                intent.putExtra("id", listItem.get(position).getContentid());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
