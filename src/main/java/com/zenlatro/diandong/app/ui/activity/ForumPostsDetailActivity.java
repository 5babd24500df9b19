/*
 * Shows one forum post whose id arrives as the intent extra "tid". NetworkHttpServer.getpostDetail
 * supplies the post's subject, author and content URL, and the content URL is loaded into a
 * WebView. A separate request fetches comments for the key "car-" plus the same id and binds them
 * to a RecyclerView through CommentFeedDetailAdapter. Both requests start in onCreate, and their
 * callbacks fill the views that initView looks up. The title, url and thumb fields set by the post
 * response are what the share button hands to Tool.initPopupWindow; until that response arrives,
 * title and url are still null.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Comment;
import com.zenlatro.diandong.app.bean.ForumPostsDetail;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.CommentFeedDetailAdapter;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.DividerItemDecoration;
import com.zenlatro.diandong.app.widget.FullyLinearLayoutManager;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumPostsDetailActivity extends BaseActivity implements View.OnClickListener {

    private WebView mWebView;
    private String thumb;
    private String url;
    private TextView tv_title, tv_author, tv_comment;
    private PopupWindow popupWindow;
    private String title;
    private RecyclerView mCommentRecycerView;
    /**
     * Relation entries passed to the comment adapter. Because this is a field that is never
     * cleared, each getComment response appends to whatever earlier responses added.
     */
    List<Comment.RefRelationBean>refRelationBeans=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_forum_posts_detail);
        initView();
        // initView must run before both requests, because their callbacks write to tv_title,
        // tv_author, mWebView and the comment list.
        getComment("1","5","car-"+getIntent().getStringExtra("tid"));
        // The three strings are passed unchanged to NetworkHttpServer.getpostDetail; the response
        // handler below reads only element 0 of the returned list.
        loadData("postDetail",getIntent().getStringExtra("tid"), "1");
    }

    /**
     * Sets the WebView to wide, zoomable pages scaled to the screen width and laid out in a single
     * column. Then looks up the title and author views and gives the comment list a vertical
     * layout manager and a 2-pixel light grey divider.
     */
    private void initView() {
        //初始化webView
        mWebView = (WebView) findViewById(R.id.mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = mWebView.getSettings();
        //支持Js
        webSettings.setJavaScriptEnabled(true);
        //设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置可以多窗口
        webSettings.setSupportMultipleWindows(true);
        //设置可以自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置Webview 支持宽屏
        webSettings.setUseWideViewPort(true);
        //页面缩放至屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        webSettings.getAllowFileAccess();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_author= (TextView) findViewById(R.id.tv_author);
        tv_author= (TextView) findViewById(R.id.tv_author);
        findViewById(R.id.img_share).setOnClickListener(this);
        mCommentRecycerView= (RecyclerView) findViewById(R.id.mCommentRecycerView);
        mCommentRecycerView.setLayoutManager(new FullyLinearLayoutManager(this));
        DividerItemDecoration dividerLine = new DividerItemDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(2);
        dividerLine.setColor(Color.parseColor("#e2e1e1"));
        mCommentRecycerView.addItemDecoration(dividerLine);


    }

    /**
     * Fetches one comment page and parses the JSON by hand. data.curPageList holds this page's
     * comment ids in order, data.content maps each id (as a string key) to that comment's fields,
     * and data.refRelation maps keys to arrays. For example, curPageList [7, 9] reads content["7"]
     * and then content["9"], giving two entries in that order. A failed request does nothing.
     */
    private void getComment(String id,String pageNum,String uuid){
        NetworkHttpServer.getComment(id, pageNum, uuid, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }
            @Override
            public void onResponse(String comment) {
                android.util.Log.e("评论",comment);
                List<Comment. ContentBean.Id> mComment = new ArrayList<>();
                // Any JSONException, such as a missing field in one content entry, jumps to the
                // catch below, so no adapter is set for that response.
                try {
                    JSONObject data = new JSONObject(comment).getJSONObject("data");
                    JSONArray curPageList = data.getJSONArray("curPageList");
                    JSONObject content = data.getJSONObject("content");
                    JSONObject refRelation=data.getJSONObject("refRelation");
                    // opt(0) logs null on an empty curPageList, and the empty page is listed.
                    android.util.Log.e("评论",""+curPageList.opt(0));
                    for (int i = 0; i < curPageList.length(); i++) {
                        // Each curPageList entry is concatenated into a string so that numeric ids
                        // match the string keys of content.
                        JSONObject id = content.getJSONObject(curPageList.get(i)+"");
                        String mId=id.getString("id");
                        String mContent=id.getString("content");
                        String mUname=id.getString("uname");
                        String uimage=id.getString("uimage");
                        String created_at=id.getString("created_at");
                        mComment.add(new Comment.ContentBean.Id(mId,mUname,uimage,created_at,mContent));
                    }
                    String panduan=refRelation+"";
                    // An empty refRelation prints as "{}", and in that case a single placeholder
                    // bean with two empty strings is added.
                    if(panduan.equals("{}")){
                        refRelationBeans.add(new Comment.RefRelationBean("",""));
                    }else
                    {
                        Iterator it = refRelation.keys();
                        while(it.hasNext()){
                            String key   =  (String) it.next();
                           JSONArray values= refRelation.getJSONArray(key);
                            // Only the last element of each key's array is kept; for example, key
                            // "12" with [3, 5, 8] becomes the pair ("12", "8"). Pairs are added in
                            // the order the JSONObject's keys iterate.
                            refRelationBeans.add(new Comment.RefRelationBean(key,""+ values.get(values.length()-1)));
                        }
                        android.util.Log.e("dad",""+refRelationBeans.size());
                    }
                    // A new adapter is built on every response rather than updating an existing
                    // one; its last argument is null.
                    mCommentRecycerView.setAdapter(new CommentFeedDetailAdapter(ForumPostsDetailActivity.this, mComment, refRelationBeans, null));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_share:
                // Opens the share popup with a freshly inflated copy of this screen's layout plus
                // url, title and thumb. These fields are only filled once loadData's response has
                // arrived, and thumb is then an empty string.
                Tool.initPopupWindow(this, getLayoutInflater().inflate(R.layout.ac_forum_posts_detail, null),url,title,thumb);
                break;
        }
    }

    private void loadData (String ac ,String tid, String first) {
        NetworkHttpServer.getpostDetail(ac,tid,first, new ResultCallback<ForumPostsDetail>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ForumPostsDetail forumPosts) {
                // Only the first item of the returned list is used. Its content URL is both stored
                // for sharing and loaded into the WebView.
                tv_title.setText(forumPosts.getData().getList().get(0).getSubject());
                tv_author.setText(forumPosts.getData().getList().get(0).getAuthor());
                title = forumPosts.getData().getList().get(0).getSubject();
                url = forumPosts.getData().getList().get(0).getContent_url();
                thumb = "";
                mWebView.loadUrl(forumPosts.getData().getList().get(0).getContent_url());


            }
        });
    }



    /**
     * Reports each share outcome as a short toast naming the platform; onResult also switches the
     * share library's Log.LOG flag on.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.LOG = true;
            Toast.makeText(ForumPostsDetailActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ForumPostsDetailActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ForumPostsDetailActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Shares a text plus a media object to one given platform, reporting success, failure or
     * cancel through umShareListener.
     */
    public void getWBShare(Activity activity, SHARE_MEDIA platform, UMediaObject image, String title) {
        ShareContent shareContent = new ShareContent();
        shareContent.mText = title;
        shareContent.mMedia = image;
        ShareAction shareAction = new ShareAction(activity)
                .setPlatform(platform)
                .setCallback(umShareListener)
                .setShareContent(shareContent);
        shareAction.share();
    }
}
