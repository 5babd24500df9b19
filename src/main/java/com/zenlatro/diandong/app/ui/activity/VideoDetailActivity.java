/*
 * Shows one video item, loads its page in a WebView that can go full screen, and hangs comments,
 * likes, a car series card, related videos and sharing around it. onCreate builds the views and
 * then calls loadData with the intent's "id". The detail response starts the later requests:
 * series, the first page of comments, the like count and related videos. It also stores newsId,
 * title, url and thumb, which the click handlers later read, so likes, comments and shares depend
 * on that response having arrived. Scroll callbacks move the WebView between two containers, touch
 * gestures show or hide the bottom bar, and comment or reply posts go through getNewsPost, which
 * reloads the comment list on success.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Comment;
import com.zenlatro.diandong.app.bean.NewRelation;
import com.zenlatro.diandong.app.bean.Series;
import com.zenlatro.diandong.app.bean.VideoDetail;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.config.ShowAction;
import com.zenlatro.diandong.app.ui.adapter.CommentAdapter;
import com.zenlatro.diandong.app.ui.adapter.VideoRelationAdapter;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.FeedNetwordRequest;
import com.zenlatro.diandong.app.util.ScreenUtil;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.DividerItemDecoration;
import com.zenlatro.diandong.app.widget.FullyLinearLayoutManager;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.zenlatro.diandong.app.widget.MyScrollview;
import com.zenlatro.diandong.app.widget.VideoEnabledWebChromeClient;
import com.zenlatro.diandong.app.widget.VideoEnabledWebView;
import com.android.volley.toolbox.NetworkImageView;
import com.squareup.okhttp.Request;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailActivity extends BaseActivity implements MyScrollview.OnScrollListener, View.OnClickListener {
    private TextView news_title;
    private TextView tv_news_like;
    private TextView tv_like_num;
    private TextView tv_red_comment;
    private TextView car_kilometer;
    private TextView car_name;
    private TextView car_money;
    private RecyclerView mCommentRecycerView;
    private String newsId;
    private FeedNetwordRequest mFeedNetwordRequest;
    private NetworkImageView imageView, car_logo;
    private GridView mGridView;
    private VideoEnabledWebView mWebView;
    private TextView car_attribute, news_time, tv_total;
    /**
     * Rebuilt on every getComment response and handed to each new CommentAdapter. When the
     * server's reference map is empty it holds one placeholder entry whose two strings are both
     * empty.
     */
    private List<Comment.RefRelationBean> refRelationBeans = new ArrayList<>();
    private LinearLayout tv_weixin_quan, tv_weixin_friend, comment_linearLayout;
    /**
     * WeChat API handle, created and registered in initView before any share click can reach
     * sendReq in onClick.
     */
    IWXAPI api;
    private LodingDialog lodingDialog;
    /**
     * Filled by the detail response in loadData and read by the WeChat, Weibo and share-popup
     * actions. They stay null until that response arrives.
     */
    private String title, url, thumb;
    private InputMethodManager imm;
    private LinearLayout toplayout, webviewlayout, video_detail_top;
    /**
     * Bottom edge of video_detail_top, read once the window has focus. onScroll compares the
     * scroll offset against it to decide which container holds the WebView.
     */
    private int searchLayoutTop;
    private LinearLayout total_layout;
    MyScrollview myScrollview;
    private RelativeLayout bottom_layout, father_layout;
    /**
     * Bottom-bar visibility chosen by the latest ACTION_MOVE direction. It is applied only on
     * ACTION_UP.
     */
    private int freeisshow;
    private EditText et_sendmessage;
    private View views;
    /**
     * Built lazily on the first showPopup call and reused after that.
     */
    PopupWindow popWindow;
    String TypeComment = "0"; //评论类型  0是默认的新新闻评论   1.是引用评论
    /**
     * Id of the comment being replied to. CommentOnclick sets it, and btn_send passes it as refID
     * while TypeComment is "1".
     */
    String commentId;


    /**************************************
     * 键盘弹出
     *******************************************/
    private void commentText(EditText et_sendmessages) {
        // Focus comes first because the input method attaches to the focused view. Calling
        // showSoftInput on an unfocused EditText may not bring up the keyboard.
        et_sendmessages.requestFocus();
        // ADJUST_RESIZE shrinks the window so the input row
        // stays above the keyboard.
        imm.showSoftInput(et_sendmessages, InputMethodManager.SHOW_FORCED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * initView must run before loadData, because the network callbacks write into the views it
     * looks up. The loading dialog goes up before the detail request starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_video_detail);
        mFeedNetwordRequest = new FeedNetwordRequest(this);
        lodingDialog = new LodingDialog(this, "", R.style.ShareDialog);
        // The dialog stays up until the WebView reports 100% progress or the detail request fails.
        lodingDialog.show();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        initView();
        initData();
        loadData(getIntent().getStringExtra("id"));
    }

    private void initData() {

    }

    /**
     * Looks up views, wires click handlers, and configures the WebView and its chrome client. The
     * scroll listener and the touch listener are both attached to myScrollview: the first moves
     * the WebView, the second drives the bottom bar.
     */
    private void initView() {
        bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
        views = findViewById(R.id.view);
        father_layout = (RelativeLayout) findViewById(R.id.father_layout);
        et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
        comment_linearLayout = (LinearLayout) findViewById(R.id.comment_linearLayout);
        findViewById(R.id.tv_weixin_friend).setOnClickListener(this);
        findViewById(R.id.tv_weixin_quan).setOnClickListener(this);
        findViewById(R.id.img_share).setOnClickListener(this);
        mWebView = (VideoEnabledWebView) findViewById(R.id.mWebView);
        mGridView = (GridView) findViewById(R.id.mGridView);
        video_detail_top = (LinearLayout) findViewById(R.id.video_detail_top);
        toplayout = (LinearLayout) findViewById(R.id.toplayout);
        webviewlayout = (LinearLayout) findViewById(R.id.webviewlayout);
        total_layout = (LinearLayout) findViewById(R.id.total_layout);
        myScrollview = (MyScrollview) findViewById(R.id.myScrollview);
        myScrollview.setOnScrollListener(this);
        //分享
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        WebSettings settings = mWebView.getSettings(); //设置 WebView 属性，能够执行 Javascript 脚本
        settings.setBuiltInZoomControls(true);
        //自适应手机屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setSavePassword(true);
        settings.setSaveFormData(true);// 保存表单数据
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);//启用地理定位
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");//设置定位的数据库路径
        settings.setDomStorageEnabled(true);//开启 DOM storage API 功能

        // nonVideoLayout is the same webviewlayout container that onScroll moves the WebView in
        // and out of. The chrome client gets it, plus videoLayout, an inflated loading view and
        // the WebView.
        View nonVideoLayout = findViewById(R.id.webviewlayout);
        ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
        LayoutInflater inflater = getLayoutInflater();
        View loadingView = inflater.inflate(R.layout.view_loading_video, null);

        VideoEnabledWebChromeClient webChromeClient = new VideoEnabledWebChromeClient(this, nonVideoLayout, videoLayout, loadingView, mWebView)
        {
            @Override
            public void onProgressChanged(WebView view, int progress)
            {
                super.onProgressChanged(view, progress);
                android.util.Log.i("newProgress", progress + "");
                if (progress != 0) {
                    // Progress 0 is ignored. Of the progress values, only a full load dismisses the
                    // dialog and removes the placeholder view.
                    if (progress == 100) {
                        lodingDialog.dismiss();
                        views.setVisibility(View.GONE);
                    }
                }
            }
        };

        // The chrome client reports fullscreen changes through this callback. Entering full screen
        // hides the status bar, keeps the screen on and dims the system bars. Leaving clears both
        // window flags and restores normal system UI.
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback()
        {
            @Override
            public void toggledFullscreen(boolean fullscreen)
            {
                if (fullscreen)
                {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    // The |= keeps whatever other window flags are already set. Only the
                    // fullscreen and keep-screen-on bits are added.
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    // SYSTEM_UI_FLAG_LOW_PROFILE is defined from API level 14, so the call is
                    // guarded to skip older platforms.
                    if (android.os.Build.VERSION.SDK_INT >= 14)
                    {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                }
                else
                {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    // The &= ~ clears only these two bits and leaves all other window flags as
                    // they were.
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= 14)
                    {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            }
        });
        mWebView.setWebChromeClient(webChromeClient);

        news_title = (TextView) findViewById(R.id.news_title);
        tv_like_num = (TextView) findViewById(R.id.tv_like_num);
        tv_red_comment = (TextView) findViewById(R.id.tv_red_comment);
        car_attribute = (TextView) findViewById(R.id.car_attribute);
        news_time = (TextView) findViewById(R.id.news_time);
        tv_news_like = (TextView) findViewById(R.id.tv_news_like);
        car_name = (TextView) findViewById(R.id.car_name);
        car_kilometer = (TextView) findViewById(R.id.car_kilometer);
        tv_total = (TextView) findViewById(R.id.tv_total);
        car_money = (TextView) findViewById(R.id.car_money);
        mCommentRecycerView = (RecyclerView) findViewById(R.id.mCommentRecycerView);
        imageView = (NetworkImageView) findViewById(R.id.imageView);
        car_logo = (NetworkImageView) findViewById(R.id.car_logo);
        mCommentRecycerView.setLayoutManager(new FullyLinearLayoutManager(this));
        DividerItemDecoration dividerLine = new DividerItemDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(2);
        dividerLine.setColor(Color.parseColor("#e2e1e1"));
        mCommentRecycerView.addItemDecoration(dividerLine);

        findViewById(R.id.news_like_layout).setOnClickListener(this);
        findViewById(R.id.like_layout).setOnClickListener(this);
        findViewById(R.id.mBack).setOnClickListener(this);
        findViewById(R.id.comment_relative).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.layout_sina).setOnClickListener(this);

        myScrollview.setOnTouchListener(new TouchListenerImpl());
    }

    /**
     * Decides the bottom bar's visibility from the finger's direction rather than from scroll
     * callbacks. Returning false leaves the event to the ScrollView, so scrolling still works.
     */
    private class TouchListenerImpl implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int scrollY = v.getScrollY();//滑动距离
                    int height = v.getHeight(); //控件高度
                    int scrollViewMeasuredHeight = myScrollview.getChildAt(0).getMeasuredHeight();//计算控件的测量高度(getMeasuredHeight获取的是控件的最终高度，getHeight()获取到的为控件显示区域高度)
                    if (scrollY == 0) {
                        System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                    }

                    // Reaching the very end hides the bar at once. For example, with a measured
                    // child height of 2000, a view height of 800 and scrollY 1200, the sum is 2000
                    // and the bar goes away.
                    if ((scrollY + height) == scrollViewMeasuredHeight) {
                        bottom_layout.setVisibility(View.GONE);
                    }
                    // A finger moving down (larger y) pulls content back toward the top and asks
                    // for the bar. Moving up asks to hide it. For example, mLastY 300 and y 320
                    // gives VISIBLE.
                    int y = (int) event.getY();
                    if (y > mLastY) {
                        freeisshow = View.VISIBLE;
                    } else {
                        freeisshow = View.GONE;
                    }
                    mLastY = y;

                    break;
                case MotionEvent.ACTION_UP:
                    // Visibility changes only on lift and only when it differs from the current
                    // state. This way the show or hide animation plays once per gesture instead of
                    // on every move.
                    int isshow = bottom_layout.getVisibility();
                    if (isshow != freeisshow) {
                        if (freeisshow == View.VISIBLE) {
                            bottom_layout.setAnimation(ShowAction.showBottom());
                            bottom_layout.setVisibility(freeisshow);
                        } else {
                            bottom_layout.setVisibility(freeisshow);
                            bottom_layout.setAnimation(ShowAction.goneBottom());
                        }
                    }
                    break;
            }
            return false;
        }
    }


    @Override
    protected void onPause() {
        // Reloads the current page every time the activity pauses, including when a comment, login
        // or car screen opens on top. Any in-page playback state is discarded as a result.
        mWebView.reload();
        super.onPause();
    }

    private void loadData(String newsid) {
        // A failed detail request only dismisses the dialog. The views keep their layout defaults
        // and none of the follow-up requests start.
        NetworkHttpServer.getOneVideo(newsid, new ResultCallback<VideoDetail>() {
            @Override
            public void onError(Request request, Exception e) {
                lodingDialog.dismiss();
            }

            @Override
            public void onResponse(VideoDetail newsDetail) {
                // The main layout is revealed only once the detail has arrived.
                father_layout.setVisibility(View.VISIBLE);
                news_title.setText(newsDetail.getData().getTitle());
                car_attribute.setText(newsDetail.getData().getDescription());
                // The published value must be a numeric string holding milliseconds for Date. A
                // non-numeric value throws NumberFormatException here, before the video URL loads
                // and before any later request starts.
                long time = Long.parseLong(newsDetail.getData().getPublished());
                mWebView.loadUrl(newsDetail.getData().getVideo_url());
                android.util.Log.e("assa", newsDetail.getData().getVideo_url());
                // newsId has to be set before the calls below, because they build the key "news-"
                // + newsId from it.
                newsId = newsDetail.getData().getContentid();
                SimpleDateFormat sp = new SimpleDateFormat("dd/MM HH:mm");
                Date date = new Date(time);
                String data = sp.format(date);
                String tags = newsDetail.getData().getTags();
                // A series of "0" hides the car card. Any other value fetches the series with a
                // city argument of "1101".
                if (newsDetail.getData().getSeries().equals("0")) {
                    findViewById(R.id.serics_layout).setVisibility(View.GONE);
                } else {
                    getSeriesId(newsDetail.getData().getSeries(), "1101");
                }
                // The first page with 5 entries. After a post, getNewsPost reloads the list with
                // 20 per page.
                getComment("1", "5", "news-" + newsId);
                mFeedNetwordRequest.getLikeNum("1", "news-" + newsId, tv_news_like, tv_like_num);
                loadRelationNews(tags);
                title = newsDetail.getData().getTitle();
                url = newsDetail.getData().getUrl_mobile();
                thumb = newsDetail.getData().getQrcode();

            }
        });
    }

    /**
     * Fetches videos related by the detail's tags and shows them in the grid. Errors are ignored,
     * so the grid stays empty.
     */
    private void loadRelationNews(String tags) {
        NetworkHttpServer.getRelationNews(tags, new ResultCallback<NewRelation>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(NewRelation newList) {
                List<NewRelation.DataBean.VideoBean> listItem = newList.getData().getVideo();
                mGridView.setAdapter(new VideoRelationAdapter(VideoDetailActivity.this, listItem));
            }
        });
    }

    /**
     * Fills the car card from the series response. The "view car" button gets its listener only
     * after the series arrives; the listener opens FindCarDetailActivity with a URL built from the
     * series pinyin, plus the series cxid and name.
     */
    private void getSeriesId(String seriesid, String city) {
        NetworkHttpServer.getSeries(seriesid, city, new ResultCallback<Series>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(final Series series) {
                car_name.setText(series.getData().getBrands().getName() + " " + series.getData().getName());
                car_kilometer.setText("续航: " + series.getData().getCron_xhlc() + "公里");
                Tool.setNetworkImageView(VideoDetailActivity.this, imageView, series.getData().getFocus());
                Tool.setNetworkImageView(VideoDetailActivity.this, car_logo, series.getData().getBrands().getLogo());
                // Prices are shown in units of ten thousand with a currency prefix. An act price
                // of 12.98 renders as "￥12.98万".
                car_money.setText("￥" + series.getData().getAct_price() + "万");
                findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(VideoDetailActivity.this, FindCarDetailActivity.class);
                        intent.putExtra("url", "http://car.example/chexi/" + series.getData().getPinyin() + "/?fromApp=1");
                        intent.putExtra("cxid", series.getData().getCxid());
                        intent.putExtra("name", series.getData().getName());
                        startActivity(intent);
                    }
                });
            }
        });
    }


    /**
     * Parses the comment page by hand. data.curPageList lists comment ids in display order,
     * data.content maps each id to its fields, and data.refRelation maps a comment id to an array
     * of referenced ids. A missing key throws JSONException, which is printed, and the adapter
     * from the previous load stays in place because setAdapter is the last step.
     */
    private void getComment(String page, String pageNum, String uuid) {
        NetworkHttpServer.getComment(page, pageNum, uuid, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String s) {
                List<Comment.ContentBean.Id> mComment = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray curPageList = data.getJSONArray("curPageList");
                    JSONObject content = data.getJSONObject("content");
                    JSONObject refRelation = data.getJSONObject("refRelation");
                    // The list is a shared field reused across reloads, such as the one after a
                    // successful post, so it is emptied before being refilled.
                    refRelationBeans.clear();
                    android.util.Log.e("评论", "" + curPageList.opt(0));
                    for (int i = 0; i < curPageList.length(); i++) {
                        // Ids in curPageList may be numbers. Appending "" turns each into the
                        // string key that content is indexed by: an entry 12 looks up
                        // content["12"].
                        JSONObject id = content.getJSONObject(curPageList.get(i) + "");
                        String mId = id.getString("id");
                        String mContent = id.getString("content");
                        String mUname = id.getString("uname");
                        String uimage = id.getString("uimage");
                        String created_at = id.getString("created_at");
                        mComment.add(new Comment.ContentBean.Id(mId, mUname, uimage, created_at, mContent));
                    }

                    // An empty reference map is detected by its string form. The adapter then
                    // receives a single placeholder entry instead of an empty list.
                    String panduan = "" + refRelation;
                    if (panduan.equals("{}")) {
                        refRelationBeans.add(new Comment.RefRelationBean("", ""));

                    } else {
                        Iterator<String> keys = refRelation.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            JSONArray values = refRelation.getJSONArray(key);
                            // Only the last referenced id is kept for each key. refRelation
                            // {"12":[3,7]} gives RefRelationBean("12","7").
                            refRelationBeans.add(new Comment.RefRelationBean(key, values.get(values.length() - 1) + ""));
                        }
                        android.util.Log.e("dad", "" + refRelationBeans.size());
                    }

                    tv_total.setText("最新评论(" + data.getString("total") + ")");
                    // The badge and total_layout are shown only for a non-"0" total. Nothing here
                    // hides them again if a later load returns "0".
                    if (!data.getString("total").equals("0")) {
                        tv_red_comment.setVisibility(View.VISIBLE);
                        total_layout.setVisibility(View.VISIBLE);
                        tv_red_comment.setText(data.getString("total"));
                    }
                    // A new adapter is built per response. CommentOnclick lets a tap on a comment
                    // switch the input row into reply mode.
                    mCommentRecycerView.setAdapter(new CommentAdapter(VideoDetailActivity.this, mComment, refRelationBeans, "", new CommentOnclick()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * By the time the window gains focus the layout has been measured, so getBottom returns a real
     * position. It is read again each time focus returns.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            searchLayoutTop = video_detail_top.getBottom();
        }
    }

    /**
     * Moves the WebView into toplayout once the header has scrolled past, and back into
     * webviewlayout above that point. For example, with searchLayoutTop 600, scrollY 650 moves it
     * up and scrollY 590 moves it back. The parent checks skip the move on repeated scroll events;
     * removing before adding matters because adding a view that already has a parent throws
     * IllegalStateException.
     */
    @Override
    public void onScroll(int scrollY) {

        if (scrollY >= searchLayoutTop) {
            if (mWebView.getParent() != toplayout) {
                webviewlayout.removeView(mWebView);
                toplayout.addView(mWebView);
            }
        } else {
            if (mWebView.getParent() != webviewlayout) {
                toplayout.removeView(mWebView);
                webviewlayout.addView(mWebView);
            }
        }
    }

    /**************************************************
     * 点击弹窗
     *******************************************************/
    private void showPopup(View parent) {
        // Inflates the comment bar and wires its send button only on the first call. Later calls
        // reuse the same window and only reapply the settings and show it at the bottom of parent.
        // That send button posts a top-level comment through mFeedNetwordRequest, not through this
        // class's getNewsPost.
        if (popWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.comment_layout, null);
            LinearLayout lin = (LinearLayout) view.findViewById(R.id.ll_facechoose);
            final Button btn_send = (Button) view.findViewById(R.id.btn_send);
            final EditText et_sendmessage = (EditText) view.findViewById(R.id.et_sendmessage);
            btn_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFeedNetwordRequest.getNewsPost(et_sendmessage.getText().toString(), Tool.getValue(VideoDetailActivity.this, "loginToken"), "news-" + newsId, "", "1");

                }
            });
            // 45dp is converted to pixels for the height. Passing true makes the window focusable,
            // so its EditText can take keyboard input.
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(this, 45.0F), true);
        }
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        //设置背景
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);


        //添加pop窗口关闭事件
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        // Returning false lets every touch reach the popup's own views normally.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

    }

    /**
     * 打开软键盘
     *
     * @param mHandler 用于延时执行的 Handler
     * @param s        延时毫秒数
     */
    private void openKeyboard(Handler mHandler, int s) {
        // Runs after s milliseconds on the given Handler's thread. toggleSoftInput flips the
        // keyboard state, showing it if hidden and hiding it if shown.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, s);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBack:
                // The WebView is destroyed only on this button, right before finishing, since a
                // destroyed WebView can no longer be used.
                mWebView.destroy();
                finish();
                break;
            case R.id.img_share:
                Tool.initPopupWindow(VideoDetailActivity.this, VideoDetailActivity.this.getLayoutInflater().inflate(R.layout.ac_news_detail, null), url, title, thumb);
                break;
            case R.id.btn_send:
                // TypeComment "1" posts a reply with commentId as refID, while "0" posts a
                // top-level comment with an empty refID. Either way the input row and keyboard are
                // hidden at once, without waiting for the server's answer.
                if (TypeComment.equals("1")) {
                    getNewsPost(et_sendmessage.getText().toString(), Tool.getValue(this, "loginToken"), "news-" + newsId, commentId, "1");

                } else if (TypeComment.equals("0")) {
                    getNewsPost(et_sendmessage.getText().toString(), Tool.getValue(this, "loginToken"), "news-" + newsId, "", "1");
                }
                comment_linearLayout.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(et_sendmessage.getWindowToken(), 0);
                break;
            case R.id.like_layout:

                // An empty stored uid is sent as "0". Both like layouts send the same request for
                // "news-" + newsId and update tv_like_num.
                String uid;
                if (Tool.getValue(VideoDetailActivity.this, "uid").equals("")) {
                    uid = "0";
                } else {
                    uid = Tool.getValue(VideoDetailActivity.this, "uid");
                }
                mFeedNetwordRequest.getcommentNewsUpLike("1", uid, "news-" + newsId, tv_like_num);

                break;
            case R.id.news_like_layout:
                String uids;
                if (Tool.getValue(VideoDetailActivity.this, "uid").equals("")) {
                    uids = "0";
                } else {
                    uids = Tool.getValue(VideoDetailActivity.this, "uid");
                }
                mFeedNetwordRequest.getcommentNewsUpLike("1", uids, "news-" + newsId, tv_like_num);
                break;
            case R.id.comment_relative:
                // A non-empty login token opens the full comment screen for this item; otherwise
                // the login screen opens instead.
                if (!TextUtils.isEmpty(Tool.getValue(this, "loginToken"))) {
                    Intent intent = new Intent(this, CommentActivity.class);
                    intent.putExtra("uuid", "news-" + newsId);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.layout_sina:
                // Shares to Weibo with the thumb as the image and the title as the text.
                getWBShare(this, SHARE_MEDIA.SINA, new UMImage(this, thumb), title);
                break;
            case R.id.tv_weixin_friend:
                if (!Tool.isWXAppInstalledAndSupported(this)) {
                    Toast.makeText(this, "请安装微信客户端", Toast.LENGTH_LONG).show();
                } else {
                    // The WeChat message wraps a webpage object pointing at the stored mobile url,
                    // with the title and a fixed description. The session and timeline cases
                    // differ only in req.scene.
                    WXWebpageObject webpage = new WXWebpageObject();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    webpage.webpageUrl = url;
                    msg.title = title;
                    msg.description = "来自示例应用的分享";
                    WXImageObject imgObj = new WXImageObject();
                    imgObj.setImagePath(thumb);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "0";
                    req.message = msg;
                    // WXSceneSession sends to a chat, while the tv_weixin_quan case below uses
                    // WXSceneTimeline to post to the user's timeline.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                }
                break;
            case R.id.tv_weixin_quan:
                if (!Tool.isWXAppInstalledAndSupported(this)) {
                    Toast.makeText(this, "请安装微信客户端", Toast.LENGTH_LONG).show();
                } else {
                    WXWebpageObject webpage = new WXWebpageObject();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    webpage.webpageUrl = url;
                    msg.title = title;
                    msg.description = "来自示例应用的分享";
                    WXImageObject imgObj = new WXImageObject();
                    imgObj.setImagePath(thumb);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "0";
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    api.sendReq(req);
                }
                break;
        }
    }

    /**
     * 发表评论或回复
     *
     * @param content
     * @param loginToken
     * @param uuid
     * @param refID
     * @param appid
     */
    public void getNewsPost(final String content, String loginToken, final String uuid, String refID, String appid) {
        lodingDialog.show();
        NetworkHttpServer.getNewsPost(content, loginToken, uuid, refID, appid, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                lodingDialog.dismiss();
                Toast.makeText(VideoDetailActivity.this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Only a "res" of "ok" reloads comments. It reloads the first page with 20
                    // entries per page, while the initial load asks for 5. Any other reply shows
                    // the server's message.
                    if (data.optString("res").equals("ok")) {
                        // The Handler is created on the thread running this callback, so that
                        // thread must have a Looper. A zero delay still queues the work as a
                        // separate message that runs after the callback returns.
                        new Handler() {
                            public void handleMessage(Message msg) {
                                lodingDialog.dismiss();
                                getComment("1", "20", uuid);
                                Toast.makeText(VideoDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                                et_sendmessage.setText("");
                            }
                        }.sendEmptyMessageDelayed(0, 0);

                    } else {
                        lodingDialog.dismiss();
                        // The error text is read from the top-level "message" field, not from
                        // inside data.
                        Toast.makeText(VideoDetailActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Switches the input row into reply mode for the tapped comment: which becomes the refID, and
     * position is not used. TypeComment stays "1" afterwards, because only this class assigns it.
     */
    class CommentOnclick implements CommentAdapter.ListItemClickHelp {

        @Override
        public void onClick(int position, String which) {
            TypeComment = "1";
            commentId = which;
            bottom_layout.setVisibility(View.GONE);
            comment_linearLayout.setVisibility(View.VISIBLE);
            commentText(et_sendmessage);

        }
    }

    /**
     * 添加微博分享
     *
     * @param activity
     * @param platform
     * @param Url
     * @param title
     */
    private void getWBShare(Activity activity, SHARE_MEDIA platform, UMediaObject Url, String title) {
        // The title becomes the share text and Url the attached media. Success, failure and cancel
        // are reported through umShareListener.
        ShareContent sc = new ShareContent();
        sc.mText = title;
        sc.mMedia = Url;
        new ShareAction(activity).setPlatform(platform).setCallback(umShareListener).setShareContent(sc).share();
    }

    /**
     * Y of the last ACTION_MOVE inside TouchListenerImpl. The next move compares against it to
     * find the finger's direction.
     */
    private int mLastY = 0;

    /**
     * Shows a toast for each share outcome, prefixed with the platform name.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Log.LOG = true;
            Toast.makeText(VideoDetailActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(VideoDetailActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(VideoDetailActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
