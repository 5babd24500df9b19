/*
 * Lists reviews in a pull-to-refresh list that loads 10 per page. LazyFragment calls
 * onCreateViewLazy, which shows a dialog and requests page 1; each reply appends to the shared
 * list and notifies the adapter. onLoad requests the next page after a 3 s delay, and onRefresh
 * only ends the refresh indicator after 2 s.
 */
package com.zenlatro.diandong.app.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Reviews;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.ReviewsListAdapter;
import com.zenlatro.diandong.app.util.OnRefreshListener;
import com.zenlatro.diandong.app.util.PullToRefreshLayout;
import com.zenlatro.diandong.app.util.PullableListView;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.shizhefei.fragment.LazyFragment;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class ReviewsFragment extends LazyFragment implements OnRefreshListener, PullableListView.OnLoadListener {
    private int page = 1;
    private ReviewsListAdapter newCarAdapter;
    private List<Reviews.DataBean> list = new ArrayList<>();
    private PullableListView mRecyclerView;
    private LodingDialog lodingDialog;
    private PullToRefreshLayout refreshLayout;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_reviews);
        lodingDialog = new LodingDialog(getActivity(), "", R.style.ShareDialog);
        lodingDialog.show();
        mRecyclerView = (PullableListView) findViewById(R.id.mListView);
        mRecyclerView.setOnLoadListener(ReviewsFragment.this);
        // The request is sent before the adapter is created, and the adapter must exist by the
        // time the reply's callback calls notifyDataSetChanged.
        loadDataList(page + "", "10");
        newCarAdapter = new ReviewsListAdapter(list, getActivity());
        mRecyclerView.setAdapter(newCarAdapter);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(ReviewsFragment.this);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    private void loadDataList(String page, String limit) {
        NetworkHttpServer.getReviews(page, limit, new ResultCallback<Reviews>() {
            @Override
            public void onError(Request request, Exception e) {
                lodingDialog.dismiss();
                // Undoes the increment from onLoad so that the next load asks for the same page
                // again. If page 3 fails, the counter drops to 2 and the next onLoad requests 3
                // again; a failed first load leaves 0, so the next load requests page 1.
                ReviewsFragment.this.page--;
            }

            @Override
            public void onResponse(Reviews newList) {
                refreshLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                lodingDialog.dismiss();
                List<Reviews.DataBean> listItem = newList.getData();
                // Pages are appended and never replaced, so the list grows with each successful
                // load.
                list.addAll(listItem);
                newCarAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onLoad(PullableListView pullableListView) {
        // Runs on the UI thread after 3 s; finishLoading is called when the request is sent, not
        // when its reply arrives.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                page++;
                loadDataList(page + "", "10");
                mRecyclerView.finishLoading();
            }
        }.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Passes 0 to refreshFinish after 2 s; the list contents are not reloaded.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                refreshLayout.refreshFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

}
