/*
 * Loads news pages one at a time and appends each page's items to one list, which the adapter
 * shows. Scrolling to the end raises page after one second and requests that page. A failed
 * request lowers page again, so the next attempt asks for the same page. Pull-to-refresh only
 * closes its indicator after one second and fetches nothing.
 */
package com.zenlatro.diandong.app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.NewList;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.NewCarAdapter;
import com.zenlatro.diandong.app.widget.DividerItemDecoration;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.zenlatro.diandong.app.xrecyclerview.XRecyclerView;
import com.shizhefei.fragment.LazyFragment;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged news list for category "61", 10 items per request. The loading dialog stays up until the
 * first request succeeds or fails.
 */
public class GuideFragment extends LazyFragment {
	private XRecyclerView mRecyclerView;
	private NewCarAdapter mAdapter;
	List<NewList.DataBean> list = new ArrayList<NewList.DataBean>();
	private NewCarAdapter newCarAdapter;
	private int page = 1;
	private LodingDialog lodingDialog;

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_tab_home_item);
		lodingDialog = new LodingDialog(getActivity(), "", R.style.ShareDialog);
		lodingDialog.show();
		mRecyclerView = (XRecyclerView) findViewById(R.id.rv_recycler_view);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		DividerItemDecoration dividerLine = new DividerItemDecoration(LinearLayoutManager.VERTICAL);
		dividerLine.setSize(2);
		dividerLine.setColor(Color.parseColor("#e2e1e1"));
		mRecyclerView.addItemDecoration(dividerLine);
		// The response uses mAdapter, which is assigned just below, so this relies on the response
		// arriving after this method returns.
		loadDataList("61", page + "", "10");
		// The adapter wraps the same list object that responses append to, so notifyDataSetChanged
		// is enough to show new items.
		mAdapter = new NewCarAdapter(getActivity(), list);
		mRecyclerView.setAdapter(mAdapter);

		mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// The refresh neither reloads data nor resets page. It only ends the indicator
				// after 1000 ms.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mRecyclerView.refreshComplete();
					}
				}, 1000);
			}

			@Override
			public void onLoadMore() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// page is raised before the request. loadMoreComplete runs as soon as the
						// request is sent, not when its data arrives.
						page++;
						loadDataList("61", page + "", "10");
						mRecyclerView.loadMoreComplete();
						mRecyclerView.refreshComplete();
					}
				}, 1000);
			}
		});
	}

	@Override
	protected void onResumeLazy() {
		super.onResumeLazy();
	}

	@Override
	protected void onDestroyViewLazy() {
		super.onDestroyViewLazy();
	}

	private void loadDataList(String catid, String page, String limit) {
		NetworkHttpServer.getNews(catid, page, limit,
				new ResultCallback<NewList>() {
					@Override
					public void onError(Request request, Exception e) {
						lodingDialog.dismiss();
						// This undoes the increment. For example, if page 3 fails, page goes back
						// to 2, and the next load-more requests page 3 again.
						GuideFragment.this.page--;
					}

					@Override
					public void onResponse(NewList newList) {
						lodingDialog.dismiss();
						mRecyclerView.setVisibility(View.VISIBLE);
						List<NewList.DataBean> listItem = newList.getData();// 新闻列表
						// Items are appended without any duplicate check, so requesting the same
						// page twice would list its items twice.
						list.addAll(listItem);
						mAdapter.notifyDataSetChanged();
					}
				});
	}
}
