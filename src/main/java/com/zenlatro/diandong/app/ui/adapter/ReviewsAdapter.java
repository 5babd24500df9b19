/*
 * Binds a list of review entries to RecyclerView rows. Each row shows a title, a thumbnail and a
 * five-score chart drawn by SesameCreditView. onCreateViewHolder inflates the row, and
 * MyViewHolder looks up its child views once. onBindViewHolder fills those views from listItem at
 * the given position and sets a click that opens ReviewsDetailActivity with the entry's content
 * id. The list is kept by reference, so getItemCount reports whatever the caller's list currently
 * holds.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Reviews;
import com.zenlatro.diandong.app.ui.activity.ReviewsDetailActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.SesameCreditView;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.MyViewHolder> {

    private Context context;
    List<Reviews.DataBean> listItem;

    public ReviewsAdapter(Context context, List<Reviews.DataBean> listItem) {
        this.context = context;
        this.listItem = listItem;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false lets the row's layout parameters resolve against
        // the RecyclerView, while the RecyclerView attaches the row itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reviews, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_title.setText(listItem.get(position).getTitle());
        Tool.setNetworkImageView(context, holder.car_icon, listItem.get(position).getThumb());
//        0-10的范围
        Reviews.DataBean list = listItem.get(position);

        // Each score must be text holding a number. parseFloat throws on null or non-numeric
        // text, which aborts the bind.
        float surfase = Float.parseFloat(list.getBase_surfase());
        float entruance = Float.parseFloat(list.getBase_endurance());
        float power = Float.parseFloat(list.getBase_power());
        float space = Float.parseFloat(list.getBase_space());
        float comfort = Float.parseFloat(list.getBase_comfort());
        // This is the plain mean of the five scores; for example, 8, 6, 7, 9 and 10 give 40 / 5 =
        // 8.0.
        float sum = (surfase + space + power + entruance + comfort) / 5;

        // Each score becomes a fraction by dividing by ten, so 8 becomes 0.8. The mean is passed
        // as text, so 8.0 arrives as "8.0".
        holder.mSesameCreditView.initAnimator(context, surfase/10,entruance/10,power/10, space/ 10,comfort / 10,sum + "");

        // Each bind installs a new listener in place of the old one. It reads listItem at the
        // position captured when this row was bound.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 评测 详情
                Intent intent = new Intent();
                intent.setClass(context, ReviewsDetailActivity.class);
                intent.putExtra("id", listItem.get(position).getContentid());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    /**
     * Holds the row's child views so that binding does not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_vote;
        NetworkImageView car_icon;
        RelativeLayout layout;
        SesameCreditView mSesameCreditView;

        public MyViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_vote = (TextView) view.findViewById(R.id.tv_vote);
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            car_icon = (NetworkImageView) view.findViewById(R.id.car_icon);
            mSesameCreditView = (SesameCreditView) view.findViewById(R.id.mSesameCreditView);
        }
    }
}
