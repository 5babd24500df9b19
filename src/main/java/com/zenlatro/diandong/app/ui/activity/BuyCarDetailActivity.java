/*
 * Shows one electric car configuration, picked by the pzid extra, and lets the user switch among
 * its detail tabs, choose another model, color or promotion, and go on to order, reserve, test
 * drive, chat or call. loadSpecDetail fetches the configuration and fills the banner, five
 * animated gauges and a fourteen-row parameter list. It then fires the requests for series data,
 * competitors, promotions, colors, notes, sibling models and transactions, and each callback fills
 * its own fields and views. Those fields (cxid, pzids, colorid, type, prid, mActiveRule,
 * mallGuide) are what onTabClicked and onClick read later, so a tab opened or a button pressed
 * before the matching response arrives sees empty or default values. Tab fragments get their
 * arguments only when first added, and onScroll moves the tab bar between two containers as the
 * page scrolls.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.ActiveRule;
import com.zenlatro.diandong.app.bean.BuyCarDetail;
import com.zenlatro.diandong.app.bean.CarConfig;
import com.zenlatro.diandong.app.bean.CarModel;
import com.zenlatro.diandong.app.bean.ColorBy;
import com.zenlatro.diandong.app.bean.CompeCar;
import com.zenlatro.diandong.app.bean.ListData;
import com.zenlatro.diandong.app.bean.MallGuide;
import com.zenlatro.diandong.app.bean.Parameter;
import com.zenlatro.diandong.app.bean.Transaction;
import com.zenlatro.diandong.app.config.AppConfig;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.BuyCarActiveRuleAdaptar;
import com.zenlatro.diandong.app.ui.adapter.BuyCarColorAdapter;
import com.zenlatro.diandong.app.ui.adapter.BuyCarModelAdaper;
import com.zenlatro.diandong.app.ui.adapter.BuyCarReationAdapter;
import com.zenlatro.diandong.app.ui.fragment.BuyCarImageFragment;
import com.zenlatro.diandong.app.ui.fragment.BuyCarNoticeFragment;
import com.zenlatro.diandong.app.ui.fragment.BuyCarParameterFragment;
import com.zenlatro.diandong.app.ui.fragment.BuyCarTransactionFragment;
import com.zenlatro.diandong.app.ui.fragment.CarsDeatailFragment;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.ScreenUtil;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.BuyCarTime;
import com.zenlatro.diandong.app.widget.DHealthyProgressView;
import com.zenlatro.diandong.app.widget.DividerItemDecoration;
import com.zenlatro.diandong.app.widget.FullyLinearLayoutManager;
import com.zenlatro.diandong.app.widget.MyScrollview;
import com.zenlatro.diandong.app.widget.RollHeaderView;
import com.squareup.okhttp.Request;
import com.tencent.connect.auth.QQAuth;
import com.tencent.open.wpa.WPA;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型详情页
 */
public class BuyCarDetailActivity extends BaseActivity implements View.OnClickListener, MyScrollview.OnScrollListener {
    /**
     * The five tab fragments are created once in initView and reused; each is added to
     * fragment_container the first time its tab is shown.
     */
    BuyCarImageFragment buyCarImageFragment;
    BuyCarNoticeFragment buyCarNoticeFragment;
    BuyCarTransactionFragment buyCarTransactionFragment;
    CarsDeatailFragment carsDeatailFragment;
    BuyCarParameterFragment parameterFragment;
    /**
     * Rule notes from getMallGuide, handed to the notice tab as its "list" argument when that tab
     * is first opened.
     */
    List<String> mallGuide = new ArrayList<>();
    /**
     * Colors from getColor, shared with the color popup's adapter. The first entry is the default
     * selection, and the entry marked in the popup supplies colorid, clorname and value.
     */
    List<ColorBy.DataBean> colorBy = new ArrayList<>();
    /**
     * Sibling models of the same series from getlistDataModel; they back the model popup and the
     * "N款有售" count.
     */
    List<CarModel.DataBean> carModels = new ArrayList<>();
    RecyclerView mRecyclerView;
    /**
     * Position in fragments and mTabs of the fragment now shown. It starts at 0, the detail tab,
     * which getListData adds.
     */
    private int currentTabIndex;
    private String title;
    /**
     * Countdown view, started in initView and given the end time of the first promotion by
     * getActiveRule.
     */
    private BuyCarTime countDownTimer;
    /**
     * Gauges for range, power, battery capacity, slow-charge and fast-charge time; each gets its
     * own maximum in loadSpecDetail.
     */
    private DHealthyProgressView max_life, max_power, max_capacity, max_conventional, max_fastcharge;
    private TextView name, car_name, tv_order_car, tv_activerule, tv_car, tv_life, tv_power, tv_capacity, tv_conventional, tv_fastcharge, tv_preferential, rule_price;
    /**
     * Share link and share thumbnail, set at the end of the detail response and read by the share
     * click; both are null until then.
     */
    private String url, thumb;
    private RelativeLayout time_layout, activerule_layout;
    /**
     * "1" when getActiveRule found promotions, "0" when it found none, null before it answers; the
     * order click branches on it.
     */
    private String type;
    private LinearLayout toplayout, detail_top, webviewlayout;
    TextView text;
    /**
     * Promotion id of the rule now selected, taken from the first rule and changed in the
     * promotion popup; only the order-with-promotion path sends it.
     */
    private String prid;
    /**
     * Bottom of detail_top, measured in onWindowFocusChanged; onScroll pins the tab bar once the
     * scroll passes it.
     */
    private int searchLayoutTop;
    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static Activity activity;
    private MyScrollview myScrollview;
    /**
     * Selected color fields start as the empty literal and are replaced from getColor. The order
     * click treats the untouched initial value as no color chosen. cxid and pzids stay null until
     * the detail response sets them.
     */
    String colorid = "", clorname = "", value = "", cxid, pzids, carimage = "";
    /**
     * Fourteen spec rows rebuilt by each detail response. getListData later overwrites rows 0 and
     * 1, so the list must already hold them when that response comes.
     */
    ArrayList<Parameter> parameters = new ArrayList<>();
    /**
     * Starts as an empty bean and is replaced by the detail response; the test-drive and order
     * clicks read ids from it.
     */
    BuyCarDetail buyCarDetail = new BuyCarDetail();
    RadioGroup mRadioGroup;
    /**
     * Tab buttons in the same order as fragments, so one index selects both the button and its
     * fragment.
     */
    private RadioButton[] mTabs;
    private Fragment[] fragments;
    /**
     * Target tab index worked out by onTabClicked; an unknown id keeps the previous value.
     */
    private int index;
    // 弹出窗口
    private PopupWindow popupWindow;
    /**
     * Promotions from getActiveRule. The first is marked by default, and order still reads
     * pay_amount from entry 0 even after another rule is picked in the popup.
     */
    private List<ActiveRule.DataBean> mActiveRule = new ArrayList<>();
    RollHeaderView rollHeaderView;

