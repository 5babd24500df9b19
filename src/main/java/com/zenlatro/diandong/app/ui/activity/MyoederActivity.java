/*
 * Lists the user's orders in a paged XRecyclerView. onCreate runs initView, which shows the
 * loading dialog, and then initData. initData sets up the list view, requests page 1, attaches the
 * adapter and registers ReceiveBroadCast for Flag. The list field is shared by all of these.
 * lodatfind appends server pages to it, the adapter renders it, onItemClick reads it, and the
 * receiver edits order statuses in it. page is the only paging state; load-more raises it and a
 * failed request lowers it back.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.zenlatro.diandong.app.bean.Myorder;
import com.zenlatro.diandong.app.config.MyItemClickListener;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.MyorderAdapter;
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
 * 我的订单
 */
public class MyoederActivity extends BaseActivity implements MyItemClickListener{
    private RelativeLayout mBack;
    private TextView toptext;
    private XRecyclerView recycler_myorder;
    private MyorderAdapter myorderAdapter;
    private LodingDialog lodingDialog;
    /**
     * Backs the adapter. Items are only appended and never cleared.
     */
    private List<Myorder.Data.list> list =new ArrayList<Myorder.Data.list>();
    /**
     * Page number of the last requested page, starting at 1.
     */
    private int page=1;
    private  int pageNum=10;
    /**
     * Action that ReceiveBroadCast listens for. Senders must supply "data" and "oid" string
     * extras.
     */
    public static final String Flag = "com.MyorderShuaxin";
    ReceiveBroadCast receiveBroadCast;
    MyItemClickListener itemClickListener;
    public static Activity activity;
    private Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_myoeder);
        activity=this;
        initView();
        initData();
    }

    private void initData() {
        toptext.setText("我的订单");
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_myorder.setLayoutManager(layoutManager);
        DividerItemDecoration dividerLine = new DividerItemDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setColor(Color.parseColor("#eeeeee"));
        dividerLine.setSize(2);
        recycler_myorder.addItemDecoration(dividerLine);
        // The request is asynchronous. Its response calls notifyDataSetChanged on myorderAdapter,
        // which is assigned on the next line.
        lodatfind(page,pageNum);
        myorderAdapter=new MyorderAdapter(MyoederActivity.this,list);
        myorderAdapter.setOnItemClickListener(this);
        recycler_myorder.setAdapter(myorderAdapter);
        refresh();
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Flag);
        registerReceiver(receiveBroadCast, filter);

    }

    private void refresh() {
        recycler_myorder.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh fetches nothing. It only ends the refresh indicator after 1000
                // ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recycler_myorder.refreshComplete();
                    }
                }, 1000);
            }

                @Override
                public void onLoadMore() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Raises page before fetching, so the second load-more requests page 3
                            // with pageNum 10.
                            page++;
                            lodatfind(page, pageNum);
                            // Both indicators are ended as soon as the request is sent, not when
                            // its response arrives.
                            recycler_myorder.loadMoreComplete();
                            recycler_myorder.refreshComplete();
                        }
                    }, 1000);


                }
            });
    }

    private void initView() {
        toptext= (TextView) findViewById(R.id.toptext);
        mBack= (RelativeLayout) findViewById(R.id.mBack);
        recycler_myorder= (XRecyclerView) findViewById(R.id.recycler_myorder);
        lodingDialog = new LodingDialog(this,"",R.style.ShareDialog);
        lodingDialog.show();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyoederActivity.this.finish();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(MyoederActivity.this,OrderXiangqingActivity.class);
        Bundle bundle=new Bundle();
        // Subtracts 1 from position to index list, so a tap at position 1 opens list[0]. Each
        // order field is passed as a string extra under its own key.
        bundle.putString("status",list.get(position-1).getOrder_status());
        bundle.putString("oid",list.get(position-1).getOid()+"");
        bundle.putString("nickname",list.get(position-1).getNickname());
        bundle.putString("name",list.get(position-1).getName());
        bundle.putString("focus",list.get(position-1).getFocus());
        bundle.putString("fee",list.get(position-1).getFinal_total_fee());
        bundle.putString("pzid",list.get(position-1).getPzid());
        bundle.putString("time",list.get(position-1).getTime());
        bundle.putString("payendtime",list.get(position-1).getPay_end_time()+"");
        bundle.putString("Cname",list.get(position-1).getC_name());
        bundle.putString("invoice_status", list.get(position - 1).getInvoice_status() + "");
        intent.putExtras(bundle);
        // Request code 1.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiveBroadCast);
    }

    private void lodatfind(final int page,int pageNum) {
        // With no stored loginToken, nothing is requested. The dialog is closed and a login prompt
        // is shown.
        if(Tool.getValue(MyoederActivity.this,"loginToken").equals("")){
            Toast.makeText(MyoederActivity.this,"请先登录",Toast.LENGTH_LONG).show();
            lodingDialog.dismiss();
        }else{
            NetworkHttpServer.getMyorder(page + "", pageNum + "", "1",Tool.getValue(MyoederActivity.this,"loginToken"), new ResultCallback<Myorder>() {
                @Override
                public void onError(Request request, Exception e) {
                    // Rolls back the increment made by load-more, so a failed page 3 sets page to
                    // 2 and the next load-more retries page 3.
                    if (page > 1) MyoederActivity.this.page--;
                    lodingDialog.dismiss();
                    Toast.makeText(MyoederActivity.this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Myorder myorder) {
                    // The new page is appended to the end of the shared list.
                    List<Myorder.Data.list> Itemlist = myorder.getData().getList();
                    list.addAll(Itemlist);
                    myorderAdapter.notifyDataSetChanged();
                    lodingDialog.dismiss();
                }
            });

        }
    }


    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Data "1" sets status "3" and data "2" sets status "4" on every order whose oid
            // matches the "oid" extra. Any other value changes nothing. The "data" extra must not
            // be null.
            if(intent.getStringExtra("data").equals("1")){
                for (int i=0;i<list.size();i++){
                    if(list.get(i).getOid().equals(intent.getStringExtra("oid"))){
                        list.get(i).setOrder_status("3");
                    }
                }
            }else if(intent.getStringExtra("data").equals("2")){
                for (int i=0;i<list.size();i++){
                    if(list.get(i).getOid().equals(intent.getStringExtra("oid"))){
                        list.get(i).setOrder_status("4");
                    }
                }
            }
            // Builds and sets a fresh adapter over the same list and re-attaches this activity as
            // the click listener, which redraws the changed statuses.
            myorderAdapter=new MyorderAdapter(MyoederActivity.this,list);
            myorderAdapter.setOnItemClickListener(MyoederActivity.this);
            recycler_myorder.setAdapter(myorderAdapter);
        }
    }

}
