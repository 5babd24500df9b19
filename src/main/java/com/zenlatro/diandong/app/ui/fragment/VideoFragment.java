/*
 * Shows a paged list of videos in an XRecyclerView. Building the view fetches page 1 with 10
 * items. Each load-more waits one second, increments the page and fetches the next page. Responses
 * are appended to the list that the VideoAdapter was built on, and then the adapter is notified. A
 * failed request decrements the page, so the next load-more asks for the same page again.
 * Pull-to-refresh fetches nothing; it only ends the refresh indicator after one second.
 */
package com.zenlatro.diandong.app.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.VideoList;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.VideoAdapter;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.zenlatro.diandong.app.xrecyclerview.XRecyclerView;
import com.shizhefei.fragment.LazyFragment;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends LazyFragment {

  private XRecyclerView mRecyclerView;
  private VideoAdapter newCarAdapter;
  /**
   * The last page number requested, starting at 1. onLoadMore raises it before each request, and
   * onError lowers it again.
   */
  private int page=1;
  private LodingDialog lodingDialog;
  /**
   * The adapter's backing list. Pages are only appended, so it grows with each successful
   * load-more.
   */
  private List<VideoList.DataBean> list = new ArrayList<>();

  @Override protected void onCreateViewLazy(Bundle savedInstanceState) {
    super.onCreateViewLazy(savedInstanceState);

    setContentView(R.layout.fragment_tab_home_item);
    //在View初始化的时候调用
    lodingDialog = new LodingDialog(getActivity(),"",R.style.ShareDialog);
    initView();
  }


  private void initView() {
    mRecyclerView = (XRecyclerView) findViewById(R.id.rv_recycler_view);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Page "1" with limit "10" matches the initial value of page.
    loadDataList("1", "10");
    newCarAdapter = new VideoAdapter(getActivity(),list);
    mRecyclerView.setAdapter(newCarAdapter);
    mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
          public void run() {
            mRecyclerView.refreshComplete();
          }
        }, 1000);
      }

      public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
          public void run() {

            // After the first page, page becomes 2 and "2","10" is requested. If that fails,
            // onError returns page to 1, so the next load-more asks for page 2 again.
            page++;
            loadDataList(page+"","10");
            // Both indicators are cleared as soon as the request starts, not when its response
            // arrives.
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


  /**
   * 加载列表数据
   */
  private void loadDataList(String page,String limit) {
    lodingDialog.show();
    NetworkHttpServer.getVideoList(page,limit, new ResultCallback<VideoList>() {
      @Override public void onError(Request request, Exception e) {
        lodingDialog.dismiss();
        // The outer class name is needed because the String parameter page shadows the field
        // inside this method.
        VideoFragment.this.page--;
      }

      @Override public void onResponse(VideoList videoList) {
        lodingDialog.dismiss();
        mRecyclerView.setVisibility(View.VISIBLE);
        List<VideoList.DataBean> data = videoList.getData();
        // New items are added after the existing ones, and the list is never cleared, so refresh
        // does not replace it.
        list.addAll(data);
        newCarAdapter.notifyDataSetChanged();
      }
    });
  }
}
