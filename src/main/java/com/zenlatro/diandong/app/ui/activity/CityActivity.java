/*
 * Lets the user choose a city. Province and city data are parsed from the JSON in CarConfig into
 * beans, sorted with PinyinComparator and shown as provinces in the left list, with the province
 * and city passed in through the intent marked. Tapping a province opens a right-side popup
 * listing its cities. Tapping a city there returns its name, its number and the province name to
 * the caller and finishes. The back button and back key return the values that came in. getJson
 * must run before initView, because initView sorts and scans the parsed list.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.CarConfig;
import com.zenlatro.diandong.app.bean.CityListBean;
import com.zenlatro.diandong.app.config.PinyinComparator;
import com.zenlatro.diandong.app.ui.adapter.CityLeftAdapter;
import com.zenlatro.diandong.app.ui.adapter.CityRightAdapter;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.ScreenUtil;
import com.zenlatro.diandong.app.util.Tool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Describe:选择城市
 */
public class CityActivity extends BaseActivity {

    private ListView left_listView;
    private ListView right_listView;
    private ScrollView mScrollview;
    private TextView tv_city;
    private TextView tv_name;
    private TextView tv_city_name1, tv_city_name2, tv_city_name3, tv_city_name4;

    /**
     * Parsed provinces; each has a key (the name), its cities in arr and a mark flag used for
     * highlighting.
     */
    private List<CityListBean> cityListBean = new ArrayList<>();
    /**
     * Cities of the province currently shown; the same list object is handed to every
     * CityRightAdapter, so it is refilled in place and never reassigned.
     */
    private List<CityListBean.ArrBean> cityArrBean = new ArrayList<>();
    private CityLeftAdapter mCityLeftAdapter;
    private CityRightAdapter mCityRightAdapter;
    private PopupWindow popupWindow;
    /**
     * Index into the sorted province list of the last province tapped, read when a city is picked
     * in the popup.
     */
    private int leftPosition;

