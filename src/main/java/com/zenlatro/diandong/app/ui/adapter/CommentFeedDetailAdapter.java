/*
 * Lists feed comments in a RecyclerView, binding each row's avatar, name, time and emoji-converted
 * text from the comment list. Reply blocks are filled by matching each row's comment id against
 * the relation keys, and the other comments' ids against the relation values. Each row's
 * LinearLayout carries its position as a tag. MyClickListener reads that tag back, so subclasses
 * receive the position in myOnClick.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Comment;
import com.zenlatro.diandong.app.util.FaceConversionUtil;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.CircleImageView;

import java.util.List;

/**
 * Lists the comments on a feed detail page with the same reply lookup. There is no empty-key check
 * here, so an empty relation list simply leaves every reply block hidden.
 */
public class CommentFeedDetailAdapter extends RecyclerView.Adapter<CommentFeedDetailAdapter.MyViewHolder> {
    private Context context;
    private List<Comment.ContentBean.Id> mComment;
    private MyClickListener mListener;

    private RecyclerView editTextBodyLl;

    /**
     * Each key is the id of a replying comment, and its value is the id of the comment it answers.
     */
    private List<Comment.RefRelationBean> refRelationBeans;

    public CommentFeedDetailAdapter(Context context, List<Comment.ContentBean.Id> mComment, List<Comment.RefRelationBean> refRelationBeans, MyClickListener listener) {
        this.context = context;
        this.mComment = mComment;
        this.refRelationBeans=refRelationBeans;
        this.mListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_feed_comment, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Tool.setNetworkImageView(context, holder.comment_avatar, mComment.get(position).getUimage());
        SpannableString spannableString = FaceConversionUtil.getInstace().getCommentString (context, mComment.get(position).getContent());
        holder.comment_content.setText(spannableString);
        holder.comment_name.setText(mComment.get(position).getUname()+" :");
        // Formatted by Tool.ConverToDate, whereas CommentAllAdapter uses Tool.getStandardDate.
        holder.comment_time.setText(Tool.ConverToDate(mComment.get(position).getCreated_at()));

        Tool.setNetworkImageView(context, holder.comment_avatar, mComment.get(position).getUimage());

        // show the comment this one replies to; a recycled row hides the block of its last comment
        holder.layout.setVisibility(View.GONE);
        // Example: with relation key "12" and value "4", the row for comment 12 becomes visible.
        // When j reaches comment 4, the row shows a fixed prefix, comment 4's name and comment 4's
        // content. If several comments match, the last one in list order wins.
        for (int j=0;j<mComment.size();j++){
            for (int i=0;i<refRelationBeans.size();i++){
                if (mComment.get(position).getId().equals(refRelationBeans.get(i).getKey())){

                    holder.layout.setVisibility(View.VISIBLE);

                    if (mComment.get(j).getId().equals(refRelationBeans.get(i).getValue())){

                        // The replied-to name gets a fixed color each time it is filled.
                        holder.comment_father_name.setTextColor(Color.parseColor("#9c9c9c"));
                        holder.comment_father_name.setText("回复  "+mComment.get(j).getUname());

                        // The answered comment's content goes through the same FaceConversionUtil
                        // conversion as the row's own content, whereas CommentAllAdapter sets it
                        // as plain text.
                        SpannableString  spannableComment = FaceConversionUtil.getInstace().getCommentString (context, mComment.get(j).getContent());
                        holder.comment_father_content.setText(spannableComment);
                    }
                }
            }
        }

        // Setting the tag on every bind keeps it equal to the row's current position after
        // recycling; MyClickListener depends on this.
        holder.linearLayout.setOnClickListener(mListener);
        holder.linearLayout.setTag(position);
    }
    @Override
    public int getItemCount() {
        // Equivalent to mComment.size(), which is already 0 for an empty list.
        return mComment.size() > 0 ? mComment.size(): 0;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView comment_avatar;
        TextView comment_content;
        LinearLayout linearLayout;
        RelativeLayout layout;
        TextView comment_name;
        TextView comment_time;
        TextView comment_father_name;
        TextView comment_father_content;

        public MyViewHolder(View view) {
            super(view);

            comment_avatar = (CircleImageView) view.findViewById(R.id.comment_avatar);
            comment_content = (TextView)view.findViewById(R.id.comment_content);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            comment_name = (TextView) view.findViewById(R.id.comment_name);
            comment_time = (TextView) view.findViewById(R.id.comment_time);

            comment_father_name = (TextView) view.findViewById(R.id.comment_father_name);
            comment_father_content = (TextView) view.findViewById(R.id.comment_father_content);
        }
    }

    /**
     * Turns a view click into myOnClick(position, view). The cast needs an Integer tag on the
     * clicked view, which onBindViewHolder sets on each row's linearLayout.
     */
    public static abstract class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            myOnClick((Integer) v.getTag(), v);
        }
        public abstract void myOnClick(int position, View v);
    }


}
