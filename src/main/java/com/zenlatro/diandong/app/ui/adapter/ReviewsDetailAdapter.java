/*
 * Binds the test entries of a relation result to RecyclerView rows using the item_reviews_details
 * layout. Each row shows a title, a thumbnail and a five-score chart in SesameCreditView.
 * MyViewHolder caches the views when a row is inflated, and onBindViewHolder fills them from
 * listItem by position. A click opens ReviewsDetailActivity with the entry's content id. The list
 * is stored by reference, so the item count follows the caller's list.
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
import com.zenlatro.diandong.app.bean.NewRelation;
import com.zenlatro.diandong.app.ui.activity.ReviewsDetailActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.SesameCreditView;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class ReviewsDetailAdapter extends RecyclerView.Adapter<ReviewsDetailAdapter.MyViewHolder> {
    private Context context;
    List<NewRelation.DataBean.TestBean> listItem;

    public ReviewsDetailAdapter(Context context, List<NewRelation.DataBean.TestBean> listItem) {
        this.context = context;
        this.listItem = listItem;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row's layout attributes apply.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reviews_details, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_title.setText(listItem.get(position).getTitle());
        Tool.setNetworkImageView(context, holder.car_icon, listItem.get(position).getThumb());
//        0-10的范围
        NewRelation.DataBean.TestBean list = listItem.get(position);

        // Logs the endurance text before parsing. All five scores must be numeric text, because
        // Float.parseFloat throws on null or other text and aborts the bind.
        Log.e("ls", list.getBase_endurance());
        float surfase = Float.parseFloat(list.getBase_surfase());
        float entruance = Float.parseFloat(list.getBase_endurance());
        float power = Float.parseFloat(list.getBase_power());
        float space = Float.parseFloat(list.getBase_space());
        float comfort = Float.parseFloat(list.getBase_comfort());
        // Mean of the five 0–10 scores; for example, 5, 7, 6, 8 and 9 sum to 35, giving 7.0.
        float sum = (surfase + space + power + entruance + comfort) / 5;

          // Each score is divided by ten for the chart, so 7 becomes 0.7, and the mean is passed
          // as text such as "7.0".
          holder.mSesameCreditView.initAnimator(context, surfase/10, entruance/10, power/10, space/10, comfort/10, sum+"" );

        // The listener captures this bind's position and resolves the content id only when the row
        // is tapped.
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
     * Child views are looked up once per inflated row and reused on every bind.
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
