/*
 * Books a test drive: the screen preselects brand, series and configuration from the launching
 * Intent's "ppid", "cxid" and "pzid" extras, then lets the user change each through a popup list
 * on the right. Data moves through chained async callbacks: the brand response loads the series of
 * the matching brand, and the series response loads configurations and dealers. Picking a brand or
 * series in a popup restarts the chain from that level and clears the choices below it. The chosen
 * ids sit in shared fields that onClick reads when it validates the form and submits the order,
 * while provinces and cities come from CarConfig.getJson() parsed with Gson.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.CarBrand;
import com.zenlatro.diandong.app.bean.CarConfig;
import com.zenlatro.diandong.app.bean.CarDeployList;
import com.zenlatro.diandong.app.bean.CarSeriesList;
import com.zenlatro.diandong.app.bean.CityListBean;
import com.zenlatro.diandong.app.bean.DealerBySeries;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.TestBrandAdapter;
import com.zenlatro.diandong.app.ui.adapter.TestCityAdapar;
import com.zenlatro.diandong.app.ui.adapter.TestDealerAdapter;
import com.zenlatro.diandong.app.ui.adapter.TestDeployAdapter;
import com.zenlatro.diandong.app.ui.adapter.TestProvinceAdaper;
import com.zenlatro.diandong.app.ui.adapter.TestSeriesAdapter;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.ScreenUtil;
import com.zenlatro.diandong.app.util.Tool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 试驾页面
 */
