/*
 * Lists the logged-in user's prizes in a paged XRecyclerView. onCreate shows a loading dialog,
 * sets up the list and requests page 1 with ten items per page. Each response appends its items to
 * the list the adapter renders, then closes the dialog. Loading more advances the page counter
 * after a one-second delay and requests that page, while pull-to-refresh only ends the refresh
 * animation after one second and fetches nothing.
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
import com.zenlatro.diandong.app.bean.Myjiangpin;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.JingPinRecyclerAdapter;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.DividerItemDecoration;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.zenlatro.diandong.app.xrecyclerview.XRecyclerView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class JiangPinActivity extends BaseActivity {
    private XRecyclerView recycler_jiangpin;
    private RelativeLayout mBack;
    private TextView   toptext;
    private LodingDialog lodingDialog;
    private JingPinRecyclerAdapter jingPinRecyclerAdapter;
    private Myjiangpin  jiangpinlist;
    /**
     * The backing list shared with the adapter. Responses only append to it, so it grows page by
     * page and is never cleared.
     */
    List<Myjiangpin.Data.list> list=new ArrayList<>();
    /**
     * The page number requested next, starting at 1; pageNum is the page size sent to the server.
     */
    private int page = 1;
    private int pageNum = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_jiang_pin);
        initView();
        initData();

    }

    private void initData() {
        toptext.setText("我的奖品");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_jiangpin.setLayoutManager(layoutManager);
        DividerItemDecoration dividerLine = new DividerItemDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(2);
        dividerLine.setColor(Color.parseColor("#eeeeee"));
        recycler_jiangpin.addItemDecoration(dividerLine);
        datajiangpin(page, pageNum);
        jingPinRecyclerAdapter = new JingPinRecyclerAdapter(JiangPinActivity.this, list);
        // jingPinRecyclerAdapter is assigned here, and datajiangpin's response handler calls
        // notifyDataSetChanged on it after appending to list.
        recycler_jiangpin.setAdapter(jingPinRecyclerAdapter);
        recycler_jiangpin.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recycler_jiangpin.refreshComplete();
                    }
                }, 1000);

            }
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The counter is advanced before the request, and loadMoreComplete is
                        // called right away rather than when the page arrives. For example, after
                        // page 1 a scroll to the end requests page 2.
                        page++;
                        datajiangpin(page, pageNum);
                        recycler_jiangpin.loadMoreComplete();
                        recycler_jiangpin.refreshComplete();
                    }
                }, 1000);

            }
        });

    }

    private void initView() {
        toptext=(TextView)findViewById(R.id.toptext);
        mBack=(RelativeLayout)findViewById(R.id.mBack);
        recycler_jiangpin=(XRecyclerView)findViewById(R.id.recycler_jiangpin);
        // The dialog is dismissed when no token is stored, without a network, or when the request
        // answers or fails.
        lodingDialog = new LodingDialog(this, "", R.style.ShareDialog);
        lodingDialog.show();
    }
    /**
     * 网络连接请求（我的奖品）
     *
     * @param page
     * @param pageNum
     */
    private void datajiangpin(final int page, int pageNum) {
        // Checks run in order: no stored token, then no network, then the request. The first two
        // cases only show a toast and close the dialog, and they leave page unchanged.
        if (Tool.getValue(JiangPinActivity.this,"loginToken").equals("")){
            Toast.makeText(JiangPinActivity.this, "请先登录", Toast.LENGTH_LONG).show();
            lodingDialog.dismiss();
        }
         else if ( !Tool.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.isnetwork, Toast.LENGTH_LONG).show();
            lodingDialog.dismiss();
        }
        else {
            NetworkHttpServer.getMyjiangpin("" + page, "" + pageNum, Tool.getValue(JiangPinActivity.this, "loginToken"), new ResultCallback<Myjiangpin>() {

                @Override
                public void onError(Request request, Exception e) {
                    // Steps the page counter back only for pages after the first. For example, a
                    // failed page 3 leaves page at 2, so the next load-more asks for 3 again. The
                    // parameter page hides the field, which is why the field is reached through
                    // JiangPinActivity.this.
                    if (page > 1) JiangPinActivity.this.page--;
                    lodingDialog.dismiss();
                    Toast.makeText(JiangPinActivity.this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Myjiangpin myjiangpin) {
                    // The new items are added after those already shown; an empty page adds
                    // nothing, and the dialog is closed either way.
                    List<Myjiangpin.Data.list> itmelist = myjiangpin.getData().getList();
                    list.addAll(itmelist);
                    jingPinRecyclerAdapter.notifyDataSetChanged();
                    lodingDialog.dismiss();

                }
            });
        }
    }
}
