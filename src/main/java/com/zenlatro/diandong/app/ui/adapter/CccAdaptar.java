/*
 * RecyclerView adapter for HomeList.DataBean entries that mixes news rows and video rows.
 * getItemViewType maps each entry's type string to a view type number. onCreateViewHolder turns
 * that number into a NewsViewHolder or a VideoViewHolder. onBindViewHolder then picks its fields
 * by checking the holder's class. The view type numbers come from the ordinals of ITEM_TYPE, not
 * from the int constants above it.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.HomeList;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class CccAdaptar extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<HomeList.DataBean> listItem;
    private static final int ITEM_TYPE_VIDEO = 0;
    private static final int ITEM_TYPE_NEWS = 1;
    private static final int ITEM_TYPE_PIC = 2;
    private static final int ITEM_TYPE_TEST = 3;
    private static final int ITEM_TYPE_BBS_PIC = 4;
    private static final int ITEM_TYPE_BBS_TEXT = 5;
    private int currentType;

    public CccAdaptar(Context context, List<HomeList.DataBean> data) {
        mContext = context;
        listItem = data;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * The ordinals are the view type ids: TEM_TYPE_VIDEO is 0 and ITEM_TYPE_NEWS is 1. Reordering
     * the constants changes these ids, and getItemViewType and onCreateViewHolder both depend on
     * them.
     */
    public enum ITEM_TYPE {
        TEM_TYPE_VIDEO,
        ITEM_TYPE_NEWS,
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are inflated on every call and the one that does not match viewType is
        // dropped. With a null parent, the root layout params in the XML are not resolved against
        // the RecyclerView.
        View news = mLayoutInflater.inflate(R.layout.item_newcar, null);
        View video = mLayoutInflater.inflate(R.layout.item_video, null);
        // Any viewType other than the news ordinal, 1, produces a VideoViewHolder.
        return viewType == ITEM_TYPE.ITEM_TYPE_NEWS.ordinal() ? new CccAdaptar.NewsViewHolder(news) : new CccAdaptar.VideoViewHolder(video);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holder class decides the branch: news rows get the title and the like count, turned to
        // text by appending to "", and video rows get only the title.
        if (holder instanceof NewsViewHolder) {
            ((NewsViewHolder) holder).car_attribute.setText(listItem.get(position).getTitle());
            ((NewsViewHolder) holder).like.setText(""+listItem.get(position).getLike_count());
        } else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).video_title.setText(listItem.get(position).getTitle());

        }
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Examples: type "news" maps to 1, "video" maps to 0, and any other string, such as "pic",
        // falls back to 1, a news row. A null type throws NullPointerException at equals.
        return listItem.get(position).getType().equals("news")?
                ITEM_TYPE.ITEM_TYPE_NEWS.ordinal(): listItem.get(position).getType().equals("video")?
                ITEM_TYPE.TEM_TYPE_VIDEO.ordinal():ITEM_TYPE.ITEM_TYPE_NEWS.ordinal();

    }


    /**
     * Holder for item_newcar rows. onBindViewHolder fills only car_attribute and like.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView car_icon;
        TextView car_attribute, car_time,like,comment;
        RelativeLayout layout;

        public NewsViewHolder(View view){
            super(view);
            car_icon = (NetworkImageView) view.findViewById(R.id.car_icon);
            car_attribute = (TextView) view.findViewById(R.id.car_attribute);
            car_time = (TextView) view.findViewById(R.id.car_time);
            like = (TextView) view.findViewById(R.id.like);
            comment = (TextView) view.findViewById(R.id.comment);
            layout = (RelativeLayout) view.findViewById(R.id.layout);
        }
    }

    /**
     * Holder for item_video rows. onBindViewHolder fills only video_title.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView video_title, video_time;
        NetworkImageView video_image;
        FrameLayout layout;

        public VideoViewHolder(View view){
            super(view);
            video_title = (TextView) view.findViewById(R.id.video_title);
            video_time = (TextView) view.findViewById(R.id.video_time);
            video_image = (NetworkImageView) view.findViewById(R.id.video_image);
            layout = (FrameLayout) view.findViewById(R.id.layout);
        }
    }


}