public class TestDriveActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_brand;    //选择的品牌
    private TextView tv_series;
    private TextView tv_Deploy;
    private TextView tv_dealer;
    private TextView tv_datePicker;
    private TextView tv_time;
    private TextView tv_province;
    private TextView tv_city;
    /**
     * Recreated on every initPopupWindow call; the item and close handlers dismiss whichever popup
     * was created last.
     */
    private PopupWindow popupWindow;
    private EditText nametext;
    private EditText edit_mobile;
    private EditText edit_addr;
    /**
     * Reassigned each time a popup is built; it holds the list of the popup that is currently
     * open.
     */
    private ListView mListView;
    private ListView mSeriesListView;

    private TestBrandAdapter mTestBrandAdapter;
    private TestSeriesAdapter mTestSeriesAdapter;
    private TestDeployAdapter mTestDeployAdapter;
    private TestDealerAdapter mTestDealerAdapter;

    /**
     * Backing lists shared with the adapters built in initPopupWindow; responses and picks mutate
     * these same lists, and each item's mark flags the current choice.
     */
    private List<CarBrand.DataBean> mTestBrand = new ArrayList<>();
    private List<CarSeriesList.DataBean> mCarSeries = new ArrayList<>();
    private List<CarDeployList.DataBean> mCarDeploy = new ArrayList<>();
    private List<DealerBySeries.DataBean> mDealerBy = new ArrayList<>();
    /**
     * Refreshed each time a picker opens, so the dialog starts at the current date or time.
     */
    private Calendar calendar;
    private DatePickerDialog dialog;
    /**
     * Starts empty, so an order sent before any dealer is matched or picked carries "".
     */
    private String jxsid = "";
    /**
     * Holds "0" or "1" to mirror the checkbox; "1" makes the address mandatory when submitting.
     */
    private String pick_up = "0";
    /**
     * Both places that set brand give it the same value as ppid; brand is the one sent with the
     * order.
     */
    private String brand;
    /**
     * Stays null until a series is matched or picked, and is reset to null when a new brand is
     * picked.
     */
    private String cxid;
    private String ppid;  //品牌id
    /**
     * Null until a configuration is matched or picked; reset to null when a new series is picked.
     */
    private String pzid;
    private String provinceId;//省Id
    private String cityId;//城市id
    private CheckBox mCheckBox;
    private LinearLayout addr_layout;

    private TestProvinceAdaper mTestProvinceAdaper;
    private TestCityAdapar mTestCityAdapar;

    /**
     * cityListBean holds every province; cityArrBean holds only the cities of the province chosen
     * now.
     */
    private List<CityListBean> cityListBean = new ArrayList<>();
    private List<CityListBean.ArrBean> cityArrBean = new ArrayList<>();
    /**
     * Set to the running instance in onCreate so other classes can reach this screen.
     */
    public static TestDriveActivity activity = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.ac_test_drive);
        // initView must run before getJson, because getJson writes into tv_province and tv_city,
        // which initView looks up.
        initView();
        getJson();
    }

    /**
     * 获取本地的省市列表
     */
    private void getJson() {
        Gson gson = new Gson();
        // The parsed list must hold at least one province whose first entry has at least one city,
        // since the lines below read index 0 of both.
        List<CityListBean> ps = gson.fromJson(CarConfig.getJson(), new TypeToken<List<CityListBean>>() {
        }.getType());
        cityListBean.addAll(ps);
        // Preselects the first province and marks it, so the province popup opens with a choice
        // shown.
        tv_province.setText(cityListBean.get(0).getKey());
        tv_province.setTextColor(Color.parseColor("#323c44"));
        provinceId = cityListBean.get(0).getNum();
        cityListBean.get(0).setMark(true);
        // provinceId was just read from this same entry, so this branch is taken and the first
        // city is preselected.
        if (cityListBean.get(0).getNum().equals(provinceId)) {
            cityArrBean.addAll(cityListBean.get(0).getArr());
            tv_city.setText(cityListBean.get(0).getArr().get(0).getKey());
            tv_city.setTextColor(Color.parseColor("#323c44"));
            cityId = cityListBean.get(0).getArr().get(0).getNum();
            cityArrBean.get(0).setMark(true);
        }
    }

    private void initView() {
        addr_layout = (LinearLayout) findViewById(R.id.addr_layout);
        tv_brand = (TextView) findViewById(R.id.tv_brand);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_province = (TextView) findViewById(R.id.tv_province);
        mCheckBox = (CheckBox) findViewById(R.id.mCheckBox);
        tv_series = (TextView) findViewById(R.id.tv_series);
        tv_Deploy = (TextView) findViewById(R.id.tv_Deploy);
        tv_dealer = (TextView) findViewById(R.id.tv_dealer);
        tv_datePicker = (TextView) findViewById(R.id.tv_datePicker);
        tv_time = (TextView) findViewById(R.id.tv_time);
        nametext = (EditText) findViewById(R.id.nametext);
        edit_mobile = (EditText) findViewById(R.id.edit_mobile);
        edit_addr = (EditText) findViewById(R.id.edit_addr);

        // Prefills name and phone from the values Tool.getValue stores under "UserName" and
        // "Mobile".
        nametext.setText(Tool.getValue(this,"UserName"));
        edit_mobile.setText(Tool.getValue(this,"Mobile"));

        // Starts the brand, series, configuration and dealer chain; it runs after the lookups
        // above because its callbacks write into tv_brand and the other views.
        getBrandList("brand", "1");

        findViewById(R.id.brand_layout).setOnClickListener(this);
        findViewById(R.id.serive_layout).setOnClickListener(this);
        findViewById(R.id.deploy_layout).setOnClickListener(this);
        findViewById(R.id.dealer_layout).setOnClickListener(this);
        findViewById(R.id.img_datePicker).setOnClickListener(this);
        findViewById(R.id.time_layout).setOnClickListener(this);

        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.mBack).setOnClickListener(this);
        findViewById(R.id.province_layout).setOnClickListener(this);
        findViewById(R.id.city_layout).setOnClickListener(this);

        //选择个人上门
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows the address row and sets pick_up to "1"; unchecking hides it and
                // sets "0", which submission then reads.
                if (isChecked) {
                    addr_layout.setVisibility(View.VISIBLE);
                    pick_up = "1";
                } else {
                    addr_layout.setVisibility(View.GONE);
                    pick_up = "0";
                }
            }
        });
    }

    /**
     * 品牌列表
     *
     * @param type
     * @param appid
     */
    private void getBrandList(String type, String appid) {
        NetworkHttpServer.getBrandList(type, appid, new ResultCallback<CarBrand>() {
            // A failed request is ignored, so the brand list stays empty and no brand is
            // preselected.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(CarBrand carModel) {
                List<CarBrand.DataBean> dataBeans = carModel.getData();
                // Appends without clearing; this method is called only from initView, so the list
                // is filled once.
                mTestBrand.addAll(dataBeans);
                for (int i = 0; i < mTestBrand.size(); i++) {
                    // The launching Intent must carry a "ppid" extra, since equals is called on
                    // it; every brand with that id is marked and selected.
                    if (getIntent().getStringExtra("ppid").equals(mTestBrand.get(i).getPpid())) {
                        mTestBrand.get(i).setMark(true);
                        ppid = mTestBrand.get(i).getPpid();
                        tv_brand.setText(mTestBrand.get(i).getName());
                        // Chains into the series request for the preselected brand.
                        getSeriesList("series", ppid, "1");
                        brand = mTestBrand.get(i).getPpid();
                    }
                }
            }
        });
    }

    /**
     * 车系列表
     *
     * @param type
     * @param appid
     */
    private void getSeriesList(String type, String ppid, String appid) {
        NetworkHttpServer.getSeriesList(type, ppid, appid, new ResultCallback<CarSeriesList>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(CarSeriesList carModel) {
                // Clearing before refilling makes a brand change replace the old series, and the
                // adapter sees the change because it shares this list.
                mCarSeries.clear();
                final List<CarSeriesList.DataBean> dataBeans = carModel.getData();
                mCarSeries.addAll(dataBeans);
                for (int i = 0; i < mCarSeries.size(); i++) {
                    // A missing "cxid" extra gives no match, so nothing is preselected; after a
                    // brand change, the Intent's series is selected again only if the new brand's
                    // list contains it.
                    if (mCarSeries.get(i).getCxid().equals(getIntent().getStringExtra("cxid"))) {
                        tv_series.setText(mCarSeries.get(i).getName());
                        tv_series.setTextColor(Color.parseColor("#323c44"));
                        // A matched series loads its configurations and its dealers in parallel
                        // requests.
                        getDeployList("model", mCarSeries.get(i).getCxid(), "1");

                        // Dealers are looked up by the stored "CityId" value, or "1101" when none
                        // is stored, not by the city picked on this screen.
                        if (TextUtils.isEmpty(Tool.getValue(TestDriveActivity.this, "CityId"))) {
                            getDealerBySeries(mCarSeries.get(i).getCxid(), "1", "1101");
                        } else {
                            getDealerBySeries(mCarSeries.get(i).getCxid(), "1", Tool.getValue(TestDriveActivity.this, "CityId"));
                        }
                        cxid = mCarSeries.get(i).getCxid();
                        mCarSeries.get(i).setMark(true);
                    }
                }
            }
        });
    }

    /**
     * 车型配置列表
     *
     * @param type
     * @param cxid
     * @param appid
     */
    private void getDeployList(String type, String cxid, String appid) {
        NetworkHttpServer.getDeployList(type, cxid, appid, new ResultCallback<CarDeployList>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(CarDeployList carModel) {
                // Cleared before refilling so a series change replaces the old configurations in
                // the shared list.
                mCarDeploy.clear();
                final List<CarDeployList.DataBean> dataBeans = carModel.getData();
                mCarDeploy.addAll(dataBeans);
                for (int i = 0; i < mCarDeploy.size(); i++) {
                    // Only the configuration equal to the "pzid" extra is preselected; with no
                    // extra, pzid stays unset until the user picks one.
                    if (mCarDeploy.get(i).getPzid().equals(getIntent().getStringExtra("pzid"))) {
                        tv_Deploy.setText(mCarDeploy.get(i).getName());
                        tv_Deploy.setTextColor(Color.parseColor("#323c44"));
                        pzid = mCarDeploy.get(i).getPzid();
                        mCarDeploy.get(i).setMark(true);
                    }
                }
            }
        });
    }

    /**
     * 提交预约
     *
     * @param brand
     * @param appid
     * @param name
     * @param mobile
     * @param province
     * @param city
     * @param jxsid
     * @param drive_date
     * @param drive_time
     * @param pick_up
     * @param addr
     */
    private void getPreOrder(String brand, String appid, String name, String mobile, String province, String city, String jxsid, String drive_date, String drive_time, String pick_up, String addr, String cxid, String pzid) {
        // The response is taken as a raw string and parsed below as JSON rather than mapped to a
        // bean.
        NetworkHttpServer.getPreOrder(brand, appid, name, mobile, province, city, jxsid, drive_date, drive_time, pick_up, addr, cxid, pzid, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String carModel) {
                // Logs the whole server reply under the tag "carModel".
                Log.e("carModel", carModel);
                try {
                    JSONObject jsonObject = new JSONObject(carModel);
                    // Code "0" opens DestineSuccessActivity with type "0"; code "1001" shows
                    // data.message as a toast; any other code does nothing, and a missing field
                    // lands in the catch.
                    if (jsonObject.getString("code").equals("0")) {
                        Intent intent = new Intent(TestDriveActivity.this, DestineSuccessActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                        // Finishing removes the form from the back stack, so going back from the
                        // success screen skips it.
                        finish();
                    }else if (jsonObject.getString("code").equals("1001")){
                        Toast.makeText(TestDriveActivity.this,jsonObject.getJSONObject("data").getString("message"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * 经销商列表
     *
     * @param cxid
     */
    private void getDealerBySeries(String cxid, String appid, final String city) {
        NetworkHttpServer.getDealerBySeries(cxid, appid, city, new ResultCallback<DealerBySeries>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(DealerBySeries dealerBySeries) {
                // Cleared first so a new series shows only its own dealers.
                mDealerBy.clear();
                List<DealerBySeries.DataBean> list = dealerBySeries.getData();
                // Only dealers whose city equals the requested city are kept, copied with their
                // mark set to false. Each kept dealer re-selects index 0, so after the loop the
                // first matching dealer is shown, marked and stored in jxsid. If none match, no
                // dealer is selected (a series pick has unset the previous one).
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getCity().equals(city)) {
                        mDealerBy.add(new DealerBySeries.DataBean(list.get(i).getJxsid(), list.get(i).getJxsm(), list.get(i).getCity(), false));
                        tv_dealer.setText(mDealerBy.get(0).getJxsm());
                        tv_dealer.setTextColor(Color.parseColor("#323c44"));
                        jxsid = mDealerBy.get(0).getJxsid();
                        mDealerBy.get(0).setMark(true);
                    }
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.mBack:
                finish();
                break;
            //选择时间
            case R.id.time_layout:
                // Opens a 24-hour time picker (the last argument is true) that starts at the
                // current hour and minute.
                calendar = Calendar.getInstance();
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String mHour = "";
                        String mMinute = "";
                        // Hour and minute are zero-padded to two digits, so 9 and 5 become
                        // "09:05".
                        if (hourOfDay < 10)
                            mHour = "0" + hourOfDay;
                        else
                            mHour = hourOfDay + "";
                        if (minute < 10)
                            mMinute = "0" + minute;
                        else
                            mMinute = minute + "";
                        tv_time.setText(mHour + ":" + mMinute);
                        tv_time.setTextColor(Color.parseColor("#323c44"));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                break;
            //立即预约
            case R.id.btn_ok:
                // Checks run in this order and stop at the first failure: name, phone, date, time,
                // then address only when pick_up is "1".
                if (nametext.getText().toString().equals("")) {
                    Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
                } else if (edit_mobile.getText().toString().equals("")) {
                    Toast.makeText(this, "请填写电话", Toast.LENGTH_SHORT).show();
                } else if (tv_datePicker.getText().toString().equals("日期")) {
                    Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
                } else if (tv_time.getText().toString().equals("时间")) {
                    Toast.makeText(this, "请选择时间", Toast.LENGTH_SHORT).show();
                } else {
                    // Brand, series, configuration and dealer are not checked here; whatever
                    // brand, cxid, pzid and jxsid hold is sent as is.
                    if (pick_up.equals("1")) {
                        if (edit_addr.getText().toString().equals("")) {
                            Toast.makeText(this, "请填写地址", Toast.LENGTH_SHORT).show();
                        }else {
                            // Only the hour is sent as drive time: "14:30".split(":")[0] gives
                            // "14".
                            getPreOrder(brand, "1", nametext.getText().toString(), edit_mobile.getText().toString(), provinceId, cityId, jxsid, tv_datePicker.getText().toString(), tv_time.getText().toString().split(":")[0], pick_up, edit_addr.getText().toString(), cxid, pzid);
                        }
                    } else {
                        // The address text is sent even when home pickup is off, so it may carry
                        // text typed before the box was unchecked.
                        getPreOrder(brand, "1", nametext.getText().toString(), edit_mobile.getText().toString(), provinceId, cityId, jxsid, tv_datePicker.getText().toString(), tv_time.getText().toString().split(":")[0], pick_up, edit_addr.getText().toString(), cxid, pzid);
                    }
                }
                break;
            //选择品牌
            case R.id.brand_layout:
                // Each list selector reuses initPopupWindow, with a type string that picks both
                // the adapter and the click handling.
                initPopupWindow("brand");

                break;
            //选择车系
            case R.id.serive_layout:
                initPopupWindow("series");
                break;

            case R.id.deploy_layout:
                initPopupWindow("deploy");
                break;
            case R.id.province_layout:
                initPopupWindow("province");
                break;
            case R.id.city_layout:
                initPopupWindow("city");
                break;
            //经销商
            case R.id.dealer_layout:
                initPopupWindow("dealer");
                break;
            //日期
            case R.id.img_datePicker:
                calendar = Calendar.getInstance();
                // The picker starts on today's date, read from the fresh Calendar.
                dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String mMonthOfYear = "";
                        String mDayOfMonth = "";
                        // monthOfYear is zero-based
                        int month = monthOfYear + 1;
                        // Month and day are zero-padded, so month index 2 and day 7 give "03" and
                        // "07" in the yyyy-MM-dd text.
                        if (month < 10)
                            mMonthOfYear = "0" + month;
                        else
                            mMonthOfYear = month + "";
                        if (dayOfMonth < 10)
                            mDayOfMonth = "0" + dayOfMonth;
                        else
                            mDayOfMonth = dayOfMonth + "";
                        tv_datePicker.setText(year + "-" + mMonthOfYear + "-" + mDayOfMonth);
                        tv_datePicker.setTextColor(Color.parseColor("#323c44"));
                    }
                },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
        }
    }

    /**
     * popupWindow
     */
    protected void initPopupWindow(final String type) {
        // A new view and a new adapter are built on every open, but the adapters wrap the shared
        // lists, so marks from earlier picks carry over.
        View popupWindowView = getLayoutInflater().inflate(R.layout.pop_drive_listview, null);
        mListView = (ListView) popupWindowView.findViewById(R.id.mListView);
        mSeriesListView = (ListView) popupWindowView.findViewById(R.id.mSeriesListView);
        TextView tv_title = (TextView) popupWindowView.findViewById(R.id.tv_title);
        // type decides the title and which shared list backs mListView.
        if (type.equals("brand")) {
            mListView.setVisibility(View.VISIBLE);
            mTestBrandAdapter = new TestBrandAdapter(this, mTestBrand);
            mListView.setAdapter(mTestBrandAdapter);
            tv_title.setText("选择品牌");
        } else if (type.equals("series")) {
            mListView.setVisibility(View.VISIBLE);
            tv_title.setText("选择车系");
            mTestSeriesAdapter = new TestSeriesAdapter(this, mCarSeries);
            mListView.setAdapter(mTestSeriesAdapter);
        } else if (type.equals("deploy")) {
            mListView.setVisibility(View.VISIBLE);
            tv_title.setText("选择配置");
            mTestDeployAdapter = new TestDeployAdapter(this, mCarDeploy);
            mListView.setAdapter(mTestDeployAdapter);
        } else if (type.equals("dealer")) {
            mListView.setVisibility(View.VISIBLE);
            tv_title.setText("选择经销商");
            mTestDealerAdapter = new TestDealerAdapter(this, mDealerBy);
            mListView.setAdapter(mTestDealerAdapter);
        }else if (type.equals("province")){
            mListView.setVisibility(View.VISIBLE);
            tv_title.setText("省/直辖市");
            mTestProvinceAdaper = new TestProvinceAdaper(this,cityListBean);
            mListView.setAdapter(mTestProvinceAdaper);
        }else if (type.equals("city")){
            mListView.setVisibility(View.VISIBLE);
            tv_title.setText("城市名");
            // The city adapter also receives provinceId along with the current province's cities.
            mTestCityAdapar = new TestCityAdapar(this,cityArrBean,provinceId);
            mListView.setAdapter(mTestCityAdapar);
        }
        // The listener captures the same type, so a click is handled for the list this popup was
        // opened for.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type.equals("brand")) {
                    // Every picker clears all marks in its list before marking the clicked row.
                    for (CarBrand.DataBean bean : mTestBrand) {
                        bean.setMark(false);
                    }
                    // ppid and brand both get the brand id. Reloading the series clears mCarSeries
                    // before refilling it, so the series picker shows only the new brand's series;
                    // the old brand's series is unset until one is picked again.
                    ppid = mTestBrand.get(position).getPpid();
                    mTestBrand.get(position).setMark(true);
                    tv_brand.setText(mTestBrand.get(position).getName());
                    mTestBrandAdapter.notifyDataSetChanged();
                    brand = mTestBrand.get(position).getPpid();
                    cxid = null;
                    tv_series.setText("");
                    getSeriesList("series", ppid, "1");
                } else if (type.equals("series")) {
                    for (CarSeriesList.DataBean bean : mCarSeries) {
                        bean.setMark(false);
                    }
                    mCarSeries.get(position).setMark(true);
                    tv_series.setText(mCarSeries.get(position).getName());
                    tv_series.setTextColor(Color.parseColor("#323c44"));
                    mTestSeriesAdapter.notifyDataSetChanged();
                    // Picking a series reloads both the configurations and the dealers, and unsets
                    // the old series' configuration and dealer. As on first load, dealers use the
                    // stored "CityId", or "1101" when none is stored.
                    pzid = null;
                    tv_Deploy.setText("");
                    jxsid = "";
                    tv_dealer.setText("");
                    // The configuration and dealer requests start from the clicked series' cxid,
                    // before cxid itself is updated below.
                    getDeployList("model", mCarSeries.get(position).getCxid(), "1");
                    if (TextUtils.isEmpty(Tool.getValue(TestDriveActivity.this, "CityId"))) {
                        getDealerBySeries(mCarSeries.get(position).getCxid(), "1", "1101");
                    } else {
                        getDealerBySeries(mCarSeries.get(position).getCxid(), "1", Tool.getValue(TestDriveActivity.this, "CityId"));
                    }
                    cxid = mCarSeries.get(position).getCxid();
                } else if (type.equals("deploy")) {
                    // A configuration pick only records pzid; nothing further is reloaded.
                    for (CarDeployList.DataBean bean : mCarDeploy) {
                        bean.setMark(false);
                    }
                    mCarDeploy.get(position).setMark(true);
                    tv_Deploy.setText(mCarDeploy.get(position).getName());
                    tv_Deploy.setTextColor(Color.parseColor("#323c44"));
                    mTestDeployAdapter.notifyDataSetChanged();
                    pzid = mCarDeploy.get(position).getPzid();
                } else if (type.equals("dealer")) {
                    // A dealer pick replaces jxsid, including the dealer preselected by
                    // getDealerBySeries.
                    for (DealerBySeries.DataBean bean : mDealerBy) {
                        bean.setMark(false);
                    }
                    mDealerBy.get(position).setMark(true);
                    tv_dealer.setText(mDealerBy.get(position).getJxsm());
                    tv_dealer.setTextColor(Color.parseColor("#323c44"));
                    mTestDealerAdapter.notifyDataSetChanged();
                    jxsid = mDealerBy.get(position).getJxsid();

                }else if (type.equals("province")){
                    // A province pick replaces the city list with that province's cities and
                    // preselects the first, but it does not reload dealers.
                    for (CityListBean bean : cityListBean) {
                        bean.setMark(false);
                    }
                    cityListBean.get(position).setMark(true);
                    tv_province.setText(cityListBean.get(position).getKey());
                    tv_province.setTextColor(Color.parseColor("#323c44"));
                    mTestProvinceAdaper.notifyDataSetChanged();
                    provinceId = cityListBean.get(position).getNum();
                    cityArrBean.clear();
                    // provinceId was just read from this entry, so the cities are always refilled;
                    // the province must have at least one city for get(0).
                    if (cityListBean.get(position).getNum().equals(provinceId)) {
                        cityArrBean.addAll(cityListBean.get(position).getArr());
                        tv_city.setText(cityArrBean.get(0).getKey());
                        tv_city.setTextColor(Color.parseColor("#323c44"));
                        cityId = cityArrBean.get(0).getNum();
                        cityArrBean.get(0).setMark(true);
                    }
                }else if (type.equals("city")){
                    // A city pick only updates cityId, which is sent with the order.
                    for (CityListBean.ArrBean bean : cityArrBean) {
                        bean.setMark(false);
                    }
                    cityArrBean.get(position).setMark(true);
                    tv_city.setText(cityArrBean.get(position).getKey());
                    tv_city.setTextColor(Color.parseColor("#323c44"));
                    mTestCityAdapar.notifyDataSetChanged();
                    cityId = cityArrBean.get(position).getNum();
                }
                // Dismissing fires popupDismissListener, which restores the window's full opacity.
                popupWindow.dismiss();
            }
        });


        // Passing true makes the popup focusable, so it takes touches and key events while it is
        // shown.
        popupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        popupWindowView.findViewById(R.id.tv_shut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Gives the popup an opaque white background.
        ColorDrawable dw = new ColorDrawable(0Xffffffff);
        popupWindow.setBackgroundDrawable(dw);
        // This width of 260 dp, converted to pixels by ScreenUtil, overrides the WRAP_CONTENT
        // width given above.
        popupWindow.setWidth(ScreenUtil.dp2px(TestDriveActivity.this, 260));
        // Gravity.RIGHT puts the panel against the right edge at full height.
        popupWindow.showAtLocation(getLayoutInflater().inflate(R.layout.ac_test_drive, null), Gravity.RIGHT, 0, 0);
        // Dims the activity while the popup is open; every way of closing it goes through the
        // dismiss listener set next.
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new popupDismissListener());
    }

    /**
     * Sets the window's alpha from 0 (fully transparent) to 1 (opaque); 0.5f makes the activity
     * half-transparent behind the popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Undoes the dimming from initPopupWindow whenever a popup closes, whether by an item click,
     * the close button or another dismissal.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
