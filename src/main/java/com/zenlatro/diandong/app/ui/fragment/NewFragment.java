/*
 * Home tab with a header and a paged list. On view creation it starts an AMap location client,
 * requests the index data for the saved city id or "1101", and requests list page 1. The index
 * reply fills three header widgets: banner images whose clicks parse the slide URL to pick a
 * detail screen, a text switcher that rotates random booking messages, and a gallery of offers.
 * Location fixes are mapped through a bundled city table to a city id saved in preferences, which
 * later view creations read. Pull-to-refresh clears and reloads page 1 after three seconds,
 * load-more appends the next page, and each resume requests missing permissions until one is
 * denied.
 */
package com.zenlatro.diandong.app.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.CarConfig;
import com.zenlatro.diandong.app.bean.CityListBean;
import com.zenlatro.diandong.app.bean.Home;
import com.zenlatro.diandong.app.bean.HomeList;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.activity.BuyCarDetailActivity;
import com.zenlatro.diandong.app.ui.activity.ForumPostsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.NewsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.PicturesActivty;
import com.zenlatro.diandong.app.ui.activity.ReviewsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.VideoDetailActivity;
import com.zenlatro.diandong.app.ui.activity.WebViewActivity;
import com.zenlatro.diandong.app.ui.adapter.GalleyPreferentialAdapter;
import com.zenlatro.diandong.app.ui.adapter.NewAdapter;
import com.zenlatro.diandong.app.util.FaceConversionUtil;
import com.zenlatro.diandong.app.util.PullableListView;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.zenlatro.diandong.app.widget.RollHeaderView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.fragment.LazyFragment;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NewFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, PullableListView.OnLoadListener, ActivityCompat.OnRequestPermissionsResultCallback {
    private SwipeRefreshLayout refreshLayout;
    private RollHeaderView rollHeaderView;//广告栏
    private NewAdapter mAdapter;
    /**
     * 1-based number of the last list page requested; load-more raises it, a failed list request
     * steps it back, and refresh sets it to 1.
     */
    private int page = 1;
    private PullableListView myListView;
    private LodingDialog lodingDialog;
    private Gallery g;
    /**
     * Shared with mAdapter, so loadDataList appends here and the refresh handler clears here.
     */
    private List<HomeList.DataBean> list = new ArrayList<>();
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    private String mProvince;
    private String mCity;
    private String mCityId;
    /**
     * Both lists are filled by getJson and never cleared, so each location fix appends to them
     * again.
     */
    private List<CityListBean> cityListBean = new ArrayList<>();
    private List<CityListBean.ArrBean> cityArrBean = new ArrayList<>();
    /**
     * Message code that onRefresh sends to mHandler after its delay.
     */
    private static final int REFRESH_COMPLETE = 0X110;
    private TextSwitcher order_message;
    /**
     * Booking messages from the latest index reply; empty when that reply had no orders.
     */
    private String[] array;
    private int lastItem;
    private boolean mScrolling;
    private float touchDownX;
    private int i = 0;
    /**
     * Holds only the rotation runnables, so clearing all its callbacks stops the rotation without
     * touching other handlers.
     */
    private Handler orderHandler = new Handler();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_n);
        initLocation();
        // startLocation sets locationOption again, which initLocation built with getDefaultOption.
        startLocation();
        lodingDialog = new LodingDialog(getActivity(), "",
                R.style.ShareDialog);
        // The dialog stays up until loadData's reply closes it; loadData shows it again, and
        // loadDataList never touches it.
        lodingDialog.show();

        // Runs FaceConversionUtil's file loading on a worker thread, so view creation does not
        // wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FaceConversionUtil.getInstace().getFileText(getActivity());
            }
        }).start();

        initView();
        // 有已保存的城市则用它，否则用默认城市
        if (!TextUtils.isEmpty(Tool.getValue(getActivity(), "CityId"))) {
            loadData("1", "10", Tool.getValue(getActivity(), "CityId"));
        } else {
            loadData("1", "10", "1101");
        }

        // Both requests are in flight together, and the list reply can arrive before or after the
        // index reply.
        loadDataList(page + "", "10");
        // The adapter wraps list itself, so items added by loadDataList appear after
        // notifyDataSetChanged.
        mAdapter = new NewAdapter(getActivity(), list);
        myListView.setAdapter(mAdapter);

    }


    /**
     * Turns mProvince and mCity into a city id: the bundled JSON from CarConfig is parsed as
     * province entries, the entry whose key equals mProvince contributes its cities, and the city
     * whose key equals mCity gives its number. The id and names go to preferences, where
     * onCreateViewLazy reads "CityId" on the next view creation. If nothing matches, "CityId"
     * keeps its old value; if several cities match, the last one's number is kept.
     */
    private void getJson() {
        Tool.putValue(getActivity(), "mProvince", mProvince);
        Gson gson = new Gson();
        List<CityListBean> ps = gson.fromJson(CarConfig.getJson(), new TypeToken<List<CityListBean>>() {
        }.getType());

        cityListBean.addAll(ps);

        for (int i = 0; i < cityListBean.size(); i++) {
            if (cityListBean.get(i).getKey().equals(mProvince)) {
                cityArrBean.addAll(cityListBean.get(i).getArr());
            }
        }

        for (int i = 0; i < cityArrBean.size(); i++) {
            if (cityArrBean.get(i).getKey().equals(mCity)) {
                mCityId = cityArrBean.get(i).getNum();
                Tool.putValue(getActivity(), "CityId", mCityId);
                Tool.putValue(getActivity(), "mCity", mCity);
            }
        }

    }


    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Passing null removes every pending runnable and message on orderHandler, which ends each
        // self-reposting rotation loop.
        orderHandler.removeCallbacksAndMessages(null);
    }

    private void initView() {
        // The header is inflated without a parent and added to the list below, so its banner,
        // gallery and switcher are looked up in view rather than through findViewById.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_new_header, null);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Color.parseColor("#2e93ea"));
        rollHeaderView = (RollHeaderView) view.findViewById(R.id.banner);
        g = (Gallery) view.findViewById(R.id.mGalley);
        order_message = (TextSwitcher) view.findViewById(R.id.order_message);
        myListView = (PullableListView) findViewById(R.id.mListView);
        myListView.addHeaderView(view);
        myListView.setOnLoadListener(this);
    }


    /**
     * Requests the index data for one city. The reply fills the banner, starts a rotation loop for
     * booking messages and fills the offer gallery; the two touch listeners below are set on every
     * call, outside the reply.
     */
    private void loadData(String page, String limit, String city) {
        lodingDialog.show();
        NetworkHttpServer.appIndexData(page, limit, city, new ResultCallback<Home>() {
            @Override
            public void onError(Request request, Exception e) {
                lodingDialog.dismiss();
            }

            @Override
            public void onResponse(Home home) {
                lodingDialog.dismiss();
                refreshLayout.setVisibility(View.VISIBLE);
                // Banner images are the slide thumbs in slide order, so a click position indexes
                // slide directly.
                final List<Home.DataBean.SlideBean> slide = home.getData().getSlide();
                List<String> imgUrlList = new ArrayList<>();
                for (int i = 0; i < slide.size(); i++) {
                    imgUrlList.add(slide.get(i).getThumb());
                }
                rollHeaderView.setImgUrlData(imgUrlList);

                rollHeaderView.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
                    @Override
                    public void HeaderViewClick(int position) {
                        String url = slide.get(position).getUrl();

                        // URLs with at least two query parameters are routed by the name of the
                        // last one; others open in WebViewActivity. Example: for
                        // "detail?type=news&contentid=5", str is ["type=news", "contentid=5"], the
                        // last pair gives pzid ["contentid", "5"], and the first value "news"
                        // opens NewsDetailActivity with id "5". The URL must contain "?", or
                        // split("\\?")[1] throws.
                        if (url.indexOf("&")>-1) {
                            String[] str = url.split("\\?")[1].split("&");
                            String[] pzid = str[str.length - 1].split("=");
                            Log.e("pzid", pzid[0]);
                            Intent intent = new Intent();
                            if (pzid[0].equals("pzid")) {
                                intent.setClass(getActivity(), BuyCarDetailActivity.class);
                                intent.putExtra("pzid", pzid[1]);
                                getActivity().startActivity(intent);
                            }else if(pzid[0].equals("contentid")){
                                // The first parameter's value must be news, video or roadtest.
                                // Otherwise nothing is opened.
                                if (str[0].split("=")[1].equals("news")){
                                    intent.setClass(getActivity(), NewsDetailActivity.class);
                                }else if(str[0].split("=")[1].equals("video")){
                                    intent.setClass(getActivity(), VideoDetailActivity.class);
                                }else if(str[0].split("=")[1].equals("roadtest")){
                                    intent.setClass(getActivity(), ReviewsDetailActivity.class);
                                }
                                intent.putExtra("id", pzid[1]);
                                if (intent.getComponent() != null) {
                                    getActivity().startActivity(intent);
                                }
                            } else if(pzid[0].equals("tid")){
                                intent.setClass(getActivity(), ForumPostsDetailActivity.class);
                                intent.putExtra("tid", pzid[1]);
                                getActivity().startActivity(intent);
                            }else {
                                // Any other last parameter name opens PicturesActivty with the
                                // values of the second and third parameters as "cxid" and "pzid",
                                // so such URLs need at least three parameters.
                                Intent intents = new Intent(getActivity(), PicturesActivty.class);
                                intents.putExtra("cxid", str[1].split("=")[1]);
                                intents.putExtra("pzid", str[2].split("=")[1]);
                                intents.putExtra("type", 1);
                                getActivity().startActivity(intents);
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), WebViewActivity.class);
                            // "?fromApp=1" is appended as is, whatever query the URL already has.
                            intent.putExtra("url", slide.get(position).getUrl() + "?fromApp=1");
                            getActivity().startActivity(intent);
                        }
                    }
                });


                final List<Home.DataBean.OrderBean> order = home.getData().getOrder();
                ArrayList<String> orderMessage = new ArrayList<>();
                for (int i = 0; i < order.size(); i++) {
                    // Each message joins the nickname, a fixed booking phrase, then brand, series
                    // and spec with no separator.
                    orderMessage.add(order.get(i).getNickname() + " 成功预订 " + order.get(i).getBrand() + order.get(i).getSeries() + order.get(i).getSpec());
                }
                array = orderMessage.toArray(new String[orderMessage.size()]);
                // The factory supplies the TextViews the switcher alternates between: 14 sp, grey,
                // one line cut with an ellipsis at the end.
                order_message.setFactory(new ViewSwitcher.ViewFactory() {
                    @Override
                    public View makeView() {
                        TextView tv = new TextView(getActivity());
                        tv.setTextSize(14);
                        tv.setTextColor(Color.parseColor("#8c8c8c"));
                        tv.setMaxLines(1);
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        return tv;
                    }
                });
                order_message.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_in));
                order_message.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_out));
                // Each successful loadData starts a rotation loop on orderHandler, and
                // onDestroyViewLazy removes it. The loop reads the field array, so it shows the
                // newest messages.
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // Checking the length keeps Random.nextInt from receiving 0, which it
                        // rejects with IllegalArgumentException. Each tick picks at random, so the
                        // same message can show twice in a row.
                        if (array.length > 0) {
                            order_message.setText(array[new Random().nextInt(array.length)]);
                        }
                        orderHandler.postDelayed(this, 3000);//间隔3秒
                    }
                };
                orderHandler.postDelayed(r, 1000);//延时1秒


                final List<Home.DataBean.RuleBean> rule = home.getData().getRule();
                // The adapter is set only when rule has entries; with none, the gallery keeps
                // whatever adapter it had.
                if (rule.size() > 0) {
                    g.setAdapter(new GalleyPreferentialAdapter(getActivity(), rule));
                    g.setSelection(Integer.MAX_VALUE / 2);
                }
                g.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), BuyCarDetailActivity.class);
                        // The selection starts at Integer.MAX_VALUE / 2, and position %
                        // rule.size() maps a gallery position back into rule; with 3 rules,
                        // position 7 opens rule 1.
                        intent.putExtra("pzid", rule.get(position % rule.size()).getPzid());
                        getActivity().startActivity(intent);
                    }
                });
            }
        });


        // The banner receives ACTION_CANCEL, for example when a parent intercepts its gesture, and
        // that sets the flag; any other action clears it. Returning false leaves the banner's own
        // handling in place.
        rollHeaderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                System.out.println("event.getAction()====" + event.getAction());
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    canscoll = true;
                } else {
                    canscoll = false;
                }
                return false;
            }
        });

        // While canscoll is true the listener returns true, which consumes the list's touch events
        // so the list does not act on them; ACTION_UP clears the flag, and that event itself is
        // then passed on.
        myListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    canscoll = false;
                }
                return canscoll;
            }
        });

    }

    /**
     * Set by banner touches and read by the list's touch listener; it starts false, so list
     * touches go through until the banner sees a cancel.
     */
    boolean canscoll = false;

    /**
     * Requests one list page and appends its items; unlike loadData it does not show the loading
     * dialog. On failure the field page is stepped back, so the next load-more asks for the same
     * page again. The parameter page shadows the field, hence NewFragment.this.page.
     */
    private void loadDataList(String page, String limit) {
        NetworkHttpServer.getIndexList(page, limit, new ResultCallback<HomeList>() {
            @Override
            public void onError(Request request, Exception e) {
                NewFragment.this.page--;
            }

            @Override
            public void onResponse(HomeList newList) {
                List<HomeList.DataBean> listItem = newList.getData();
                list.addAll(listItem);
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    private void initLocation() {
        // Must run before startLocation and stopLocation, which use locationClient without a null
        // check.
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        // 200000000 ms is about 55.6 hours, so with single-fix mode off the client fixes again
        // only after that long.
        mOption.setInterval(200000000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        return mOption;
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Only a fix with error code 0 is used; a null result is ignored and other codes are
            // logged.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容
                    amapLocation.getLocationType();//获取当前定位结果来源
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    amapLocation.getProvider();//定位提供者
                    String province = amapLocation.getProvince();//省信息
                    String city = amapLocation.getCity();//城市信息
                    // The last character of province and city is cut before getJson compares them
                    // with the table keys; for example "广东省" becomes "广东". Both must be non-empty,
                    // since substring(0, -1) throws StringIndexOutOfBoundsException.
                    mProvince = province.substring(0, province.length() - 1);
                    mCity = city.substring(0, city.length() - 1);
                    getJson();
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Permissions are checked on each resume until one request comes back with a denial; after
        // that isNeedCheck stays false for the life of the fragment.
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }
    }

    private void startLocation() {
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    private void stopLocation() {
        locationClient.stopLocation();
    }

    private void destroyLocation() {
        // Nulling both fields makes a second call do nothing.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client is released only here, not in onDestroyViewLazy.
        destroyLocation();
    }

    /**
     * Location, storage, phone state and camera permissions, requested together on resume.
     */
    protected String[] needPermissions = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.CAMERA
    };
    /**
     * Request code matched in onRequestPermissionsResult; replies with other codes are ignored.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    private boolean isNeedCheck = true;

    /**
     * Only the permissions that findDeniedPermissions returns are requested, all in one call; when
     * none remain, nothing is shown.
     */
    private void checkPermissions(String... permissions) {
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        if (null != needRequestPermissonList
                && needRequestPermissonList.size() > 0) {
            requestPermissions(
                    needRequestPermissonList.toArray(
                            new String[needRequestPermissonList.size()]),
                    PERMISSON_REQUESTCODE);
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        for (String perm : permissions) {
            // A permission is listed when it is not granted, or when the system says a rationale
            // should be shown for it.
            if (ContextCompat.checkSelfPermission(getActivity(),
                    perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    getActivity(), perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty result array counts as all granted, so an interrupted request does not open the
        // dialog.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
                isNeedCheck = false;
            }
        }
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {
        // The negative button only closes the dialog, and the positive one opens this app's
        // settings screen; setCancelable(false) keeps back from dismissing it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("33");
        builder.setMessage("333");
        // 拒绝
        builder.setNegativeButton("eee",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.setPositiveButton("ttt",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI names this app, so the settings screen opens on its detail page.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    /**
     * Refresh clears list and reloads page 1, and notifyDataSetChanged shows an empty list until
     * the response arrives. page goes back to 1, so the next load-more asks for page 2.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    list.clear();
                    page = 1;
                    loadDataList("1", "10");
                    mAdapter.notifyDataSetChanged();
                    // The indicator is stopped when the request is sent, not when its reply
                    // arrives.
                    refreshLayout.setRefreshing(false);
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // The refresh indicator keeps spinning for three seconds before mHandler clears and
        // reloads.
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 3000);
    }

    @Override
    public void onLoad(final PullableListView pullableListView) {
        // Waits one second, then raises page and requests it; finishLoading runs right after the
        // request is sent, before its reply.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                page++;
                loadDataList(page + "", "10");
                myListView.finishLoading();
            }
        }.sendEmptyMessageDelayed(0, 1000);
    }

}
