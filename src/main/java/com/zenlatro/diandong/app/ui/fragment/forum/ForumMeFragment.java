/*
 * Shows the signed-in user's own forum posts in a ListView, with a header holding the stored
 * avatar and name, plus a button that opens the publish screen or the login screen. One request
 * fetches the feed, and the response is parsed twice. Gson fills the post list, and an org.json
 * walk flattens each post's comments into mComment, tagging each comment with its post's index.
 * The adapter shares both lists, so every change is followed by notifyDataSetChanged. On resume, a
 * stored "position" value removes one post from the list.
 */
package com.zenlatro.diandong.app.ui.fragment.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Comment;
import com.zenlatro.diandong.app.bean.CommentConfig;
import com.zenlatro.diandong.app.bean.CommentItem;
import com.zenlatro.diandong.app.bean.ForumMe;
import com.zenlatro.diandong.app.bean.User;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.activity.FabudongtaiActivity;
import com.zenlatro.diandong.app.ui.activity.LoginActivity;
import com.zenlatro.diandong.app.ui.adapter.ForumMeAdapter;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.CircleImageView;
import com.google.gson.Gson;
import com.shizhefei.fragment.LazyFragment;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForumMeFragment extends LazyFragment {
    private ListView mRecyclerView;

    /**
     * Comments from all posts in one flat list; the first CommentItem argument is the index of the
     * owning post within the response.
     */
    private List<CommentItem> mComment = new ArrayList<>();
    /**
     * Accumulates across all posts of a response and is never cleared.
     */
    List<Comment.RefRelationBean> refRelationBeans = new ArrayList<>();
    private List<ForumMe.DataBean> list = new ArrayList<>();
    private ForumMeAdapter adapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_forum_me);
        initView();

        // Passed through as the id and appid request parameters.
        loadDataList("0", "1");

    }

    private void initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.head_forum_me, null);
        CircleImageView feed_me_image = (CircleImageView) view.findViewById(R.id.feed_me_image);

        String UserImg = Tool.getValue(getActivity(), "UserImg");
        Tool.setNetworkImageView(getActivity(), feed_me_image, UserImg);// 头像

        TextView feed_me_name = (TextView) view.findViewById(R.id.feed_me_name);
        feed_me_name.setText(Tool.getValue(getActivity(), "UserName"));

        mRecyclerView = (ListView)findViewById(R.id.mRecycerView);
        // The header takes list position 0, so data rows start at position 1.
        mRecyclerView.addHeaderView(view);
        findViewById(R.id.btn_pwsetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Login is judged by a non-empty stored loginToken; the publish screen receives
                // topicid "0".
                if (!TextUtils.isEmpty(Tool.getValue(getActivity(), "loginToken"))) {
                    Intent intent = new Intent(getActivity(), FabudongtaiActivity.class);
                    intent.putExtra("topicid", "0");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

            }
        });
        adapter = new ForumMeAdapter(getActivity(), list, mComment);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // When the stored "position" value is non-empty, it must be a valid index into list. That
        // post is removed and the value is reset to "" so the removal happens only once. For
        // example, "2" removes the third post.
        if (!Tool.getValue(getActivity(), "position").equals("")){
            list.remove(Integer.parseInt(Tool.getValue(getActivity(), "position")));
            adapter.notifyDataSetChanged();
            Tool.putValue(getActivity(), "position", "");
        }
    }

    private void loadDataList(String id, String appid) {
        // onError is empty, so a failed request leaves the list as it was.
        NetworkHttpServer.getMyFeedList(id, appid, Tool.getValue(getActivity(), "loginToken"), new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String feed) {
                Log.e("login", feed);
                try {
                    Gson mgson = new Gson();
                    ForumMe forum = mgson.fromJson(feed, ForumMe.class);
                    // Posts are appended before the comment walk; an exception later in this block
                    // is caught below, skipping notifyDataSetChanged while keeping whatever was
                    // already added.
                    list.addAll(forum.getData());

                    JSONObject jsonObject = new JSONObject(feed);
                    JSONArray data = jsonObject.getJSONArray("data");

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.getJSONObject(i);
                        // Every data element must carry a comments object with curPageList,
                        // content and refRelation, or a JSONException ends parsing for the whole
                        // response.
                        JSONObject comments = object.getJSONObject("comments");

                        JSONArray curPageList = comments.getJSONArray("curPageList");
                        JSONObject content = comments.getJSONObject("content");
                        JSONObject refRelation = comments.getJSONObject("refRelation");

                        if (curPageList.length() > 0) {
                            for (int j = 0; j < curPageList.length(); j++) {
                                // curPageList holds keys into content, looked up as strings; for
                                // example, an entry 15 reads content["15"].
                                JSONObject id = content.getJSONObject("" + curPageList.get(j));
                                String mId = id.getString("id");
                                String mContent = id.getString("content");
                                String mUname = id.getString("uname");
                                String ref_uname = id.getString("ref_uname");
                                // Every comment starts with type "0"; the refRelation pass below
                                // may raise it to "1".
                                mComment.add(new CommentItem(i, new CommentConfig(new User(mId, mUname, mContent, ref_uname), "0")));
                            }

                            // An empty refRelation prints as "{}". In that case only a placeholder
                            // bean with an empty key is added, and this post's comments keep type
                            // "0".
                            String panduan = refRelation + "";
                            if (panduan.equals("{}")) {
                                refRelationBeans.add(new Comment.RefRelationBean("", ""));
                            } else {

                                for (Iterator<String> keys = refRelation.keys(); keys.hasNext(); ) {
                                    String key = keys.next();
                                    JSONArray values = refRelation.getJSONArray(key);
                                    // Each key is stored with the last element of its array. For
                                    // example, {"15":[20,21]} gives the bean ("15", "21").
                                    refRelationBeans.add(new Comment.RefRelationBean(key, "" + values.get(values.length() - 1)));
                                }

                                // Scans all of mComment, including comments from earlier posts,
                                // against every bean collected so far. Any comment whose id equals
                                // a bean key becomes type "1", so with the example above, comment
                                // "15" is marked.
                                for (int e = 0; e < mComment.size(); e++) {

                                    for (int q = 0; q < refRelationBeans.size(); q++) {
                                        if (mComment.get(e).getCommentConfig().getReplyUser().getId().equals(refRelationBeans.get(q).getKey())) {//一级评论
                                            mComment.get(e).getCommentConfig().setCommentType("1");
                                        }

                                    }
                                    Log.e("Comment", mComment.get(e).getId() + "");
                                }
                            }
                        }
                    }

                    // A single refresh runs after the whole response is parsed.
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


}
