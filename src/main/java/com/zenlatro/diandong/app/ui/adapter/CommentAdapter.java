/*
 * RecyclerView adapter for a news item's comments. Each row shows the avatar, the content with
 * faces converted, the name, the formatted time and the up count. A reply also shows a quoted
 * block with its parent's name and content, found through refRelationBeans. Tapping the up count
 * sends a like for "news-"+newsId. Tapping the comment icon opens LoginActivity when no token is
 * stored, or else passes the row position and comment id to ListItemClickHelp. One
 * FeedNetwordRequest, made in the constructor, serves the like listeners and the reply popup built
 * by showPopup.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Comment;
import com.zenlatro.diandong.app.ui.activity.LoginActivity;
import com.zenlatro.diandong.app.util.FaceConversionUtil;
import com.zenlatro.diandong.app.util.FeedNetwordRequest;
import com.zenlatro.diandong.app.util.ScreenUtil;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.CircleImageView;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {
    private Context context;
    List<Comment.ContentBean.Id> mComment;
    /**
     * Each relation pairs a reply id (key) with a parent id (value). onBindViewHolder calls
     * get(0), so the list needs at least one entry.
     */
    List<Comment.RefRelationBean> refRelationBeans;
    private ListItemClickHelp mCallback;
    String newsId;
    /**
     * The host receives the row position and the comment id, passed as which.
     */
    public interface ListItemClickHelp {
        void onClick(int postion,String which);

    }
    public CommentAdapter(Context context, List<Comment.ContentBean.Id> mComment, List<Comment.RefRelationBean> refRelationBeans, String newsId, ListItemClickHelp mCallback) {
        this.context = context;
        this.mComment = mComment;
        this.newsId = newsId;
        this.mCallback = mCallback;
        this.refRelationBeans = refRelationBeans;
        mFeedNetwordRequest = new FeedNetwordRequest(context);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Tool.setNetworkImageView(context, holder.comment_avatar, mComment.get(position).getUimage());
        // FaceConversionUtil turns the raw content into a SpannableString before it is shown.
        SpannableString spannableString = FaceConversionUtil.getInstace().getCommentString(context, mComment.get(position).getContent());
        holder.comment_content.setText(spannableString);
        holder.comment_name.setText(mComment.get(position).getUname());
        holder.comment_time.setText(Tool.getStandardDate(mComment.get(position).getCreated_at()));
        // A fresh listener per bind captures this row's position and comment id, so recycled
        // holders report the current row.
        holder.comment.setOnClickListener(new PopupItemClickListener(position,mComment.get(position).getId()));
        holder.textView2.setText("" + mComment.get(position).getUps());
        holder.textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the comment id, "1", the stored token and a target built from newsId:
                // newsId "42" gives "news-42". The displayed count is not changed here.
                mFeedNetwordRequest.getcommentUpLike(mComment.get(position).getId(), "1",
                        Tool.getValue(context, "loginToken"), "news-" + newsId);
            }
        });
        // An empty key on the first relation hides the quoted block on every row, without checking
        // any other relation.
        if(refRelationBeans.get(0).getKey().equals("")){
            holder.layout.setVisibility(View.GONE);
        }else{
            // Each relation maps a reply's id (key) to its parent's id (value). When this row's id
            // is a key, the block is shown and filled from the comment in mComment whose id equals
            // the value; otherwise it stays hidden. A bind costs mComment.size() times
            // refRelationBeans.size() checks, e.g. 20 × 5 = 100.
            holder.layout.setVisibility(View.GONE);
            for(int j = 0; j < mComment.size(); j++){
                for(int i = 0; i < refRelationBeans.size(); i++){
                    if(mComment.get(position).getId().equals(refRelationBeans.get(i).getKey())){
                        holder.layout.setVisibility(View.VISIBLE);
                        // When several pairs match, the last one in loop order sets the quoted
                        // name and content.
                        if(mComment.get(j).getId().equals(refRelationBeans.get(i).getValue())){
                            holder.comment_father_name.setText(mComment.get(j).getUname());
                            holder.comment_father_content.setText(mComment.get(j).getContent());
                        }

                    }

                }

            }

        }

    }

    @Override
    public int getItemCount() {
        return mComment.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView comment_avatar;
        TextView comment_content, textView2, comment_name, comment_time, comment_father_name, comment_father_content;
        ImageView comment;
        RelativeLayout layout;

        public MyViewHolder(View view) {
            super(view);
            comment_avatar = (CircleImageView) view.findViewById(R.id.comment_avatar);
            comment_content = (TextView) view.findViewById(R.id.comment_content);
            textView2 = (TextView) view.findViewById(R.id.textView2);
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            comment_name = (TextView) view.findViewById(R.id.comment_name);
            comment_time = (TextView) view.findViewById(R.id.comment_time);
            comment = (ImageView) view.findViewById(R.id.comment);
            comment_father_name = (TextView) view.findViewById(R.id.comment_father_name);
            comment_father_content = (TextView) view.findViewById(R.id.comment_father_content);
        }
    }
    FeedNetwordRequest mFeedNetwordRequest;
    /**
     * Built on the first showPopup call and reused on later calls.
     */
    PopupWindow popWindow;

    /**
     * Holds one row's position and comment id for the comment icon.
     */
    public class PopupItemClickListener implements View.OnClickListener {
        int postion;
        String which;
        public PopupItemClickListener(int postion, String which) {
            this.postion = postion;
            this.which = which;
        }
        @Override
        public void onClick(View view) {
            // An empty stored token counts as logged out and opens LoginActivity instead of
            // calling the callback.
            if(Tool.getValue(context, "loginToken").equals("")){
                context.startActivity(new Intent(context, LoginActivity.class));
            }else{
                mCallback.onClick(postion,which);
            }


        }
    }
    /**
     * The popup and its send listener are built only on the first call. Sending therefore always
     * posts the newsId and refID of that first call, along with the typed text, the token and "1".
     */
    private void showPopup(View parent,final String newsId,final String refID) {
        if (popWindow == null) {
            // 加载popupWindow的布局文件
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View vPopWindow = inflater.inflate(R.layout.comment_layout, null,
                    false);
            LinearLayout ll_facechoose = (LinearLayout) vPopWindow.findViewById(R.id.ll_facechoose);
            Button btn_send = (Button) vPopWindow.findViewById(R.id.btn_send);
            final EditText et_sendmessage = (EditText) vPopWindow.findViewById(R.id.et_sendmessage);
            btn_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFeedNetwordRequest.getNewsPost(et_sendmessage.getText().toString(),
                            Tool.getValue(context, "loginToken"),
                            "news-" + newsId,
                            refID,
                            "1");
                }
            });
            // 设置宽度
            popWindow = new PopupWindow(vPopWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.dp2px(context, 45.0F), true);
        }
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        // On older Android versions a PopupWindow needs a background drawable before the back key
        // can dismiss it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // SOFT_INPUT_ADJUST_RESIZE resizes the window for the keyboard, so the bottom-anchored
        // popup stays above it.
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // Returning false lets every touch reach the popup's normal handling.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

    }


    /**
     * After delayMillis, toggleSoftInput shows the keyboard if it is hidden and hides it if it is
     * shown.
     */
    private void openKeyboard(Handler mHandler, int delayMillis) {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, delayMillis);

    }

}
