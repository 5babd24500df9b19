/*
 * Shows the avatars of users who liked one of the user's own posts in a horizontal RecyclerView;
 * ForumMeAdapter builds one per bound row. Each item inflates item_sub_image, and binding loads
 * that liker's like_uavatar from the ForumMe likes list into a CircleImageView through
 * Tool.setNetworkImageView.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.ForumMe;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.CircleImageView;

import java.util.List;

public class HorizontalImageRecyclerViewMeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    List<ForumMe.DataBean.LikesBean.ListBean> albumists;
    private final LayoutInflater mLayoutInflater;
    private RecyclerView recyclerView;
    String id,title;

    public HorizontalImageRecyclerViewMeAdapter(Context context, List<ForumMe.DataBean.LikesBean.ListBean> albumists) {
        this.mContext = context;
        this.albumists = albumists;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(final int position) {
        // Every position is its own view type, with 0 for the first, so holders are reused only
        // for the same position; viewType is ignored when inflating.
        if (position == 0) return 0;
        return position;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View hold = mLayoutInflater.inflate(R.layout.item_sub_image, parent, false);
        return new ImageViewHolder(hold);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // The position indexes albumists directly; getItemCount returns its size, so binding stays
        // in range.
        Tool.setNetworkImageView(mContext, imageViewHolder.imageView, albumists.get(position).getLike_uavatar());
    }

    @Override
    public int getItemCount() {
        return albumists.size();
    }

    /**
     * Only imageView is assigned, found by R.id.imageView in the inflated item.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemView;
        CircleImageView img_picture;
        CircleImageView imageView;

        ImageViewHolder(View view) {
            super(view);
            imageView = (CircleImageView) view.findViewById(R.id.imageView);
        }


    }
}
