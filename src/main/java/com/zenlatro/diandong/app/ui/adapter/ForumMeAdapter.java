/*
 * Binds the user's own forum posts to list rows, each with its text, the day and month it was
 * created, pictures, the users who liked it and its matching comments. Each getView call inflates
 * or reuses a row and gathers the post's image URLs into photos. It then picks comment configs
 * from mComment whose id equals the row position and sets which like and comment sections show. It
 * also fills a horizontal avatar strip through HorizontalImageRecyclerViewMeAdapter. Tapping the
 * row opens FeedDetailsActivity, and tapping a grid picture opens ImagePagerActivity through
 * MultiImageViewClickListener. The fields photos, commentConfigs and forumViewHolder are shared by
 * all rows, so after any bind they hold only that row's data.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.CommentConfig;
import com.zenlatro.diandong.app.bean.CommentItem;
import com.zenlatro.diandong.app.bean.ForumMe;
import com.zenlatro.diandong.app.config.MyItemClickListener;
import com.zenlatro.diandong.app.spannable.CirclePresenter;
import com.zenlatro.diandong.app.ui.activity.FeedDetailsActivity;
import com.zenlatro.diandong.app.ui.activity.ImagePagerActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.CommentListView;
import com.zenlatro.diandong.app.widget.MultiImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ForumMeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Posts behind the rows, held by reference; getCount and every bind read it directly, so a
     * change shows on the next layout pass.
     */
    List<ForumMe.DataBean> list;
    /**
     * Comments for all posts; a CommentItem belongs to a row when its getId() equals that row's
     * position, not the post's id.
     */
    private List<CommentItem> mComment;
    /**
     * Cleared and refilled on every getView call with the comments of the row being bound.
     */
    private List<CommentConfig> commentConfigs = new ArrayList<>();
    /**
     * Holder of the row bound most recently; as a field it is overwritten by each getView call.
     */
    ForumViewHolder forumViewHolder;
    public static final int HEADVIEW_SIZE = 1;
    //图片
    List<String> photos = new ArrayList<>();
    //点击监听
    private MyItemClickListener mItemClickListener;
    //评论或点赞
    private CirclePresenter presenter;

    public void setCirclePresenter(CirclePresenter mPresenter) {
        this.presenter = mPresenter;
    }

    public ForumMeAdapter(Context context, List<ForumMe.DataBean> list, List<CommentItem> mComment) {
        this.list = list;
        this.context = context;
        this.mComment = mComment;
        photos.clear();

    }

    @Override
    public int getCount() {
        // One row per post; the count follows list.size() at the time of the call.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the post, so getItem yields an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row looks up every child view once and stores the holder as its tag, so recycled
        // rows reach them through getTag instead.
        if (convertView == null) {
            forumViewHolder = new ForumViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_forum_me, null);
            forumViewHolder.multiImagView = (MultiImageView) convertView.findViewById(R.id.multiImagView);
            forumViewHolder.forum_feed_title = (TextView) convertView.findViewById(R.id.forum_feed_title);
            forumViewHolder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
            forumViewHolder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            forumViewHolder.tv_like = (TextView) convertView.findViewById(R.id.tv_like);
            forumViewHolder.digCommentBody = (LinearLayout) convertView.findViewById(R.id.digCommentBody);

            forumViewHolder.img_line = (ImageView) convertView.findViewById(R.id.img_line);

            forumViewHolder.image_first = (ImageView) convertView.findViewById(R.id.image_first);

            forumViewHolder.commentListView = (CommentListView) convertView.findViewById(R.id.commentList);

            forumViewHolder.bottom_layout = (RelativeLayout) convertView.findViewById(R.id.bottom_layout);

            forumViewHolder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            forumViewHolder.view = convertView.findViewById(R.id.view);
            forumViewHolder.like_layout = (RelativeLayout) convertView.findViewById(R.id.like_layout);
            forumViewHolder.tv_comment_number = (TextView) convertView.findViewById(R.id.tv_comment_number);
            forumViewHolder.mrecyclerview = (RecyclerView) convertView.findViewById(R.id.mrecyclerview);
            convertView.setTag(forumViewHolder);
        } else {
            forumViewHolder = (ForumViewHolder) convertView.getTag();
        }

        // Rebuilt for this row; for example, a post with three images leaves three URLs, which
        // sends it to the MultiImageView branch below.
        photos.clear();
        for (int j = 0; j < list.get(position).getContent().getImages().size(); j++) {
            photos.add(list.get(position).getContent().getImages().get(j).getUrl());
        }

        Log.e("tag", "" + photos.size());

        // Example: with mComment ids 0, 2, 2 and position 2, two configs are kept; with no match
        // the list stays empty.
        commentConfigs.clear();
        for (int i = 0; i < mComment.size(); i++) {
            if (position == mComment.get(i).getId())
                commentConfigs.add(mComment.get(i).getCommentConfig());
        }

        // The bottom bar appears only above three comments; five comments show "5条", and three or
        // fewer hide it.
        if (commentConfigs.size() > 3) {
            forumViewHolder.bottom_layout.setVisibility(View.VISIBLE);
            forumViewHolder.tv_comment_number.setText(commentConfigs.size() + "条");
        } else {
            forumViewHolder.bottom_layout.setVisibility(View.GONE);
        }

        // Without comments, the body and line show only when someone liked the post, and the
        // divider view is hidden in both cases.
        if (commentConfigs.size() == 0) {
            if (list.get(position).getLikes().getList().size() == 0) {
                forumViewHolder.view.setVisibility(View.GONE);
                forumViewHolder.digCommentBody.setVisibility(View.GONE);
                forumViewHolder.img_line.setVisibility(View.GONE);
            } else {
                forumViewHolder.view.setVisibility(View.GONE);
                forumViewHolder.img_line.setVisibility(View.VISIBLE);
                forumViewHolder.digCommentBody.setVisibility(View.VISIBLE);
                forumViewHolder.like_layout.setVisibility(View.VISIBLE);
            }
            // like_layout is left as the recycled row had it when there are neither likes nor
            // comments, but its container digCommentBody is hidden.
            forumViewHolder.commentListView.setVisibility(View.GONE);
        } else {
            if (list.get(position).getLikes().getList().size() == 0) {
                forumViewHolder.view.setVisibility(View.GONE);
                forumViewHolder.digCommentBody.setVisibility(View.GONE);
                forumViewHolder.img_line.setVisibility(View.GONE);
                forumViewHolder.like_layout.setVisibility(View.GONE);
            } else {
                forumViewHolder.view.setVisibility(View.VISIBLE);
                forumViewHolder.img_line.setVisibility(View.VISIBLE);
                forumViewHolder.digCommentBody.setVisibility(View.VISIBLE);
                forumViewHolder.like_layout.setVisibility(View.VISIBLE);
            }

            // With comments, the line and body are forced visible even with no likes, so only the
            // divider view and like_layout depend on likes.
            forumViewHolder.commentListView.setVisibility(View.VISIBLE);
            forumViewHolder.img_line.setVisibility(View.VISIBLE);
            forumViewHolder.digCommentBody.setVisibility(View.VISIBLE);
            forumViewHolder.commentListView.setDatas(context, commentConfigs);
        }
        // A new manager and avatar adapter are made on each bind; horizontal orientation keeps the
        // liker avatars in one scrolling row.
        forumViewHolder.mrecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        HorizontalImageRecyclerViewMeAdapter horizontalImageRecyclerViewAdapter = new HorizontalImageRecyclerViewMeAdapter(context, list.get(position).getLikes().getList());
        forumViewHolder.mrecyclerview.setAdapter(horizontalImageRecyclerViewAdapter);
        // For example, four likers give "4人点赞".
        forumViewHolder.tv_like.setText(list.get(position).getLikes().getList().size() + "人点赞");


        // created_at must hold a space and then a dash-separated date, so that time[1] is the
        // month and time[2] the day; fewer parts throw ArrayIndexOutOfBoundsException.
        String[] times = list.get(position).getContent().getCreated_at().split(" ");
        String[] time = times[0].split("-");
        forumViewHolder.forum_feed_title.setText(list.get(position).getContent().getContent());
        forumViewHolder.tv_month.setText(Tool.getNum(time[1]) + "月");
        forumViewHolder.tv_day.setText(time[2]);
        // Exactly one URL shows one large picture, or nothing if that URL is empty; zero or two or
        // more URLs go to MultiImageView.
        if (photos.size() == 1) {
            if (photos.get(0).equals("")) {
                forumViewHolder.multiImagView.setVisibility(View.GONE);
                forumViewHolder.image_first.setVisibility(View.GONE);
            } else {
                forumViewHolder.multiImagView.setVisibility(View.GONE);
                forumViewHolder.image_first.setVisibility(View.VISIBLE);
                // Glide loads the single picture into image_first at up to 900x500, fitted centre,
                // with a placeholder and no fade.
                Glide.with(context)
                        .load(photos.get(0))
                        .override(900, 500)
                        .fitCenter()
                        .placeholder(R.mipmap.zhanwei_icon)
                        .dontAnimate()
                        .into(forumViewHolder.image_first);
            }
        } else {
            forumViewHolder.multiImagView.setVisibility(View.VISIBLE);
            forumViewHolder.image_first.setVisibility(View.GONE);
            // The grid gets the shared photos list, but the listener keeps only the position, so a
            // tap re-reads URLs from list.
            forumViewHolder.multiImagView.setList(photos);
            forumViewHolder.multiImagView.setTag(position);
            forumViewHolder.multiImagView.setOnItemClickListener(new MultiImageViewClickListener(position));
        }

        //跳转到详情页面
        forumViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The post id is sent as a String extra, while position goes as an int.
                Intent intent = new Intent(context, FeedDetailsActivity.class);
                intent.putExtra("id", list.get(position).getContent().getId() + "");
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });


        return convertView;
    }


    /**
     * Captures the row index at bind time; a tap rebuilds that post's URL list and opens the pager
     * at the tapped picture, sized by the tapped view's measured width and height.
     */
    class MultiImageViewClickListener implements MultiImageView.OnItemClickListener {

        private int positions;

        public MultiImageViewClickListener(int position) {
            positions = position;
        }


        @Override
        public void onItemClick(View view, int position) {
            // Built from list rather than photos, because photos holds whichever row was bound
            // last.
            List<String> lists = new ArrayList<>();
            for (int j = 0; j < list.get(positions).getContent().getImages().size(); j++) {
                lists.add(list.get(positions).getContent().getImages().get(j).getUrl());
            }
            ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
            ImagePagerActivity.startImagePagerActivity(context, lists, position, imageSize);

        }
    }

    /**
     * Child views of one inflated item_forum_me row, looked up once and then reused with it.
     */
    class ForumViewHolder {
        private ImageView image_first;
        private MultiImageView multiImagView;
        private TextView forum_feed_title;
        private TextView tv_month;
        private TextView tv_day;
        private TextView tv_like;
        private TextView tv_comment_number;
        LinearLayout digCommentBody;
        private ImageView img_line;
        CommentListView commentListView;
        private LinearLayout layout;
        private View view;
        private RelativeLayout like_layout;
        private RelativeLayout bottom_layout;
        private RecyclerView mrecyclerview;
    }

}
