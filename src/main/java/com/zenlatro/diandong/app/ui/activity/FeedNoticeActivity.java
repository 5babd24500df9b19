/*
 * Lists the user's notices: onCreate sets up the list with 10 dp grey dividers, then requests page
 * "1" once with the stored login token. The answer's list is wrapped in a new FeedNoticeAdapter
 * and set on the RecyclerView, so nothing shows until a response arrives, and there is no paging
 * or refresh.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.FeedNotice;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.FeedNoticeAdapter;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.ScreenUtil;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.DividerItemDecoration;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.List;

/**
 * Describle: 消息通知
 */
public class FeedNoticeActivity extends BaseActivity implements View.OnClickListener{

    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_feed_notice);
        initView();
        getNoticeList(Tool.getValue(this, "loginToken"));
    }

    private void initView() {
        TextView toptext = (TextView) findViewById(R.id.toptext);
        toptext.setText("消息");
        findViewById(R.id.mBack).setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerLine = new DividerItemDecoration(LinearLayoutManager.VERTICAL);
        // ScreenUtil converts 10 dp to pixels, so the gap has the same physical size at every
        // screen density.
        dividerLine.setSize(ScreenUtil.dp2px(this, 10.0F));
        dividerLine.setColor(Color.parseColor("#eeeeee"));
        mRecyclerView.addItemDecoration(dividerLine);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and returns false, so the event never reaches the
        // superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mBack:
                finish();
                break;

            default:
                break;
        }
    }

    private void getNoticeList(String token){
        NetworkHttpServer.getNoticeList(token, "1", new ResultCallback<FeedNotice>() {
            // Failures are ignored: the list stays empty and no message is shown.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(FeedNotice response) {
                // Each response creates a new adapter that replaces any earlier one instead of
                // adding to it.
                List<FeedNotice.DataBean.ListBean> list = response.getData().getList();
                FeedNoticeAdapter adapter = new FeedNoticeAdapter(FeedNoticeActivity.this, list);
                mRecyclerView.setAdapter(adapter);

            }
        });
    }
}
