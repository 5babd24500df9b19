/*
 * Shows one community feed post, chosen by the intent's "id" extra, and lets the user like it,
 * comment on it, reply to a comment or delete it. onCreate binds the views through initView and
 * then calls getFeedDetail, which fills the author, text, up to nine images, the like avatars and
 * the comment list from one JSON reply. Both comment entry points, the comment button and
 * mListener, set type and ref_id, and the send button passes them to getcommentPost. After a
 * successful post, a delayed handler clears mComments and refRelationBeans and refills them
 * through getFeedDetailCommnet. The comment adapter shares those two lists by reference, so every
 * refresh mutates them in place and then notifies the adapter.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Comment;
import com.zenlatro.diandong.app.bean.CommentItem;
import com.zenlatro.diandong.app.bean.FeedDetail;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.CommentFeedDetailAdapter;
import com.zenlatro.diandong.app.ui.adapter.FeedDetailImageAdapter;
import com.zenlatro.diandong.app.ui.adapter.HorizontalLikeImageAdapter;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.EmotionInputDetector;
import com.zenlatro.diandong.app.util.FeedNetwordRequest;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.CircleImageView;
import com.zenlatro.diandong.app.widget.DividerItemDecoration;
import com.zenlatro.diandong.app.widget.FaceRelativeLayout;
import com.zenlatro.diandong.app.widget.FullyLinearLayoutManager;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.zenlatro.diandong.app.widget.MyScrollview;
import com.zenlatro.diandong.app.widget.SnsPopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区详情
 *
 */
