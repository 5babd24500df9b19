/*
 * Sends feed comment and like requests through NetworkHttpServer and turns each JSON reply into UI
 * feedback. Every public method hands NetworkHttpServer an anonymous ResultCallback whose
 * onResponse parses the body. Most of them check data.res for "ok", while the news-comment like
 * reads data as an integer and the like count reads data.total. Results appear as Toasts on the
 * stored context, as updates to caller-supplied TextViews, or, for getlike only, as a message on a
 * caller's Handler. Malformed or unexpected JSON is only printed, and network errors are ignored
 * everywhere except getlike, so callers of the other methods get no signal when a request fails.
 */
package com.zenlatro.diandong.app.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有与评论请求相关
 */
public class FeedNetwordRequest {
    /**
     * Context for the Toasts shown in the response callbacks; it is set once by the constructor.
     */
    Context context;

    public FeedNetwordRequest(Context context) {
        this.context = context;
    }

    /**
     * 产品动态评论
     *
     * @param content
     * @param loginToken
     * @param cid
     * @param ref_id
     * @param appid
     */
    public void getcommentPost(String content, String loginToken, String cid, String ref_id, String appid) {
        // Posts a product-feed comment. A Toast appears only when the reply's data.res equals
        // "ok", and any other reply or a failed request shows nothing.
        NetworkHttpServer.getcommentPost(content, loginToken, cid, ref_id, appid, new ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Log.e("sdasd", response);
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    // Reassigns object to the nested data object. A reply without data or res
                    // throws JSONException, which lands in the catch and skips the Toast.
                    object = object.getJSONObject("data");
                    String res = object.getString("res");
                    if (res.equals("ok")) {
                        Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * 产品动态点赞
     *
     * @param cid
     * @param appid
     * @param loginToken
     * @param done        gets message 0 once the server has recorded the like, 1 when it has not
     */
    public void getlike(String cid, String appid, String loginToken, final Handler done) {
        // Exactly one message reaches done per request: 0 when data.res is "ok", and 1 for a
        // network error, unparsable JSON, a missing key or any other res value.
        NetworkHttpServer.getlike(cid, appid, loginToken, new ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                done.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(String response) {
                Log.e("点赞", response);
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    object = object.getJSONObject("data");
                    String res = object.getString("res");
                    if (res.equals("ok")) {
                        done.sendEmptyMessage(0);
                        // Returning here keeps the success path from also sending the failure
                        // message below.
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached both on a non-ok res and after a caught JSONException.
                done.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 产品动态评论点赞
     *
     * @param cid
     * @param appid
     * @param loginToken
     * @param uuid
     */
    public void getcommentUpLike(String cid, String appid, String loginToken, String uuid) {
        // Likes a product-feed comment with the same data.res check as getcommentPost, and gives
        // no feedback on failure.
        NetworkHttpServer.getcommentUpLike(cid, appid, loginToken, uuid, new ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Log.e("点赞", response);
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    object = object.getJSONObject("data");
                    String res = object.getString("res");
                    if (res.equals("ok")) {
                        Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 新闻动态评论点赞
     *
     * @param appid
     * @param uid
     * @param uuid
     * @param tv_like_num
     */
    public void getcommentNewsUpLike(String appid, String uid, String uuid, TextView tv_like_num) {
        // Here data is a plain integer rather than an object. A value of 1 or more counts as a new
        // like, and anything lower counts as a repeated one.
        NetworkHttpServer.getCommentUpLike(appid, uid, uuid, new ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.e("点赞", response);
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    int data = object.getInt("data");
                    if (data >= 1) {
                        tv_like_num.setVisibility(View.VISIBLE);
                        // Increments the number already shown instead of refetching it, e.g. the
                        // text "7" becomes "8". The view is made visible first in case it was
                        // hidden at zero.
                        int num = Integer.parseInt(tv_like_num.getText().toString());
                        num += 1;
                        tv_like_num.setText(num + "");
                        Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(context, "请勿重复点赞", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取产品动态点赞次数
     *
     * @param appid
     * @param uuid
     * @param tv_news_like
     * @param tv_like_num
     */
    public void getLikeNum(String appid, String uuid, TextView tv_news_like, TextView tv_like_num) {
        // Fills two views from data.total. tv_news_like always gets the raw number, while
        // tv_like_num changes only for a nonzero total.
        NetworkHttpServer.getLikeNum(appid, uuid, new ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Log.e("点赞", response);
                JSONObject object;
                try {
                    object = new JSONObject(response);
                    object = object.getJSONObject("data");
                    int total = object.getInt("total");
                    tv_news_like.setText(total + "");
                    if (total != 0) {
                        // Totals above 99 get a trailing plus, e.g. 150 shows "150+" rather than
                        // being capped. A total of 0 leaves tv_like_num's text and visibility as
                        // they were.
                        if (total > 99) {
                            tv_like_num.setVisibility(View.VISIBLE);
                            tv_like_num.setText(total + "+");
                        } else {
                            tv_like_num.setVisibility(View.VISIBLE);
                            tv_like_num.setText(total + "");
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * 新闻动态评论
     *
     * @param content
     * @param loginToken
     * @param uuid
     * @param refID
     * @param appid
     */
    public void getNewsPost(String content, String loginToken, String uuid, String refID, String appid) {
        // Posts a news-feed comment; the reply is handled the same way as in getcommentPost.
        NetworkHttpServer.getNewsPost(content, loginToken, uuid, refID, appid, new ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Log.e("写评论", response);
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    object = object.getJSONObject("data");
                    String res = object.getString("res");
                    if (res.equals("ok")) {
                        Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
