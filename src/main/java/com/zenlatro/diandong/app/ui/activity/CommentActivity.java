/*
 * Loads a thread's comments page by page into lists shared with the adapter, and posts new
 * comments or replies. getComment sends the current page to the server, and readComments parses
 * the answer, clearing the lists only for page 1. refId holds the comment being replied to: the
 * adapter's reply callback sets it, and it is reset to "" after a post succeeds. readComments and
 * sendComment are static and take all their state as arguments.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Comment;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.CommentAllAdapter;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.xrecyclerview.XRecyclerView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All comments of one thread (extra "uuid" = "news-" + contentid), ten a page with load-more, and
 * the input row to comment or, after tapping a row's reply icon, to reply.
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener {
    private XRecyclerView mRecyclerView;
    private EditText et_sendmessage;
    private InputMethodManager imm;
    private CommentAllAdapter adapter;
    /**
     * Both lists are shared with the adapter and filled in place by readComments.
     */
    private List<Comment.ContentBean.Id> mComment = new ArrayList<>();
    private List<Comment.RefRelationBean> refRelationBeans = new ArrayList<>();
    private String uuid;
    /**
     * An empty string means a top-level comment; otherwise it holds the id of the comment being
     * replied to.
     */
    private String refId = "";
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_comment);
        uuid = getIntent().getStringExtra("uuid");
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
        mRecyclerView = (XRecyclerView) findViewById(R.id.rv_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the bare content id: "news-42" becomes "42".
        adapter = new CommentAllAdapter(this, mComment, refRelationBeans, uuid.replace("news-", ""), new CommentAllAdapter.ListItemClickHelp() {
            @Override
            public void onClick(int postion, String which) {
                // The tapped row's id becomes the reply target for the next send.
                refId = which;
                et_sendmessage.requestFocus();
                imm.showSoftInput(et_sendmessage, InputMethodManager.SHOW_FORCED);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes readComments clear both lists before refilling them.
                page = 1;
                getComment();
            }

            @Override
            public void onLoadMore() {
                page++;
                getComment();
            }
        });
        findViewById(R.id.mBack).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        getComment();
    }

    private void getComment() {
        NetworkHttpServer.getComment(page + "", "10", uuid, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Both indicators are stopped whichever gesture started the request, so neither
                // stays spinning.
                mRecyclerView.loadMoreComplete();
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onResponse(String s) {
                mRecyclerView.loadMoreComplete();
                mRecyclerView.refreshComplete();
                try {
                    // page is read when the answer arrives, and only page 1 clears the earlier
                    // rows.
                    readComments(s, page == 1, mComment, refRelationBeans);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBack:
                finish();
                break;
            case R.id.btn_send:
                // The keyboard is hidden before sending.
                imm.hideSoftInputFromWindow(et_sendmessage.getWindowToken(), 0);
                sendComment(this, et_sendmessage, uuid, refId, new Runnable() {
                    @Override
                    public void run() {
                        // Clearing refId makes the next send a top-level comment; reloading page 1
                        // brings in the new comment.
                        refId = "";
                        page = 1;
                        getComment();
                    }
                });
                break;
        }
    }

    /**
     * Reads a page of getComment's answer s (cleared first when firstPage): its comments go to
     * mComment and the last reply to each quoted comment to refRelationBeans. The comment adapters
     * read refRelationBeans.get(0): an empty first key means "no replies", so that placeholder gives
     * way once a page brings a reply. Returns the answer's "data".
     */
    static JSONObject readComments(String s, boolean firstPage, List<Comment.ContentBean.Id> mComment, List<Comment.RefRelationBean> refRelationBeans) throws JSONException {
        // getJSONObject and getJSONArray throw when a key is missing, and the caller catches that.
        JSONObject data = new JSONObject(s).getJSONObject("data");
        JSONArray curPageList = data.getJSONArray("curPageList");
        JSONObject content = data.getJSONObject("content");
        JSONObject refRelation = data.getJSONObject("refRelation");
        if (firstPage) {
            mComment.clear();
            refRelationBeans.clear();
        }
        for (int i = 0; i < curPageList.length(); i++) {
            // curPageList holds the comment ids used as keys into content; for example, [12, 9]
            // reads content["12"] and then content["9"], in that order.
            JSONObject id = content.getJSONObject(curPageList.get(i) + "");
            // ups is read with optString and becomes "" when absent; every other field must be
            // present.
            mComment.add(new Comment.ContentBean.Id(id.getString("id"), id.getString("uname"), id.getString("uimage"), id.getString("created_at"), id.getString("content"), id.optString("ups")));
        }
        Iterator<String> keys = refRelation.keys();
        // Example: page 1 had no replies, leaving [("", "")]; page 2 brings key "12", so the
        // placeholder is dropped before the real entry is added.
        if (keys.hasNext() && !refRelationBeans.isEmpty() && refRelationBeans.get(0).getKey().equals("")) {
            refRelationBeans.clear();
        }
        while (keys.hasNext()) {
            String key = keys.next();
            JSONArray values = refRelation.getJSONArray(key);
            // Only the last element of each array is kept; for values [30, 41] the entry is
            // ("key", "41").
            refRelationBeans.add(new Comment.RefRelationBean(key, values.get(values.length() - 1) + ""));
        }
        // The list never ends up empty, so get(0) in the adapters always has an element.
        if (refRelationBeans.isEmpty()) {
            refRelationBeans.add(new Comment.RefRelationBean("", ""));
        }
        return data;
    }

    /**
     * Posts the text of et_sendmessage to the thread uuid, as a reply to the comment refId unless it
     * is ""; once the server answers "ok": 评论成功, the box is emptied and posted runs.
     */
    static void sendComment(final Activity activity, final EditText et_sendmessage, String uuid, String refId, final Runnable posted) {
        // The text is sent exactly as typed, and an empty box is sent too.
        NetworkHttpServer.getNewsPost(et_sendmessage.getText().toString(), Tool.getValue(activity, "loginToken"), uuid, refId, "1", new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String s) {
                JSONObject data = null;
                try {
                    // optJSONObject yields null when "data" is absent or not an object, and the
                    // null check below covers that.
                    data = new JSONObject(s).optJSONObject("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Any answer other than "ok" leaves the box untouched and does not run posted.
                if (data != null && data.optString("res").equals("ok")) {
                    Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
                    et_sendmessage.setText("");
                    posted.run();
                }
            }
        });
    }
}
