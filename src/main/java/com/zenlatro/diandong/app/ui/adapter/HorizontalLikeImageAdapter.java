/*
 * Shows a short horizontal row of round avatar images taken from a list of like entries, one
 * avatar per row item. Each item inflates item_sub_image, and binding loads the entry's avatar URL
 * into its CircleImageView through Tool.setNetworkImageView. The adapter never shows more than
 * five avatars, however long the list is.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.FeedDetail;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.CircleImageView;

import java.util.List;

public class HorizontalLikeImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private RecyclerView recyclerView;
    /**
     * Kept as the same list object the caller passed in, so later changes to that list appear here
     * after a notify call.
     */
    List<FeedDetail.DataBean.LikesBean.ListBean> albumists;
    String id;
    String title;
    public HorizontalLikeImageAdapter(Context context, List<FeedDetail.DataBean.LikesBean.ListBean> albumists) {
        mContext = context;
        this.albumists = albumists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(final int position) {
        if (position == 0) {
            return 0;
        } else {
            return position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The viewType is ignored, so every slot gets the same layout; passing the parent with
            // attachToRoot false keeps the layout's own size attributes.
            View hold = mLayoutInflater.inflate(R.layout.item_sub_image,parent,false);
            return new ImageViewHolder(hold);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // The position here is always below five because getItemCount caps the count.
            Tool.setNetworkImageView(mContext,imageViewHolder.imageView, albumists.get(position).getLike_uavatar());
    }

    /**
     * For example, a list of 3 likes shows 3 avatars, while a list of 8 shows only the first 5.
     */
    @Override
    public int getItemCount() {
        // 最多显示5个头像
        return albumists.size()<5?albumists.size():5;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        CircleImageView img_picture;
        CircleImageView  imageView;

        RelativeLayout itemView;

        ImageViewHolder(View view) {
            super(view);

            // The item_sub_image layout must contain R.id.imageView as a CircleImageView, or this
            // cast fails when the holder is built.
            imageView = (CircleImageView) view.findViewById(R.id.imageView);
        }
    }


}
