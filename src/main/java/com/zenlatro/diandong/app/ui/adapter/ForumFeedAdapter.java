/*
 * Builds each row of the forum feed list from a ForumFeed.DataBean: avatar, name, relative time,
 * topic tag, text, image grid, like icon, the strip of likers and that feed's comments. Comments
 * come from a separate list that all rows share, and each bind matches them to the row by feed id.
 * Like and comment taps go out through ListItemClickHelp with the row position, while a tap on the
 * row layout opens FeedDetailsActivity itself.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.CommentConfig;
import com.zenlatro.diandong.app.bean.CommentItem;
import com.zenlatro.diandong.app.bean.ForumFeed;
import com.zenlatro.diandong.app.ui.activity.FeedDetailsActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.CircleImageView;
import com.zenlatro.diandong.app.widget.CommentListView;
import com.zenlatro.diandong.app.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表：作者、内容、配图、点赞头像与评论；点赞、评论交给 ListItemClickHelp，点一行打开详情
 */
public class ForumFeedAdapter extends BaseAdapter {
    private Context context;
    private List<ForumFeed.DataBean> list;
    /**
     * Comments of all feeds in one list. getView filters it for each row, so entries the caller
     * adds appear on the next bind.
     */
    private List<CommentItem> mComment;
    /**
     * Called from the like and comment listeners with no null check, so it must be supplied.
     */
    private ListItemClickHelp callback;

    public ForumFeedAdapter(Context context, List<ForumFeed.DataBean> list, List<CommentItem> mComment, ListItemClickHelp callback) {
        this.context = context;
        this.list = list;
        this.mComment = mComment;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // ViewHolder pattern: the child views are looked up once per inflated row and stored as
        // its tag, and recycled rows reuse them.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_forum_feed, null);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            holder.img_feed_avatar = (CircleImageView) convertView.findViewById(R.id.img_feed_avatar);
            holder.tv_uname = (TextView) convertView.findViewById(R.id.tv_uname);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_topic_name = (TextView) convertView.findViewById(R.id.tv_topic_name);
            holder.forum_feed_title = (TextView) convertView.findViewById(R.id.forum_feed_title);
            holder.multiImagView = (MultiImageView) convertView.findViewById(R.id.multiImagView);
            holder.img_like = (ImageView) convertView.findViewById(R.id.img_like);
            holder.img_comment = (ImageView) convertView.findViewById(R.id.img_comment);
            holder.mrecyclerview = (RecyclerView) convertView.findViewById(R.id.mrecyclerview);
            holder.tv_like = (TextView) convertView.findViewById(R.id.tv_like);
            holder.commentListView = (CommentListView) convertView.findViewById(R.id.commentList);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every displayed field except the likes comes from the content bean. The likes sit beside
        // it on the feed bean.
        ForumFeed.DataBean.ContentBean content = list.get(position).getContent();
        Tool.setNetworkImageView(context, holder.img_feed_avatar, content.getUavatar());
        holder.tv_uname.setText(content.getUname());
        holder.tv_time.setText(Tool.getStandardDate(content.getCreated_at()));
        // A topic is wrapped in hashes, e.g. abc becomes #abc#. A null or empty topic gives empty
        // text, which also clears a recycled row.
        holder.tv_topic_name.setText(content.getTopic_name() == null || content.getTopic_name().equals("") ? "" : "#" + content.getTopic_name() + "#");
        holder.forum_feed_title.setText(content.getContent());

        // A fresh URL list is built on each bind. When a feed has no images the grid is hidden,
        // but the empty list is still handed to setList.
        List<String> photos = new ArrayList<>();
        for (int j = 0; j < content.getImages().size(); j++) {
            photos.add(content.getImages().get(j).getUrl());
        }
        holder.multiImagView.setVisibility(photos.size() == 0 ? View.GONE : View.VISIBLE);
        holder.multiImagView.setList(photos);

        holder.img_like.setImageResource(content.get_islike() == 0 ? R.mipmap.feed_deatail_zan : R.mipmap.feed_deatails_unzan);
        List<ForumFeed.DataBean.LikesBean.ListBean> likes = list.get(position).getLikes().getList();
        // A new layout manager and adapter are set on every bind, because the nested RecyclerView
        // may be a recycled one still holding another feed's likers.
        holder.mrecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.mrecyclerview.setAdapter(new HorizontalImageRecyclerViewAdapter(context, likes));
        // The count is the size of the returned likers list, e.g. three entries give 3人点赞. The
        // strip and the count are both hidden when that list is empty.
        holder.tv_like.setText(likes.size() + "人点赞");
        holder.mrecyclerview.setVisibility(likes.size() == 0 ? View.GONE : View.VISIBLE);
        holder.tv_like.setVisibility(likes.size() == 0 ? View.GONE : View.VISIBLE);

        // 评论按动态 id 归到这一行
        List<CommentConfig> commentConfigs = new ArrayList<>();
        for (int i = 0; i < mComment.size(); i++) {
            // The match is a string comparison: the comment id is turned into text by
            // concatenation, so a comment with id 42 lands in the row whose content id is "42".
            // Each bind scans the whole comment list.
            if (content.getId().equals(mComment.get(i).getId() + "")) {
                commentConfigs.add(mComment.get(i).getCommentConfig());
            }
        }
        // setDatas runs even for an empty list, so a recycled comment view is given this row's
        // data, not the old row's.
        holder.commentListView.setVisibility(commentConfigs.size() == 0 ? View.GONE : View.VISIBLE);
        holder.commentListView.setDatas(context, commentConfigs);

        // The listeners are replaced on every bind and capture this bind's position, so a recycled
        // row reports its current index.
        holder.img_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action code 0 stands for a like in ListItemClickHelp.
                callback.onClick(0, position);
            }
        });
        holder.img_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action code 1 stands for a comment.
                callback.onClick(1, position);
            }
        });
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FeedDetailsActivity.class);
                // The content id goes as a string extra and the row position as an int extra.
                intent.putExtra("id", list.get(position).getContent().getId() + "");
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * position: 0 点赞，1 评论；which: 列表中的序号
     */
    public interface ListItemClickHelp {
        /**
         * The action code comes first and the row index second.
         */
        void onClick(int position, int which);
    }

    /**
     * Cached child views of one row, stored as the row's tag.
     */
    class ViewHolder {
        LinearLayout layout;
        CircleImageView img_feed_avatar;
        TextView tv_uname, tv_time, tv_topic_name, forum_feed_title, tv_like;
        MultiImageView multiImagView;
        ImageView img_like, img_comment;
        RecyclerView mrecyclerview;
        CommentListView commentListView;
    }
}
