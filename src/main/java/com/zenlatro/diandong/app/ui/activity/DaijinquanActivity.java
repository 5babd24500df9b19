/*
 * Shows the user's vouchers in a paged list. onCreate binds the views and opens a loading dialog,
 * then initData wires the back and activate buttons, the list layout and divider, and asks
 * datadaijinquna for page 1. Each successful answer appends its items to mydaijinquanList, which
 * the adapter shares, so pages pile up in the order they arrive. Pulling up moves the page field
 * forward one step and requests that page, and a failed request moves it back. Pulling down only
 * ends its indicator after a second and fetches nothing.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Mydaijinquan;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.DaijinqianAdapter;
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
 * Describle:代金券
 */
public class DaijinquanActivity extends BaseActivity {

    private RelativeLayout mBack;
    private XRecyclerView recycler_daijinquan;
    private TextView jihuo;
    /**
     * The adapter holds this same list instance; answers only append to it and nothing here clears
     * it.
     */
    private List<Mydaijinquan.Data.list> mydaijinquanList = new ArrayList<>();
    /**
     * 1-based number of the page last asked for; onLoadMore raises it and a failed request lowers
     * it again.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int pageNum = 10;
    private DaijinqianAdapter daijinqianAdapter;
    private LodingDialog lodingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_daijinquan);
        // initView must run first, because initData uses the views it finds and the request it
        // starts may dismiss the dialog initView creates.
        initView();
        initData();
    }

    private void initData() {

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DaijinquanActivity.this.finish();
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_daijinquan.setLayoutManager(layoutManager);
        DividerItemDecoration dividerLine = new DividerItemDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(2);
        dividerLine.setColor(Color.parseColor("#eeeeee"));
        recycler_daijinquan.addItemDecoration(dividerLine);

        jihuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DaijinquanActivity.this, JiHuoDaiJinQuan.class);
                startActivity(intent);
            }
        });

        // The adapter is built over the same mydaijinquanList instance the callback appends to, so
        // the appended items are what it displays.
        datadaijinquna(page,pageNum);
        daijinqianAdapter=new DaijinqianAdapter(DaijinquanActivity.this,mydaijinquanList);
        recycler_daijinquan.setAdapter(daijinqianAdapter);

        recycler_daijinquan.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh only hides its indicator after 1000 ms; the page number and the list
                // stay as they are.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recycler_daijinquan.refreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After a 1000 ms delay the next page is requested: from page 1, a first
                        // pull asks for page 2 of 10 items and a second pull asks for page 3. Both
                        // indicators end as soon as the request call returns, not when its answer
                        // arrives.
                        page++;
                        datadaijinquna(page,pageNum);
                        recycler_daijinquan.loadMoreComplete();
                        recycler_daijinquan.refreshComplete();
                    }
                }, 1000);
            }
        });

    }

    private void initView() {
        mBack = (RelativeLayout) findViewById(R.id.mBack);
        recycler_daijinquan = (XRecyclerView) findViewById(R.id.recycler_daijinquan);
        jihuo = (TextView) findViewById(R.id.jihuo);
        // The dialog is shown before any request. Only datadaijinquna dismisses it: when the login
        // token is empty, without a network, or when the request answers or fails.
        lodingDialog=new LodingDialog(DaijinquanActivity.this,"",R.style.ShareDialog);
        lodingDialog.show();

    }



    /**
     * The parameter page shadows the field, so the callbacks see the requested number while
     * DaijinquanActivity.this.page names the field. The token is checked before connectivity, and
     * a failure of either shows a toast, closes the dialog and sends nothing.
     */
    private void datadaijinquna(final int page, int pageNum) {
        if (Tool.getValue(DaijinquanActivity.this,"loginToken").equals("")){
            Toast.makeText(DaijinquanActivity.this,"请先登录",Toast.LENGTH_LONG).show();
            lodingDialog.dismiss();
        }else {
            if (!Tool.isNetworkAvailable(DaijinquanActivity.this)){
                Toast.makeText(DaijinquanActivity.this,R.string.isnetwork,Toast.LENGTH_LONG).show();
                lodingDialog.dismiss();
            }else {
                NetworkHttpServer.getmyDaijinquan(page+"",pageNum+"",Tool.getValue(DaijinquanActivity.this,"loginToken"),
                        new ResultCallback<Mydaijinquan>(){

                            @Override
                            public void onError(Request request, Exception e) {
                                // Undoing the increment makes the next pull ask for the same page
                                // again: a failed page 2 sets the field back to 1, and the next
                                // pull requests 2. A failed page 1 leaves the field at 1.
                                if (page > 1) DaijinquanActivity.this.page--;
                                lodingDialog.dismiss();
                                Toast.makeText(DaijinquanActivity.this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(Mydaijinquan mydaijinquan) {
                                List<Mydaijinquan.Data.list> item=mydaijinquan.getData().getList();
                                // Items are appended without any duplicate check, then the adapter
                                // is told the whole data set changed.
                                mydaijinquanList.addAll(item);
                                daijinqianAdapter.notifyDataSetChanged();
                                lodingDialog.dismiss();

                            }
                        });
            }
        }

    }
}