public class FeedDetailsActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_sendmessage;
    private Button btn_send;
    private String ref_id;
    private ViewPager vp_contains;
    private RecyclerView mListView, mrecyclerview;
    private TextView tv_time, tv_uname, tv_like, tv_comment, tv_topic_name, forum_feed_title;
    private ImageView image1, image2, image3, image4, image5, image6, image7, image8, image9, snsBtn;
    private MyScrollview myScrollview;
    private LinearLayout ll_facechoose, linearLayout, comment_linearLayout, snsLayout;
    /**
     * Preference file and key under which getSupportSoftInputHeight stores the last positive
     * keyboard height; showEmotionLayout reads it back, with 400 as the fallback.
     */
    private final static String SHARE_PREFERENCE_NAME = "com.dss886.emotioninputdetector";
    private final static String SHARE_PREFERENCE_TAG = "soft_input_height";
    private LodingDialog lodingDialog;
    /**
     * Like state from the detail reply's get_islike, where 0 means not yet liked. Both like paths
     * send a request only while it is 0, and the snsBtn path sets it to 1 after the server accepts
     * the like.
     */
    private int isLike;
    private FeedNetwordRequest feedNetwordRequest;
    private LinearLayout rootView;
    private CircleImageView img_feed_avatar;
    private RecyclerView mCommentRecycerView;
    private MyScrollview content;
    private SnsPopupWindow snsPopupWindow;
    private EmotionInputDetector mDetector;
    private RelativeLayout like_layout;
    private LinearLayout layout;
    private LinearLayout linearlayout;
    private ImageView btn_face;
    private LinearLayout editTextBodyLl;
    /**
     * 1 means a new comment on the feed, and 2 means a reply to the comment in ref_id. Until the
     * edit text is touched twice, the comment button or a comment is tapped, type is 0 and ref_id
     * is null, and both are sent as they are.
     */
    private int type;
    private SharedPreferences sp;
    private FaceRelativeLayout layout_face;
    private TextView img_shanchu;
    private FeedDetailImageAdapter imageAdapter;
    /**
     * Image URLs of the current post, cleared and refilled on each detail reply, and also the data
     * of FeedDetailImageAdapter.
     */
    private List<String> list = new ArrayList<>();
    private EmotionInputDetector emotionInputDetector;
    private InputMethodManager imm;
    private List<CommentItem> mComment = new ArrayList<>();
    private CommentFeedDetailAdapter adapter;
    private HorizontalLikeImageAdapter horizontalImageRecyclerViewAdapter;
    /**
     * Data of the horizontal like-avatar adapter. A detail reply replaces its contents, and a
     * successful snsBtn like appends one entry.
     */
    private List<FeedDetail.DataBean.LikesBean.ListBean> likesBeanList = new ArrayList<FeedDetail.DataBean.LikesBean.ListBean>();
    /**
     * One key and last-value pair per refRelation entry of the comments JSON, shared with
     * CommentFeedDetailAdapter.
     */
    private List<Comment.RefRelationBean> refRelationBeans = new ArrayList<>();
    /**
     * Comment rows shown by CommentFeedDetailAdapter. Their indices are the positions that
     * mListener receives, so the list must match what the adapter was last notified of.
     */
    List<Comment.ContentBean.Id> mComments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_feed_detail);
        img_shanchu = findViewById(R.id.img_shanchu);
        feedNetwordRequest = new FeedNetwordRequest(this);
        lodingDialog = new LodingDialog(FeedDetailsActivity.this, "", R.style.ShareDialog);
        // The dialog stays up until the first detail response arrives. onResponse dismisses it,
        // and so does onError.
        lodingDialog.show();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        snsPopupWindow = new SnsPopupWindow(this);
        initView();
        // Must follow initView, because the reply handler notifies the adapters that initView
        // creates. The stored "loginToken" and the app id "1" are passed along with the post id.
        getFeedDetail(getIntent().getStringExtra("id"), Tool.getValue(this, "loginToken"), "1");
    }

    /**
     * Looks up every view, routes clicks to onClick, sets up the vertical comment list and the
     * horizontal like list, and installs two one-shot touch listeners.
     */
    private void initView() {
        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        image4 = findViewById(R.id.image4);
        image5 = findViewById(R.id.image5);
        image6 = findViewById(R.id.image6);
        image7 = findViewById(R.id.image7);
        image8 = findViewById(R.id.image8);
        image9 = findViewById(R.id.image9);
        layout_face = findViewById(R.id.layout_face);
        vp_contains = findViewById(R.id.vp_contains);
        myScrollview = findViewById(R.id.content);
        layout = findViewById(R.id.layout);
        linearlayout = findViewById(R.id.linearlayout);
        rootView = findViewById(R.id.rootView);
        comment_linearLayout = findViewById(R.id.comment_linearLayout);
        linearLayout = findViewById(R.id.linearLayout);
        btn_face = findViewById(R.id.btn_face);
        mListView = findViewById(R.id.mListView);
        like_layout = findViewById(R.id.like_layout);
        snsLayout = findViewById(R.id.snsLayout);
        rootView = findViewById(R.id.rootView);
        btn_send = findViewById(R.id.btn_send);
        forum_feed_title = findViewById(R.id.forum_feed_title);
        tv_comment = findViewById(R.id.tv_comment);
        content = findViewById(R.id.content);
        // Starts the scroll view at its top.
        content.smoothScrollTo(0, 0);
        tv_time = findViewById(R.id.tv_time);
        tv_uname = findViewById(R.id.tv_uname);
        tv_like = findViewById(R.id.tv_like);
        tv_topic_name = findViewById(R.id.tv_topic_name);
        img_feed_avatar = findViewById(R.id.img_feed_avatar);
        et_sendmessage = findViewById(R.id.et_sendmessage);
        snsBtn = findViewById(R.id.snsBtn);
        btn_send.setOnClickListener(this);
        snsBtn.setOnClickListener(this);
        mCommentRecycerView = findViewById(R.id.mCommentRecycerView);
        mrecyclerview = findViewById(R.id.mrecyclerview);
        mCommentRecycerView.setLayoutManager(new FullyLinearLayoutManager(this));
        // Draws a divider of size 2 in #e2e1e1 between comment rows.
        DividerItemDecoration dividerLine = new DividerItemDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(2);
        dividerLine.setColor(Color.parseColor("#e2e1e1"));
        findViewById(R.id.comment_layout).setOnClickListener(this);
        findViewById(R.id.layout_like).setOnClickListener(this);
        findViewById(R.id.mBack).setOnClickListener(this);
        btn_face.setOnClickListener(this);
        mCommentRecycerView.addItemDecoration(dividerLine);
        mrecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        layout_face.setEt_sendmessage(et_sendmessage);
        et_sendmessage.setOnClickListener(this);
        img_shanchu.setOnClickListener(this);
        // touch_flag counts every MotionEvent, not every tap. The second event, which is a move or
        // the up of the first touch, switches to new-comment mode and builds the emotion detector.
        // The counter is never reset, so later touches leave type and ref_id unchanged, for
        // example a reply target chosen through mListener. Returning false lets the edit text
        // still handle the touch itself.
        et_sendmessage.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touch_flag++;
                if (touch_flag == 2) {
                    ref_id = "";
                    type = 1;
                    EmotionInputDetector.with(FeedDetailsActivity.this)
                            .setEmotionView(layout)
                            .bindToContent(linearLayout)
                            .bindToEditText(et_sendmessage)
                            .bindToEmotionButton(btn_face)
                            .build();
                }
                return false;
            }
        });
        // Hides the keyboard on the second touch event of the scroll view only, once for the
        // activity's lifetime. Returning false keeps scrolling working.
        content.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touch_flag++;
                if (touch_flag == 2) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
        // The adapters hold mComments, refRelationBeans and likesBeanList by reference. The
        // callbacks therefore clear and refill those same lists and call notifyDataSetChanged, and
        // they never create new adapters.
        adapter = new CommentFeedDetailAdapter(this, mComments, refRelationBeans, mListener);
        mCommentRecycerView.setAdapter(adapter);
        horizontalImageRecyclerViewAdapter = new HorizontalLikeImageAdapter(this, likesBeanList);
        mrecyclerview.setAdapter(horizontalImageRecyclerViewAdapter);

    }

    /**
     * Reads one reply twice: Gson maps it to FeedDetail for the post and its likes, and org.json
     * walks data.comments for the comment rows. Any exception stops the work where it happened and
     * is only printed, so views set before that point keep their new values.
     */
    private void getFeedDetail(String id, String token, String appid) {
        NetworkHttpServer.getFeedDetail(appid, token, id, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                lodingDialog.dismiss();
                Toast.makeText(FeedDetailsActivity.this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String json) {
                lodingDialog.dismiss();
                rootView.setVisibility(View.VISIBLE);
                Log.e("json", json);
                // Comments are first collected in these local lists and copied into the shared
                // lists only after all parsing has succeeded. A failure part-way leaves the
                // previous comments on screen.
                List<Comment.ContentBean.Id> mComment = new ArrayList<>();
                List<Comment.RefRelationBean> refRelationBean = new ArrayList<>();
                try {

                    Gson mgson = new Gson();
                    // Cleared first so that a reload, for example after a like from layout_like,
                    // does not duplicate URLs.
                    list.clear();
                    FeedDetail forum = mgson.fromJson(json, FeedDetail.class);
                    for (int i = 0; i < forum.getData().getContent().getImages().size(); i++) {
                        list.add(forum.getData().getContent().getImages().get(i).getUrl());
                    }

                    // The delete icon appears only when the post's uid equals the stored "uid".
                    // Nothing here hides it again.
                    if (forum.getData().getContent().getUid().equals(Tool.getValue(FeedDetailsActivity.this, "uid"))) {
                        img_shanchu.setVisibility(View.VISIBLE);
                    }

                    mListView.setVisibility(View.GONE);
                    mListView.setLayoutManager(new LinearLayoutManager(FeedDetailsActivity.this));
                    imageAdapter = new FeedDetailImageAdapter(FeedDetailsActivity.this, list);
                    mListView.setAdapter(imageAdapter);
                    imageAdapter.notifyDataSetChanged();
                    // The nested checks fill the first min(n, 9) fixed image slots. With 3 URLs,
                    // image3, image2 and image1 load indexes 2, 1 and 0, and image4 to image9 stay
                    // as they were. URLs after the ninth are not shown in these slots.
                    if (list.size() >= 1) {
                        if (list.size() >= 2) {
                            if (list.size() >= 3) {
                                if (list.size() >= 4) {
                                    if (list.size() >= 5) {
                                        if (list.size() >= 6) {
                                            if (list.size() >= 7) {
                                                if (list.size() >= 8) {
                                                    if (list.size() >= 9) {
                                                        image9.setVisibility(View.VISIBLE);
                                                        // thumbnail(0.1f) has Glide show a 10%-size preview
                                                        // while the full image loads. Only image1 skips the
                                                        // preview, and only image9 disables the fade-in.
                                                        Glide.with(FeedDetailsActivity.this).load(list.get(8)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f).into(image9);
                                                    }
                                                    image8.setVisibility(View.VISIBLE);
                                                    Glide.with(FeedDetailsActivity.this).load(list.get(7)).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f).into(image8);
                                                }
                                                image7.setVisibility(View.VISIBLE);
                                                Glide.with(FeedDetailsActivity.this).load(list.get(6)).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f).into(image7);
                                            }
                                            image6.setVisibility(View.VISIBLE);
                                            Glide.with(FeedDetailsActivity.this).load(list.get(5)).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f).into(image6);
                                        }
                                        image5.setVisibility(View.VISIBLE);
                                        Glide.with(FeedDetailsActivity.this).load(list.get(4)).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f).into(image5);
                                    }
                                    image4.setVisibility(View.VISIBLE);
                                    Glide.with(FeedDetailsActivity.this).load(list.get(3)).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f).into(image4);
                                }
                                image3.setVisibility(View.VISIBLE);
                                Glide.with(FeedDetailsActivity.this).load(list.get(2)).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f).into(image3);
                            }
                            image2.setVisibility(View.VISIBLE);
                            Glide.with(FeedDetailsActivity.this).load(list.get(1)).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f).into(image2);
                        }
                        image1.setVisibility(View.VISIBLE);
                        Glide.with(FeedDetailsActivity.this).load(list.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(image1);
                    }
                    // The avatar row is hidden when the server reports a like total of 0.
                    if (forum.getData().getLikes().getTotal() == 0) {//没有赞
                        like_layout.setVisibility(View.GONE);
                    } else {
                        like_layout.setVisibility(View.VISIBLE);
                    }
                    isLike = forum.getData().getContent().get_islike();
                    // The icon is chosen from the server's like state: feed_deatail_zan when not
                    // liked, feed_deatails_unzan otherwise.
                    if (isLike == 0) {
                        Glide.with(FeedDetailsActivity.this).load(R.mipmap.feed_deatail_zan).into(snsBtn);
                    } else {
                        Glide.with(FeedDetailsActivity.this).load(R.mipmap.feed_deatails_unzan).into(snsBtn);
                    }
                    likesBeanList.clear();
                    likesBeanList.addAll(forum.getData().getLikes().getList());
                    horizontalImageRecyclerViewAdapter.notifyDataSetChanged();
                    Tool.setNetworkImageView(FeedDetailsActivity.this, img_feed_avatar, forum.getData().getContent().getUavatar());
                    forum_feed_title.setText(forum.getData().getContent().getContent());
                    tv_uname.setText(forum.getData().getContent().getUname());
                    tv_time.setText(Tool.ConverToDate(forum.getData().getContent().getCreated_at()));
                    // The count comes from the size of the returned like list, not from getTotal.
                    // A total of 40 with 10 avatars returned shows 10.
                    tv_like.setText(forum.getData().getLikes().getList().size() + "人点赞");
                    tv_topic_name.setText("#" + forum.getData().getContent().getTopic_name() + "#");

                    // data.comments.curPageList holds the ids of this page. content maps each id,
                    // as a string key, to its comment object, and refRelation maps keys to arrays.
                    JSONObject da = new JSONObject(json);
                    JSONObject data = da.getJSONObject("data");
                    JSONArray curPageList = data.getJSONObject("comments").getJSONArray("curPageList");
                    JSONObject content = data.getJSONObject("comments").getJSONObject("content");
                    JSONObject refRelation = data.getJSONObject("comments").getJSONObject("refRelation");
                    Log.e("评论", "" + curPageList.opt(0));
                    for (int i = 0; i < curPageList.length(); i++) {

                        // Each id is looked up as a string key. A missing key or field throws
                        // JSONException, which discards the whole page of comments.
                        JSONObject con = content.getJSONObject("" + curPageList.get(i));
                        String mId = con.getString("id");
                        String mContent = con.getString("content");
                        String mUname = con.getString("uname");
                        String uimage = con.getString("uavatar");
                        String created_at = con.getString("created_at");
                        mComment.add(new Comment.ContentBean.Id(mId, mUname, uimage, created_at, mContent));
                    }
                    // The reply count is the number of ids on the current page only.
                    tv_comment.setText(curPageList.length() + "条回复");

                    String panduan = refRelation + "";
                    // An empty refRelation is detected through its string form "{}", and a pair of
                    // empty strings is stored instead. The list is therefore never empty, and the
                    // size check below always passes.
                    if (panduan.equals("{}")) {
                        refRelationBean.add(new Comment.RefRelationBean("", ""));
                    } else {
                        for (Iterator it = refRelation.keys(); it.hasNext(); ) {
                            String key = (String) it.next();
                            JSONArray values = refRelation.getJSONArray(key);
                            // Keeps only the last element of each array. For example,
                            // {"12":["5","9"]} becomes the pair ("12", "9").
                            refRelationBean.add(new Comment.RefRelationBean(key, values.get(values.length() - 1) + ""));
                        }
                        Log.e("dad", refRelationBeans.size() + "");
                    }


                    if (refRelationBean.size() > 0) {
                        tv_comment.setVisibility(View.VISIBLE);
                    }

                    // Replaces the shared lists in place, so the adapter instance set up in
                    // initView keeps working.
                    mComments.clear();
                    refRelationBeans.clear();
                    mComments.addAll(mComment);
                    refRelationBeans.addAll(refRelationBean);
                    adapter.notifyDataSetChanged();


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Tapping a comment switches to reply mode: type 2, ref_id set to that comment's id, and the
     * hint set to reply to its author's uname. The input bar is shown and the emotion detector is
     * built. The position must index mComments as the adapter last saw it.
     */
    private CommentFeedDetailAdapter.MyClickListener mListener = new CommentFeedDetailAdapter.MyClickListener() {
        @Override
        public void myOnClick(int position, View v) {
            et_sendmessage.setText("");
            et_sendmessage.setHint("回复: " + mComments.get(position).getUname());
            type = 2;
            ref_id = mComments.get(position).getId();
            comment_linearLayout.setVisibility(View.VISIBLE);
            EmotionInputDetector.with(FeedDetailsActivity.this)
                    .setEmotionView(layout)
                    .bindToContent(linearLayout)
                    .bindToEditText(et_sendmessage)
                    .bindToEmotionButton(btn_face)
                    .build();

        }


    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBack:
                FeedDetailsActivity.this.finish();
                break;
            case R.id.btn_send:
                // Sending needs a non-empty stored login token, and otherwise opens LoginActivity.
                // The current type and ref_id go out as they are, and the text is not checked for
                // emptiness here.
                if (!TextUtils.isEmpty(Tool.getValue(this, "loginToken"))) {
                    getcommentPost(type, et_sendmessage.getText().toString(), Tool.getValue(this, "loginToken"), getIntent().getStringExtra("id"), ref_id, "1");
                } else {
                    startActivity(new Intent(FeedDetailsActivity.this, LoginActivity.class));
                }
                break;
            case R.id.img_shanchu:
                // Sends the delete request at once, with no confirmation. The icon is only visible
                // to the post's owner.
                getFeedDel(getIntent().getStringExtra("id"));
                break;
            case R.id.snsBtn:
                if (Tool.getValue(FeedDetailsActivity.this, "loginToken").equals("")) {
                    startActivity(new Intent(FeedDetailsActivity.this, LoginActivity.class));
                } else {
                    // Only an unliked post sends a request. Otherwise the liked icon is set again
                    // and a repeat-like toast is shown.
                    if (isLike == 0) {
                        // The handler runs on the main thread once the like's reply arrives. When
                        // the server recorded the like, it marks the feed liked and appends the
                        // current user's stored "UserImg" avatar locally.
                        feedNetwordRequest.getlike(getIntent().getStringExtra("id"), "1", Tool.getValue(FeedDetailsActivity.this, "loginToken"), new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                lodingDialog.dismiss();
                                if (msg.what != 0) {
                                    return;
                                }
                                isLike = 1;
                                like_layout.setVisibility(View.VISIBLE);
                                Glide.with(FeedDetailsActivity.this).load(R.mipmap.feed_deatails_unzan).into(snsBtn);
                                likesBeanList.add(new FeedDetail.DataBean.LikesBean.ListBean(Tool.getValue(FeedDetailsActivity.this, "UserImg")));
                                horizontalImageRecyclerViewAdapter.notifyDataSetChanged();
                                tv_like.setText(likesBeanList.size() + "人点赞");
                                Toast.makeText(FeedDetailsActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // Shown after the request is issued. The handler dismisses it on any
                        // reply, including a failed one, where msg.what is non-zero.
                        lodingDialog.show();
                    } else {
                        Glide.with(FeedDetailsActivity.this).load(R.mipmap.feed_deatails_unzan).into(snsBtn);
                        Toast.makeText(FeedDetailsActivity.this, "请勿重复点赞", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.layout_like:

                if (Tool.getValue(FeedDetailsActivity.this, "loginToken").equals("")) {
                    startActivity(new Intent(FeedDetailsActivity.this, LoginActivity.class));
                } else {
                    // Gated on isLike like snsBtn, but this path never sets isLike itself. isLike
                    // changes only when the reloaded detail sets it.
                    if (isLike == 0) {
                        // Unlike the snsBtn path, this one reloads the whole detail instead of
                        // patching the like list locally, once the server has recorded the like.
                        feedNetwordRequest.getlike(getIntent().getStringExtra("id"), "1", Tool.getValue(FeedDetailsActivity.this, "loginToken"), new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                lodingDialog.dismiss();
                                if (msg.what != 0) {
                                    return;
                                }
                                getFeedDetail(getIntent().getStringExtra("id"), Tool.getValue(FeedDetailsActivity.this, "loginToken"), "1");
                                Toast.makeText(FeedDetailsActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                        lodingDialog.show();
                    } else {
                        Toast.makeText(this, "请勿重复点赞", Toast.LENGTH_SHORT).show();
                    }
                }

                // The action popup is hidden with the exit animation in every case, logged in or
                // not.
                Animation mAnimations = AnimationUtils.loadAnimation(this, R.anim.pop_exit_anim);
                snsLayout.setAnimation(mAnimations);
                snsLayout.setVisibility(View.GONE);
                break;
            case R.id.comment_layout:
                if (Tool.getValue(FeedDetailsActivity.this, "loginToken").equals("")) {
                    startActivity(new Intent(FeedDetailsActivity.this, LoginActivity.class));
                } else {
                    et_sendmessage.setText("");
                    // A new comment on the feed, not a reply to a comment tapped before.
                    type = 1;
                    ref_id = "";
                    // Shows the input bar, which the reply path through mListener also shows.
                    comment_linearLayout.setVisibility(View.VISIBLE);
                    EmotionInputDetector.with(this)
                            .setEmotionView(layout)
                            .bindToContent(linearLayout)
                            .bindToEditText(et_sendmessage)
                            .bindToEmotionButton(btn_face)
                            .build();
                }
                Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_exit_anim);
                snsLayout.setAnimation(mAnimation);
                snsLayout.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Focuses the given field, forces the keyboard open and sets the window to resize for the
     * keyboard.
     */
    private void commentText(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.requestFocus();
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Deletes the post fid with the stored token and app id "1". When data.res is "ok", it saves
     * the intent's "position" extra (default 0) as a string under "position" and closes the
     * screen. Other replies and network errors leave the screen unchanged.
     */
    public void getFeedDel(final String fid) {
        NetworkHttpServer.getFeedDel(Tool.getValue(this, "loginToken"), "1", fid, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String json) {
                String res = "";
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject data = jsonObject.getJSONObject("data");
                    res = data.getString("res");
                    if (res.equals("ok")) {
                        // Stored as text, because putValue takes strings here: position 3 is saved
                        // as "3".
                        Tool.putValue(FeedDetailsActivity.this, "position", getIntent().getIntExtra("position", 0) + "");
                        FeedDetailsActivity.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts a comment with the given type, text, token, post id (cid) and ref_id. code "0" with
     * res "ok" starts the delayed refresh, code "3001" closes the input and shows a message from
     * data, and any other reply only dismisses the dialog. Network errors are ignored.
     */
    public void getcommentPost(final int type, final String content, final String loginToken, final String cid, final String ref_id, final String appid) {
        NetworkHttpServer.getcommentPost(content, loginToken, cid, ref_id, appid, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String json) {
                Log.e("sdasd", json);

                // The dialog appears only once a reply has arrived, not while the request is in
                // flight. Every branch below either dismisses it or leaves that to the delayed
                // handler.
                lodingDialog.show();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    if (code.equals("0")) {
                        jsonObject = jsonObject.getJSONObject("data");
                        String res = jsonObject.getString("res");
                        if (res.equals("ok")) {
                            // Scrolls down by the height of linearlayout to bring the comment area
                            // into view.
                            myScrollview.smoothScrollTo(0, linearlayout.getHeight());
                            et_sendmessage.setText("");
                            et_sendmessage.setHint("");
                            layout.setVisibility(View.GONE);
                            // After a one-second delay, the comment list is cleared and fetched
                            // again on the main thread. The loading dialog shown at the top of
                            // onResponse stays up until then; every other answer dismisses it at
                            // once.
                            new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    lodingDialog.dismiss();
                                    tv_comment.setVisibility(View.VISIBLE);
                                    if (type == 1) {
                                        mComments.clear();
                                        refRelationBeans.clear();
                                        getFeedDetailCommnet(getIntent().getStringExtra("id"), Tool.getValue(FeedDetailsActivity.this, "loginToken"), "1");
                                    } else {
                                        mComments.clear();
                                        refRelationBeans.clear();
                                        getFeedDetailCommnet(getIntent().getStringExtra("id"), Tool.getValue(FeedDetailsActivity.this, "loginToken"), "1");
                                    }
                                    // Runs right after the fetch has only been started, while
                                    // mComments is still the just-cleared list, so it shows 0. The
                                    // count is set again from the real page size when
                                    // getFeedDetailCommnet's reply arrives.
                                    tv_comment.setText(mComments.size() + "条回复");
                                    Toast.makeText(FeedDetailsActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                                }
                            }.sendEmptyMessageDelayed(0, 1000);
                            // The keyboard closes immediately, while the refresh waits for its
                            // one-second delay.
                            imm.hideSoftInputFromWindow(et_sendmessage.getWindowToken(), 0); //强制隐藏键盘
                        } else {
                            lodingDialog.dismiss();
                        }
                    } else if (code.equals("3001")) {
                        lodingDialog.dismiss();
                        comment_linearLayout.setVisibility(View.GONE);
                        // Both the input bar and the emotion panel are closed before the message
                        // is shown.
                        layout.setVisibility(View.GONE);
                        imm.hideSoftInputFromWindow(et_sendmessage.getWindowToken(), 0); //强制隐藏键盘
                        jsonObject = jsonObject.getJSONObject("data");
                        String resa = jsonObject.getString("");
                        Toast.makeText(FeedDetailsActivity.this, resa, Toast.LENGTH_SHORT).show();
                    } else {
                        lodingDialog.dismiss();
                    }
                } catch (JSONException e) {
                    lodingDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    //表情foot
    private void showEmotionLayout() {
        // Sizes the emoji panel to the current keyboard height so that swapping one for the other
        // does not move the content. When no keyboard is showing, it uses the last saved height,
        // or 400 px if none was saved. The keyboard is hidden before the panel is shown.
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight == 0) {
            softInputHeight = sp.getInt(SHARE_PREFERENCE_TAG, 400);
        }
        hideSoftInput();
        ll_facechoose.getLayoutParams().height = softInputHeight;
        ll_facechoose.setVisibility(View.VISIBLE);
    }


    /**
     * Does nothing unless the panel is showing. When showSoftInput is true, the keyboard reopens
     * once the panel is gone.
     */
    private void hideEmotionLayout(boolean showSoftInput) {
        if (ll_facechoose.isShown()) {
            ll_facechoose.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    /**
     * Fixes content at its current pixel height with weight 0, so it does not jump while the
     * keyboard and the panel switch. unlockContentHeightDelayed gives it its weight back.
     */
    private void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
        params.height = content.getHeight();
        params.weight = 0.0F;
    }

    /**
     * Restores weight 1 after 200 ms, which gives the keyboard or panel change time to settle
     * first.
     */
    private void unlockContentHeightDelayed() {
        et_sendmessage.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) content.getLayoutParams()).weight = 1.0F;
            }
        }, 200L);
    }

    /**
     * Requests focus first, then shows the keyboard in a posted runnable, so the request runs
     * after the pending focus and layout work.
     */
    private void showSoftInput() {
        et_sendmessage.requestFocus();
        et_sendmessage.post(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(et_sendmessage, 0);
            }
        });
    }

    private void hideSoftInput() {
        imm.hideSoftInputFromWindow(et_sendmessage.getWindowToken(), 0);
    }

    private boolean isSoftInputShown() {
        return getSupportSoftInputHeight() != 0;
    }


    /**
     * Keyboard height is the root view height minus the bottom of the visible frame. For example,
     * 1920 − 1100 = 820, and on API 20 and up a 126 px navigation bar is subtracted, giving 694.
     * Only positive results are saved, so a closed keyboard, 0, keeps the last real height.
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();

        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        int screenHeight = this.getWindow().getDecorView().getRootView().getHeight();
        int softInputHeight = screenHeight - r.bottom;

        if (Build.VERSION.SDK_INT >= 20) {
            // When SDK Level >= 20 (Android L), the softInputHeight will contain the height of softButtonsBar (if has)
            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }
        if (softInputHeight < 0) {
            Log.w("EmotionInputDetector", "Warning: value of softInputHeight is below zero!");
        }
        if (softInputHeight > 0) {
            sp.edit().putInt(SHARE_PREFERENCE_TAG, softInputHeight).apply();
        }
        return softInputHeight;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        this.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * Fetches the same detail endpoint but parses only the comments, in the same way as
     * getFeedDetail. It appends to the shared lists without clearing them, so the caller must
     * clear mComments and refRelationBeans first, as the post handler does. Network errors are
     * ignored.
     */
    private void getFeedDetailCommnet(String id, String token, String appid) {
        NetworkHttpServer.getFeedDetail(appid, token, id, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String json) {
                List<Comment.ContentBean.Id> mComment = new ArrayList<>();
                List<Comment.RefRelationBean> refRelationBean = new ArrayList<>();
                try {

                    JSONObject da = new JSONObject(json);
                    JSONObject data = da.getJSONObject("data");
                    JSONArray curPageList = data.getJSONObject("comments").getJSONArray("curPageList");
                    JSONObject content = data.getJSONObject("comments").getJSONObject("content");
                    JSONObject refRelation = data.getJSONObject("comments").getJSONObject("refRelation");
                    Log.e("评论", "" + curPageList.opt(0));
                    for (int i = 0; i < curPageList.length(); i++) {

                        JSONObject con = content.getJSONObject("" + curPageList.get(i));
                        String mId = con.getString("id");
                        String mContent = con.getString("content");
                        String mUname = con.getString("uname");
                        String uimage = con.getString("uavatar");
                        String created_at = con.getString("created_at");
                        mComment.add(new Comment.ContentBean.Id(mId, mUname, uimage, created_at, mContent));
                    }
                    tv_comment.setText(curPageList.length() + "条回复");
                    String panduan = refRelation + "";
                    if (panduan.equals("{}")) {
                        refRelationBean.add(new Comment.RefRelationBean("", ""));
                    } else {
                        for (Iterator it = refRelation.keys(); it.hasNext(); ) {
                            String key = (String) it.next();
                            JSONArray values = refRelation.getJSONArray(key);
                            refRelationBean.add(new Comment.RefRelationBean(key, values.get(values.length() - 1) + ""));
                        }
                        Log.e("dad", refRelationBean.size() + "");
                    }

                    if (refRelationBean.size() > 0) {
                        tv_comment.setVisibility(View.VISIBLE);
                    }
                    // Appends rather than replaces. Two overlapping calls without a clear in
                    // between would show every comment twice.
                    mComments.addAll(mComment);
                    refRelationBeans.addAll(refRelationBean);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

}