    /**
     * Values received from the caller, sent back unchanged when the user leaves without choosing.
     */
    private String mProvince, mCity, CityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_city);
        mProvince = getIntent().getStringExtra("mProvince");
        mCity = getIntent().getStringExtra("mCity");
        CityId = getIntent().getStringExtra("CityId");
        getJson();
        initView();
        //返回上一页
        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.putExtra("mCity", mCity);
                intent.putExtra("CityId", CityId);
                intent.putExtra("mProvince", mProvince);
                // Sends back the incoming values so the caller keeps its current selection.
                setResult(0, intent);
                finish();
            }
        });
    }


    private void initView() {

        mScrollview = (ScrollView) findViewById(R.id.mScrollview);
        mScrollview.smoothScrollTo(0, 0);
        left_listView = (ListView) findViewById(R.id.left_listView);

        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_city_name1 = (TextView) findViewById(R.id.tv_city_name1);
        tv_city_name2 = (TextView) findViewById(R.id.tv_city_name2);
        tv_city_name3 = (TextView) findViewById(R.id.tv_city_name3);
        tv_city_name4 = (TextView) findViewById(R.id.tv_city_name4);
        tv_city.setText(getIntent().getStringExtra("mCity"));
        // Read from Tool's stored value under "mCity", which can differ from the intent extra
        // shown in tv_city.
        tv_name.setText(Tool.getValue(this, "mCity"));

        right_listView = (ListView) findViewById(R.id.right_listView);

        // Sorting happens before any marking or adapter setup, so a left-list click position
        // indexes the same element in cityListBean.
        Collections.sort(cityListBean, new PinyinComparator());

        //将默认省份的对应的城市放进右侧的listview中
        for (int i = 0; i < cityListBean.size(); i++) {
            // Every province whose key equals mProvince adds its cities; if none matches, or
            // mProvince is null, cityArrBean stays empty and nothing is marked.
            if (cityListBean.get(i).getKey().equals(mProvince)) {
                cityArrBean.addAll(cityListBean.get(i).getArr());
                cityListBean.get(i).setMark(true);
            }
        }

        //默认选中城市
        for (int i = 0; i < cityArrBean.size(); i++) {
            // Marks each city whose key equals the incoming city, so duplicates would all be
            // highlighted.
            if (cityArrBean.get(i).getKey().equals(mCity)) {
                cityArrBean.get(i).setMark(true);
            }
        }

        //选中常选城市
        if (tv_city_name1.getText().toString().equals(mCity)) {
            tv_city_name1.setTextColor(Color.parseColor("#3595e7"));
        }
        if (tv_city_name2.getText().toString().equals(mCity)) {
            tv_city_name2.setTextColor(Color.parseColor("#3595e7"));
        }
        if (tv_city_name3.getText().toString().equals(mCity)) {
            tv_city_name3.setTextColor(Color.parseColor("#3595e7"));
        }
        if (tv_city_name4.getText().toString().equals(mCity)) {
            tv_city_name4.setTextColor(Color.parseColor("#3595e7"));
        }
        mCityLeftAdapter = new CityLeftAdapter(this, cityListBean);
        mCityLeftAdapter.notifyDataSetChanged();
        left_listView.setAdapter(mCityLeftAdapter);
        left_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                //点击那个就初始化popupWindow
                leftPosition = position;
                // Builds a fresh popup and adapter on every tap, before the list is refilled; the
                // notify calls below then make the popup show the new province's cities.
                initPopupWindow();

                //把所选省份对应的城市放进弹窗的listview中
                cityArrBean.clear();
                // Example: tapping position 3 replaces the shared list with the cities of the
                // fourth province in pinyin order.
                cityArrBean.addAll(cityListBean.get(position).getArr());
                mCityLeftAdapter.notifyDataSetChanged();
                mCityRightAdapter.notifyDataSetChanged();

            }
        });

        right_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Single selection: all marks are cleared, then only the tapped city is marked.
                for (CityListBean.ArrBean mArrBean : cityArrBean) {
                    mArrBean.setMark(false);

                }
                cityArrBean.get(position).setMark(true);


                mCityRightAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("mCity", mCity);
            intent.putExtra("CityId", CityId);
            intent.putExtra("mProvince", mProvince);
            setResult(0, intent);
            finish();
        }
        return false;
    }


    /**
     * 解析Json
     */
    private void getJson() {

        Gson gson = new Gson();
        // The TypeToken carries the generic List<CityListBean> type, which a plain class literal
        // cannot express.
        List<CityListBean> ps = gson.fromJson(CarConfig.getJson(), new TypeToken<List<CityListBean>>() {
        }.getType());
        // Appended to the existing list, so calling this twice would duplicate provinces.
        cityListBean.addAll(ps);
    }

    protected void initPopupWindow() {

        View popupWindowView = getLayoutInflater().inflate(R.layout.drawer_buycar_life, null);
        ListView mListView = (ListView) popupWindowView.findViewById(R.id.mListView);
        ((TextView) popupWindowView.findViewById(R.id.tv_title)).setText("选择城市");

        mCityRightAdapter = new CityRightAdapter(this, cityArrBean);
        mListView.setAdapter(mCityRightAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                for (CityListBean.ArrBean mArrBean : cityArrBean) {
                    mArrBean.setMark(false);
                }
                // Selection is moved to the tapped city and to the province at leftPosition before
                // the result is built from them.
                cityArrBean.get(position).setMark(true);

                for (CityListBean mListBean : cityListBean) {
                    mListBean.setMark(false);
                }
                cityListBean.get(leftPosition).setMark(true);
                Intent intent = new Intent();
                intent.putExtra("mCity", cityArrBean.get(position).getKey());
                // The city's number is returned as CityId, alongside its name and its province's
                // key.
                intent.putExtra("CityId", cityArrBean.get(position).getNum());
                intent.putExtra("mProvince", cityListBean.get(leftPosition).getKey());
                setResult(0, intent);
                // finish only schedules the activity to close, so the lines after it still run;
                // dismiss fires popupDismissListener, which restores the window alpha.
                finish();
                mCityLeftAdapter.notifyDataSetChanged();
                mCityRightAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        // Created focusable, so the popup takes key input while open; the white background set
        // below gives it a drawable to draw behind the list.
        popupWindow = new PopupWindow(popupWindowView, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        popupWindowView.findViewById(R.id.tv_shut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });


        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        popupWindow.setBackgroundDrawable(dw);
        //设置宽度
        popupWindow.setWidth(ScreenUtil.dp2px(this, 260.0F));
        // Placed against the right edge, 200 pixels down, using a newly inflated copy of the
        // activity layout as the anchor view.
        popupWindow.showAtLocation(getLayoutInflater().inflate(R.layout.ac_city, null), Gravity.RIGHT, 0, 200);
        //设置背景透明度
        backgroundAlpha(0.5f);
        //设置消失监听
        popupWindow.setOnDismissListener(new popupDismissListener());
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touches on the popup to the normal handling of its child
                // views.
                return false;
            }
        });
    }

    /**
     * 设置背景的透明度事件
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha is a window attribute, so it affects the entire activity, not one view.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
    }

    /**
     * Restores the window alpha whenever the popup closes: by a city tap, the close button or any
     * other dismissal.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        /**
         * popupwindow 消失 事件
         */
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }
}
