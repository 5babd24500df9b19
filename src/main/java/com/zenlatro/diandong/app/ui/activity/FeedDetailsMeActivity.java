/*
 * Shows one feed post in full: the author, text, topic, time, up to nine images, the users who
 * liked it and its comments, and lets the user like it, comment on it or delete it. onCreate shows
 * the loading dialog and calls getFeedDetail, whose callback parses the reply with Gson for the
 * post and with org.json for the comment maps, then fills the views. A successful like or comment
 * calls getFeedDetail again to redraw the screen. A successful delete stores the list position and
 * closes the activity. The fields list, refRelationBeans and isLike are rewritten on every detail
 * load, and lodingDialog is shown around requests and dismissed in their callbacks.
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
import android.util.DisplayMetrics;
import android.util.Log;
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
 * Activity for the detail screen; it handles every click itself through onClick, keyed on the
 * clicked view's id.
 */
public class FeedDetailsMeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView image1, image2, image3, image4, image5, image6, image7, image8, image9;
    private FaceRelativeLayout layout_face;
    private ViewPager vp_contains;
    private LinearLayout layout;
    private LinearLayout rootView;
    private LinearLayout comment_linearLayout;
    private LinearLayout editTextBodyLl,linearLayout;
    private LinearLayout ll_facechoose;
    private ImageView btn_face;
    private EmotionInputDetector mDetector;
    private RecyclerView mListView,mrecyclerview;
    private RelativeLayout like_layout;
    private LinearLayout snsLayout;
    private EditText et_sendmessage;
    private ImageView snsBtn;
    private Button btn_send;
    private TextView forum_feed_title, tv_comment, tv_time, tv_uname, tv_like, tv_topic_name;
    private RecyclerView mCommentRecycerView;
    private CircleImageView img_feed_avatar;
    private LodingDialog lodingDialog;
    private FeedNetwordRequest feedNetwordRequest;
    private TextView img_shanchu;
    private SharedPreferences sp;
    /**
     * Preference file name and key under which a measured keyboard height is cached, so a later
     * call has a height to use when no keyboard is visible.
     */
    private static final String SHARE_PREFERENCE_NAME = "com.dss886.emotioninputdetector";
    private static final String SHARE_PREFERENCE_TAG = "soft_input_height";
    /**
     * Not filled by the detail load, which builds its own local comment list and hands that to the
     * adapter instead.
     */
    private List<CommentItem> mComment = new ArrayList<>();
    /**
     * Pairs of comment id and referenced id, rebuilt on each detail load and shared with the
     * comment adapter.
     */
    private List<Comment.RefRelationBean> refRelationBeans = new ArrayList<>();
    /**
     * Copied from the post's _islike value on each detail load; the like click sends a request
     * only while this is 0.
     */
    private int isLike;
    private SnsPopupWindow snsPopupWindow;
    private MyScrollview content;
    private InputMethodManager imm;

    /**
     * Runs when a comment row in the adapter is clicked: it clears the text box and opens the same
     * comment bar as comment_layout, binding EmotionInputDetector to the face panel, the content
     * area, the edit text and the face button.
     */
    private CommentFeedDetailAdapter.MyClickListener mListener = new CommentFeedDetailAdapter.MyClickListener() {
        @Override
        public void myOnClick(int position, View v) {
            et_sendmessage.setText("");
            comment_linearLayout.setVisibility(View.VISIBLE);
            EmotionInputDetector.with(FeedDetailsMeActivity.this)
                    .setEmotionView(layout)
                    .bindToContent(linearLayout)
                    .bindToEditText(et_sendmessage)
                    .bindToEmotionButton(btn_face)
                    .build();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_feed_me);
        img_shanchu = (TextView) findViewById(R.id.img_shanchu);
        feedNetwordRequest = new FeedNetwordRequest(FeedDetailsMeActivity.this);
        // Empty title; the dialog is reused for the detail load, the like request and comment
        // posting.
        lodingDialog = new LodingDialog(this, "", R.style.ShareDialog);
        // The dialog is dismissed when the detail response or a failure arrives in getFeedDetail.
        lodingDialog.show();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        snsPopupWindow = new SnsPopupWindow(this);
        initView();

        // Shows the post id passed in the "id" extra; the same extra is read again by every later
        // request on this screen.
        Toast.makeText(this, getIntent().getStringExtra("id"), Toast.LENGTH_SHORT).show();
        // App id "1" is passed to every request in this class, and the token comes from the stored
        // "loginToken" value.
        getFeedDetail(getIntent().getStringExtra("id"), Tool.getValue(this, "loginToken"), "1");
    }

    /**
     * Looks up all views and attaches listeners; it must run before getFeedDetail, whose callback
     * writes into these fields.
     */
    private void initView() {
        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        image4 = (ImageView) findViewById(R.id.image4);
        image5 = (ImageView) findViewById(R.id.image5);
        image6 = (ImageView) findViewById(R.id.image6);
        image7 = (ImageView) findViewById(R.id.image7);
        image8 = (ImageView) findViewById(R.id.image8);
        image9 = (ImageView) findViewById(R.id.image9);
        layout_face = (FaceRelativeLayout) findViewById(R.id.layout_face);
        vp_contains = (ViewPager) findViewById(R.id.vp_contains);
        layout = (LinearLayout) findViewById(R.id.layout);
        rootView = (LinearLayout) findViewById(R.id.rootView);
        comment_linearLayout = (LinearLayout) findViewById(R.id.comment_linearLayout);
        linearLayout= (LinearLayout) findViewById(R.id.linearLayout);
        btn_face = (ImageView) findViewById(R.id.btn_face);
        mListView = (RecyclerView) findViewById(R.id.mListView);
        like_layout = (RelativeLayout) findViewById(R.id.like_layout);
        snsLayout = (LinearLayout) findViewById(R.id.snsLayout);

        rootView = (LinearLayout) findViewById(R.id.rootView);
        btn_send = (Button) findViewById(R.id.btn_send);

        forum_feed_title = (TextView) findViewById(R.id.forum_feed_title);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        content = (MyScrollview) findViewById(R.id.content);
        // Starts the scroll view at the top.
        content.smoothScrollTo(0, 0);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_uname = (TextView) findViewById(R.id.tv_uname);
        tv_like = (TextView) findViewById(R.id.tv_like);
        tv_topic_name = (TextView) findViewById(R.id.tv_topic_name);
        img_feed_avatar = (CircleImageView) findViewById(R.id.img_feed_avatar);

        et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
        snsBtn = (ImageView) findViewById(R.id.snsBtn);
        btn_send.setOnClickListener(this);
        snsBtn.setOnClickListener(this);
        mCommentRecycerView = (RecyclerView) findViewById(R.id.mCommentRecycerView);
        mrecyclerview = (RecyclerView) findViewById(R.id.mrecyclerview);
        mCommentRecycerView.setLayoutManager(new FullyLinearLayoutManager(this));
        final DividerItemDecoration dividerLine = new DividerItemDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(2);
        dividerLine.setColor(Color.parseColor("#e2e1e1"));
        findViewById(R.id.comment_layout).setOnClickListener(this);
        findViewById(R.id.layout_like).setOnClickListener(this);
        findViewById(R.id.mBack).setOnClickListener(this);
        btn_face.setOnClickListener(this);
        mCommentRecycerView.addItemDecoration(dividerLine);
        // The likers list scrolls horizontally, one avatar per entry in the post's like list.
        mrecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Hands the edit text to the face layout so the face panel can insert into it.
        layout_face.setEt_sendmessage(et_sendmessage);

        et_sendmessage.setOnClickListener(this);
        img_shanchu.setOnClickListener(this);
    }

    /**
     * Image URLs of the current post, in server order; index k feeds image(k+1) and the same list
     * backs FeedDetailImageAdapter.
     */
    List<String> list = new ArrayList<>();

    /**
     * Requests the post detail, then fills the screen from the reply; it is also the refresh path
     * after a like or a comment.
     */
    private void getFeedDetail(String id, String token, String appid) {
        NetworkHttpServer.getFeedDetail(appid, token, id, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network failure the dialog closes and a network-error toast appears;
                // rootView is left as the layout set it.
                lodingDialog.dismiss();
                Toast.makeText(FeedDetailsMeActivity.this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String json) {

                // Dismissed before any parsing, so a malformed reply cannot leave the dialog on
                // screen.
                lodingDialog.dismiss();
                rootView.setVisibility(View.VISIBLE);

                Log.e("json", json);
                Toast.makeText(FeedDetailsMeActivity.this, json, Toast.LENGTH_SHORT).show();
                // Local list that shadows the mComment field; it collects this page's comments for
                // the new adapter.
                List<Comment.ContentBean.Id> mComment = new ArrayList<>();
                try {
                    Gson mgson = new Gson();
                    // Cleared first so a refresh does not append the new URLs and reply pairs after
                    // the old ones.
                    list.clear();
                    refRelationBeans.clear();
                    FeedDetail forum = mgson.fromJson(json, FeedDetail.class);
                    // One URL per image object; with no images the list stays empty and none of
                    // the nine image views is touched.
                    for (int i = 0; i < forum.getData().getContent().getImages().size(); i++) {
                        list.add(forum.getData().getContent().getImages().get(i).getUrl());
                    }

                    // Shows the delete button only when the post's uid equals the stored "uid".
                    // Nothing here hides it again, so once shown it stays visible across
                    // refreshes.
                    if (forum.getData().getContent().getUid().equals(Tool.getValue(FeedDetailsMeActivity.this, "uid"))) {
                        img_shanchu.setVisibility(View.VISIBLE);
                    }

                    // Each level of nesting loads image k only when the list holds at least k
                    // URLs, working outward from the deepest level. With 3 URLs, image3, image2
                    // and image1 are shown and loaded in that order, and image4 to image9 keep
                    // their current visibility.
                    if (list.size() >= 1) {
                        if (list.size() >= 2) {
                            if (list.size() >= 3) {
                                if (list.size() >= 4) {
                                    if (list.size() >= 5) {
                                        if (list.size() >= 6) {
                                            if (list.size() >= 7) {
                                                if (list.size() >= 8) {
                                                    // Only the ninth image also turns off Glide's
                                                    // animation.
                                                    if (list.size() >= 9) {
                                                        image9.setVisibility(View.VISIBLE);
                                                        Glide.with(FeedDetailsMeActivity.this).load(list.get(8))
                                                                .dontAnimate()
                                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                                .thumbnail(0.1f).into(image9);
                                                    }
                                                    image8.setVisibility(View.VISIBLE);
                                                    Glide.with(FeedDetailsMeActivity.this).load(list.get(7)).diskCacheStrategy(DiskCacheStrategy.ALL)
                                                            .thumbnail(0.1f).into(image8);
                                                }
                                                image7.setVisibility(View.VISIBLE);
                                                Glide.with(FeedDetailsMeActivity.this).load(list.get(6)).diskCacheStrategy(DiskCacheStrategy.ALL)
                                                        .thumbnail(0.1f).into(image7);
                                            }
                                            image6.setVisibility(View.VISIBLE);
                                            Glide.with(FeedDetailsMeActivity.this).load(list.get(5)).diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .thumbnail(0.1f).into(image6);
                                        }
                                        image5.setVisibility(View.VISIBLE);
                                        Glide.with(FeedDetailsMeActivity.this).load(list.get(4)).diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .thumbnail(0.1f).into(image5);
                                    }
                                    image4.setVisibility(View.VISIBLE);
                                    Glide.with(FeedDetailsMeActivity.this).load(list.get(3)).diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .thumbnail(0.1f).into(image4);
                                }
                                image3.setVisibility(View.VISIBLE);
                                Glide.with(FeedDetailsMeActivity.this).load(list.get(2)).diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .thumbnail(0.1f).into(image3);
                            }
                            image2.setVisibility(View.VISIBLE);
                            Glide.with(FeedDetailsMeActivity.this).load(list.get(1)).diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .thumbnail(0.1f).into(image2);
                        }
                        image1.setVisibility(View.VISIBLE);
                        // The first image asks for a thumbnail at 0.8 of full size, while the
                        // others ask for 0.1.
                        Glide.with(FeedDetailsMeActivity.this).load(list.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .thumbnail(0.8f).into(image1);
                    }
                    // The list view is hidden even though it is given an adapter over the same URL
                    // list; the nine fixed image views carry the images on screen.
                    mListView.setVisibility(View.GONE);
                    FeedDetailImageAdapter imageAdapter = new FeedDetailImageAdapter(FeedDetailsMeActivity.this, list);
                    mListView.setAdapter(imageAdapter);
                    imageAdapter.notifyDataSetChanged();
                    // The like row is hidden only when the server's like total is exactly 0.
                    if (forum.getData().getLikes().getTotal() == 0) {
                        like_layout.setVisibility(View.GONE);
                    } else {
                        like_layout.setVisibility(View.VISIBLE);
                    }
                    isLike = forum.getData().getContent().get_islike();
                    HorizontalLikeImageAdapter horizontalImageRecyclerViewAdapter = new HorizontalLikeImageAdapter(FeedDetailsMeActivity.this, forum.getData().getLikes().getList());
                    mrecyclerview.setAdapter(horizontalImageRecyclerViewAdapter);
                    Tool.setNetworkImageView(FeedDetailsMeActivity.this, img_feed_avatar, forum.getData().getContent().getUavatar());
                    forum_feed_title.setText(forum.getData().getContent().getContent());
                    tv_uname.setText(forum.getData().getContent().getUname());
                    tv_time.setText(Tool.ConverToDate(forum.getData().getContent().getCreated_at()));
                    // The count text uses the number of entries in the returned like list, so 3
                    // entries give "3人点赞".
                    tv_like.setText(forum.getData().getLikes().getList().size() + "人点赞");
                    tv_topic_name.setText("#" + forum.getData().getContent().getTopic_name() + "#");
                    // The same JSON is parsed a second time with org.json because comments are
                    // looked up by dynamic id keys.
                    JSONObject jsonObject = new JSONObject(json);

                    JSONObject data = jsonObject.getJSONObject("data");
                    // The comments object holds curPageList, an array of comment ids in display
                    // order, and content, an object keyed by those ids. It also holds refRelation,
                    // an object from a comment id to an array of related ids. A missing key throws
                    // and skips the rest of the update.
                    JSONArray curPageList = data.getJSONObject("comments").getJSONArray("curPageList");
                    JSONObject content = data.getJSONObject("comments").getJSONObject("content");
                    JSONObject refRelation = data.getJSONObject("comments").getJSONObject("refRelation");

                    if (curPageList.length() > 0) {
                        Log.e("评论", curPageList.opt(0) + "");
                    }
                    for (int i = 0; i < curPageList.length(); i++) {
                        // Each id is turned into a string key. For example, curPageList [101, 102]
                        // reads content["101"] and then content["102"].
                        JSONObject id = content.getJSONObject(curPageList.get(i) + "");


                        String mId = id.getString("id");
                        String mContent = id.getString("content");
                        String mUname = id.getString("uname");
                        String uimage = id.getString("uavatar");
                        String created_at = id.getString("created_at");
                        // The constructor takes the values in the order id, uname, uavatar,
                        // created_at, content, which differs from the order they are read above.
                        mComment.add(new Comment.ContentBean.Id(mId, mUname, uimage, created_at, mContent));
                    }
                    // Shows the number of ids on the current page, not a total across pages.
                    tv_comment.setText(curPageList.length() + "条回复");
                    // An empty JSONObject prints as "{}", so this string test checks whether there
                    // are no reply relations.
                    String panduan = refRelation + "";
                    if (panduan.equals("{}")) {
                        // Adds one empty placeholder pair, so the adapter always receives at least
                        // one entry.
                        refRelationBeans.add(new Comment.RefRelationBean("", ""));

                    } else {
                        Iterator<String> keys = refRelation.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            JSONArray values = refRelation.getJSONArray(key);
                            // Keeps only the last element of each array. For example, refRelation
                            // {"12":[5,9]} yields the pair ("12", "9").
                            refRelationBeans.add(new Comment.RefRelationBean(key, values.get(values.length() - 1) + ""));
                        }
                        Log.e("dad", refRelationBeans.size() + "");
                    }
                    // Either branch above adds at least one pair, so after a successful parse the
                    // reply count is always made visible.
                    if (refRelationBeans.size() > 0) {
                        tv_comment.setVisibility(View.VISIBLE);
                    }
                    // A fresh adapter is built on every load, so a refresh replaces the rows
                    // instead of appending to them.
                    mCommentRecycerView.setAdapter(new CommentFeedDetailAdapter(FeedDetailsMeActivity.this, mComment, refRelationBeans, mListener));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBack:
                finish();
                break;
            case R.id.btn_send:
                // Posts the typed text as a comment on this post; the empty ref_id means it is not
                // sent as a reply to another comment.
                getcommentPost(et_sendmessage.getText().toString(), Tool.getValue(this, "loginToken"), getIntent().getStringExtra("id"), "", "1");
                break;
            case R.id.et_sendmessage:
                // The emotion detector is rebuilt on every tap of the text box with the same
                // bindings as the comment button.
                EmotionInputDetector.with(this)
                        .setEmotionView(layout)
                        .bindToContent(linearLayout)
                        .bindToEditText(et_sendmessage)
                        .bindToEmotionButton(btn_face)
                        .build();
                break;
            case R.id.img_shanchu:
                getFeedDel(getIntent().getStringExtra("id"));
                break;

            case R.id.snsBtn:
                // Toggles the action bar: from GONE it plays the enter animation and shows it,
                // otherwise it plays the exit animation and hides it.
                if (snsLayout.getVisibility() == View.GONE) {
                Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_enter_anim);
                    snsLayout.setAnimation(mAnimation);
                    snsLayout.setVisibility(View.VISIBLE);
                } else {
                    Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_exit_anim);
                    snsLayout.setAnimation(mAnimation);
                    snsLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.layout_like:
                // An empty stored token means no login, so the login screen opens instead of
                // sending the like.
                if (Tool.getValue(this, "loginToken").equals("")) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (isLike == 0) {
                        // The handler runs once getlike's reply arrives, and refreshes only when
                        // the server recorded the like.
                        feedNetwordRequest.getlike(getIntent().getStringExtra("id"), "1", Tool.getValue(this, "loginToken"), new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                lodingDialog.dismiss();
                                if (msg.what != 0) {
                                    return;
                                }
                                getFeedDetail(getIntent().getStringExtra("id"), Tool.getValue(FeedDetailsMeActivity.this, "loginToken"), "1");
                                Toast.makeText(FeedDetailsMeActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // Shown after the request is queued; the reply handler dismisses it
                        // whether or not the like succeeded.
                        lodingDialog.show();
                    } else {
                        // A nonzero isLike means the last detail load reported this post as
                        // already liked, so no request is sent.
                        Toast.makeText(this, "请勿重复点赞", Toast.LENGTH_SHORT).show();
                    }
                }
                // The action bar is closed after the like click whatever branch ran.
                Animation mAnimations = AnimationUtils.loadAnimation(this, R.anim.pop_exit_anim);
                snsLayout.setAnimation(mAnimations);
                snsLayout.setVisibility(View.GONE);
                break;
            case R.id.comment_layout:
                // Same login check as the like path; when logged in it opens an empty comment bar
                // with the emotion bindings.
                if (Tool.getValue(this, "loginToken").equals("")) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    et_sendmessage.setText("");
                    comment_linearLayout.setVisibility(View.VISIBLE);
                    EmotionInputDetector.with(this)
                            .setEmotionView(layout)
                            .bindToContent(linearLayout)
                            .bindToEditText(et_sendmessage)
                            .bindToEmotionButton(btn_face)
                            .build();
                }
                // The action bar is closed after the comment click in both branches.
                Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_exit_anim);
                snsLayout.setAnimation(mAnimation);
                snsLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opens the given input body, focuses the text box, forces the keyboard up and switches the
     * window to resize mode so the box stays above the keyboard.
     */
    private void commentText(EditText editText, LinearLayout editTextBodyLl) {
        editTextBodyLl.setVisibility(View.VISIBLE);
        editText.requestFocus();
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Deletes the post through the server; the screen closes only when data.res is "ok".
     */
    public void getFeedDel(String id) {
        NetworkHttpServer.getFeedDel(Tool.getValue(this, "loginToken"), "1", id, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String json) {
                JSONObject jsonObject;
                try {

                    jsonObject = new JSONObject(json);

                    if (jsonObject.getJSONObject("data").getString("res").equals("ok")) {
                        // Saves the list position from the "position" extra as a string before
                        // closing, for example extra 4 gives "4", and a missing extra gives "0".
                        Tool.putValue(FeedDetailsMeActivity.this, "position", getIntent().getIntExtra("position", 0) + "");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts a comment for post cid, where ref_id names the comment being answered; the reply
     * decides whether the screen refreshes.
     */
    public void getcommentPost(String content, String loginToken, String cid, String ref_id, String appid) {
        NetworkHttpServer.getcommentPost(content, loginToken, cid, ref_id, appid, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String json) {
                JSONObject jsonObject;    //评论的数据
                Log.e("sdasd", json);
                // The dialog is shown for every response. The "0"/"ok" path dismisses it through
                // the handler, every other answer at once.
                lodingDialog.show();
                try {

                    jsonObject = new JSONObject(json);

                    // code is compared as a string; "0" with data.res "ok" is the only case that
                    // refreshes.
                    if (jsonObject.getString("code").equals("0")) {
                        if (jsonObject.getJSONObject("data").getString("res").equals("ok")) {
                            // Hides the comment bar and the emotion panel before the refresh is
                            // queued.
                            comment_linearLayout.setVisibility(View.GONE);
                            layout.setVisibility(View.GONE);

                            // The empty message is queued on this thread's looper with zero delay,
                            // so handleMessage runs after this callback returns, once the keyboard
                            // hide call below has been made.
                            new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    lodingDialog.dismiss();
                                    getFeedDetail(getIntent().getStringExtra("id"), Tool.getValue(FeedDetailsMeActivity.this, "loginToken"), "1");
                                    Toast.makeText(FeedDetailsMeActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                                }
                            }.sendEmptyMessageDelayed(0, 0);

                            imm.hideSoftInputFromWindow(et_sendmessage.getWindowToken(), 0);

                        } else {
                            lodingDialog.dismiss();
                        }

                    }else if (jsonObject.getString("code").equals("3001")){
                        lodingDialog.dismiss();
                        comment_linearLayout.setVisibility(View.GONE);
                        layout.setVisibility(View.GONE);
                        imm.hideSoftInputFromWindow(et_sendmessage.getWindowToken(), 0);
                        Toast.makeText(FeedDetailsMeActivity.this, jsonObject.getJSONObject("data").getString(""), Toast.LENGTH_SHORT).show();

                    } else {
                        lodingDialog.dismiss();
                    }
                } catch (JSONException e) {
                    // A malformed reply also closes the dialog opened at the top of this callback.
                    lodingDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    private void showEmotionLayout() {
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight == 0) {
            softInputHeight = sp.getInt(SHARE_PREFERENCE_TAG, 400);
        }
        hideSoftInput();
        ll_facechoose.getLayoutParams().height = softInputHeight;
        ll_facechoose.setVisibility(View.VISIBLE);
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        if (ll_facechoose.isShown()) {
            ll_facechoose.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    /**
     * Fixes the scroll view at its current pixel height and drops its weight to 0, so a keyboard
     * or panel change does not resize it.
     */
    private void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
        params.height = content.getHeight();
        params.weight = 0.0f;
    }

    /**
     * Gives the scroll view weight 1 again 200 ms later, letting the layout settle before the view
     * can stretch once more.
     */
    private void unlockContentHeightDelayed() {
        et_sendmessage.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) content.getLayoutParams()).weight = 1.0f;
            }
        }, 200L);
    }


    private void showSoftInput() {
        // Focus is taken first and the keyboard request is posted to run after that, so the edit
        // text is focused when the request is made.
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

    /**
     * True whenever some keyboard height is measured, since a hidden keyboard measures 0.
     */
    private boolean isSoftInputShown() {
        return getSupportSoftInputHeight() != 0;
    }

    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        /*
         * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
         * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
         */
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度
        int screenHeight = getWindow().getDecorView().getRootView().getHeight();
        //屏幕高度减去可见区域底部，即软键盘高度
        int softInputHeight = screenHeight - r.bottom;
        // On API 20 and above the navigation bar is subtracted. For example, a screen of 1920 with
        // visible bottom 1100 gives 820, and with a 96 px bar the result is 724.
        if (Build.VERSION.SDK_INT >= 20) {
            // When SDK Level >= 20, the softInputHeight will contain the height of softButtonsBar (if has)
            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }
        if (softInputHeight < 0) {
            Log.w("EmotionInputDetector", "Warning: value of softInputHeight is below zero!");
        }
        // Only a positive height is cached, so a hidden keyboard measuring 0 does not overwrite
        // the last known height.
        if (softInputHeight > 0) {
            sp.edit().putInt(SHARE_PREFERENCE_TAG, softInputHeight).apply();
        }
        return softInputHeight;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // For example, a real height of 1920 and a usable height of 1794 return 126; equal heights
        // return 0.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

}
