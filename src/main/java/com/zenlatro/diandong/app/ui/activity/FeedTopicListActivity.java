/*
 * Shows the feed of one forum topic, whose id and title come from the starting Intent's "topicId"
 * and "title" extras. onCreate fetches the topic list to pick the header banner and loads the
 * first feed page. Paging, pull-to-refresh and returning from the publish screen all go through
 * loadDataList: cursor "0" replaces the shared list and mComment collections, and any other cursor
 * appends to them. The adapter reads those two lists, and ListItemClick turns row taps into a like
 * (getlike) or opens the comment bar, whose send button posts through getcommentPost for the post
 * id kept in red_id. Liking, commenting and publishing send the user to LoginActivity when the
 * stored "loginToken" is empty.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Comment;
import com.zenlatro.diandong.app.bean.CommentConfig;
import com.zenlatro.diandong.app.bean.CommentItem;
import com.zenlatro.diandong.app.bean.FeedTopicList;
import com.zenlatro.diandong.app.bean.ForumFeed;
import com.zenlatro.diandong.app.bean.User;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.spannable.CirclePresenter;
import com.zenlatro.diandong.app.spannable.ICircleView;
import com.zenlatro.diandong.app.ui.adapter.ForumFeedAdapter;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.EmotionInputDetector;
import com.zenlatro.diandong.app.util.FeedNetwordRequest;
import com.zenlatro.diandong.app.util.OnRefreshListener;
import com.zenlatro.diandong.app.util.PullToRefreshLayout;
import com.zenlatro.diandong.app.util.PullableListView;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.CircleImageView;
import com.zenlatro.diandong.app.widget.FaceRelativeLayout;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.zenlatro.diandong.app.widget.popup.CommentPop;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedTopicListActivity extends BaseActivity implements ICircleView, View.OnClickListener, PullableListView.OnLoadListener, OnRefreshListener {
    FeedNetwordRequest feedNetwordRequest;
    ForumFeedAdapter adapter;
        /**
         * Feed posts in display order, shared with the adapter; cleared on cursor "0" and appended
         * to otherwise.
         */
        private List<ForumFeed.DataBean> list = new ArrayList<>();
   /**
    * Comments of all loaded posts in one flat list, each tagged with its post id; shared with the
    * adapter.
    */
   private List<CommentItem> mComment = new ArrayList<>();
    private List<Comment.RefRelationBean> refRelationBeans = new ArrayList<>();
    /**
     * Topics from getTopicList, read only to find the banner of the current topic.
     */
    private List<FeedTopicList.DataBean> topicList = new ArrayList<>();
    private CirclePresenter mPresenter;
    private LinearLayoutManager layoutManager;
    private LinearLayout mEditTextBody;
    private LinearLayout editTextBodyLl;
    private EditText mEditText;
    /**
     * Content id of the post whose comments are being parsed; after a reply it holds the last
     * post's id.
     */
    private int ids;


    private CommentPop commentPop;
    private TextView tv_total_notice;
    private RelativeLayout notice_layout;
    private CircleImageView img_notice_first;
    private CircleImageView img_notice_second;
    private CircleImageView img_notice_thrid;
    private LodingDialog lodingDialog;
    private InputMethodManager imm;
    private LinearLayout layout;
    private FaceRelativeLayout layout_face;
    private ImageView btn_face;
    private ImageView sendIv;
    private EditText et_sendmessage;
    private LinearLayout comment_linearLayout;
    /**
     * Content id of the post the comment bar is open for, set by ListItemClick and read when
     * sending.
     */
    private String red_id;
    private String mId;
    SwipeRefreshLayout id_swipe_ly;
    private TextView tv_id_toolbar;
    private PullableListView mRecyclerView;
    ImageView image;
 PullToRefreshLayout refresh_view;
    /**
     * Header row above the feed holding the banner image; hidden while the comment bar is open.
     */
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_feed_topic);
        getTopicList(Tool.getValue(FeedTopicListActivity.this, "loginToken"), "1");
        feedNetwordRequest = new FeedNetwordRequest(FeedTopicListActivity.this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initView();
        mPresenter = new CirclePresenter(this);
        layoutManager = new LinearLayoutManager(this);
        // First page: cursor "0", the topic id from the Intent (0 when absent) as a string, and
        // appid "1".
        loadDataList("0", getIntent().getIntExtra("topicId", 0) + "", "1");
        tv_id_toolbar = (TextView) findViewById(R.id.tv_id_toolbar);
        tv_id_toolbar.setText(getIntent().getStringExtra("title"));
        adapter = new ForumFeedAdapter(this, list, mComment, new ListItemClick());
        mRecyclerView.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list's view starts hidden; loadDataList's reply calls setVisibility(VISIBLE) on the
        // list.
        mRecyclerView.getView().setVisibility(View.GONE);
    }
    /**
     * Fetches all topics for appid and sets the header banner of the one whose id equals the
     * Intent's topicId; failures are only logged, leaving the placeholder image.
     */
    private void getTopicList(String loginToken, String appid) {
        NetworkHttpServer.getTopicList(appid, loginToken, new ResultCallback<FeedTopicList>() {
                    @Override
                    public void onError(Request request, Exception e) {
Log.e("sadsasadddd", request.toString());

                    }
                    @Override
                    public void onResponse(FeedTopicList json) {

                        topicList.addAll(json.getData());
                        for (int i = 0; i < topicList.size(); i++) {
                            // For example, topicId 7 matches the entry whose getId() is 7; an
                            // empty banner string falls back to the placeholder, otherwise Glide
                            // loads the banner string.
                            if (getIntent().getIntExtra("topicId", -1) == topicList.get(i).getId()) {

                                String Banner = json.getData().get(i).getBanner();
                                Log.e("banner", "" + Banner);
                                if (TextUtils.isEmpty(Banner)) {
                                    Glide.with(FeedTopicListActivity.this).load(R.mipmap.zhanwei_icon).into(image);
                                } else {
                                    Glide.with(FeedTopicListActivity.this).load(json.getData().get(i).getBanner()).into(image);

                                }
                            }
                        }

                    }
                }

        );
    }
    @Override
    public void onLoad(final PullableListView pullableListView) {
        // Waits 2 seconds on a Handler before requesting; finishLoading runs right after the
        // request is sent, not when its reply arrives.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Pages by cursor: the content id of the last loaded item is sent as the id. An
                // empty list (a failed first load) loads from the start with id "0".
                loadDataList(list.isEmpty() ? "0" : list.get(list.size() - 1).getContent().getId(), getIntent().getIntExtra("topicId", 0) + "", "1");
                mRecyclerView.finishLoading();
            }
        }.sendEmptyMessageDelayed(0, 2000);
    }
    /*
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Refresh reloads from id "0"; its reply replaces both the feed list and the comment
        // list, so a failed refresh keeps what is shown.
        new Handler(){
            @Override
            public void handleMessage(Message msg) {
                //执行任务
                loadDataList("0", getIntent().getIntExtra("topicId", 0)+"", "1");
                // Ends the refresh animation as soon as the request is sent; the list changes
                // later, when the reply arrives.
                refresh_view.refreshFinish(0);
            }}.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * Sends a like for content cid and, when the reply's data.res is "ok", updates row postion
     * locally instead of reloading. The stored "UserImg" goes first in its likes and _islike
     * becomes 1, which makes ListItemClick refuse another like. Network errors and other replies
     * change nothing.
     */
    public void getlike(final int postion, String cid, String appid, String loginToken) {
        NetworkHttpServer.getlike(cid, appid, loginToken, new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String json) {
                        refresh_view.setVisibility(View.VISIBLE);
                        Log.e("点赞", json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            String res = dataObject.getString("res");
                            if (res.equals("ok")) {
                                list.get(postion).getLikes().getList().add(0, new ForumFeed.DataBean.LikesBean.ListBean(Tool.getValue(FeedTopicListActivity.this, "UserImg")));
                                list.get(postion).getContent().set_islike(1);
                                adapter.notifyDataSetChanged();
                                Toast.makeText(FeedTopicListActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                }

        );
    }


    private void initView() {
        layout = (LinearLayout) findViewById(R.id.layout);
        layout_face = (FaceRelativeLayout) findViewById(R.id.layout_face);
         refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refresh_view.setOnRefreshListener(this);
        comment_linearLayout = (LinearLayout) findViewById(R.id.comment_linearLayout);
        btn_face = (ImageView) findViewById(R.id.btn_face);
        // Inflated without a parent and added by addHeaderView above the feed rows; it holds the
        // banner image that getTopicList later replaces.
        view = LayoutInflater.from(this).inflate(R.layout.image_layout, null);
        mRecyclerView = (PullableListView) findViewById(R.id.mRecycerView);
        et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
        image = (ImageView) view.findViewById(R.id.image);
        Glide.with(this).load(R.mipmap.zhanwei_icon).into(image);
        ImageView bianji = (ImageView) findViewById(R.id.bianji);
        bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty stored token means not logged in; otherwise the publish screen gets the
                // topic id as a string with request code 0, which onActivityResult answers by
                // reloading.
                if (Tool.getValue(FeedTopicListActivity.this, "loginToken").equals("")) {
                    startActivity(new Intent(FeedTopicListActivity.this, LoginActivity.class));
                } else {
                    Intent intent = new Intent(FeedTopicListActivity.this, FabudongtaiActivity.class);
                    intent.putExtra("topicid", getIntent().getIntExtra("topicId", 0)+"");
                    startActivityForResult(intent, 0);

                }
            }
        });
        mRecyclerView.setOnLoadListener(this);
        mRecyclerView.addHeaderView(view);
        layout_face.setEt_sendmessage(et_sendmessage);

        findViewById(R.id.btn_send).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, the publish screen, is handled; code 1 from the notice screen falls
        // through.
        if (requestCode == 0) {
            // On API 23 and up the feed reloads from the start whatever the result; below that it
            // reloads only when the returned "result" extra is "1", and "2" does nothing.
            if (Build.VERSION.SDK_INT >= 23) {
                loadDataList("0", getIntent().getIntExtra("topicId", 0)+"", "1");
            } else {
                if (data != null) {
                    String result = data.getExtras().getString("result");//得到新Activity 关闭后返回的数据
                    if (result.equals("1")) {
                        loadDataList("0", getIntent().getIntExtra("topicId", 0)+"", "1");
                    } else if (result.equals("2")) {

                    }

                }
            }
        }
    }
    /**
     * Requests one feed page after cursor id for topic_id and fills both shared lists from the
     * same reply. Gson maps the posts into list, then the raw JSON is walked again to build
     * CommentItems for mComment. Network errors are ignored and parse errors are only printed.
     */
    private void loadDataList(final String id, String topic_id, String appid) {
        NetworkHttpServer.getFeedList(id, topic_id, appid, Tool.getValue(FeedTopicListActivity.this, "loginToken"), new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }
                    @Override
                    public void onResponse(String feed) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        refresh_view.setVisibility(View.VISIBLE);
                        Log.e("login", feed);
                        try {
                            List<CommentItem> mComments = new ArrayList<CommentItem>();
                            List<Comment.RefRelationBean> refRelationBean = new ArrayList<Comment.RefRelationBean>();
                            refRelationBean.clear();
                            Gson mgson = new Gson();
                            ForumFeed forum = mgson.fromJson(feed, ForumFeed.class);
                            // Here id is still the cursor parameter; inside the loop below the
                            // same name is a comment JSONObject.
                            if (id.equals("0")) {
                                list.clear();
                                mComment.clear();
                            }
                            list.addAll(forum.getData());
                            // Checked after merging, so the list hides only when no posts are
                            // loaded at all.
                            if (list.size() == 0) {
                                mRecyclerView.setVisibility(View.GONE);
                            }
                            JSONObject jsonObject = new JSONObject(feed);
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                ids = object.getJSONObject("content").getInt("id");
                                JSONObject comments = object.getJSONObject("comments");
                                // curPageList holds this post's comment keys in order, content
                                // maps each key to its comment object, and refRelation maps
                                // comment ids to arrays.
                                JSONArray curPageList = comments.getJSONArray("curPageList");
                                JSONObject content = comments.getJSONObject("content");
                                JSONObject refRelation = comments.getJSONObject("refRelation");
                                if (curPageList.length() > 0) {
                                    for (int j = 0; j < curPageList.length(); j++) {
                                        JSONObject id = content.getJSONObject("" + curPageList.get(j));
                                        String mId = id.getString("id");
                                        id.getString("uid");
                                        String mContent = id.getString("content");
                                        String mUname = id.getString("uname");
                                        String ref_uname = id.getString("ref_uname");
                                        // Each comment keeps its post id, its own id, author name,
                                        // text and ref_uname, with type "0" until a reply relation
                                        // marks it.
                                        mComments.add(new CommentItem(ids, new CommentConfig(new User(mId, mUname, mContent, (ref_uname)),
                                                "0")));
                                    }
                                    String panduan = "" + refRelation;
                                    // An empty refRelation, detected by its string form "{}", adds
                                    // a placeholder bean with empty key and value.
                                    if (panduan.equals("{}")) {
                                        refRelationBean.add(new Comment.RefRelationBean("", ""));
                                    } else {
                                        Iterator<String> keys = refRelation.keys();
                                        while (keys.hasNext()) {
                                            String key = keys.next();
                                            JSONArray values = refRelation.getJSONArray(key);
                                            // For example, refRelation {"12":[5,8]} adds the bean
                                            // ("12","8"): the key and the last element of its
                                            // array.
                                            refRelationBean.add(new Comment.RefRelationBean(key, "" + values.get(values.length()-1)));
                                        }
                                        // mComments and refRelationBean collect entries from every
                                        // post in this reply, so each marking pass checks every
                                        // comment collected so far against every key collected so
                                        // far, setting type "1" on a match.
                                        for (int e = 0; e < mComments.size(); e++) {
                                            for (int q = 0; q < refRelationBean.size(); q++) {
                                                if (mComments.get(e).getCommentConfig().getReplyUser().getId().equals(refRelationBean.get(q).getKey())) {
                                                    mComments.get(e).getCommentConfig().setCommentType("1");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                             // Comments are appended only after all posts are parsed, and one
                             // notify redraws both lists.
                             mComment.addAll(mComments);
                            adapter.notifyDataSetChanged();

                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                }


        );
    }

    /**
     * These ICircleView callbacks have empty bodies, so presenter updates change nothing on
     * screen.
     */
    @Override
    public void update2AddComment(int circlePosition, com.zenlatro.diandong.app.spannable.CommentItem addItem) {

    }

    @Override
    public void updateEditTextBodyVisible(int visibility) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.notice_layout:
                Intent intent = new Intent(this, FeedNoticeActivity.class);
                startActivityForResult(intent, 1);
                notice_layout.setVisibility(View.GONE);
                break;
            // Posts the typed text as a top-level comment (empty ref_id) on the post red_id picked
            // by ListItemClick case 1.
            case R.id.btn_send:
                getcommentPost(et_sendmessage.getText().toString(), Tool.getValue(FeedTopicListActivity.this, "loginToken"), "" + red_id, "", "1");

                break;
            default:
                break;
        }
    }

    /**
     * Posts a comment; on code "0" with data.res "ok" it prepends the comment to mComment under
     * post red_id, using the stored "UserName" and the edit box text read at reply time, then
     * closes the comment bar, face layout and keyboard. Code "3001" closes the input and toasts
     * the reply's message. The edit box is cleared on every code, but not when the JSON fails to
     * parse.
     */
    public void getcommentPost(final String content, String loginToken, String cid, String ref_id, String appid) {
        NetworkHttpServer.getcommentPost(content, loginToken, cid, ref_id, appid, new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String json) {
                        Log.e("sdasd", json);
                        // Restores the header that ListItemClick hid when the comment bar opened.
                        view.setVisibility(View.VISIBLE);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.getString("code").equals("0")) {

                                JSONObject data = jsonObject.getJSONObject("data");
                                String res = data.getString("res");
                                if (res.equals("ok")) {
                                    // red_id must parse as an int here; it is the post id the bar
                                    // was opened for.
                                    mComment.add(0, new CommentItem(Integer.parseInt(red_id), new CommentConfig(new User(mId, Tool.getValue(FeedTopicListActivity.this, "UserName")
                                            , et_sendmessage.getText().toString(), ""), "0")));
                                    adapter.notifyDataSetChanged();
                                    comment_linearLayout.setVisibility(View.GONE);
                                    layout.setVisibility(View.GONE);
                                    Toast.makeText(FeedTopicListActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                                    imm.hideSoftInputFromWindow(et_sendmessage.getWindowToken(), 0);
                                }
                            } else if (jsonObject.getString("code").equals("3001")) {
                                comment_linearLayout.setVisibility(View.GONE);
                                layout.setVisibility(View.GONE);
                                imm.hideSoftInputFromWindow(et_sendmessage.getWindowToken(), 0);
                                Toast.makeText(FeedTopicListActivity.this, jsonObject.getJSONObject("data").getString(""), Toast.LENGTH_SHORT).show();

                            }
                            et_sendmessage.setText("");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

        );
    }

    /**
     * Adapter callback: position is the action (0 like, 1 comment) and which is the index of the
     * post in list.
     */
    class ListItemClick implements ForumFeedAdapter.ListItemClickHelp {
        @Override
        public void onClick(final int position, int which) {
            switch (position) {
                case 0:
                    if (Tool.getValue(FeedTopicListActivity.this, "loginToken").equals("")) {
                        startActivity(new Intent(FeedTopicListActivity.this, LoginActivity.class));
                    } else {
                        // _islike 0 means not yet liked; getlike sets it to 1 on success, so a
                        // later tap only shows a toast.
                        if (list.get(which).getContent().get_islike() == 0) {
                            getlike(which, list.get(which).getContent().getId(), "1", Tool.getValue(FeedTopicListActivity.this, "loginToken"));
                        } else {
                            Toast.makeText(FeedTopicListActivity.this, "请勿重复点赞", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 1:
                    if (Tool.getValue(FeedTopicListActivity.this, "loginToken").equals("")) {
                        startActivity(new Intent(FeedTopicListActivity.this, LoginActivity.class));
                    } else {
                        comment_linearLayout.setVisibility(View.VISIBLE);
                        // Binds the face panel, content view and edit box each time the bar opens,
                        // and hides the header while typing.
                        EmotionInputDetector.with(FeedTopicListActivity.this)
                                .setEmotionView(layout)
                                .bindToContent(refresh_view)
                                .bindToEditText(et_sendmessage)
                                .bindToEmotionButtons(btn_face, view)
                                .build();
                        view.setVisibility(View.GONE);
                        // Remembered so the send button and getcommentPost know which post the
                        // comment belongs to.
                        red_id = list.get(which).getContent().getId();
                    }

                    break;
            }
        }
    }



}
