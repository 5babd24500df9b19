/*
 * Shows the newest forum posts as a paged pull-to-refresh list, with a banner header of focus
 * images. Creation requests page 1 with 10 items and the banner data. Pulling up waits 3 seconds,
 * advances page and appends the next page to the same list the adapter holds. Pull-down refresh
 * only closes the indicator after 2 seconds and reloads nothing.
 */
package com.zenlatro.diandong.app.ui.fragment.forum;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.ForumPosts;
import com.zenlatro.diandong.app.bean.ForumPostsHome;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.activity.ForumPostsDetailActivity;
import com.zenlatro.diandong.app.ui.adapter.ForumPostsAdapter;
import com.zenlatro.diandong.app.util.OnRefreshListener;
import com.zenlatro.diandong.app.util.PullToRefreshLayout;
import com.zenlatro.diandong.app.util.PullableListView;
import com.zenlatro.diandong.app.widget.ForumHeaderView;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.shizhefei.fragment.LazyFragment;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class ForumPostsFragment extends LazyFragment implements OnRefreshListener, PullableListView.OnLoadListener {
    private PullableListView mListView;
    private PullToRefreshLayout refreshLayout;
    private ForumPostsAdapter mAdapter;
    private ForumHeaderView banner;
    private List<ForumPosts> listItem;
    /**
     * 1-based number of the last requested page. onLoad increments it and a failed request
     * decrements it, so the next load asks for the same page again.
     */
    private int page = 1;
    private LodingDialog lodingDialog;
    /**
     * Grows only by appending; it is the same list the adapter renders.
     */
    private List<ForumPosts.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_forum_posts);
        lodingDialog=new LodingDialog(getActivity(),"", R.style.ShareDialog);

        initView();
        loadData("newpost", page+"", "10");
        gethomeFocusImg();
    }

    private void initView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.feed_posts_head, null);
        listItem = new ArrayList<>();
        banner = (ForumHeaderView) view.findViewById(R.id.banner);

        mListView = (PullableListView) findViewById(R.id.mListView);
        // Hidden until the first response or error makes it visible.
        mListView.setVisibility(View.GONE);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);

        refreshLayout.setOnRefreshListener(this);
        mListView.setOnLoadListener(this);
        // The banner header sits at position 0, so tapped positions are one ahead of list indices.
        mListView.addHeaderView(view);
        mAdapter = new ForumPostsAdapter(getActivity(), list);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 (the header) and anything past the data are ignored; position 3 opens
                // list.get(2).
                if (position < 1 || position > list.size()) return;
                Intent intent = new Intent(getActivity(), ForumPostsDetailActivity.class);
                intent.putExtra("tid",list.get(position - 1).getTid());
                startActivity(intent);
            }
        });


    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        Log.d("cccc", "Fragment所在的Activity onResume, onResumeLazy " + ForumPostsFragment.this);

    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Log.d("cccc", "Fragment 显示 " + ForumPostsFragment.this);

    }



    /**
     * The page parameter shadows the field, which is why onError writes through
     * ForumPostsFragment.this.page.
     */
    private void loadData(String ac, String page,String pageNum) {
        // Shown on every call and dismissed in both callbacks.
        lodingDialog.show();
        NetworkHttpServer.getForumPosts(ac,page,pageNum, new ResultCallback<ForumPosts>() {
            @Override
            public void onError(Request request, Exception e) {
                lodingDialog.dismiss();
                ForumPostsFragment.this.page--;
                mListView.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(), R.string.isnetwork, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(ForumPosts forumPosts) {
                lodingDialog.dismiss();
                mListView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                List<ForumPosts.DataBean.ListBean> listBeans = forumPosts.getData().getList();
                // New items are appended, so pages accumulate in request order.
                list.addAll(listBeans);
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    private void gethomeFocusImg() {
        NetworkHttpServer.gethomeFocusImg(new ResultCallback<ForumPostsHome>() {
            @Override
            public void onError(Request request, Exception e) {
            }
            @Override
            public void onResponse(final ForumPostsHome forumPosts) {
                final List<ForumPostsHome.DataBean> listBeans = forumPosts.getData();
                List<String> imgUrlList = new ArrayList<>();
                for (int i = 0; i < listBeans.size(); i++) {
                    // Each banner entry joins picture and title with "=", so pic "a.jpg" and title
                    // "T" give "a.jpg=T".
                    imgUrlList.add(listBeans.get(i).getPic()+"="+listBeans.get(i).getTitle());

                }
                banner.setImgUrlData(imgUrlList);
                banner.setOnHeaderViewClickListener(new ForumHeaderView.HeaderViewClickListener() {
                    @Override
                    public void HeaderViewClick(int postion) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ForumPostsDetailActivity.class);
                        // The clicked index maps back into the captured listBeans, and that item's
                        // id is sent as tid.
                        intent.putExtra("tid",listBeans.get(postion).getId());
                        startActivity(intent);
                    }
                });

            }
        });

    }


    @Override
    public void onLoad(PullableListView pullableListView) {

        // The Handler is created on the calling thread and fires after 3000 ms; the isAdded check
        // skips the load if the fragment has been detached in the meantime.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (!isAdded()) return;
                page++;
                loadData("newpost", page+"", "10");
                // Loading is marked finished as soon as the request is sent, not when its response
                // arrives.
                mListView.finishLoading();
            }
        };
        handler.sendEmptyMessageDelayed(0, 3000);

    }

    @Override
    public void onRefresh() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only ends the refresh indicator with code 0; list and page are left unchanged.
                refreshLayout.refreshFinish(0);
            }
        };
        handler.sendEmptyMessageDelayed(0, 2000);
    }


}
