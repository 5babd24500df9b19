/*
 * Shows the signed-in user's own posts in a paged list that grows by one page each time the user
 * pulls up to load more. initView finds the views and shows the loading dialog, then initData
 * wires the back button and list styling and asks for page 1. The list field is shared with the
 * adapter, and each successful response appends its items and notifies the adapter. Pull-down
 * refresh only ends its indicator and fetches nothing.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Tiezilist;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.MytieziRecyclerAdapter;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.DividerItemDecoration;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.zenlatro.diandong.app.xrecyclerview.XRecyclerView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class MytieziActivity extends BaseActivity{
    private TextView toptext;
    private RelativeLayout mBack;
    private XRecyclerView recycler_tiezi;
    /**
     * Owned here and read by the adapter. Items are only ever appended, never cleared, so all
     * loaded pages stay in it in request order.
     */
    private List<Tiezilist.Data.list> list=new ArrayList<>();
    private MytieziRecyclerAdapter tieziadapter;
    /**
     * One-based page counter: load-more raises it before each request, and a failed request lowers
     * it again.
     */
    private int page=1;
    private int pageNum=10;//条数
    private LinearLayout layout;
    private LodingDialog lodingDialog;//进度对话框


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_mytiezi);
        initView();
        initData();

    }

    private void initData() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_tiezi.setLayoutManager(layoutManager);
        DividerItemDecoration dividerLine = new DividerItemDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setColor(Color.parseColor("#eeeeee"));
        dividerLine.setSize(2);
        recycler_tiezi.addItemDecoration(dividerLine);
        gettiezi(page, pageNum);
        tieziadapter = new MytieziRecyclerAdapter(MytieziActivity.this, list);
        recycler_tiezi.setAdapter(tieziadapter);
        recycler_tiezi.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Ends the refresh spinner only; the already loaded items stay as they are and no
                // new request is sent.
                recycler_tiezi.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Waits 1000 ms before asking for the next page. loadMoreComplete runs as soon as
                // the request is sent, not when its answer arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        gettiezi(page, pageNum);
                        recycler_tiezi.loadMoreComplete();
                        recycler_tiezi.refreshComplete();
                    }
                }, 1000);
            }
        });

    }

    private void initView() {
        toptext=(TextView) findViewById(R.id.toptext);
        layout= (LinearLayout) findViewById(R.id.layout);
        toptext.setText("我的帖子");
        mBack = (RelativeLayout) findViewById(R.id.mBack);
        recycler_tiezi = (XRecyclerView) findViewById(R.id.recycler_tiezi);
        lodingDialog = new LodingDialog(this, "", R.style.ShareDialog);
        // Stays on screen until the request answers or fails, or is closed at once without a
        // network.
        lodingDialog.show();
    }
    /**
     * The page parameter hides the field of the same name. Without a network, only the toast and
     * dialog dismissal happen, and the page field is left as it is.
     */
    private  void gettiezi(final int page,int pageNum){
        if(!Tool.isNetworkAvailable(this)){
            Toast.makeText(this,R.string.isnetwork,Toast.LENGTH_LONG).show();
            lodingDialog.dismiss();

        }else{
            NetworkHttpServer.gettiezi(page, pageNum, Tool.getValue(this, "loginToken"), "1", new ResultCallback<Tiezilist>() {
                @Override
                public void onError(Request request, Exception e) {
                    // Rolls the field back so the same page is asked for again: load-more raises
                    // page from 2 to 3, the request fails, page goes back to 2, and the next
                    // load-more asks for 3 again. Page 1 is never lowered.
                    if (page > 1) MytieziActivity.this.page--;
                    lodingDialog.dismiss();
                    Toast.makeText(MytieziActivity.this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onResponse(Tiezilist tiezilist) {
                    // The list stays in its layout-defined visibility until at least one item has
                    // arrived. So a first page with no items shows the outer layout but not the
                    // list.
                    layout.setVisibility(View.VISIBLE);
                    List<Tiezilist.Data.list> itemlist = tiezilist.getData().getList();
                    list.addAll(itemlist);
                    if (list.size() > 0) {
                        recycler_tiezi.setVisibility(View.VISIBLE);
                    }

                    tieziadapter.notifyDataSetChanged();
                    lodingDialog.dismiss();
                }
            });
        }
    }

}
