/*
 * Lists the user's messages in a paged XRecyclerView. Page 1 of 10 items is fetched at start
 * through getnoticelist with the stored loginToken, and each reply is appended to the list that
 * backs MyinformationAdapter. Load-more waits 1 second, then increments page and requests the next
 * page. Pull-to-refresh only stops its spinner after 1 second and fetches nothing. The loading
 * dialog opened in initView closes when the first request answers or fails, or at once when there
 * is no network.
 */
package com.zenlatro.diandong.app.ui.activity;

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
import com.zenlatro.diandong.app.bean.noticelist;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.MyinformationAdapter;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.DividerItemDecoration;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.zenlatro.diandong.app.xrecyclerview.XRecyclerView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class myinformation extends BaseActivity {

    private TextView toptext;
    private RelativeLayout mback;
    private XRecyclerView recycler_information;
    MyinformationAdapter adapter;
    /**
     * Shared with the adapter: pages are appended and the list is never cleared, so the adapter
     * must keep this same instance.
     */
    private List<noticelist.Data.list> list = new ArrayList<>();
    /**
     * Number of the last page requested; onError rolls it back so the failed page is asked for
     * again.
     */
    private int page = 1;
    private int pageNum = 10;
    private LodingDialog lodingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinformation);
        initView();
        initData();

    }

    private void initData() {
        toptext.setText("我的消息");
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_information.setLayoutManager(layoutManager);
        DividerItemDecoration dividerLine = new DividerItemDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(2);
        dividerLine.setColor(Color.parseColor("#eeeeee"));
        recycler_information.addItemDecoration(dividerLine);
        // onResponse uses adapter, which is assigned on the next line; the reply has to arrive
        // after that assignment.
        getxiaoxi(page, pageNum);
        adapter = new MyinformationAdapter(myinformation.this, list);
        recycler_information.setAdapter(adapter);
        recycler_information.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Refresh reloads nothing and only ends the spinner 1000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recycler_information.refreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The page is advanced before the request, and loadMoreComplete is called
                        // at once rather than when the reply arrives.
                        page++;
                        getxiaoxi(page, pageNum);
                        recycler_information.loadMoreComplete();
                        recycler_information.refreshComplete();
                    }
                }, 1000);
            }
        });
    }

    private void initView() {
        toptext = (TextView) findViewById(R.id.toptext);
        mback = (RelativeLayout) findViewById(R.id.mBack);
        recycler_information = (XRecyclerView) findViewById(R.id.recycler_information);
        // The dialog shown here is dismissed when the first page answers or fails, or without a network.
        lodingDialog = new LodingDialog(myinformation.this, "", R.style.ShareDialog);
        lodingDialog.show();
    }

    /**
     * 查询消息
     */
    private void getxiaoxi(final int page, final int pageNum) {
        // Without a network, a toast is shown, the dialog closed and no request is made.
        if (!Tool.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.isnetwork, Toast.LENGTH_LONG).show();
            lodingDialog.dismiss();
        } else {
            NetworkHttpServer.getnoticelist(page, pageNum, Tool.getValue(this, "loginToken"), "1", new ResultCallback<noticelist>() {
                @Override
                public void onError(Request request, Exception e) {
                    // If page 3 fails, page goes back to 2, so the next load-more asks for 3
                    // again; a failed page 1 is left as it is.
                    if (page > 1) myinformation.this.page--;
                    lodingDialog.dismiss();
                    Toast.makeText(myinformation.this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(noticelist noticelist) {
                    List<noticelist.Data.list> itemlist = noticelist.getData().getList();
                    list.addAll(itemlist);
                    // Redraws the whole list after each appended page.
                    adapter.notifyDataSetChanged();
                    lodingDialog.dismiss();
                }
            });
        }
    }
}