    /**
     * Sets the static activity reference before initView, which binds the views and already starts
     * the detail request; initData adds nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_buycar_detail);
        activity = this;
        initView();
        initData();

    }

    /**
     * Binds every view, builds the parallel tab and fragment arrays, sets up gauges, fonts and the
     * competitor list, and registers click handlers. It also sends the first detail request, whose
     * response fills these views later.
     */
    public void initView() {
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        countDownTimer = (BuyCarTime) findViewById(R.id.countDownTimer);
        myScrollview = (MyScrollview) findViewById(R.id.myScrollview);
        myScrollview.setOnScrollListener(this);
        tv_preferential = (TextView) findViewById(R.id.tv_preferential);
        rule_price = (TextView) findViewById(R.id.rule_price);
        // Index order here must match the fragments array below and the index values in
        // onTabClicked.
        mTabs = new RadioButton[5];
        mTabs[0] = (RadioButton) findViewById(R.id.btn_deatail); //默认显示详情页面
        mTabs[1] = (RadioButton) findViewById(R.id.btn_image);
        mTabs[2] = (RadioButton) findViewById(R.id.btn_parameter);
        mTabs[3] = (RadioButton) findViewById(R.id.btn_transaction);
        mTabs[4] = (RadioButton) findViewById(R.id.btn_notice);
        mTabs[0].setSelected(true);
        carsDeatailFragment = new CarsDeatailFragment();
        parameterFragment = new BuyCarParameterFragment();
        buyCarTransactionFragment = new BuyCarTransactionFragment();
        buyCarImageFragment = new BuyCarImageFragment();
        buyCarNoticeFragment = new BuyCarNoticeFragment();
        // Order is detail, image, parameter, transaction, notice, matching mTabs 0 to 4.
        fragments = new Fragment[]{
                carsDeatailFragment,
                buyCarImageFragment,
                parameterFragment,
                buyCarTransactionFragment,
                buyCarNoticeFragment};
        rollHeaderView = (RollHeaderView) findViewById(R.id.banner);
        max_life = (DHealthyProgressView) findViewById(R.id.max_life);
        max_power = (DHealthyProgressView) findViewById(R.id.max_power);
        max_capacity = (DHealthyProgressView) findViewById(R.id.max_capacity);
        max_conventional = (DHealthyProgressView) findViewById(R.id.max_conventional);
        max_fastcharge = (DHealthyProgressView) findViewById(R.id.max_fastcharge);
        // Each gauge is switched to continuous mode with an accelerating interpolator before any
        // value arrives; values and maximums are set in the detail response.
        max_life.beginContinue(true);
        max_life.setInterpolator(new AccelerateInterpolator());
        max_power.beginContinue(true);
        max_power.setInterpolator(new AccelerateInterpolator());
        max_capacity.beginContinue(true);
        max_capacity.setInterpolator(new AccelerateInterpolator());
        max_conventional.beginContinue(true);
        max_conventional.setInterpolator(new AccelerateInterpolator());
        max_fastcharge.beginContinue(true);
        max_fastcharge.setInterpolator(new AccelerateInterpolator());
        tv_life = (TextView) findViewById(R.id.tv_life);
        // All five readouts use the same asset font, loaded again for each view.
        tv_life.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/digital-7.ttf"));
        tv_power = (TextView) findViewById(R.id.tv_power);
        tv_power.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/digital-7.ttf"));
        tv_capacity = (TextView) findViewById(R.id.tv_capacity);
        tv_capacity.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/digital-7.ttf"));
        tv_conventional = (TextView) findViewById(R.id.tv_conventional);
        tv_conventional.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/digital-7.ttf"));
        tv_fastcharge = (TextView) findViewById(R.id.tv_fastcharge);
        tv_fastcharge.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/digital-7.ttf")); // 设置字体
        name = (TextView) findViewById(R.id.name);
        tv_order_car = (TextView) findViewById(R.id.tv_order_car);
        tv_activerule = (TextView) findViewById(R.id.tv_activerule);
        tv_car = (TextView) findViewById(R.id.tv_car);
        // Initial car image from the caller; getListData replaces it with the series focus image,
        // and the order intent sends whichever is current.
        carimage = getIntent().getStringExtra("carimage");
        car_name = (TextView) findViewById(R.id.car_name);
        time_layout = (RelativeLayout) findViewById(R.id.time_layout);
        toplayout = ((LinearLayout) findViewById(R.id.toplayout));
        text = (TextView) findViewById(R.id.tv_guide);
        activerule_layout = (RelativeLayout) findViewById(R.id.activerule_layout);
        detail_top = (LinearLayout) findViewById(R.id.detail_top);
        webviewlayout = (LinearLayout) findViewById(R.id.webviewlayout);
        // Starts the request chain; the response comes back through a callback after initView has
        // finished registering listeners.
        loadSpecDetail(getIntent().getStringExtra("pzid"));
        // Every tab change goes through onTabClicked, which maps the checked id to a fragment
        // index.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabClicked(checkedId);
            }
        });
        // Competitor list; its adapter is set only when getCompeCar answers.
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecycerView);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        // Vertical divider, size 2, light grey, between competitor rows.
        DividerItemDecoration dividerLine = new DividerItemDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(2);
        dividerLine.setColor(Color.parseColor("#e2e1e1"));
        mRecyclerView.addItemDecoration(dividerLine);
        // All these click targets share onClick, which switches on the view id.
        findViewById(R.id.drawer_life).setOnClickListener(this);
        findViewById(R.id.img_blue_share).setOnClickListener(this);
        findViewById(R.id.layout_color).setOnClickListener(this);
        findViewById(R.id.reduction_layout).setOnClickListener(this);
        findViewById(R.id.mBack).setOnClickListener(this);
        findViewById(R.id.tv_tel).setOnClickListener(this);
        tv_order_car.setOnClickListener(this);
        findViewById(R.id.tv_test_drive).setOnClickListener(this);
        findViewById(R.id.tv_qq).setOnClickListener(this);
        activerule_layout.setOnClickListener(this);
        findViewById(R.id.tv_guide).setOnClickListener(this);
        // The timer is started here with no end time; getActiveRule supplies one via
        // Tool.countdownTime when promotions exist.
        countDownTimer.startRun();
        rollHeaderView.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
            @Override
            public void HeaderViewClick(int position) {

            }
        });
        text.setOnClickListener(this);
    }

    private void initData() {

    }

    /**
     * Maps the checked radio id to a tab index. If it differs from the current one, it hides the
     * current fragment, adds the target on first use with arguments taken from loaded data, and
     * shows it. For example, going from detail (0) to parameters (2) hides fragments[0], gives
     * parameterFragment the spec list if not yet added, adds it and commits.
     */
    public void onTabClicked(int checkedId) {
        switch (checkedId) {
            case R.id.btn_deatail:
                index = 0;
                break;
            case R.id.btn_image:
                index = 1;
                break;
            case R.id.btn_parameter:
                index = 2;
                break;
            case R.id.btn_transaction:
                index = 3;
                break;
            case R.id.btn_notice:
                index = 4;
                break;
            default:
                break;
        }
        // Selecting the tab already shown skips the transaction and only refreshes the button
        // selection.
        if (currentTabIndex != index) { //判断再进入
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // Arguments are attached only while the fragment has not been added; once added, later
            // data is not passed on through this path.
            if (!fragments[index].isAdded()) { // isAdded() 判断该Fragment是否已添加到Activity
                if (index == 2) {  //参数页面
                    // The parameter tab gets the spec rows only if the detail response has already
                    // filled them.
                    if (parameters.size() > 0 && cxid != "") {
                        Bundle data = new Bundle();
                        data.putSerializable("list", parameters);
                        parameterFragment.setArguments(data);
                    }
                } else if (index == 3) {  //成交页面
                    // The transaction tab is handed the series id as a Serializable under "cxid".
                    if (cxid != "") {
                        Bundle data = new Bundle();
                        data.putSerializable("cxid", cxid);
                        buyCarTransactionFragment.setArguments(data);
                    }
                }
                // Notes go in only when getMallGuide has returned at least one entry.
                if (index == 4) {  //须知页面
                    if (mallGuide.size() > 0) {
                        Bundle data = new Bundle();
                        data.putSerializable("list", (Serializable) mallGuide);
                        buyCarNoticeFragment.setArguments(data);
                    }
                }
                // The image tab always receives both ids, which are null if the detail response
                // has not arrived yet.
                if (index == 1) {  //展厅页面
                    Bundle data = new Bundle();
                    data.putString("cxid", cxid);
                    data.putString("pzid", pzids);
                    buyCarImageFragment.setArguments(data);
                }
                trx.add(R.id.fragment_container, fragments[index]);
            }
            // Shown whether newly added or only hidden before; one commit applies the hide, the
            // add and the show together.
            trx.show(fragments[index]).commit();
        }
        // Button selection is updated even when no transaction ran, and currentTabIndex then
        // records the shown fragment.
        mTabs[currentTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    /**
     * Fetches one configuration by pzid and fills the header, gauges and spec rows. It then issues
     * every follow-up request with the ids from the response. The model popup calls it again with
     * a new pzid, and that reruns the whole chain.
     */
    private void loadSpecDetail(String pzid) {
        NetworkHttpServer.getSpecDetail(pzid, new ResultCallback<BuyCarDetail>() {  //详情接口

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BuyCarDetail detail) {
                // Kept for the test-drive and order clicks, which read ppid, cxid and pzid from
                // it.
                buyCarDetail = detail;
                // Cleared first because rows are inserted at fixed positions 0 to 13; a repeat
                // response would otherwise leave old rows behind.
                parameters.clear();
                List<String> imgUrlList = new ArrayList<>();
                // One banner image per head_photo entry, in response order.
                for (int i = 0; i < detail.getData().getHead_photo().size(); i++) {
                    imgUrlList.add(detail.getData().getHead_photo().get(i).getImg());
                }
                rollHeaderView.setImgUrlData(imgUrlList);
                max_life.setMax(800);
                max_life.setmValue(0.0f);
                // Range is parsed from a string. A non-numeric or null value makes
                // Float.parseFloat throw, which ends this callback before the later views and
                // requests are reached.
                max_life.setmValue(Float.parseFloat(detail.getData().getCanshu().getXhlc()));
                max_life.setOnValueChangeListener(new DHealthyProgressView.OnValueChangeListener() {
                    @Override
                    public void onValueChange(float value) {
                        // The readout truncates the animated value, so 352.7 shows as 352.
                        tv_life.setText("" + (int) value);
                    }
                });
                max_power.setMax(600);
                max_power.setmValue(Float.parseFloat(detail.getData().getCanshu().getZhzdgl()));
                max_power.setOnValueChangeListener(new DHealthyProgressView.OnValueChangeListener() {
                    @Override
                    public void onValueChange(float value) {
                        tv_power.setText("" + (int) value);
                    }
                });
                max_capacity.setMax(120);
                max_capacity.setmValue(Float.parseFloat(detail.getData().getCanshu().getDcrl()));
                max_capacity.setOnValueChangeListener(new DHealthyProgressView.OnValueChangeListener() {
                    @Override
                    public void onValueChange(float value) {
                        tv_capacity.setText("" + (int) value);
                    }
                });
                max_conventional.setMax(12);
                // Slow-charge time is divided by 60, matching the hour unit of row 8. For example,
                // 480 gives 8.0 on the 0 to 12 gauge.
                max_conventional.setmValue(Float.parseFloat(detail.getData().getCanshu().getCmsj()) / 60);
                max_conventional.setOnValueChangeListener(new DHealthyProgressView.OnValueChangeListener() {
                    @Override
                    public void onValueChange(float value) {
                        tv_conventional.setText("" + (int) value);
                    }
                });
                max_fastcharge.setMax(2);
                // Fast-charge time is divided the same way on a 0 to 2 scale; 45 gives 0.75.
                max_fastcharge.setmValue(Float.parseFloat(detail.getData().getCanshu().getKcsj()) / 60);
                max_fastcharge.setOnValueChangeListener(new DHealthyProgressView.OnValueChangeListener() {
                    @Override
                    public void onValueChange(float value) {
                        // One decimal with DecimalFormat's default half-even rounding, so 0.75
                        // shows as 0.8.
                        DecimalFormat decimalFormat = new DecimalFormat("0.0");//保留一位小数
                        String p = decimalFormat.format(value);
                        tv_fastcharge.setText(p);
                    }
                });
                // Year and configuration name only; getListData later puts the brand and series in
                // front of this text.
                car_name.setText(detail.getData().getJiben().getNiankuan() + "年款" + detail.getData().getJiben().getName());
                // Guide price with a strike-through. This view is tv_guide, whose click opens the
                // full price page.
                text.setText("￥" + detail.getData().getJiben().getGuide_price());
                text.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG ); //设置中划线
                // Rows 0 (厂商) and 1 (级别) start empty and are filled by getListData with the series
                // name and level text.
                parameters.add(0, new Parameter("厂商", ""));
                parameters.add(1, new Parameter("级别", ""));
                parameters.add(2, new Parameter("车型分类", CarConfig.getMold(detail.getData().getJiben().getMold())));
                parameters.add(3, new Parameter("长*宽*高(mm)", detail.getData().getJiben().getChang() + "*" + detail.getData().getJiben().getKuan() + "*" + detail.getData().getJiben().getGao()));
                parameters.add(4, new Parameter("系统总功率(km)", detail.getData().getCanshu().getZhzdgl()));
                parameters.add(5, new Parameter("扭矩(Nm)", detail.getData().getCanshu().getZdnj()));
                parameters.add(6, new Parameter("最高车速(kw/h)", detail.getData().getJiben().getZgcs()));
                parameters.add(7, new Parameter("纯点续航(km)", detail.getData().getJiben().getScxhlc()));
                // A float joined to a string, so 480 minutes becomes "8.0".
                parameters.add(8, new Parameter("慢充时间(h)", "" + Float.parseFloat(detail.getData().getCanshu().getCmsj()) / 60));
                parameters.add(9, new Parameter("快充时间(h)", "" + Float.parseFloat(detail.getData().getCanshu().getKcsj()) / 60));
                parameters.add(10, new Parameter("轴距(mm)", detail.getData().getJiben().getZj()));
                parameters.add(11, new Parameter("前轮距(mm)", detail.getData().getJiben().getQlj()));
                parameters.add(12, new Parameter("后轮距(mm)", detail.getData().getJiben().getHlj()));
                parameters.add(13, new Parameter("整备质量(kg)", detail.getData().getJiben().getZbzl()));
                // Follow-up requests use the ids from this response, not the fields, which are
                // assigned only a few lines later.
                getListData(detail.getData().getJiben().getCxid());
                getCompeCar(detail.getData().getJiben().getCxid());
                getActiveRule(detail.getData().getJiben().getPzid(), "1101", "1", detail.getData().getJiben().getGuide_price(), detail.getData().getJiben().getCxid());
                getColor(detail.getData().getJiben().getPzid(), "1");
                getMallGuide("1");
                // Stored for onTabClicked, the price-page click and the image tab arguments.
                cxid = detail.getData().getJiben().getCxid();
                pzids = detail.getData().getJiben().getPzid();
                getlistDataModel(cxid, "1");
                getOrderSucByCxid(cxid, "1", "10", "1");
                // The first head photo becomes the share thumbnail; an empty head_photo list
                // throws here.
                thumb = detail.getData().getHead_photo().get(0).getImg();
                // The share link uses the pzid the screen was started with, even after another
                // model has been picked in the popup.
                url = " http://mall.shop.example/item/558?prid=316&appType=detail&pzid=" + getIntent().getStringExtra("pzid");
            }
        });
    }

    /*获取成交信息 接口*/
    private void getOrderSucByCxid(String cxid, String page, String limit, String appid) {
        // Requests page 1 of up to 10 transactions for the series and puts only the total count on
        // the transaction tab.
        NetworkHttpServer.getOrderSucByCxid(cxid, page, limit, appid, new ResultCallback<Transaction>() {

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Transaction transaction) {
                // A total of 25 makes the tab read "成交(25)".
                mTabs[3].setText("成交(" + transaction.getData().getTotal() + ")");
                transaction.getData().getList();

            }
        });
    }

    /**
     * Loads series data: the focus image, the brand and series title, spec rows 0 and 1, and the
     * HTML detail for the default tab.
     */
    private void getListData(String seriesid) {
        NetworkHttpServer.getListData(seriesid, new ResultCallback<ListData>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ListData series) {
                // Replaces the image from the intent; the order intent then sends this focus
                // image.
                carimage = series.getData().getFocus();
                name.setText(series.getData().getBrands().getName() + " " + series.getData().getName());
                // Prepends brand and series to the text loadSpecDetail already set, so the title
                // reads brand, series, then year and configuration name.
                car_name.setText(series.getData().getBrands().getName() + " " + series.getData().getName() + " " + car_name.getText().toString());
                // set rather than add: it relies on loadSpecDetail having built all 14 rows before
                // this response is handled.
                parameters.set(0, new Parameter("厂商", series.getData().getName()));
                parameters.set(1, new Parameter("级别", CarConfig.getType(series.getData().getType())));
                Log.e("series", series.getData().getDetail());
                // The detail tab is added only on its first load. After a model change it is
                // already added, so its argument keeps the first series detail.
                if (!fragments[0].isAdded()) {
                    Bundle data = new Bundle();
                    data.putString("deatail", series.getData().getDetail());
                    fragments[0].setArguments(data);
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragments[0]).commit();
                }
            }
        });
    }

    /**
     * Replaces the sibling model list for the series and shows its count; 3 entries give "3款有售".
     */
    private void getlistDataModel(String cxid, String appid) {
        NetworkHttpServer.getlistDataModel(cxid, appid, new ResultCallback<CarModel>() {  //车型列表接口
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(CarModel carModel) {
                carModels.clear();
                List<CarModel.DataBean> dataBeans = carModel.getData();
                carModels.addAll(dataBeans);
                tv_car.setText(carModels.size() + "款有售");

            }
        });
    }

    /**
     * Each response installs a new adapter holding the competitor entries for the series.
     */
    private void getCompeCar(String cxid) {
        NetworkHttpServer.getCompeCar(cxid, new ResultCallback<CompeCar>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(CompeCar compeCar) {
                List<CompeCar.DataBean> dataBeans = compeCar.getData();
                mRecyclerView.setAdapter(new BuyCarReationAdapter(BuyCarDetailActivity.this, dataBeans));

            }
        });
    }

    /**
     * Fetches promotions for the configuration in the given city. With at least one rule it sets
     * type "1", shows the countdown, rule name, deposit and rule price. With none it sets type
     * "0", hides those views and asks getSubsidyByCityPzid for a subsidised price instead.
     */
    private void getActiveRule(final String pzid, final String city, String direct, final String Guide_price, String cxid) {

        NetworkHttpServer.getActiveRule(pzid, city, direct, new ResultCallback<ActiveRule>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ActiveRule activeRule) {
                // An empty rule list (size 0) takes the subsidy branch below.
                if (activeRule.getData().size() > 0) {
                    type = "1";
                    mActiveRule.clear();
                    mActiveRule.addAll(activeRule.getData());
                    // Only the first rule starts marked, matching what the promotion popup
                    // highlights.
                    mActiveRule.get(0).setMarks(true);
                    time_layout.setVisibility(View.VISIBLE);
                    activerule_layout.setVisibility(View.VISIBLE);
                    findViewById(R.id.view0).setVisibility(View.VISIBLE);
                    Tool.countdownTime(activeRule.getData().get(0).getEnd_time(), countDownTimer);
                    tv_activerule.setText(mActiveRule.get(0).getName());
                    // Pay amount is parsed as a double. Values below 1 show "0元订车"; 500 shows
                    // "500.0元订车", since a Double concatenates with one decimal.
                    Double pay=Double.parseDouble(mActiveRule.get(0).getPay_amount());
                    if(pay <1){
                        tv_order_car.setText("0元订车");
                    }else{
                        tv_order_car.setText(pay + "元订车");
                    }
                    tv_preferential.setVisibility(View.VISIBLE);
                    prid = mActiveRule.get(0).getPrid();
                    tv_preferential.setText(activeRule.getData().get(0).getPreferential());
                    rule_price.setText("￥" + activeRule.getData().get(0).getRule_price());
                } else {
                    // The city id saved in preferences wins; without it the same default city id
                    // as the promotion request is used. pzid is passed as the first argument,
                    // which getSubsidyByCityPzid also uses as the key into its response.
                    if (!TextUtils.isEmpty(Tool.getValue(BuyCarDetailActivity.this, "CityId"))) { //判断保存在sp内的城市是否为空
                        getSubsidyByCityPzid(pzid, Tool.getValue(BuyCarDetailActivity.this, "CityId"), Guide_price);//用户选择城市后，用保存在Sp中的城市id去获取补贴价格
                    } else {
                        getSubsidyByCityPzid(pzid, "1101", Guide_price);//没有选择城市，使用默认城市
                    }
                    type = "0";
                    tv_preferential.setVisibility(View.GONE);
                    time_layout.setVisibility(View.GONE);
                    activerule_layout.setVisibility(View.GONE);
                    findViewById(R.id.view0).setVisibility(View.GONE);
                    tv_order_car.setText("我要预定");
                }
            }
        });
    }


    /*车型规则须知*/
    private void getMallGuide(String appid) {
        // Appends the notes returned for the app id; the notice tab receives them when first
        // opened.
        NetworkHttpServer.getMallGuide(appid, new ResultCallback<MallGuide>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(MallGuide mallGuideData) {
                mallGuide.addAll(mallGuideData.getData());
            }
        });
    }

    /**
     * Reads the subsidy stored under the given id inside the response's data object and shows
     * guide price minus subsidy in 万元. For example, 25.5 minus 5.25 shows "￥20.25万元". A missing
     * key or bad JSON is caught and leaves rule_price unchanged.
     */
    private void getSubsidyByCityPzid(final String cxid, String city, final String guide_price) {
        NetworkHttpServer.getSubsidyByCityPzid(cxid, city, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String json) {
                Log.e("sss", json + cxid);
                try {
                    JSONObject obj = new JSONObject(json);
                    JSONObject data = obj.getJSONObject("data");
                    // The first parameter, named cxid but given the pzid by getActiveRule, is the
                    // key looked up in data.
                    String momeys = data.getString(cxid);
                    // Float arithmetic, so prices that are not exact in binary may show extra
                    // digits.
                    float momey = (Float.parseFloat(guide_price) - Float.parseFloat(momeys));
                    rule_price.setText("￥" + momey + "万元");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the color list with the response and makes the first entry the current color. An
     * empty list throws at get(0), leaving colorid empty, so the order click asks for a color.
     */
    private void getColor(String pzid, String appid) {
        NetworkHttpServer.getColor(pzid, appid, new ResultCallback<ColorBy>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ColorBy colorResult) {
                colorBy.clear();
                List<ColorBy.DataBean> list = colorResult.getData();
                for (int i = 0; i < list.size(); i++) {
                    // Each entry starts unmarked so that only the first entry, marked below, is
                    // selected; the entry itself is kept so that its cid reaches the order.
                    colorBy.add(list.get(i));
                }
                // These three fields carry the chosen color to the reminder and order screens.
                colorid = colorBy.get(0).getCid();
                clorname = colorBy.get(0).getName();
                value = colorBy.get(0).getValue();
                colorBy.get(0).setMark(true);
                ((TextView) findViewById(R.id.color)).setText(colorBy.get(0).getName());
            }
        });
    }

    /**
     * Fetches the service contact. The parameter type hides the field of the same name: 0 opens a
     * QQ chat with data.qq, and any other value dials data.tel.
     */
    private void getQQ(final int type) {
        NetworkHttpServer.getQQ("1", new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (type == 0) {
                        QQAuth mqqAuth = QQAuth.createInstance(AppConfig.QQID, BuyCarDetailActivity.this);
                        WPA mWPA = new WPA(BuyCarDetailActivity.this, mqqAuth.getQQToken());
                        String ESQ = jsonObject.getJSONObject("data").getString("qq");
                        // A non-zero return from startWPAConversation is shown to the user
                        // together with the code.
                        int ret = mWPA.startWPAConversation(BuyCarDetailActivity.this, ESQ, "你好，我正在乐宠看这个商品~\n121212");
                        if (ret != 0) {
                            Toast.makeText(getApplicationContext(), "抱歉，联系客服出现了错误~. error:" + ret, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Intent intent = new Intent();
                        // ACTION_CALL places the call directly and needs the CALL_PHONE
                        // permission.
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + jsonObject.getJSONObject("data").getString("tel")));
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dispatches all registered clicks. Several branches read fields filled by the network
     * callbacks, so their results depend on which responses have arrived.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBack:
                finish();
                break;
            case R.id.img_blue_share:
                // Share uses url and thumb, which are null until the detail response arrives.
                Tool.initPopupWindow(this, getLayoutInflater().inflate(R.layout.ac_buycar_detail, null), url, car_name.getText().toString(), thumb);
                break;
            case R.id.drawer_life:  // 车辆按钮
                // Popup type 1 is the model list, 2 the color list and 3 the promotion list.
                initPopupWindow(1);
                break;
            case R.id.reduction_layout:  //设置提醒
                // The reminder screen gets the current title and the selected color name and
                // value.
                Intent intents = new Intent(this, SetRemindersActivity.class);
                intents.putExtra("carname", car_name.getText()+"");
                intents.putExtra("clorname", clorname+"");
                intents.putExtra("value", value+"");
                startActivity(intents);
                break;
            case R.id.tv_guide:  //点击指导价进入网页页面
                // The full price page is built from pzids, so before the detail response the path
                // holds "null".
                Intent text = new Intent(this, WebViewActivity.class);
                Log.e("url","http://car.shop.example/counter/fullcounter/"+pzids+"?fromApp=1");
                text.putExtra("url", "http://car.shop.example/counter/fullcounter/"+pzids+"?fromApp=1");
                startActivity(text);
                break;
            case R.id.activerule_layout:  //优惠字体
                initPopupWindow(3);
                break;
            case R.id.layout_color:  //颜色
                initPopupWindow(2);
                break;
            case R.id.tv_qq:  //QQ
                getQQ(0);
                break;
            case R.id.tv_tel:  //电话
                getQQ(1);
                break;
            case R.id.tv_test_drive:   //看车试驾
                Intent in = new Intent(this, TestDriveActivity.class);
                // Ids come from the loaded detail bean, so this relies on loadSpecDetail having
                // answered.
                in.putExtra("ppid", buyCarDetail.getData().getJiben().getPpid());
                in.putExtra("cxid", buyCarDetail.getData().getJiben().getCxid());
                in.putExtra("pzid", buyCarDetail.getData().getJiben().getPzid());
                startActivity(in);
                break;
            case R.id.tv_order_car:   // 订车
                // The order intent always carries the selected color and image; the target class
                // is chosen below.
                Intent intent = new Intent();
                intent.putExtra("cxid", buyCarDetail.getData().getJiben().getCxid());
                intent.putExtra("pzid", buyCarDetail.getData().getJiben().getPzid());
                intent.putExtra("colored", colorid);
                intent.putExtra("clorname", clorname);
                intent.putExtra("value", value);
                intent.putExtra("carimage", carimage);
                if (!mActiveRule.isEmpty()) {
                    // The deposit always comes from the first rule, whichever rule is marked.
                    intent.putExtra("money", mActiveRule.get(0).getPay_amount());
                }
                // City is fixed here and does not follow the preference used for the subsidy
                // lookup.
                intent.putExtra("city", "3202");
                intent.putExtra("carname", car_name.getText()+"");
                // Without a color from getColor, only a toast is shown and no screen opens.
                if (colorid != "") {
                    // type is set only by the getActiveRule response: "1" when rules exist, "0"
                    // otherwise. Until it answers, the button reads 我要预定 and reserves.
                    if ("1".equals(type)) { //有优惠活动
                        // An empty stored login token sends the user to login instead of the
                        // promotion order screen.
                        if (Tool.getValue(this, "loginToken").equals("")) { //判断账号存不存在
                            intent.setClass(this, LoginActivity.class);  //不存在跳转登录
                        } else {
                            intent.putExtra("prid", prid);
                            intent.setClass(this, CmOrderActivity.class);
                        }
                    } else {  //没有优惠活动进入预定页面
                        intent.setClass(this, DestineActivty.class);
                    }
                    startActivity(intent);
                } else {
                    Toast.makeText(BuyCarDetailActivity.this, "请选择车型颜色", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Layout is complete once the window has focus, so detail_top's bottom is a real value here;
     * it is re-measured each time focus returns.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            searchLayoutTop = detail_top.getBottom();
        }
    }

    /**
     * Moves the tab bar into the fixed top layout once the scroll reaches searchLayoutTop, and
     * back into the page below it. With a threshold of 600, scrollY 650 pins it and 300 returns
     * it. The parent checks avoid adding a view that already has a parent, which addView rejects.
     */
    @Override
    public void onScroll(int scrollY) {
        if (scrollY >= searchLayoutTop) {
            if (mRadioGroup.getParent() != toplayout) {
                webviewlayout.removeView(mRadioGroup);
                toplayout.addView(mRadioGroup);
            }
        } else {
            if (mRadioGroup.getParent() != webviewlayout) {
                toplayout.removeView(mRadioGroup);
                webviewlayout.addView(mRadioGroup);
            }
        }
    }

    /**
     * Builds a new right-side popup on each call, fills its list by type (1 model, 2 color, 3
     * promotion), dims the window and restores it on dismiss.
     */
    protected void initPopupWindow(final int type) {
        View popupWindowView = getLayoutInflater().inflate(R.layout.drawer_buycar_life, null);
        ListView mListView = (ListView) popupWindowView.findViewById(R.id.mListView);
        TextView tv_title = (TextView) popupWindowView.findViewById(R.id.tv_title);
        if (type == 2) {
            // The adapter shares colorBy, so marking entries in the listener changes what it
            // draws.
            final BuyCarColorAdapter adapter = new BuyCarColorAdapter(this, colorBy);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // All marks are cleared first so exactly one entry ends up marked.
                    for (ColorBy.DataBean bean : colorBy) {
                        bean.setMark(false);
                    }
                    adapter.notifyDataSetChanged();
                    // The tapped entry becomes the color sent to the reminder and order screens.
                    colorid = colorBy.get(position).getCid();
                    clorname = colorBy.get(position).getName();
                    value = colorBy.get(position).getValue();
                    popupWindow.dismiss();
                    colorBy.get(position).setMark(true);
                    ((TextView) findViewById(R.id.color)).setText(colorBy.get(position).getName());   //更换颜色

                }
            });
        } else if (type == 1) {
            // Shares carModels with the adapter; a tap reloads the whole screen for the chosen
            // configuration.
            tv_title.setText("选择车型");
            final BuyCarModelAdaper adapter = new BuyCarModelAdaper(this, carModels);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (CarModel.DataBean bean : carModels) {
                        bean.setMark(false);
                    }
                    carModels.get(position).setMark(true);
                    getSupportFragmentManager().getFragments().clear();
                    // Reruns the detail request and every follow-up for the new pzid, replacing
                    // gauges, rows, colors and promotions.
                    loadSpecDetail(carModels.get(position).getPzid());  //加载所选车型详情
                    adapter.notifyDataSetChanged();
                    // POP_BACK_STACK_INCLUSIVE: the named entry is
                    // popped as well.
                    getSupportFragmentManager().popBackStackImmediate(CarsDeatailFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    popupWindow.dismiss();
                }
            });
        } else if (type == 3) {
            // Picking a rule changes the shown rule name and prid; the deposit text and the
            // order's money extra still come from the first rule.
            tv_title.setText("促销活动");
            final BuyCarActiveRuleAdaptar adapter = new BuyCarActiveRuleAdaptar(this, mActiveRule);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (ActiveRule.DataBean bean : mActiveRule) {
                        bean.setMarks(false);
                    }
                    mActiveRule.get(position).setMarks(true);
                    tv_activerule.setText(mActiveRule.get(position).getName());
                    prid = mActiveRule.get(position).getPrid();
                    adapter.notifyDataSetChanged();
                    popupWindow.dismiss();
                }
            });
        }
        // Focusable popup; the WRAP_CONTENT width is replaced by the fixed 260dp below.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        popupWindowView.findViewById(R.id.tv_shut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A background drawable is what lets outside touches
        // dismiss a PopupWindow on older platforms.
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        popupWindow.setBackgroundDrawable(dw);
        // 260dp is converted to pixels for the current screen density.
        popupWindow.setWidth(ScreenUtil.dp2px(this, 260));
        // Shown on the right edge, 200px down from the centre-aligned position given by the
        // gravity.
        popupWindow.showAtLocation(getLayoutInflater().inflate(R.layout.ac_buycar_detail, null), Gravity.RIGHT, 0, 200);
        // Dims the whole activity window to half opacity while the popup is open;
        // popupDismissListener sets it back to 1.
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new popupDismissListener());
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false; // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
    }

    /**
     * Sets the window's alpha, from 0.0 (transparent) to 1.0 (opaque), which fades the whole
     * activity window, not just the background.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Restores full opacity whenever any of the popups closes, whether by the close button, an
     * item tap or an outside touch.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }
}
