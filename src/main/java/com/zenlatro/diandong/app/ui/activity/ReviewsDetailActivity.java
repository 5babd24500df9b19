/*
 * Shows one car review, picked by the "id" intent extra, and lets the reader like it, comment on
 * it, reply to comments and share it. loadData fetches the review. On success it fills the header,
 * the five-part score view, four animated result bars and five WebViews of HTML sections, and it
 * stores url, thumb and title for sharing. It then starts follow-up requests for series data, the
 * first comment page, the like count and related reviews, all keyed by "news-" plus the content
 * id. Replies work through shared state: CommentOnclick sets TypeComment and commentId, and the
 * send button reads them. A Timer started on a successful load drives the bar animation until
 * onDestroy cancels it.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Comment;
import com.zenlatro.diandong.app.bean.NewRelation;
import com.zenlatro.diandong.app.bean.ReviewsDetail;
import com.zenlatro.diandong.app.bean.Series;
import com.zenlatro.diandong.app.config.BaseHttp;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.config.ShowAction;
import com.zenlatro.diandong.app.ui.adapter.CommentAdapter;
import com.zenlatro.diandong.app.ui.adapter.ReviewsDetailAdapter;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.FeedNetwordRequest;
import com.zenlatro.diandong.app.util.ScreenUtil;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.DividerItemDecoration;
import com.zenlatro.diandong.app.widget.FullyLinearLayoutManager;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.zenlatro.diandong.app.widget.MyScrollview;
import com.zenlatro.diandong.app.widget.NumberSeekBar;
import com.zenlatro.diandong.app.widget.SesameCreditView;
import com.android.volley.toolbox.NetworkImageView;
import com.bumptech.glide.Glide;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for ten views registered in initView, and onClick dispatches on the
 * view id. Network callbacks change views directly, and fields such as newsId, url, thumb and
 * title stay null until a review has loaded.
 */
