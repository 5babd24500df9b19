/*
 * Feeds a ListView with a mixed home feed of HomeList.DataBean items, choosing one of six row
 * layouts for each item from its type string and, for forum posts, its thumb. getItemViewType maps
 * an item to a layout constant, and getViewTypeCount declares six of them so the ListView hands
 * back recycled rows of the matching layout. getView inflates or reuses a row, fills it from the
 * item and, for the news, video, picture and review layouts, sets a click handler that opens a
 * detail screen with the item's ids. The currentType field is overwritten on every getView call
 * and holds only the type of the row being built.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.HomeList;
import com.zenlatro.diandong.app.ui.activity.NewsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.PicturesActivty;
import com.zenlatro.diandong.app.ui.activity.ReviewsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.VideoDetailActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.SesameCreditView;
import com.android.volley.toolbox.NetworkImageView;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;

    /**
     * Row layout ids returned by getItemViewType; they must stay within 0 to getViewTypeCount() -
     * 1, as BaseAdapter requires of view types.
     */
    private static final int ITEM_TYPE_VIDEO = 0,ITEM_TYPE_NEWS = 1,ITEM_TYPE_PIC = 2
            ,ITEM_TYPE_TEST = 3,ITEM_TYPE_BBS_PIC = 4,ITEM_TYPE_BBS_TEXT = 5;
    /**
     * Type of the row being built, set at the start of getView and read only within that same
     * call.
     */
    private int currentType;
    private Context mContext;
    /**
     * The caller's list is kept by reference, so later changes to it appear only once the owner
     * calls notifyDataSetChanged.
     */
    private List<HomeList.DataBean> listItem;

    public NewAdapter(Context context, List<HomeList.DataBean> listItem){
        this.mContext = context;
        this.listItem = listItem;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        // Equal to listItem.size(); an empty list gives 0 rows.
        return (listItem.size() > 0) ?listItem.size() : 0;
    }
    @Override
    public int getItemViewType(int position) {
        // Checks the type string in this order: "news" gives the news row, "video" the video row,
        // "c_pic" or "p_pic" the picture row, "test" the review row. "bbs" splits on thumb: an
        // empty thumb gives the text-only forum row and any other thumb the forum row with images.
        // Any other type string falls back to the video layout. A null type throws, because equals
        // is called on it.
        return (listItem.get(position).getType().equals("news") ? ITEM_TYPE_NEWS : (listItem.get(position).getType().equals("video") ? ITEM_TYPE_VIDEO : ((listItem.get(position).getType().equals("c_pic") || listItem.get(position).getType().equals("p_pic")) ? ITEM_TYPE_PIC : (listItem.get(position).getType().equals("test") ? ITEM_TYPE_TEST : (listItem.get(position).getType().equals("bbs") && !"".equals(listItem.get(position).getThumb())) ? ITEM_TYPE_BBS_PIC : (listItem.get(position).getType().equals("bbs") && "".equals(listItem.get(position).getThumb())) ? ITEM_TYPE_BBS_TEXT : ITEM_TYPE_VIDEO))));
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of constants above; the ListView keeps one recycle pool per type,
        // which is why getView can cast a recycled row's tag to the holder class of the current
        // type.
        return 6;
    }


    @Override
    public Object getItem(int position) {
        return listItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the index, not the item, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        currentType = getItemViewType(position);
        if (currentType == ITEM_TYPE_NEWS){
            NewsHolder newsHolder = null;
            // A new row is inflated and its child views are looked up once and stored in a holder
            // set as the view's tag. A recycled row returns that holder, so findViewById is
            // skipped on later binds. Every branch below follows the same pattern.
            if (convertView == null){
                newsHolder = new NewsHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_newcar,null);
                newsHolder.car_icon = (NetworkImageView) convertView.findViewById(R.id.car_icon);
                newsHolder.car_attribute = (TextView) convertView.findViewById(R.id.car_attribute);
                newsHolder.car_time = (TextView) convertView.findViewById(R.id.car_time);
                newsHolder.like = (TextView) convertView.findViewById(R.id.like);
                newsHolder.comment = (TextView) convertView.findViewById(R.id.comment);
                newsHolder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
                convertView.setTag(newsHolder);
            }else {
                newsHolder = (NewsHolder) convertView.getTag();
            }
            newsHolder.car_attribute.setText(listItem.get(position).getTitle());
            newsHolder.like.setText(listItem.get(position).getLike_count()+"");
            // published is epoch seconds held as a string. Multiplying by 1000 gives the
            // milliseconds Date expects, and the result is shown as day/month hour:minute in the
            // device's default time zone. A non-numeric value throws NumberFormatException.
            long timestamp = Long.parseLong(listItem.get(position).getPublished());
            SimpleDateFormat simp=new SimpleDateFormat("dd/MM HH:mm");//日期格式
            Date date = new Date(timestamp*1000);
            String t1 = simp.format(date);
            newsHolder.car_time.setText(t1);
            newsHolder.comment.setText(listItem.get(position).getComment_count()+"");
            Tool.setNetworkImageView(mContext,newsHolder.car_icon,listItem.get(position).getThumb());
            // The listener is replaced on every bind, so a recycled row opens the item it now
            // shows, not the one it was first built for.
            newsHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext , NewsDetailActivity.class);
                    intent.putExtra("id",listItem.get(position).getContentid());
                    mContext.startActivity(intent);
                }
            });
        }else if (currentType == ITEM_TYPE_VIDEO){
            VideoHolder videoHolder = null;
            if (convertView == null){
                videoHolder = new VideoHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_video,null);
                videoHolder.video_title = (TextView) convertView.findViewById(R.id.video_title);
                videoHolder.video_time = (TextView) convertView.findViewById(R.id.video_time);
                videoHolder.video_image = (ImageView) convertView.findViewById(R.id.video_image);
                videoHolder.layout = (FrameLayout)convertView.findViewById(R.id.layout);
                videoHolder.view = convertView.findViewById(R.id.view);
                convertView.setTag(videoHolder);
            }else{
                videoHolder = (VideoHolder)convertView.getTag();
            }
            // Requires the overlay view in item_video to have a background; otherwise
            // getBackground() returns null here.
            videoHolder.view.getBackground().setAlpha(80);//0~255透明度值
            videoHolder.video_title.setText(listItem.get(position).getTitle());
            Glide.with(mContext)
                    .load(listItem.get(position).getThumb())
                    .into(videoHolder.video_image);
            // playtime is a whole number of seconds, which cal turns into minutes:seconds; for
            // example "125" is shown as "2:5".
            int seconds = Integer.parseInt(listItem.get(position).getPlaytime());
            videoHolder.video_time.setText(cal(seconds));
            videoHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext ,VideoDetailActivity.class);
                    intent.putExtra("id",listItem.get(position).getContentid());
                    mContext.startActivity(intent);
                }
            });
        }else if (currentType == ITEM_TYPE_PIC){
            PicHolder picHolder = null;
            if (convertView == null){
                picHolder = new PicHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_atlas,null);
                picHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                picHolder.tv_vote = (TextView) convertView.findViewById(R.id.tv_vote);
                picHolder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
                picHolder.atlas_second = (NetworkImageView) convertView.findViewById(R.id.atlas_second);
                picHolder.atlas_third = (NetworkImageView)convertView.findViewById(R.id.atlas_third);
                picHolder.atlas_first = (NetworkImageView) convertView.findViewById(R.id.atlas_first);
                convertView.setTag(picHolder);
            }else {
                picHolder = (PicHolder) convertView.getTag();
            }
            picHolder.tv_title.setText(listItem.get(position).getTitle());
            picHolder.tv_vote.setText("图集");
            // thumb holds comma-separated image URLs, and the three slots read entries 0, 1 and 2,
            // so this layout needs an item carrying at least three.
            final String []pic = listItem.get(position).getThumb().split(",");
            Tool.setNetworkImageView(mContext,picHolder.atlas_first,pic[0]);
            Tool.setNetworkImageView(mContext,picHolder.atlas_second,pic[1]);
            Tool.setNetworkImageView(mContext,picHolder.atlas_third,pic[2]);
            picHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PicturesActivty.class);
                    // The gallery screen receives the item's cxid under "cxid" and its pic_id
                    // under "pzid", rather than a content id.
                    intent.putExtra("cxid",listItem.get(position).getCxid());
                    intent.putExtra("pzid",listItem.get(position).getPic_id());
                    mContext.startActivity(intent);
                }
            });
        }else if (currentType == ITEM_TYPE_TEST){
            ReviewsHolder reviewsHolder = null;
            if (convertView == null){
                reviewsHolder = new ReviewsHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_reviews,null);
                reviewsHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                reviewsHolder.tv_vote = (TextView) convertView.findViewById(R.id.tv_vote);
                reviewsHolder.car_icon = (NetworkImageView) convertView.findViewById(R.id.car_icon);
                reviewsHolder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
                reviewsHolder.mSesameCreditView = (SesameCreditView) convertView.findViewById(R.id.mSesameCreditView);
                convertView.setTag(reviewsHolder);
            }else {
                reviewsHolder = (ReviewsHolder) convertView.getTag();
            }
            reviewsHolder.tv_title.setText(listItem.get(position).getTitle());
            Tool.setNetworkImageView(mContext,reviewsHolder.car_icon,listItem.get(position).getThumb());
            HomeList.DataBean dataBean = listItem.get(position);
            float surfase = setFloat(dataBean.getBase_surfase());
            float endurance = setFloat(dataBean.getBase_endurance());
            float power = setFloat(dataBean.getBase_power());
            float space = setFloat(dataBean.getBase_space());
            float comfort = setFloat(dataBean.getBase_comfort());
            // fraction is the plain average of the five scores as text, while the chart receives
            // each score divided by 10. For scores 80, 70, 90, 60 and 100 the sum is 400, so
            // fraction is "80.0" and the chart gets 8.0, 7.0, 9.0, 6.0 and 10.0.
            String fraction = (surfase + endurance + power + space + comfort)/5 +"";
            reviewsHolder.mSesameCreditView.initAnimator(mContext,surfase / 10,endurance / 10,power / 10,space / 10,comfort / 10,fraction);
            reviewsHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext ,ReviewsDetailActivity.class);
                    intent.putExtra("id",listItem.get(position).getContentid());
                    mContext.startActivity(intent);
                }
            });
        }else if (currentType == ITEM_TYPE_BBS_PIC) {
            // Forum post with images: title, author, view and reply counts, publish time and up to
            // three thumbnails. No click handler is attached to this row.
            ForumPostsFirst forumPostsFirst = null;
            if (convertView == null) {
                forumPostsFirst = new ForumPostsFirst();
                convertView = mLayoutInflater.inflate(R.layout.item_forum_posts_first, null);
                forumPostsFirst.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                forumPostsFirst.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                forumPostsFirst.tv_eye = (TextView) convertView.findViewById(R.id.tv_eye);
                forumPostsFirst.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
                forumPostsFirst.atlas_third = (NetworkImageView) convertView.findViewById(R.id.atlas_third);
                forumPostsFirst.atlas_first = (NetworkImageView) convertView.findViewById(R.id.atlas_first);
                forumPostsFirst.atlas_second = (NetworkImageView) convertView.findViewById(R.id.atlas_second);
                forumPostsFirst.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(forumPostsFirst);
            } else {
                forumPostsFirst = (ForumPostsFirst) convertView.getTag();
            }
            forumPostsFirst.tv_title.setText(listItem.get(position).getTitle());
            forumPostsFirst.tv_name.setText(listItem.get(position).getAuthor());
            forumPostsFirst.tv_eye.setText(listItem.get(position).getViews());
            forumPostsFirst.tv_comment.setText(listItem.get(position).getReplies());
            long timestamp = Long.parseLong(listItem.get(position).getPublished());
            SimpleDateFormat simp = new SimpleDateFormat("dd/MM HH:mm");//日期格式
            Date date = new Date(timestamp*1000);
            String t1 = simp.format(date);
            forumPostsFirst.tv_time.setText(t1);
            String[] pic = listItem.get(position).getThumb().split(",");
            // thumb is non-empty here, so split() returns at least one entry. The nested checks
            // fill one, two or three image slots to match the URL count, clear the slots left
            // over, and ignore any URLs past the third.
            if (pic.length > 0){
                if (pic.length > 1){
                    if (pic.length > 2){
                        Tool.setNetworkImageView(mContext, forumPostsFirst.atlas_third, pic[2]);
                    }else {
                        // Slots are set on every bind, even when unused, because a recycled row
                        // still holds whatever the previous post put in them.
                        Tool.setNetworkImageView(mContext, forumPostsFirst.atlas_third, null);
                    }
                    Tool.setNetworkImageView(mContext, forumPostsFirst.atlas_second, pic[1]);
                }else {
                    Tool.setNetworkImageView(mContext, forumPostsFirst.atlas_second, null);
                    Tool.setNetworkImageView(mContext, forumPostsFirst.atlas_third, null);
                }
                Tool.setNetworkImageView(mContext, forumPostsFirst.atlas_first, pic[0]);
            }
        }else if (currentType == ITEM_TYPE_BBS_TEXT){
            // Text-only forum post: the same fields and timestamp formatting as the image variant,
            // inflated from item_forum_posts_second, with no image slots and no click handler.
            ForumPostsSecond forumPostsSecond = null;
            if (convertView == null) {
                forumPostsSecond = new ForumPostsSecond();
                convertView = mLayoutInflater.inflate(R.layout.item_forum_posts_second, null);
                forumPostsSecond.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                forumPostsSecond.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                forumPostsSecond.tv_eye = (TextView) convertView.findViewById(R.id.tv_eye);
                forumPostsSecond.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
                forumPostsSecond.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(forumPostsSecond);
            } else {
                forumPostsSecond = (ForumPostsSecond) convertView.getTag();
            }
            forumPostsSecond.tv_title.setText(listItem.get(position).getTitle());
            forumPostsSecond.tv_name.setText(listItem.get(position).getAuthor());
            forumPostsSecond.tv_eye.setText(listItem.get(position).getViews());
            forumPostsSecond.tv_comment.setText(listItem.get(position).getReplies());
            long timestamp = Long.parseLong(listItem.get(position).getPublished());
            SimpleDateFormat simp=new SimpleDateFormat("dd/MM HH:mm");//日期格式
            Date date = new Date(timestamp*1000);
            String t1 = simp.format(date);
            forumPostsSecond.tv_time.setText(t1);
        }
        // Each of the six values getItemViewType can return has a branch above, so the row
        // returned here has always been filled.
        return convertView;
    }

    /**
     * Holders cache a row's child views so they are looked up only when the row is first inflated;
     * each of the six layout types has its own holder class.
     */
    class NewsHolder{
        NetworkImageView car_icon;
        TextView car_attribute;
        TextView car_time;
        TextView like;
        TextView comment;
        RelativeLayout layout;
    }
    class VideoHolder{
        ImageView video_image;
        TextView video_title;
        TextView video_time;
        FrameLayout layout;
        View view;
    }
    class PicHolder{
        TextView tv_title;
        TextView tv_vote;
        NetworkImageView atlas_first;
        NetworkImageView atlas_second;
        NetworkImageView atlas_third;
        RelativeLayout layout;
    }
    class ReviewsHolder{
        TextView tv_title;
        TextView tv_vote;
        NetworkImageView car_icon;
        RelativeLayout layout;
        SesameCreditView mSesameCreditView;
    }
    /**
     * The forum holders' fields are private, but getView still reaches them because these are
     * inner classes of the adapter.
     */
    class ForumPostsFirst{
        private TextView tv_title, tv_name, tv_eye, tv_comment, tv_time;
        private NetworkImageView atlas_first,atlas_second,atlas_third;
    }
    class ForumPostsSecond{
        private TextView tv_title, tv_name, tv_eye, tv_comment, tv_time;
    }


    // Formats a duration in seconds as "minutes:seconds"; whole hours are not shown
    public static String cal(int seconds) {
        int d = 0;
        int s = 0;
        int temp = seconds%3600;
        // Above one hour, only the remainder after whole hours is split into minutes and seconds:
        // 3725 leaves a remainder of 125 and returns "2:5". Values are not zero-padded, and
        // exactly 3600 takes the else branch and returns "60:0".
        if (seconds > 3600){
            int h = seconds/3600;
            if (temp != 0){
                if (temp > 60){
                    d = temp/60;
                    if ((temp%60)!= 0){
                        s = temp%60;
                    }
                }else {
                    s = temp;
                }
            }
            return d + ":" + s;
        }else {
            // Up to an hour, the minutes are the integer quotient and the seconds the remainder:
            // 65 returns "1:5".
            d = seconds / 60;
            if ((seconds % 60) != 0) {
                s = seconds % 60;
            }
            return d + ":" + s;
        }
    }
    /**
     * Parses a score string with Float.parseFloat, which throws NullPointerException on null and
     * NumberFormatException on non-numeric text.
     */
    private float setFloat(String data){
        float f = Float.parseFloat(data);
        return f;
    }

}
