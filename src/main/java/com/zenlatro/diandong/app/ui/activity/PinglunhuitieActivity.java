/*
 * Shows one paged list at a time in a single XRecyclerView and switches between the pinglun and
 * huifu feeds through a RadioGroup. onCreate binds the views and opens a loading dialog, then
 * initData sets up the list and fetches page 1 of the pinglun feed. Switching the radio resets
 * paging to page 1, fetches the other feed and replaces the loading listener, so load-more then
 * pulls further pages of the chosen feed. Both fetch methods share the page field, the list and
 * the adapter field, so whichever feed loaded last owns them. The dialog is dismissed when there
 * is no network, on error and after a response is applied.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.PinglunList;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.MypinglunhuifuRecyclerAdapter;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.DividerItemDecoration;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.zenlatro.diandong.app.xrecyclerview.XRecyclerView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论回帖
 */

public class PinglunhuitieActivity extends BaseActivity{

    private RelativeLayout mBack;
    private RadioGroup phradio;
    private RadioButton pinglun,huifu;
    private XRecyclerView recycler_pinghui;
    private MypinglunhuifuRecyclerAdapter adapter,huifuadapter;
    /**
     * page is the next page to request and starts at 1; pageNum is the page size and is only ever
     * set to 10. The load-more listeners increment page before each request, and a failed request
     * rolls it back.
     */
    private int page = 1, pageNum = 10;
    private List<PinglunList.Data.list> list = new ArrayList<>();
    private List<PinglunList.Data.list> huifulist = new ArrayList<>();
    private LodingDialog lodingDialog;
    private int tag = 1; /* tag =1  -- 评论       tag = 2    -- 回复*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pinglunhuitie);
        // initView must run first because initData uses recycler_pinghui and the loading dialog
        // that initView creates.
        initView();
        initData();
    }

    private void initData() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_pinghui.setLayoutManager(layoutManager);
        DividerItemDecoration dividerLine = new DividerItemDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(2);
        dividerLine.setColor(Color.parseColor("#eeeeee"));
        recycler_pinghui.addItemDecoration(dividerLine);//添加分割线

        // The first load asks for page 1, so its response builds a fresh adapter instead of
        // appending; pinhlunclick then installs the matching load-more listener.
        getpinglun(page,pageNum);
        pinhlunclick();
        phradio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch resets page to 1 before fetching, so the response rebuilds the
                // adapter rather than appending to the previous feed's items. Unchecking and
                // recoloring the other button keeps both text colors in step with the selection.
                switch (checkedId){
                    case R.id.pinglun:
                        pinglun.setTextColor(0xffffffff);
                        huifu.setChecked(false);
                        huifu.setTextColor(0xff9c9c9c);
                        tag = 1;
                        page = 1;
                        pageNum =10;
                        getpinglun(page,pageNum);
                        pinhlunclick();
                        break;
                    case R.id.huifu:
                        huifu.setTextColor(0xffffffff);
                        pinglun.setChecked(false);
                        pinglun.setTextColor(0xff9c9c9c);
                        tag = 2; //回复
                        page = 1;
                        pageNum = 10;
                        gethuifu(page,pageNum);
                        huifu();
                        break;
                }
            }
        });
    }
    //回复上下拉
    private void huifu() {
        // Replaces any previous loading listener, so after a switch only the huifu feed is paged.
        // Refresh only ends the pull animation after one second; no data is requested.
        recycler_pinghui.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recycler_pinghui.refreshComplete();
                    }
                }, 1000);
            }
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs one second after load-more fires. page is raised before the
                        // request, for example from 1 to 2. loadMoreComplete is called right away,
                        // before the asynchronous response arrives.
                        page++;
                        gethuifu(page,pageNum);
                        recycler_pinghui.loadMoreComplete();
                    }
                }, 1000);
            }
        });
    }

    //评论上下拉
    private void pinhlunclick() {
        // Same pattern as huifu, but load-more pages the pinglun feed through getpinglun.
        recycler_pinghui.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recycler_pinghui.refreshComplete();
                    }
                }, 1000);
            }
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getpinglun(page,pageNum);
                        recycler_pinghui.loadMoreComplete();
                    }
                }, 1000);
            }
        });
    }

    private void initView() {
        mBack = (RelativeLayout) findViewById(R.id.mBack);
        phradio = (RadioGroup) findViewById(R.id.phradio);
        pinglun = (RadioButton) findViewById(R.id.pinglun);
        huifu= (RadioButton) findViewById(R.id.huifu);
        recycler_pinghui = (XRecyclerView) findViewById(R.id.recycler_pinghui);
        // Shown here, before any request, and dismissed by the fetch methods once the first load
        // finishes or fails.
        lodingDialog = new LodingDialog(this, "", R.style.ShareDialog);
        lodingDialog.show();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //获取评论列表
    private void getpinglun(final int page, int pageNum) {
        // Without a network only a toast is shown and the dialog is closed; no request is made and
        // page is left as it is.
        if (!Tool.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.isnetwork, Toast.LENGTH_LONG).show();
            lodingDialog.dismiss();
        } else {
            // Sends the stored loginToken and a fixed "1" together with the page and the size.
            // Inside the callback, page is the value captured at call time, which shadows the
            // field.
            NetworkHttpServer.getmypinhlun(Tool.getValue(this, "loginToken"), "1", page, pageNum, new ResultCallback<PinglunList>() {
                @Override
                public void onError(Request request, Exception e) {
                    // Rolls the shared page counter back after a failed load-more, so the next
                    // attempt asks for the same page. For example, page 3 fails, the field returns
                    // to 2, and the next load-more requests 3 again. A failure on page 1 leaves it
                    // at 1.
                    if (page > 1) PinglunhuitieActivity.this.page--;
                    lodingDialog.dismiss();
                    Toast.makeText(PinglunhuitieActivity.this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onResponse(PinglunList pinglunList) {
                    List<PinglunList.Data.list> itemlist = pinglunList.getData().getList();
                    // Page 1 means a fresh load or a feed switch: the list is rebuilt and a new
                    // adapter is set. Later pages are appended and the existing adapter is
                    // notified. A null item list leaves the list unchanged.
                    if (page == 1) {
                        // the adapter shares this list so later pages appended to it show up
                        list.clear();
                        if (itemlist != null) {
                            list.addAll(itemlist);
                        }
                        // The adapter receives 1 here and 2 in gethuifu, matching the tag values.
                        adapter = new MypinglunhuifuRecyclerAdapter(PinglunhuitieActivity.this,1,list);
                        recycler_pinghui.setAdapter(adapter);
                    } else {
                        if (itemlist != null) {
                            list.addAll(itemlist);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    lodingDialog.dismiss();
                }
            });
        }
    }

    //获取回复列表
    private void gethuifu(final int page, int pageNum) {
        // Mirrors getpinglun but calls getmyreply and builds the adapter with 2. It fills the same
        // list and adapter fields, so when its page 1 arrives the previously shown items are
        // cleared.
        if (!Tool.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.isnetwork, Toast.LENGTH_LONG).show();
            lodingDialog.dismiss();
        } else {
            NetworkHttpServer.getmyreply(Tool.getValue(this, "loginToken"), "1", page, pageNum, new ResultCallback<PinglunList>() {
                @Override
                public void onError(Request request, Exception e) {
                    if (page > 1) PinglunhuitieActivity.this.page--;
                    lodingDialog.dismiss();
                    Toast.makeText(PinglunhuitieActivity.this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onResponse(PinglunList pinglunList) {
                    List<PinglunList.Data.list> itemlist = pinglunList.getData().getList();
                    if (page == 1) {
                        list.clear();
                        if (itemlist != null) {
                            list.addAll(itemlist);
                        }
                        adapter = new MypinglunhuifuRecyclerAdapter(PinglunhuitieActivity.this,2,list);
                        recycler_pinghui.setAdapter(adapter);
                    } else {
                        if (itemlist != null) {
                            list.addAll(itemlist);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    lodingDialog.dismiss();
                }
            });
        }
    }
}
