/*
 * A ListView adapter that draws two kinds of rows from one list of review entries. An entry whose
 * catid is "25" gets a title, a thumbnail and a five-score chart, and opens ReviewsDetailActivity.
 * Every other entry gets a title, a fixed label and up to three images from img_list, and opens
 * NewsDetailActivity. getItemViewType chooses the kind and getViewTypeCount declares two kinds.
 * getView then inflates a new row or reuses one, with the matching holder kept in the view's tag.
 * The class also holds a static cal helper that turns seconds into minutes:seconds text.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Reviews;
import com.zenlatro.diandong.app.ui.activity.NewsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.ReviewsDetailActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.SesameCreditView;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class ReviewsListAdapter extends BaseAdapter {

    private List<Reviews.DataBean> listItem;
    private Context mContext;
    /**
     * Written at the start of each getView call and read only within that call, so it carries
     * nothing from one row to the next.
     */
    private int currentType;
    private LayoutInflater mLayoutInflater;

    /**
     * These values must stay between 0 and getViewTypeCount() - 1, which ListView needs in order
     * to recycle rows by type.
     */
    private static final int ITEM_TYPE_TESTS = 0;
    private static final int ITEM_TYPE_TEST = 1;

    public ReviewsListAdapter(List<Reviews.DataBean> listItem, Context mContext) {

        this.listItem = listItem;
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return listItem.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getCatid must not be null. Only "25" selects the review layout; "30" and every other
        // value fall to ITEM_TYPE_TESTS.
        return (listItem.get(position).getCatid().equals("30")) ? ITEM_TYPE_TESTS :
                (listItem.get(position).getCatid().equals("25") ? ITEM_TYPE_TEST : ITEM_TYPE_TESTS);
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return. This lets ListView
        // hand back a convertView of the same kind, so the holder casts below succeed.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return listItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        currentType = getItemViewType(position);
        if (currentType == ITEM_TYPE_TEST) {// 评测
            ReviewsHolder reviewsHolder;
            // A null convertView means there is no recycled row. Otherwise its tag already holds a
            // ReviewsHolder, because ListView recycles rows only within one type.
            if (convertView == null) {
                reviewsHolder = new ReviewsHolder();
                // Inflating with a null root means the row's root layout attributes are not
                // resolved against the list.
                convertView = mLayoutInflater.inflate(R.layout.item_reviews, null);
                reviewsHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                reviewsHolder.tv_vote = (TextView) convertView.findViewById(R.id.tv_vote);
                reviewsHolder.car_icon = (NetworkImageView) convertView.findViewById(R.id.car_icon);
                reviewsHolder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
                reviewsHolder.mSesameCreditView = (SesameCreditView) convertView.findViewById(R.id.mSesameCreditView);
                convertView.setTag(reviewsHolder);
            } else {
                reviewsHolder = (ReviewsHolder) convertView.getTag();
            }
            reviewsHolder.tv_title.setText(listItem.get(position).getTitle());
            Tool.setNetworkImageView(mContext, reviewsHolder.car_icon, listItem.get(position).getThumb());
            // 0-10的范围
            Reviews.DataBean list = listItem.get(position);

            float surfase = setFloat(list.getBase_surfase());
            float entruance = setFloat(list.getBase_endurance());
            float power = setFloat(list.getBase_power());
            float space = setFloat(list.getBase_space());
            float comfort = setFloat(list.getBase_comfort());
            // Mean of the five 0–10 scores; for example, 8, 6, 7, 9 and 10 give 8.0.
            float sum = (surfase + space + power + entruance + comfort) / 5;

            // The chart takes each score as a fraction (8 becomes 0.8) and the mean as text such
            // as "8.0".
            reviewsHolder.mSesameCreditView.initAnimator(mContext, surfase / 10, entruance / 10, power / 10, space / 10, comfort / 10, sum + "");

            // Each bind replaces the listener, which uses the position captured when the row was
            // bound.
            reviewsHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 评测 详情
                    Intent intent = new Intent();
                    intent.setClass(mContext, ReviewsDetailActivity.class);
                    intent.putExtra("id", listItem.get(position).getContentid());
                    mContext.startActivity(intent);
                }
            });
        } else if (currentType == ITEM_TYPE_TESTS) {
            // A recycled atlas row already carries a PicHolder in its tag, so only a new row does
            // the lookups.
            PicHolder picHolder;
            if (convertView == null) {
                picHolder = new PicHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_atlas, null);
                picHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                picHolder.tv_vote = (TextView) convertView.findViewById(R.id.tv_vote);
                picHolder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
                picHolder.atlas_second = (NetworkImageView) convertView.findViewById(R.id.atlas_second);
                picHolder.atlas_third = (NetworkImageView) convertView.findViewById(R.id.atlas_third);
                picHolder.atlas_first = (NetworkImageView) convertView.findViewById(R.id.atlas_first);
                convertView.setTag(picHolder);
            } else {
                picHolder = (PicHolder) convertView.getTag();
            }
            picHolder.tv_title.setText(listItem.get(position).getTitle());
            // This label is the same for every atlas row.
            picHolder.tv_vote.setText("抢先试驾");

            // getImg_list must not be null. String.split drops trailing empty pieces, so "a,b,"
            // yields two entries and the third slot counts as missing. An empty string yields a
            // single empty entry.
            String[] pic = listItem.get(position).getImg_list().split(",");

            // A slot is filled only when its entry exists and is not blank, so "a,,c" leaves the
            // second image empty; a recycled row's unfilled slots are cleared.
            if (pic.length > 0 && !TextUtils.isEmpty(pic[0])) {
                Tool.setNetworkImageView(mContext, picHolder.atlas_first, pic[0]);
            } else {
                Tool.setNetworkImageView(mContext, picHolder.atlas_first, null);
            }
            if (pic.length > 1 && !TextUtils.isEmpty(pic[1])) {
                Tool.setNetworkImageView(mContext, picHolder.atlas_second, pic[1]);
            } else {
                Tool.setNetworkImageView(mContext, picHolder.atlas_second, null);
            }
            if (pic.length >= 3 && !TextUtils.isEmpty(pic[2])) {
                Tool.setNetworkImageView(mContext, picHolder.atlas_third, pic[2]);
            } else {
                Tool.setNetworkImageView(mContext, picHolder.atlas_third, null);
            }

            // Atlas rows open NewsDetailActivity rather than the review detail screen.
            picHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 评测 详情
                    Intent intent = new Intent();
                    intent.setClass(mContext, NewsDetailActivity.class);
                    intent.putExtra("id", listItem.get(position).getContentid());
                    mContext.startActivity(intent);
                }
            });
        }
        // Returns the newly inflated or recycled row, now bound to this position.
        return convertView;
    }


    /**
     * 秒转成 *：* 时间
     */
    public static String cal(int second) {
        // Only minutes and seconds appear in the result, without padding. For example, 125 gives d
        // = 125 / 60 = 2 and s = 125 % 60 = 5, and the method returns "2:5".
        int h = 0;
        int d = 0;
        int s = 0;
        int temp = second % 3600;
        // Exactly 3600 takes the else branch, where d = 3600 / 60 = 60 and s = 0, so the result is
        // "60:0".
        if (second > 3600) {
            h = second / 3600;
            if (temp != 0) {
                if (temp > 60) {
                    d = temp / 60;
                    if (temp % 60 != 0) {
                        s = temp % 60;
                    }
                } else {
                    s = temp;
                }
            }
        } else {
            d = second / 60;
            if (second % 60 != 0) {
                s = second % 60;
            }
        }
        return d + ":" + s;
    }


    /**
     * Caches the review row's views in the row's tag so that recycled rows skip findViewById.
     */
    class ReviewsHolder {
        TextView tv_title;
        TextView tv_vote;
        NetworkImageView car_icon;
        RelativeLayout layout;
        SesameCreditView mSesameCreditView;
    }

    /**
     * Float.parseFloat trims surrounding whitespace, so " 7.5 " gives 7.5. Null throws
     * NullPointerException and other text throws NumberFormatException; either one aborts getView.
     */
    private float setFloat(String s) {

        float num = Float.parseFloat(s);
        return num;
    }

    /**
     * Caches the atlas row's views, the same way ReviewsHolder does for review rows.
     */
    class PicHolder {
        TextView tv_title;
        TextView tv_vote;
        NetworkImageView atlas_first;
        NetworkImageView atlas_second;
        NetworkImageView atlas_third;
        RelativeLayout layout;
    }
}
