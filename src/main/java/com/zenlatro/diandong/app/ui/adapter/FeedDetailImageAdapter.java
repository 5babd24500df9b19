/*
 * Feeds a RecyclerView with one large image per URL in the list. onCreateViewHolder inflates
 * item_feed_detail_image and keeps its ImageView in ImageViewHolder, and onBindViewHolder has
 * Glide load the URL at that position into it.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlatro.diandong.app.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 动态详情的大图列表
 */
public class FeedDetailImageAdapter extends RecyclerView.Adapter<FeedDetailImageAdapter.ImageViewHolder> {
    private Activity context;
    private List<String> list;

    public FeedDetailImageAdapter(Activity context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feed_detail_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // The placeholder is shown until the image arrives, and it replaces whatever a recycled
        // holder was showing.
        Glide.with(context).load(list.get(position)).placeholder(R.mipmap.zhanwei_icon).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the held list, so the list's current size decides how many
        // images are shown.
        return list.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ImageViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }
}
