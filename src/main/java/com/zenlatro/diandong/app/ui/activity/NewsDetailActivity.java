/*
 * Loads one article by its id, then fills the title, time, web page, like count, comment summary
 * and related news from further requests started once the article arrives. newsId, title, url and
 * thumb are set in that first response. The share, like, comment and send handlers read these
 * fields, so they are null until the article loads. Replies use commentId: tapping a comment
 * stores its id and focuses the input, and the send callback clears the id and reloads the
 * comments. Comment parsing and sending use CommentActivity's static helpers.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Comment;
import com.zenlatro.diandong.app.bean.NewRelation;
import com.zenlatro.diandong.app.bean.VideoDetail;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.CommentAdapter;
import com.zenlatro.diandong.app.ui.adapter.NewsRelationAdapter;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.FeedNetwordRequest;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One news article (extra "id" = contentid): the article page, related news, the first comments,
 * like, comment or reply, and share, as VideoDetailActivity does for a video. The article comes
 * from the same content-detail call as a video (getOneVideo), and the thread key is "news-" + id.
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView news_title, news_time, tv_news_like, tv_like_num, tv_total, tv_red_comment;
    private WebView mWebView;
    private RecyclerView mRecyclerView, mCommentRecycerView;
    private EditText et_sendmessage;
    private FeedNetwordRequest mFeedNetwordRequest;
    private LodingDialog lodingDialog;
    private InputMethodManager imm;
    private String newsId, title, url, thumb;
    /**
     * Id of the comment being answered; it is empty when the user is not replying to a comment. A
     * tap in the comment adapter sets it, and the send callback resets it.
     */
    private String commentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_news_detail);
        mFeedNetwordRequest = new FeedNetwordRequest(this);
        // The dialog covers the first request only; both of its callbacks dismiss it.
        lodingDialog = new LodingDialog(this, "", R.style.ShareDialog);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        news_title = (TextView) findViewById(R.id.news_title);
        news_time = (TextView) findViewById(R.id.news_time);
        tv_news_like = (TextView) findViewById(R.id.tv_news_like);
        tv_like_num = (TextView) findViewById(R.id.tv_like_num);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_red_comment = (TextView) findViewById(R.id.tv_red_comment);
        et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
        mWebView = (WebView) findViewById(R.id.mWebView);
        // JavaScript is enabled for the article page. A plain WebViewClient keeps link navigation
        // inside this WebView instead of handing it to a browser.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCommentRecycerView = (RecyclerView) findViewById(R.id.mCommentRecycerView);
        mCommentRecycerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.mBack).setOnClickListener(this);
        findViewById(R.id.img_share).setOnClickListener(this);
        findViewById(R.id.like_layout).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.comment_relative).setOnClickListener(this);
        loadData(getIntent().getStringExtra("id"));
    }

    private void loadData(String id) {
        lodingDialog.show();
        NetworkHttpServer.getOneVideo(id, new ResultCallback<VideoDetail>() {
            @Override
            public void onError(Request request, Exception e) {
                lodingDialog.dismiss();
            }

            @Override
            public void onResponse(VideoDetail newsDetail) {
                lodingDialog.dismiss();
                findViewById(R.id.father_layout).setVisibility(View.VISIBLE);
                // The contentid from the reply, not the intent extra, becomes the key for
                // comments, likes and sending.
                newsId = newsDetail.getData().getContentid();
                title = newsDetail.getData().getTitle();
                url = newsDetail.getData().getUrl_mobile();
                thumb = newsDetail.getData().getQrcode();
                news_title.setText(title);
                // Date takes milliseconds, so published is parsed as a millisecond count; a value
                // that is not a number throws here. The pattern has no year and shows day/month
                // hour:minute in the device's time zone.
                news_time.setText(new SimpleDateFormat("dd/MM HH:mm").format(new Date(Long.parseLong(newsDetail.getData().getPublished()))));
                mWebView.loadUrl(url);
                getComment();
                // Loads the like state and count under the "news-" key. Liking, listing comments
                // and sending all use this same key.
                mFeedNetwordRequest.getLikeNum("1", "news-" + newsId, tv_news_like, tv_like_num);
                // Related news are looked up by this article's tags. An error leaves the list
                // without an adapter.
                NetworkHttpServer.getRelationNews(newsDetail.getData().getTags(), new ResultCallback<NewRelation>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(NewRelation newRelation) {
                        mRecyclerView.setAdapter(new NewsRelationAdapter(NewsDetailActivity.this, newRelation.getData().getNews()));
                    }
                });
            }
        });
    }

    /**
     * The first five comments of "news-" + newsId, parsed as VideoDetailActivity does.
     */
    private void getComment() {
        NetworkHttpServer.getComment("1", "5", "news-" + newsId, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String s) {
                // readComments fills these two lists with the comments and their reference
                // records, and returns the data object that carries total.
                List<Comment.ContentBean.Id> mComment = new ArrayList<>();
                List<Comment.RefRelationBean> refRelationBeans = new ArrayList<>();
                try {
                    JSONObject data = CommentActivity.readComments(s, true, mComment, refRelationBeans);
                    tv_total.setText("最新评论(" + data.getString("total") + ")");
                    // total is compared as a string. "0" leaves the red badge and total_layout as
                    // the layout sets them. Any other value, e.g. "12", shows the badge with 12
                    // and reveals total_layout.
                    if (!data.getString("total").equals("0")) {
                        tv_red_comment.setVisibility(View.VISIBLE);
                        tv_red_comment.setText(data.getString("total"));
                        findViewById(R.id.total_layout).setVisibility(View.VISIBLE);
                    }
                    // A new adapter is set on every load, so the reload after sending replaces the
                    // whole list.
                    mCommentRecycerView.setAdapter(new CommentAdapter(NewsDetailActivity.this, mComment, refRelationBeans, newsId, new CommentAdapter.ListItemClickHelp() {
                        @Override
                        public void onClick(int postion, String which) {
                            // The adapter passes the tapped comment's id as which. Storing it
                            // makes the next send a reply to that comment.
                            commentId = which;
                            et_sendmessage.requestFocus();
                            imm.showSoftInput(et_sendmessage, InputMethodManager.SHOW_FORCED);
                        }
                    }));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBack:
                finish();
                break;
            case R.id.img_share:
                // Inflates a fresh copy of this screen's layout as the view passed to
                // Tool.initPopupWindow, along with the article's url, title and thumb. thumb holds
                // the qrcode field from the reply.
                Tool.initPopupWindow(this, getLayoutInflater().inflate(R.layout.ac_news_detail, null), url, title, thumb);
                break;
            case R.id.like_layout:
                // An empty stored uid is sent as "0", so liking does not require a login.
                String uid = Tool.getValue(this, "uid").equals("") ? "0" : Tool.getValue(this, "uid");
                mFeedNetwordRequest.getcommentNewsUpLike("1", uid, "news-" + newsId, tv_like_num);
                break;
            case R.id.comment_relative:
                // The full comment screen needs a login token. Without one the user is sent to
                // LoginActivity instead.
                if (!TextUtils.isEmpty(Tool.getValue(this, "loginToken"))) {
                    Intent intent = new Intent(this, CommentActivity.class);
                    intent.putExtra("uuid", "news-" + newsId);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.btn_send:
                // The keyboard is hidden before sending. The callback clears the reply target and
                // reloads the first comments.
                imm.hideSoftInputFromWindow(et_sendmessage.getWindowToken(), 0);
                CommentActivity.sendComment(this, et_sendmessage, "news-" + newsId, commentId, new Runnable() {
                    @Override
                    public void run() {
                        commentId = "";
                        getComment();
                    }
                });
                break;
        }
    }
}