public class ReviewsDetailActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRecycerView;
    private RecyclerView mCommentRecycerView;
    private NetworkImageView imageView;
    private NetworkImageView car_logo;
    private NumberSeekBar pb2;
    private NumberSeekBar nbs_full_power;
    private NumberSeekBar nbs_accelerate;
    private NumberSeekBar nsb_brake;
    private ImageView img_reviews_header;
    private ImageView img_suspension;
    private SesameCreditView mSesameCreditView;
    private WebView exteriorWebView;//外观
    private WebView interiorWebView;//内饰
    private WebView mechanicalWebView; //动力
    private WebView particularsWebView;//参数配置
    private WebView resultWebView; //试车成绩
    /**
     * Finger Y of the previous ACTION_MOVE, compared with the current one to tell which way the
     * finger is moving; it is not reset on ACTION_DOWN, so it carries over between gestures.
     */
    private int mLastY = 0;
    /**
     * Set from the review's content id on a successful load, and used in every "news-" uuid for
     * comments, likes and posting.
     */
    private String newsId;
    private TextView car_attribute, car_name, car_money, car_kilometer, news_title, news_time;
    private TextView tv_news_like, tv_like_num;
    private MyScrollview mScrollview;
    private TextView tv_total;
    private RelativeLayout bottom_layout;
    private LinearLayout toplayout, total_layout;
    private RelativeLayout father_layout;
    private FeedNetwordRequest mFeedNetwordRequest;
    /**
     * Filled from each comment response and handed to every new CommentAdapter; it is cleared
     * before each refill, so it only holds the latest page's relations.
     */
    List<Comment.RefRelationBean> refRelationBeans = new ArrayList<>();
    PopupWindow popWindow;
    // 软件盘
    private InputMethodManager imm;
    private EditText et_sendmessage;//底部评论内容
    private LinearLayout comment_linearLayout;
    private LodingDialog lodingDialog;
    /**
     * "0" posts a top-level comment and "1" posts a reply to commentId. Only CommentOnclick
     * changes it in this class, setting it to "1".
     */
    String TypeComment = "0";
    /**
     * Id of the comment being replied to, passed as refID when TypeComment is "1".
     */
    String commentId;
    /**
     * Cover view, hidden once the exterior WebView reports full progress.
     */
    private View views;
    /**
     * Badge showing the total comment count; it is made visible only when the total is not "0".
     */
    TextView tv_red_comment;
    IWXAPI api;
    /**
     * Created only by a successful review load, so it stays null if loading fails and onDestroy
     * checks for that.
     */
    private Timer timer;

    /**
     * 编辑评论文本
     *
     * @param editText
     */
    private void commentText(final EditText editText) {
        // Focus comes first so the forced keyboard attaches to this field. ADJUST_RESIZE shrinks
        // the window so the comment row stays visible above the keyboard.
        editText.requestFocus();
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_reviews_detail);
        // Built before initView and loadData, because the WebChromeClient set up in initView
        // dismisses it and loadData shows it right away.
        lodingDialog = new LodingDialog(this, "", R.style.ShareDialog);
        // Kept in a field for commentText, which shows the keyboard, and for the send button,
        // which hides it.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mFeedNetwordRequest = new FeedNetwordRequest(this);
        initView();
        // 加载网络数据
        loadData(getIntent().getStringExtra("id"));
    }

    @Override
    protected void onDestroy() {
        // Stops the TimerTask that keeps posting animation messages; without this the Timer thread
        // outlives the activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    /**
     * 实例化对象
     */
    private void initView() {
        // Registers the app with the WX API so the two WX share cases in onClick can send requests
        // through api.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");

        bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
        views = findViewById(R.id.view);
        father_layout = (RelativeLayout) findViewById(R.id.father_layout);
        et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
        comment_linearLayout = (LinearLayout) findViewById(R.id.comment_linearLayout);
        total_layout = (LinearLayout) findViewById(R.id.total_layout);
        Map<String, String> signparams = new HashMap<>();
        signparams.put("newsid", getIntent().getStringExtra("id"));
        BaseHttp.getMd5StringMap(signparams);
        exteriorWebView = (WebView) findViewById(R.id.exteriorWebView);
        interiorWebView = (WebView) findViewById(R.id.interiorWebView);
        mechanicalWebView = (WebView) findViewById(R.id.mechanicalWebView);
        particularsWebView = (WebView) findViewById(R.id.particularsWebView);
        resultWebView = (WebView) findViewById(R.id.resultWebView);
        // 设置WebView属性，能够执行Javascript脚本
        exteriorWebView.getSettings().setJavaScriptEnabled(true);
        interiorWebView.getSettings().setJavaScriptEnabled(true);
        mechanicalWebView.getSettings().setJavaScriptEnabled(true);
        particularsWebView.getSettings().setJavaScriptEnabled(true);
        resultWebView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = exteriorWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Only the exterior WebView gets a chrome client, so only its load progress can end the
        // loading state.
        exteriorWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                android.util.Log.i("newProgress", newProgress + "");
                // After a review arrives, the loading dialog and the cover view are released only
                // when the exterior WebView reaches 100 percent. Progress from the other four
                // WebViews is not watched.
                if (newProgress != 0) {
                    if (newProgress == 100) {
                        lodingDialog.dismiss();
                        views.setVisibility(View.GONE);
                    }
                }
            }
        });
        toplayout = (LinearLayout) findViewById(R.id.toplayout);
        mScrollview = (MyScrollview) findViewById(R.id.mScrollview);
        // 标题
        news_title = (TextView) findViewById(R.id.news_title);
        car_attribute = (TextView) findViewById(R.id.car_attribute);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_news_like = (TextView) findViewById(R.id.tv_news_like);
        news_time = (TextView) findViewById(R.id.news_time);
        tv_like_num = (TextView) findViewById(R.id.tv_like_num);
        car_name = (TextView) findViewById(R.id.car_name);
        car_kilometer = (TextView) findViewById(R.id.car_kilometer);
        car_money = (TextView) findViewById(R.id.car_money);
        mRecycerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mCommentRecycerView = (RecyclerView) findViewById(R.id.mCommentRecycerView);
        imageView = (NetworkImageView) findViewById(R.id.imageView);
        car_logo = (NetworkImageView) findViewById(R.id.car_logo);
        img_reviews_header = (ImageView) findViewById(R.id.img_reviews_header);
        img_suspension = (ImageView) findViewById(R.id.img_suspension);

        mSesameCreditView = (SesameCreditView) findViewById(R.id.mSesameCreditView);
        img_suspension.setOnClickListener(this);
        mRecycerView.setLayoutManager(new FullyLinearLayoutManager(ReviewsDetailActivity.this));
        mCommentRecycerView.setLayoutManager(new FullyLinearLayoutManager(ReviewsDetailActivity.this));
        // One decoration instance is shared by both lists: a 2-unit vertical divider in light
        // grey.
        DividerItemDecoration dividerLine = new DividerItemDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(2);
        dividerLine.setColor(Color.parseColor("#e2e1e1"));
        mRecycerView.addItemDecoration(dividerLine);
        mCommentRecycerView.addItemDecoration(dividerLine);
        // Endurance bar. Progress is drawn against a max of 900, so a result of 450 fills half the
        // bar; the right-hand label is fixed text and does not follow the max.
        pb2 = (NumberSeekBar) findViewById(R.id.bar2);
        pb2.setTextSize(ScreenUtil.dp2px(this, 14));
        pb2.setTextColor(Color.WHITE);
        pb2.setMax(900);
        pb2.rightText("700(公里)");
        pb2.setMyPadding(0, 0, ScreenUtil.dp2px(this, 10), 0);
        pb2.setTextPadding(5, 0);
        pb2.xright(ScreenUtil.dp2px(this, 100));

        // Full-charge time bar, scaled to 24 with step 1 in the animation.
        nbs_full_power = (NumberSeekBar) findViewById(R.id.nbs_full_power);
        nbs_full_power.setTextSize(ScreenUtil.dp2px(this, 14));
        nbs_full_power.setTextColor(Color.WHITE);
        nbs_full_power.setMax(24);
        nbs_full_power.rightText("24(小时)");
        nbs_full_power.setMyPadding(0, 0, ScreenUtil.dp2px(this, 10), 0);
        nbs_full_power.setTextPadding(5, 0);
        nbs_full_power.xright(ScreenUtil.dp2px(this, 19));

        // Acceleration bar, scaled to 25 while its fixed label reads 20; the animation steps by 2.
        nbs_accelerate = (NumberSeekBar) findViewById(R.id.nbs_accelerate);
        nbs_accelerate.setTextSize(ScreenUtil.dp2px(this, 14));
        nbs_accelerate.setTextColor(Color.WHITE);
        nbs_accelerate.setMax(25);
        nbs_accelerate.rightText("20(秒)");
        nbs_accelerate.setMyPadding(0, 0, ScreenUtil.dp2px(this, 10), 0);
        nbs_accelerate.setTextPadding(5, -5);
        nbs_accelerate.xright(ScreenUtil.dp2px(this, 15));

        // Braking distance bar, scaled to 200 with step 5 in the animation.
        nsb_brake = (NumberSeekBar) findViewById(R.id.nsb_brake);
        nsb_brake.setTextSize(ScreenUtil.dp2px(this, 14));
        nsb_brake.setTextColor(Color.WHITE);
        nsb_brake.setMax(200);
        nsb_brake.rightText("100(米)");
        nsb_brake.setMyPadding(0, 0, ScreenUtil.dp2px(this, 10), 0);
        nsb_brake.setTextPadding(5, 0);
        findViewById(R.id.news_like_layout).setOnClickListener(this);
        findViewById(R.id.like_layout).setOnClickListener(this);
        findViewById(R.id.comment_relative).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.mBack).setOnClickListener(this);
        // Watches raw touches on the scroll view to show or hide the bottom bar by scroll
        // direction.
        mScrollview.setOnTouchListener(new TouchListenerImpl());
        tv_red_comment = (TextView) findViewById(R.id.tv_red_comment);
        findViewById(R.id.weixin).setOnClickListener(this);
        findViewById(R.id.weixin_friend).setOnClickListener(this);
        findViewById(R.id.img_share).setOnClickListener(this);
        findViewById(R.id.layout_sina).setOnClickListener(this);

    }

    /**
     * 网络数据加载
     *
     * @param newsid
     */
    private void loadData(String newsid) {
        // The dialog is dismissed on network error, on a non-zero result code, or when the
        // exterior WebView reaches 100 percent after a successful load.
        lodingDialog.show();
        NetworkHttpServer.getReviews(newsid, new ResultCallback<ReviewsDetail>() {

            @Override
            public void onError(Request request, Exception e) {
                lodingDialog.dismiss();
                Toast.makeText(ReviewsDetailActivity.this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(final ReviewsDetail newsDetail) {
                // Code 0 is success; any other code shows the server's message instead.
                if (newsDetail.getCode() == 0) {
                    father_layout.setVisibility(View.VISIBLE);
                    android.util.Log.e("ssss", newsDetail.getData().getReviews().getTest_endurance());
                    // Created with no Looper argument, so it binds to the looper of the thread
                    // running onResponse, which is the thread that also sets views in this
                    // callback.
                    @SuppressLint("HandlerLeak") final Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                case 1:
                                    //计算进度条展示进度
                                    if (pb2.getProgress() < Math.round(Float.parseFloat(newsDetail.getData().getReviews().getTest_endurance()))) {
                                        pb2.setProgress(pb2.getProgress() + 5);
                                    } else {
                                        pb2.setProgress(Math.round(Float.parseFloat(newsDetail.getData().getReviews().getTest_endurance())));
                                    }
                                    // Full power steps by 1, acceleration by 2 and braking by 5,
                                    // so each bar needs a different number of 50 ms ticks to reach
                                    // its value.
                                    if (nbs_full_power.getProgress() < Math.round(Float.parseFloat(newsDetail.getData().getReviews().getTest_fullpower()))) {
                                        nbs_full_power.setProgress(nbs_full_power.getProgress() + 1);
                                    } else {
                                        nbs_full_power.setProgress(Math.round(Float.parseFloat(newsDetail.getData().getReviews().getTest_fullpower())));
                                    }
                                    if (nbs_accelerate.getProgress() < Math.round(Float.parseFloat(newsDetail.getData().getReviews().getTest_speedup()))) {
                                        nbs_accelerate.setProgress(nbs_accelerate.getProgress() + 2);
                                    } else {
                                        nbs_accelerate.setProgress(Math.round(Float.parseFloat(newsDetail.getData().getReviews().getTest_speedup())));
                                    }
                                    if (nsb_brake.getProgress() < Math.round(Float.parseFloat(newsDetail.getData().getReviews().getTest_braking()))) {
                                        nsb_brake.setProgress(nsb_brake.getProgress() + 5);
                                    } else {
                                        nsb_brake.setProgress(Math.round(Float.parseFloat(newsDetail.getData().getReviews().getTest_braking())));
                                    }
                                    break;
                            }
                        }
                    };
                    TimerTask tt = new TimerTask() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1);
                        }
                    };
                    // Every 50 ms after a 10 ms delay the TimerTask posts message 1 to the handler
                    // above, so the bars change through the Handler and not on the Timer's own
                    // thread. onDestroy cancels the Timer.
                    timer = new Timer();
                    timer.schedule(tt, 10, 50);
                    news_title.setText(newsDetail.getData().getTitle());
                    // Published time is in Unix seconds, so it is multiplied by 1000 for Date's
                    // milliseconds and formatted as day/month hour:minute in the default time
                    // zone.
                    long time = Long.parseLong(newsDetail.getData().getPublished());
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM HH:mm");
                    Date data = new Date(time * 1000);
                    String t1 = format.format(data);

                    Glide.with(ReviewsDetailActivity.this).load(newsDetail.getData().getThumb()).into(img_reviews_header);
                    // The five base scores feed the score view twice: each score divided by 10 (8
                    // becomes 0.8), and their plain mean as text. For 8, 7, 9, 6 and 10 the mean
                    // is 40 / 5, shown as "8.0".
                    float surfase = Float.parseFloat(newsDetail.getData().getReviews().getBase_surfase());
                    float endurance = Float.parseFloat(newsDetail.getData().getReviews().getBase_endurance());
                    float power = Float.parseFloat(newsDetail.getData().getReviews().getBase_power());
                    float space = Float.parseFloat(newsDetail.getData().getReviews().getBase_space());
                    float comfort = Float.parseFloat(newsDetail.getData().getReviews().getBase_comfort());
                    String average = "" + (surfase + space + power + endurance + comfort) / 5;
                    mSesameCreditView.initAnimator(ReviewsDetailActivity.this, surfase / 10, endurance / 10, power / 10, space / 10, comfort / 10, average);
                    ((TextView) findViewById(R.id.tv_advantage)).setText(newsDetail.getData().getReviews().getBase_good());
                    ((TextView) findViewById(R.id.tv_shortcoming)).setText(newsDetail.getData().getReviews().getBase_bad());
                    // Date, source name and author are joined with no separator between them.
                    news_time.setText(t1 + newsDetail.getData().getSource_name() + newsDetail.getData().getAuthor());
                    String tags = newsDetail.getData().getTags();
                    // A series of "0" hides the series card. Any other value fetches series data
                    // with the fixed city value "1101".
                    if (newsDetail.getData().getSeries().equals("0")) {
                        findViewById(R.id.serics_layout).setVisibility(View.GONE);
                    } else {
                        getSeriesId(newsDetail.getData().getSeries(), "1101");
                    }
                    // newsId must be set here, before the comment, like-count and posting calls
                    // below build "news-" uuids from it.
                    newsId = "" + newsDetail.getData().getContentid();
                    android.util.Log.e("dsdsd", newsDetail.getData().getReviews().getText_surface());
                    // Each section's HTML is loaded into its own WebView, with the charset set in
                    // both the MIME type and the encoding argument.
                    exteriorWebView.loadData(newsDetail.getData().getReviews().getText_surface(), "text/html; charset=utf-8", "utf-8");
                    interiorWebView.loadData(newsDetail.getData().getReviews().getText_interior(), "text/html; charset=utf-8", "utf-8");
                    mechanicalWebView.loadData(newsDetail.getData().getReviews().getText_power(), "text/html; charset=utf-8", "utf-8");
                    resultWebView.loadData(newsDetail.getData().getReviews().getText_test(), "text/html; charset=utf-8", "utf-8");
                    particularsWebView.loadData(newsDetail.getData().getReviews().getText_detail(), "text/html; charset=utf-8", "utf-8");
                    // The first load asks for page 1 with 5 comments; a refresh after posting asks
                    // for 20.
                    getComment("1", "5", "news-" + newsId);


                    mFeedNetwordRequest.getLikeNum("1", "news-" + newsId, tv_news_like, tv_like_num);
                    loadRelationNews(tags);
                    // Stored for the share buttons, which send null values if pressed before this
                    // point.
                    url = newsDetail.getData().getUrl();
                    thumb = newsDetail.getData().getThumb();
                    title = newsDetail.getData().getTitle();
                } else {
                    // Failure path: the dialog must be closed here because no WebView load will
                    // follow to close it.
                    lodingDialog.dismiss();
                    Toast.makeText(ReviewsDetailActivity.this, newsDetail.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * 相关评测加载
     *
     * @param tags
     */
    private void loadRelationNews(String tags) {
        // Fills the related-review list with a new ReviewsDetailAdapter on each response. An error
        // leaves the list as it was.
        NetworkHttpServer.getRelationNews(tags, new ResultCallback<NewRelation>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(NewRelation newList) {
                List<NewRelation.DataBean.TestBean> listItem = newList.getData().getTest();
                mRecycerView.setAdapter(new ReviewsDetailAdapter(ReviewsDetailActivity.this, listItem));
            }
        });
    }

    /**
     * 获取车系数据
     *
     * @param seriesid
     * @param city
     */
    private void getSeriesId(String seriesid, String city) {

        // Fills the series card with brand, name, range, images and price. The card's button gets
        // its click handler only here, so it opens FindCarDetailActivity only after series data
        // has arrived.
        NetworkHttpServer.getSeries(seriesid, city, new ResultCallback<Series>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(final Series series) {
                car_name.setText(series.getData().getBrands().getName() + " " + series.getData().getName());
                car_kilometer.setText("续航: " + series.getData().getCron_xhlc() + "公里");
                Tool.setNetworkImageView(ReviewsDetailActivity.this, imageView, series.getData().getFocus());
                Tool.setNetworkImageView(ReviewsDetailActivity.this, car_logo, series.getData().getBrands().getLogo());
                // The price is shown as "￥" + actual_price + "万", so a value of "12.5" reads
                // ￥12.5万.
                car_money.setText("￥" + series.getData().getActual_price() + "万");
                findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(ReviewsDetailActivity.this, FindCarDetailActivity.class);
                        // The detail URL is built from the series pinyin; cxid and name go along
                        // as extras.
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
     * 加载评论内容
     */
    private void getComment(String page, String pageNum, String uuid) {
        // Parses the raw response by hand. data.curPageList holds ordered comment ids,
        // data.content maps each id to its comment object, and data.refRelation maps a comment id
        // to an array whose last element is kept. A missing key throws JSONException, which is
        // caught and printed, so no new adapter is set.
        NetworkHttpServer.getComment(page, pageNum, uuid, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String comment) {
                android.util.Log.e("评论", comment);
                List<Comment.ContentBean.Id> mComment = new ArrayList<>();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(comment);
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray curPageList = data.getJSONArray("curPageList");
                    JSONObject content = data.getJSONObject("content");
                    JSONObject refRelation = data.getJSONObject("refRelation");
                    // The list is a field reused on every refresh, so clearing it keeps the
                    // relations of earlier loads from piling up.
                    refRelationBeans.clear();
                    // opt(0) logs null on an empty curPageList, and the empty page is listed.
                    android.util.Log.e("评论", "" + curPageList.opt(0));
                    for (int i = 0; i < curPageList.length(); i++) {
                        // content is keyed by the id as a string, so an id of 12 in curPageList is
                        // looked up as "12".
                        JSONObject id = content.getJSONObject("" + curPageList.get(i));
                        String mId = id.getString("id");
                        String mContent = id.getString("content");
                        String mUname = id.getString("uname");
                        String uimage = id.getString("uimage");
                        String created_at = id.getString("created_at");
                        mComment.add(new Comment.ContentBean.Id(mId, mUname, uimage, created_at, mContent));
                    }
                    // An empty refRelation object prints as "{}". In that case a single blank
                    // relation is added, so the adapter never receives an empty list.
                    String panduan = "" + refRelation;
                    if (panduan.equals("{}")) {
                        refRelationBeans.add(new Comment.RefRelationBean("", ""));
                    } else {
                        Iterator<String> keys = refRelation.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            JSONArray values = refRelation.getJSONArray(key);
                            // Only the last element of each array is kept: {"15":[3,7]} gives a
                            // relation of "15" to "7".
                            refRelationBeans.add(new Comment.RefRelationBean(key, values.get(values.length() - 1) + ""));
                        }
                        android.util.Log.e("dad", refRelationBeans.size() + "");
                    }
                    // total arrives as a string. The badge and the total layout are shown when it
                    // is not "0"; nothing here hides them again.
                    tv_total.setText("最新评论(" + data.getString("total") + ")");
                    if (!data.getString("total").equals("0")) {
                        tv_red_comment.setVisibility(View.VISIBLE);
                        total_layout.setVisibility(View.VISIBLE);
                        tv_red_comment.setText(data.getString("total"));
                    }
                    // A new adapter is built on each response, wired to CommentOnclick so a tap on
                    // a comment starts a reply.
                    mCommentRecycerView.setAdapter(new CommentAdapter(ReviewsDetailActivity.this, mComment, refRelationBeans, "", new CommentOnclick()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Set only after a successful review load; the share cases read them.
     */
    private String url, thumb, title;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shares the title with the thumb image to SINA through getWBShare, and the result is
            // reported by umShareListener.
            case R.id.layout_sina: {
                getWBShare(ReviewsDetailActivity.this, SHARE_MEDIA.SINA,
                        new UMImage(ReviewsDetailActivity.this, thumb), title);
                break;
            }
            case R.id.img_suspension://悬浮
                initPopWindow(v);
                break;
            case R.id.mBack:
                finish();
                break;
            // The refID is commentId in reply mode and empty otherwise, and appid is "1" in both
            // cases. The input row and keyboard are hidden right away, before the post's response
            // arrives.
            case R.id.btn_send://发送评论
                if (TypeComment.equals("1")) {
                    getNewsPost(et_sendmessage.getText().toString(), Tool.getValue(this, "loginToken"), "news-" + newsId, commentId, "1");
                } else if (TypeComment.equals("0")) {
                    getNewsPost(et_sendmessage.getText().toString(), Tool.getValue(this, "loginToken"), "news-" + newsId, "", "1");
                }
                comment_linearLayout.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(et_sendmessage.getWindowToken(), 0);
                break;
            case R.id.comment_relative:
                // An empty loginToken sends the user to LoginActivity; otherwise CommentActivity
                // opens with this review's uuid.
                if (!TextUtils.isEmpty(Tool.getValue(ReviewsDetailActivity.this, "loginToken"))) {
                    Intent intent = new Intent(this, CommentActivity.class);
                    intent.putExtra("uuid", "news-" + newsId);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.weixin://微信分享
                if (!Tool.isWXAppInstalledAndSupported(ReviewsDetailActivity.this)) {
                    Toast.makeText(ReviewsDetailActivity.this, "请安装微信客户端", Toast.LENGTH_LONG).show();
                } else {

                    // Builds a webpage message from the stored url and title and sends it to a
                    // single chat. The timeline case below is the same except for the scene.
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
                    req.scene = SendMessageToWX.Req.WXSceneSession;//场景
                    api.sendReq(req);
                }
                break;
            case R.id.weixin_friend://朋友圈
                if (!Tool.isWXAppInstalledAndSupported(this)) {
                    Toast.makeText(this, "请安装微信客户端", Toast.LENGTH_LONG).show();
                } else {
                    WXWebpageObject webpages = new WXWebpageObject();
                    WXMediaMessage msgs = new WXMediaMessage(webpages);
                    webpages.webpageUrl = url;
                    msgs.title = title;
                    msgs.description = "来自示例应用的分享";
                    WXImageObject imgObjs = new WXImageObject();
                    imgObjs.setImagePath(thumb);
                    SendMessageToWX.Req reqs = new SendMessageToWX.Req();
                    reqs.transaction = "0";
                    reqs.message = msgs;
                    // The timeline scene posts to the user's feed instead of a single chat.
                    reqs.scene = SendMessageToWX.Req.WXSceneTimeline;//场景
                    api.sendReq(reqs);
                }
                break;
            case R.id.img_share://分享
                // Passes a fresh inflation of this activity's layout, together with url, title and
                // thumb, to Tool.initPopupWindow.
                Tool.initPopupWindow(this, this.getLayoutInflater().inflate(R.layout.ac_reviews_detail, null), url, title, thumb);
                break;
            case R.id.news_like_layout://喜欢
                String uids;
                // A user without a stored uid is sent as "0". news_like_layout and like_layout
                // make the same request and update the same counter.
                if (Tool.getValue(this, "uid").equals("")) {
                    uids = "0";
                } else {
                    uids = Tool.getValue(this, "uid");
                }
                mFeedNetwordRequest.getcommentNewsUpLike("1", uids, "news-" + newsId, tv_like_num);
                break;
            case R.id.like_layout://点赞
                String uid;
                if (Tool.getValue(this, "uid").equals("")) {
                    uid = "0";
                } else {
                    uid = Tool.getValue(this, "uid");
                }
                mFeedNetwordRequest.getcommentNewsUpLike("1", uid, "news-" + newsId, tv_like_num);
                break;
        }
    }

    /**
     * 初始化悬浮窗位置
     *
     * @param v
     */
    private void initPopWindow(View v) {
        // Opens a menu of five sections. Each entry scrolls to the sum of the heights above its
        // target: toplayout, then the exterior, interior, mechanical and particulars WebViews in
        // that stacking order. Heights are read at click time, so if toplayout is 600, exterior
        // 1200 and interior 900, the mechanical entry scrolls to 2700.
        View popupView = LayoutInflater.from(this).inflate(R.layout.reviews_detail_xuanfu, null);
        TextView tv_exterior = (TextView) popupView.findViewById(R.id.tv_exterior);
        TextView tv_interior = (TextView) popupView.findViewById(R.id.tv_interior);
        TextView tv_mechanical = (TextView) popupView.findViewById(R.id.tv_mechanical);
        TextView tv_particulars = (TextView) popupView.findViewById(R.id.tv_particulars);
        TextView tv_result = (TextView) popupView.findViewById(R.id.tv_result);
        final PopupWindow popupWindow = new PopupWindow(popupView, FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(ScreenUtil.dp2px(this, 100));
        tv_exterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollview.scrollTo(0, toplayout.getHeight());
                popupWindow.dismiss();
            }
        });
        tv_interior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollview.scrollTo(0, exteriorWebView.getHeight() + toplayout.getHeight());
                popupWindow.dismiss();
            }
        });
        tv_mechanical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollview.scrollTo(0, interiorWebView.getHeight() + exteriorWebView.getHeight() + toplayout.getHeight());
                popupWindow.dismiss();
            }
        });
        tv_particulars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollview.scrollTo(0, interiorWebView.getHeight() + exteriorWebView.getHeight() + toplayout.getHeight()
                        + mechanicalWebView.getHeight());
                popupWindow.dismiss();
            }
        });
        tv_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollview.scrollTo(0, interiorWebView.getHeight() + exteriorWebView.getHeight() + toplayout.getHeight()
                        + mechanicalWebView.getHeight() + particularsWebView.getHeight());
                popupWindow.dismiss();
            }
        });
        // Measuring with 0, which is the unspecified spec, gives the popup's natural height before
        // it is shown, so it can be placed above the anchor.
        popupView.measure(0, 0);
        popupView.getMeasuredWidth();
        int popupHeight = popupView.getMeasuredHeight();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The popup's top edge sits popupHeight above the anchor's top and 6 dp to its right. An
        // anchor at (900, 1500) with a 400-pixel popup puts the popup at y 1100.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + ScreenUtil.dp2px(this, 6), location[1] - popupHeight);
    }

    //发表评论接口
    public void getNewsPost(final String content, String loginToken, final String uuid, String refID, String appid) {
        lodingDialog.show();
        NetworkHttpServer.getNewsPost(content, loginToken, uuid, refID, appid, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                lodingDialog.dismiss();
                Toast.makeText(ReviewsDetailActivity.this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String json) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String res = data.optString("res");
                    if (res.equals("ok")) {
                        @SuppressLint("HandlerLeak") final Handler handlers = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                lodingDialog.dismiss();
                                //刷新评论内容
                                getComment("1", "20", uuid);
                                Toast.makeText(ReviewsDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                                et_sendmessage.setText("");
                            }
                        };
                        // A zero-delay message still runs the refresh on a later pass of the
                        // handler's looper, not inside this callback.
                        handlers.sendEmptyMessageDelayed(0, 0);
                    } else {
                        lodingDialog.dismiss();
                        Toast.makeText(ReviewsDetailActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 滑动时显示或隐藏底部栏
    private class TouchListenerImpl implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            int ev = motionEvent.getAction();
            switch (ev) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    int scrollY = view.getScrollY();
                    int height = view.getHeight();
                    // The scroll view's first child holds all the content, so scrollY plus the
                    // visible height equals the child's measured height exactly at the bottom.
                    int scrollViewMeasuredHeight = mScrollview.getChildAt(0).getMeasuredHeight();
                    if (scrollY == 0) {
                        System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                    }
                    // 滑动到底部时隐藏底部栏
                    if ((scrollY + height) == scrollViewMeasuredHeight) {
                        bottom_layout.setVisibility(View.GONE);
                    }
                    int y = (int) motionEvent.getY();
                    // A larger y than last time means the finger moved down, which asks to show
                    // the bar. An equal or smaller y asks to hide it. With mLastY 800 and y 820
                    // the bar will be shown.
                    if (y > mLastY) {
                        freeisshow = View.VISIBLE;
                    } else {
                        freeisshow = View.GONE;
                    }
                    mLastY = y;
                    break;

                case MotionEvent.ACTION_UP:
                    int isshow = bottom_layout.getVisibility();
                    if (isshow != freeisshow) {
                        // The show animation is set before the bar becomes visible, and the hide
                        // animation after it is set to GONE; the bar changes only if its current
                        // visibility differs from the wanted one.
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

    /**
     * Wanted bar visibility from the last move. It starts at 0, which is View.VISIBLE, so a tap
     * with no move asks to show the bar.
     */
    private int freeisshow;

    private PopupWindow popupWindow;

    /**
     * platform 分享的平台。
     */
    private void getWBShare(Activity activity, SHARE_MEDIA platform, UMediaObject image, String title) {
        ShareContent shareContent = new ShareContent();
        shareContent.mText = title;
        shareContent.mMedia = image;
        new ShareAction(activity)
                .setPlatform(platform)
                .setCallback(umShareListener)
                .setShareContent(shareContent)
                .share();
    }

    /**
     * 分享结果回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.LOG = true;
            Toast.makeText(ReviewsDetailActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ReviewsDetailActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ReviewsDetailActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }

    };


    /**
     * Switches the comment box to reply mode for the tapped comment: which becomes the refID, the
     * bottom bar hides, the input row shows and the keyboard opens on et_sendmessage.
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
}
