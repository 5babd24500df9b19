/*
 * Lists the user's test-drive records page by page in an XRecyclerView. initView shows a loading
 * dialog, and initData sets up the list, requests page 1 and attaches an adapter over the shared
 * lists. Each successful response appends its items and notifies the adapter. Load-more advances
 * page and requests the next page after a one-second delay, while a failed request moves page back
 * so the same page is asked for again. Pull-to-refresh only ends the refresh indicator after one
 * second and reloads nothing.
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
import com.zenlatro.diandong.app.bean.Myshijia;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.ShijiaAdapter;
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
 * 我的试驾
 */
public class ShijiaActivity extends BaseActivity {
	private RelativeLayout mBack;
	private TextView toptext;
	private XRecyclerView recycler_shijia;
	private ShijiaAdapter shijiaAdapter;
	/**
	 * Handed to ShijiaAdapter as the same object, so appending here followed by
	 * notifyDataSetChanged updates the visible rows. Items are only ever added.
	 */
	private List<Myshijia.Data.list> lists = new ArrayList<Myshijia.Data.list>();
	/**
	 * Pages are numbered from 1, with pageNum items requested per page.
	 */
	private int page = 1,pageNum=10;
	private LodingDialog lodingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_shijia);
		initView();
		initData();
	}

	/**
	 * 初始化事件
	 */
	private void initData() {
		toptext.setText("我的试驾");
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ShijiaActivity.this
				.getApplicationContext());
		recycler_shijia.setLayoutManager(layoutManager);

		///分割线
		DividerItemDecoration dividerLine = new DividerItemDecoration(LinearLayoutManager.VERTICAL);
		dividerLine.setColor(Color.parseColor("#eeeeee"));
		dividerLine.setSize(2);
		recycler_shijia.addItemDecoration(dividerLine);

		shijiandata(page,pageNum);
		shijiaAdapter = new ShijiaAdapter(ShijiaActivity.this,lists);
		recycler_shijia.setAdapter(shijiaAdapter);

		recycler_shijia.setLoadingListener(new XRecyclerView.LoadingListener() {

			@Override
			public void onRefresh() {
				new Handler().postDelayed(new Runnable(){
					public void run() {
						// Refresh fetches nothing new; it only stops the spinner, so the list
						// keeps what earlier pages loaded.
						recycler_shijia.refreshComplete();
					}
				}, 1000);
			}

			@Override
			public void onLoadMore() {
				new Handler().postDelayed(new Runnable() {
					public void run() {
						page++;
						shijiandata(page,pageNum);
						// loadMoreComplete runs right after the request is sent, not when its
						// response arrives.
						recycler_shijia.loadMoreComplete();
						recycler_shijia.refreshComplete();
					}
				}, 1000);
			}
		});
		
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		mBack = (RelativeLayout)findViewById(R.id.mBack);
		toptext =(TextView)findViewById(R.id.toptext);
		recycler_shijia = (XRecyclerView)findViewById(R.id.recycler_shijia);
		// Dismissed when a request completes or fails, or when no login token or network is there.
		lodingDialog = new LodingDialog(ShijiaActivity.this, "", R.style.ShareDialog);
		lodingDialog.show();
	}
	
	/**
	 * 试驾请求
	 */
	private void shijiandata(final int page,int pageNum){
		// Without a login token no request is made at all. The field page has already been
		// incremented by onLoadMore and is not moved back on this path.
		if (Tool.getValue(this, "loginToken").equals("")) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_LONG).show();
			lodingDialog.dismiss();
			return;
		}
		if (!Tool.isNetworkAvailable(ShijiaActivity.this)) {
			Toast.makeText(ShijiaActivity.this, R.string.isnetwork,Toast.LENGTH_LONG).show();
			lodingDialog.dismiss();
		} else {
			NetworkHttpServer.getmyShijia("" + page, "" + pageNum, "1",
					Tool.getValue(this, "loginToken"),
					new ResultCallback<Myshijia>() {
						@Override
						public void onError(Request request, Exception e) {
							// The parameter page is the number that failed, and the field is
							// decremented only when it is above 1. For example, a failing page 3
							// sets the field back to 2, so the next load-more requests 3 again.
							if (page > 1) ShijiaActivity.this.page--;
							lodingDialog.dismiss();
							Toast.makeText(ShijiaActivity.this, R.string.isnetwork, Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onResponse(Myshijia myshijia) {
							// The new page is appended after what is already shown. An empty page
							// adds no rows, but the page counter stays advanced.
							List<Myshijia.Data.list> itemlist = myshijia.getData().getLists();
							lists.addAll(itemlist);
							shijiaAdapter.notifyDataSetChanged();
							lodingDialog.dismiss();
						}
					});
		}
	}
}
