/*
 * Shows every comment on a news item in a RecyclerView. Each row has an avatar, name, time,
 * emoji-converted text, a like count and a block naming the comment it answers. onBindViewHolder
 * fills each row from the comment list and finds replies by matching comment ids against the
 * key/value relation list. Tapping the like count sends an up-like request through the shared
 * FeedNetwordRequest. Tapping the comment icon hands the row position and comment id to the
 * ListItemClickHelp callback, and a bottom popup with a text field and send button can post a
 * reply to the same "news-" target.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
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
import com.zenlatro.diandong.app.util.FaceConversionUtil;
import com.zenlatro.diandong.app.util.FeedNetwordRequest;
import com.zenlatro.diandong.app.util.ScreenUtil;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.CircleImageView;

import java.util.List;

public class CommentAllAdapter extends RecyclerView.Adapter<CommentAllAdapter.MyViewHolder>{
    private Context context;
    /**
     * Comments in display order; the adapter keeps this list reference, and each row's position
     * indexes into it.
     */
    List<Comment.ContentBean.Id> mComment;
    /**
     * Pairs read by the bind loop: the key is the id of a replying comment and the value is the id
     * of the comment it answers.
     */
    List<Comment.RefRelationBean> refRelationBeans;
    private ListItemClickHelp mCallback;
    /**
     * Appended to "news-" to form the target string for both like and post requests.
     */
    String newsId;
    /**
     * Built once in the constructor and shared by the like handler and the popup's send button.
     */
    FeedNetwordRequest mFeedNetwordRequest;

    public CommentAllAdapter(Context context, List<Comment.ContentBean.Id> mComment, List<Comment.RefRelationBean> refRelationBeans, String newsId, ListItemClickHelp callback) {
        this.context = context;
        this.mComment = mComment;
        this.newsId = newsId;
        this.mCallback=callback;
        this.refRelationBeans=refRelationBeans;

        mFeedNetwordRequest=new FeedNetwordRequest(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_comment_all, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

            Tool.setNetworkImageView(context, holder.comment_avatar, mComment.get(position).getUimage());
            SpannableString spannableString = FaceConversionUtil.getInstace().getCommentString (context, mComment.get(position).getContent());
            holder.comment_content.setText(spannableString);
            holder.comment_name.setText(mComment.get(position).getUname());
            holder.comment_time.setText(Tool.getStandardDate(mComment.get(position).getCreated_at()));
            // The listener captures the position and comment id at bind time and passes both to
            // mCallback when the icon is tapped.
            holder.comment.setOnClickListener(new PopupItemClickListener(position,mComment.get(position).getId()));
            // Concatenating with an empty string turns the ups value into text for setText.
            holder.textView2.setText(mComment.get(position).getUps()+"");

            holder.textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound position picks the comment id, and the stored loginToken is read
                    // when the user taps rather than when the row is bound.
                    mFeedNetwordRequest.getcommentUpLike(mComment.get(position).getId(),"1", Tool.getValue(context,"loginToken"),"news-"+newsId);
                }
            });

            // When the first relation's key is empty, the block is hidden without searching the
            // lists.
            if (refRelationBeans.get(0).getKey().equals("")){
                holder.layout.setVisibility(View.GONE);
            }else {
                // show the comment this one replies to; a row that replies to none hides the block
                holder.layout.setVisibility(View.GONE);
                // For each comment j and relation i, a relation whose key equals this row's id
                // makes the block visible, and if comment j's id equals that relation's value,
                // comment j's name and raw content fill the block. Example: with relation key "7"
                // and value "3", the row for comment 7 shows comment 3. Each bind costs comments ×
                // relations comparisons, e.g. 20 × 5 = 100.
                for (int j=0;j<mComment.size();j++){
                    for (int i=0;i<refRelationBeans.size();i++){
                        if (mComment.get(position).getId().equals(refRelationBeans.get(i).getKey())){

                            holder.layout.setVisibility(View.VISIBLE);

                            if (mComment.get(j).getId().equals(refRelationBeans.get(i).getValue())){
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
        TextView comment_content;
        TextView textView2;
        RelativeLayout layout;
        TextView comment_name;
        TextView comment_time;
        ImageView comment;

        TextView comment_father_name;
        TextView comment_father_content;

        public MyViewHolder(View view) {
            super(view);

            comment_avatar = (CircleImageView) view.findViewById(R.id.comment_avatar);
            comment_content = (TextView)view.findViewById(R.id.comment_content);
            textView2 = (TextView) view.findViewById(R.id.textView2);
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            comment_name = (TextView) view.findViewById(R.id.comment_name);
            comment_time = (TextView) view.findViewById(R.id.comment_time);
            comment = (ImageView) view.findViewById(R.id.comment);

            comment_father_name = (TextView) view.findViewById(R.id.comment_father_name);
            comment_father_content = (TextView) view.findViewById(R.id.comment_father_content);
        }
    }

    /**
     * Created on the first showPopup call and reused by every later call.
     */
    PopupWindow popWindow;


    /**
     * Builds the reply popup on first use and then shows it at the bottom of parent's window. Its
     * send button posts the field's text with the stored login token, the "news-" target and
     * refID.
     */
    private void showPopup(View parent, final String newsId, final String refID) {

        if (popWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.comment_layout, null);

            LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_facechoose);
            final Button btn_send = (Button) view.findViewById(R.id.btn_send);
            final EditText et_sendmessage = (EditText) view.findViewById(R.id.et_sendmessage);


        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFeedNetwordRequest.getNewsPost(et_sendmessage.getText().toString(), Tool.getValue(context,"loginToken"), "news-"+newsId, refID,"1");
            }
        });
        // The popup is full width and 45dp high, converted to pixels by ScreenUtil; the final true
        // makes it focusable so the EditText can take input.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dp2px(context, 45.0F), true);

        }
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        // On older platform versions a PopupWindow needs a background drawable for back-key and
        // outside-touch dismissal to work.
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        // ADJUST_RESIZE lets the window resize when the soft keyboard opens, keeping the input row
        // above it.
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });



        // Returning false lets every touch continue to the popup's normal handling.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Posts a task to mHandler that toggles the soft keyboard after s milliseconds.
     */
    private void openKeyboard(final Handler mHandler, final int s) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, s);
    }

    /**
     * Receives the tapped row's position and the id of that row's comment.
     */
    public interface ListItemClickHelp {
        void onClick(int postion, String which);
    }

    /**
     * Holds the position and comment id captured when the row was bound and forwards them to
     * mCallback on click.
     */
    public class PopupItemClickListener implements View.OnClickListener {
        int postion;
        String which;
        public PopupItemClickListener(int postion, String which) {
            this.postion=postion;
            this.which=which;
        }

        @Override
        public void onClick(View v) {
            mCallback.onClick(postion,which);
        }
    }


}
