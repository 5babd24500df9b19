/*
 * Shows a paged, vertical list of news items for the fixed category ids "29,22,23,24", ten per
 * page. onCreateViewLazy builds the list, requests page 1 and wires load-more, which raises page
 * and requests the next one. Every reply appends to list, the same list object the adapter
 * displays, and then notifies the adapter. A loading dialog is shown for each request and closed
 * by its reply.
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

public class NewCarFragment extends LazyFragment {

    private XRecyclerView mRecyclerView;
    private NewCarAdapter mAdapter;
    private LodingDialog lodingDialog;
    private NewCarAdapter newCarAdapter;
    List<NewList.DataBean> list = new ArrayList<>();
    /**
     * 1-based number of the last page loaded. Load-more raises it, a failed request steps it back,
     * and pull-to-refresh never resets it.
     */
    private int page = 1;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_tab_home_item);
        lodingDialog = new LodingDialog(getActivity(), "",
                R.style.ShareDialog);
        mRecyclerView = (XRecyclerView) findViewById(R.id.rv_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerLine = new DividerItemDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(2);
        dividerLine.setColor(Color.parseColor("#e2e1e1"));
        mRecyclerView.addItemDecoration(dividerLine);
        loadDataList("29,22,23,24",page + "","10");
        // The adapter wraps list itself, so items that loadDataList appends show up once
        // notifyDataSetChanged runs.
        mAdapter =new NewCarAdapter(getActivity(),list);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh only closes the header after one second; it sends no request and leaves
                // list as it is.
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
                        // Example: after the first page, the first load-more asks for page "2"; if
                        // that request fails, onError puts page back to 1.
                        page++;
                        loadDataList("29,22,23,24",page + "","10");
                        // The footer and header are closed as soon as the request is sent, not
                        // when its reply arrives.
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.refreshComplete();
                    }
                }, 1000);     //load more data here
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
    /**
     * Both replies dismiss the dialog. onError steps page back, so the next load-more asks for the
     * failed page again, and list is unchanged.
     */
    private void loadDataList(String catid,String page,String limit) {
        lodingDialog.show();
        NetworkHttpServer.getNews(catid,page,limit, new ResultCallback<NewList>() {
            @Override
            public void onError(Request request, Exception e) {
                lodingDialog.dismiss();
                // The parameter page shadows the field, so the field is reached through
                // NewCarFragment.this; the string parameter is left unchanged.
                NewCarFragment.this.page--;
            }

            @Override
            public void onResponse(NewList newList) {
                lodingDialog.dismiss();
                mRecyclerView.setVisibility(View.VISIBLE);
              // Items are appended, never replaced, so each page adds to the rows already shown.
              List<NewList.DataBean> listItem = newList.getData();
                list.addAll(listItem);
                mAdapter.notifyDataSetChanged();
            }
        });
    }


}
