/*
 * Shows a forum feed as a pull-to-refresh list whose header holds notice avatars and topic links,
 * and handles likes and comments on its posts. onCreateViewLazy builds the views and then requests
 * the first feed page, the notices (only with a stored login token) and the topic list.
 * loadDataList parses each feed reply twice: Gson fills list with posts, and a raw JSON pass turns
 * every post's comments into CommentItems in the flat mComment list, tagged with the post id.
 * ForumFeedAdapter reads both lists, so each change to them is followed by notifyDataSetChanged.
 * Like and comment taps arrive through ListItemClick; a comment tap stores red_id, which the send
 * button later posts through getcommentPost.
 */
package com.zenlatro.diandong.app.ui.fragment.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Comment;
import com.zenlatro.diandong.app.bean.CommentConfig;
import com.zenlatro.diandong.app.bean.CommentItem;
import com.zenlatro.diandong.app.bean.FeedTopicList;
import com.zenlatro.diandong.app.bean.ForumFeed;
import com.zenlatro.diandong.app.bean.User;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.spannable.CirclePresenter;
import com.zenlatro.diandong.app.spannable.ICircleView;
import com.zenlatro.diandong.app.ui.activity.FabudongtaiActivity;
import com.zenlatro.diandong.app.ui.activity.FeedNoticeActivity;
import com.zenlatro.diandong.app.ui.activity.FeedTopicListActivity;
import com.zenlatro.diandong.app.ui.activity.LoginActivity;
import com.zenlatro.diandong.app.ui.adapter.ForumFeedAdapter;
import com.zenlatro.diandong.app.util.EmotionInputDetector;
import com.zenlatro.diandong.app.util.FeedNetwordRequest;
import com.zenlatro.diandong.app.util.OnRefreshListener;
import com.zenlatro.diandong.app.util.PullToRefreshLayout;
import com.zenlatro.diandong.app.util.PullableListView;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.CircleImageView;
import com.zenlatro.diandong.app.widget.FaceRelativeLayout;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.zenlatro.diandong.app.widget.popup.CommentPop;
import com.google.gson.Gson;
import com.shizhefei.fragment.LazyFragment;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态主页
 */

public class ForumFeedFragment extends LazyFragment implements
		ICircleView, View.OnClickListener, PullableListView.OnLoadListener, OnRefreshListener {
	private static final int RESULT_CANCELED = 0;
	protected static final int SEND_SMS_REQUEST = 0;
	private PullableListView mRecyclerView;
	ForumFeedAdapter adapter;
	private List<Comment.RefRelationBean> refRelationBeans = new ArrayList<Comment.RefRelationBean>();
	/**
	 * Flat list of the comments of every loaded post, shared with the adapter; each CommentItem
	 * carries the id of the post it belongs to.
	 */
	private List<CommentItem> mComment = new ArrayList<CommentItem>();
	private EditText et_sendmessage;
	private CirclePresenter mPresenter;
	private String mId;
	/**
	 * Id of the post whose comments loadDataList is parsing; overwritten once per post in the
	 * reply.
	 */
	private int ids;
	private InputMethodManager imm;
	private LinearLayoutManager layoutManager;
	/**
	 * First visible row seen by the previous onScroll call, compared with the current one to
	 * detect that the list moved.
	 */
	private int lastVisibleItemPosition;

	/**
	 * Id of the post the comment bar was opened for, set by ListItemClick case 1 and read when the
	 * send button is pressed.
	 */
	private String red_id;
	/**
	 * Looked up in the host activity's view tree, not this fragment's layout; it is hidden while
	 * the comment bar is open and shown again when the bar closes.
	 */
	private View bottom_layout;
	private LinearLayout layout, comment_linearLayout;
	private FaceRelativeLayout layout_face;
	private ImageView btn_face;
	PullToRefreshLayout refresh_view;
	/**
	 * Feed posts in display order, shared with the adapter; like and comment clicks index into it
	 * by adapter position.
	 */
	private List<ForumFeed.DataBean> list = new ArrayList<ForumFeed.DataBean>();

	private RelativeLayout notice_layout;
	private CircleImageView img_notice_first, img_notice_second,
			img_notice_thrid;
	private TextView tv_total_notice;
	private ImageView sendIv;
	private EditText mEditText;
	private LinearLayout mEditTextBody;
	private CommentPop commentPop;
	FeedNetwordRequest feedNetwordRequest;
	SwipeRefreshLayout id_swipe_ly;
	private LodingDialog lodingDialog;
	/**
	 * Topics from getTopicList; the header topic labels read it by fixed index (0 to 3) when
	 * clicked.
	 */
	private List<FeedTopicList.DataBean> topicList = new ArrayList<>();

	/**
	 * Builds the views before any request is issued, because the callbacks show mRecyclerView and
	 * dismiss lodingDialog. The adapter is assigned after the requests start, and their callbacks
	 * call adapter.notifyDataSetChanged, so they rely on arriving after this method has returned.
	 */
	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_forum_feed);
		lodingDialog = new LodingDialog(getActivity(), "", R.style.ShareDialog);
		bottom_layout = getActivity().findViewById(R.id.bottom_layout);
		feedNetwordRequest = new FeedNetwordRequest(getActivity());
		imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		initView();
		mPresenter = new CirclePresenter(getActivity());
		layoutManager = new LinearLayoutManager(getActivity());

		// Type 0 shows the loading dialog, and id "0" asks for the first page.
		loadDataList(0, "0", "0", "1");
		// Notices are fetched only when a login token is stored, while the topic list is requested
		// with whatever token is stored, including an empty one.
		if (!Tool.getValue(getActivity(), "loginToken").equals("")) {
			getnotice("1", Tool.getValue(getActivity(), "loginToken"));
		}
		getTopicList(Tool.getValue(getActivity(), "loginToken"), "1");
		adapter = new ForumFeedAdapter(getActivity(), list, mComment,
				new ListItemClick());
		mRecyclerView.setAdapter(adapter);

		// The list stays hidden until loadDataList's reply or error makes it visible.
		mRecyclerView.getView().setVisibility(View.GONE);

	}



	// 底部加载更多
	@Override
	public void onLoad(final PullableListView pullableListView) {
		// A Handler created here posts to the thread running onLoad; the empty message only serves
		// to delay the load.
		new Handler() {
			public void handleMessage(Message msg) {
				// Runs 3000 ms after the pull. finishLoading() is called right after the request
				// starts, not when its response arrives. An empty list (a failed first load) loads
				// from the start.
				loadDataList(
						1,
						list.isEmpty() ? "0" : list.get(list.size() - 1).getContent().getId(), "0",
						"1");

				mRecyclerView.finishLoading();

			};

		}.sendEmptyMessageDelayed(0, 3000);

	}

	// 刷新
	@Override
	public void onRefresh() {
		// After a 2000 ms delay it re-requests the notices and the first feed page.
		// refreshFinish(0) runs as soon as the requests are issued, not when their replies arrive.
		// Here notices are requested with whatever token is stored, including an empty one.
		new Handler() {
			public void handleMessage(Message msg) {
				getnotice("1", Tool.getValue(getActivity(), "loginToken"));
				// The feed shown stays until the reply replaces it (id "0"), so a failed
				// refresh keeps it.
				loadDataList(1, "0", "0", "1");
				refresh_view.refreshFinish(0);
			};

		}.sendEmptyMessageDelayed(0, 2000);

	}

	/**
	 * Sends a like for post cid. Only a reply whose data.res is "ok" changes state: the current
	 * user's stored avatar is inserted at the front of that post's likes and the post is marked
	 * liked, so the adapter shows the like without a reload. Errors and other replies change
	 * nothing.
	 */
	public void getlike(final int postion, String cid, String appid,
			String loginToken) {
		NetworkHttpServer.getlike(cid, appid, loginToken,
				new ResultCallback<String>() {

					@Override
					public void onError(Request request, Exception e) {

					}

					@Override
					public void onResponse(String json) {
						Log.e("点赞", json);
						try {
							JSONObject jsonObject = new JSONObject(json);
							if (jsonObject.getJSONObject("data")
									.getString("res").equals("ok")) {
								list.get(postion)
										.getLikes()
										.getList()
										.add(0,
												new ForumFeed.DataBean.LikesBean.ListBean(
														Tool.getValue(
																getActivity(),
																"UserImg")));
								// Marking the post liked is what makes ListItemClick refuse a
								// second like on it.
								list.get(postion).getContent().set_islike(1);
								adapter.notifyDataSetChanged();
								Toast.makeText(getActivity(), "点赞成功",
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}

					}
				});

	}



	/**
	 * Uses toggleSoftInput, so after the delay the keyboard is shown if it was hidden and hidden
	 * if it was showing.
	 */
	private void openKeyboard(Handler mHandler, final int delay) {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

			}
		}, delay);
	}


	private void initView() {
		layout = (LinearLayout) findViewById(R.id.layout);
		layout_face = (FaceRelativeLayout) findViewById(R.id.layout_face);
		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refresh_view.setOnRefreshListener(this);
		comment_linearLayout = (LinearLayout) findViewById(R.id.comment_linearLayout);
		btn_face = (ImageView) findViewById(R.id.btn_face);
		// The header is inflated with no parent. The notice views are found in it, not in the
		// fragment layout, and it becomes part of the list only through addHeaderView below.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.head_forum_feed, null);
		mRecyclerView = (PullableListView) findViewById(R.id.mRecycerView);
		mRecyclerView.setVisibility(View.GONE);
		et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);

		notice_layout = (RelativeLayout) view.findViewById(R.id.notice_layout);
		img_notice_first = (CircleImageView) view
				.findViewById(R.id.img_notice_first);
		img_notice_second = (CircleImageView) view
				.findViewById(R.id.img_notice_second);
		img_notice_thrid = (CircleImageView) view
				.findViewById(R.id.img_notice_thrid);
		tv_total_notice = (TextView) view.findViewById(R.id.tv_total_notice);
		notice_layout.setOnClickListener(this);

		ImageView bianji = (ImageView) findViewById(R.id.bianji);
		// Logged-out users are sent to login. Otherwise the publish screen opens with topicid "0"
		// under request code 0, and onActivityResult reloads the feed when it returns.
		bianji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Tool.getValue(getActivity(), "loginToken").equals("")) {
					startActivity(new Intent(getActivity(), LoginActivity.class));
				} else {
					Intent intent = new Intent(getActivity(),
							FabudongtaiActivity.class);
					intent.putExtra("topicid", "0");
					startActivityForResult(intent, 0);

				}
			}
		});
		mRecyclerView.setOnLoadListener(this);
		mRecyclerView.addHeaderView(view);
		layout_face.setEt_sendmessage(et_sendmessage);
		findViewById(R.id.btn_send).setOnClickListener(this);
		// Closes an open comment bar as soon as the first visible row changes in either direction.
		// For example, a move from row 3 to 4 or from 4 to 3 hides the bar, shows bottom_layout
		// again and hides the keyboard.
		mRecyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem > lastVisibleItemPosition) {
					if (et_sendmessage.getVisibility() == View.VISIBLE) {
						comment_linearLayout.setVisibility(View.GONE);
						bottom_layout.setVisibility(View.VISIBLE);
						imm.hideSoftInputFromWindow(
								et_sendmessage.getWindowToken(), 0);
					}

				}
				if (firstVisibleItem < lastVisibleItemPosition) {
					if (et_sendmessage.getVisibility() == View.VISIBLE) {
						comment_linearLayout.setVisibility(View.GONE);
						bottom_layout.setVisibility(View.VISIBLE);
						imm.hideSoftInputFromWindow(
								et_sendmessage.getWindowToken(), 0);
					}

				}
				// Saved on every callback, including ones where the row did not change, so the
				// next call compares against the latest position.
				lastVisibleItemPosition = firstVisibleItem;
			}

		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result under request code 0 reloads the feed from the start, whatever resultCode is.
		// Request code 1, used by the notice screen, does nothing here.
		if (requestCode == 0) {
			loadDataList(0, "0", "0", "1");

		}

	}

	/**
	 * Fills the header topic labels from the reply. Each name is wrapped in hashes, so "abc" shows
	 * as "#abc#".
	 */
	private void getTopicList(String loginToken, String appid) {
		NetworkHttpServer.getTopicList(appid, loginToken,
				new ResultCallback<FeedTopicList>() {

					@Override
					public void onError(Request request, Exception e) {
						Log.e("sadsasadddd", request.toString());
					}

					@Override
					public void onResponse(final FeedTopicList json) {
						// Appends to topicList without clearing it, so the click handlers' fixed
						// indexes assume this runs once per fragment.
						topicList.addAll(json.getData());
						((TextView) findViewById(R.id.tv_topic_1))
								.setText("#" + json.getData().get(0).getName()
										+ "#");
						((TextView) findViewById(R.id.tv_topic_2))
								.setText("#" + json.getData().get(1).getName()
										+ "#");
						((TextView) findViewById(R.id.tv_topic_3))
								.setText("#" + json.getData().get(2).getName()
										+ "#");
						if (topicList.size() >= 4) {
							((TextView) findViewById(R.id.tv_topic_4))
									.setText("#"
											+ json.getData().get(3).getName()
											+ "#");
							findViewById(R.id.tv_topic_4)
									.setOnClickListener(
											new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													Intent intent = new Intent(
															getActivity(),
															FeedTopicListActivity.class);
													intent.putExtra(
															"topicId",
															topicList.get(3)
																	.getId());
													intent.putExtra(
															"title",
															topicList.get(3)
																	.getName());
													startActivity(intent);

												}
											});


						}
                        // Each handler reads topicList at click time and opens the topic screen
                        // with that entry's id and name.
                        findViewById(R.id.tv_topic_1).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(
                                                getActivity(),
                                                FeedTopicListActivity.class);
                                        intent.putExtra(
                                                "topicId",
                                                topicList.get(0)
                                                        .getId());
                                        intent.putExtra(
                                                "title",
                                                topicList.get(0)
                                                        .getName());
                                        startActivity(intent);

                                    }
                                });
                        findViewById(R.id.tv_topic_2).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(
                                                getActivity(),
                                                FeedTopicListActivity.class);
                                        intent.putExtra(
                                                "topicId",
                                                topicList.get(1)
                                                        .getId());
                                        intent.putExtra(
                                                "title",
                                                topicList.get(1)
                                                        .getName());
                                        startActivity(intent);

                                    }
                                });
                        findViewById(R.id.tv_topic_3).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(
                                                getActivity(),
                                                FeedTopicListActivity.class);
                                        intent.putExtra(
                                                "topicId",
                                                topicList.get(2)
                                                        .getId());
                                        intent.putExtra(
                                                "title",
                                                topicList.get(2)
                                                        .getName());
                                        startActivity(intent);

                                    }
                                });

					}
				});

	}

	/**
	 * Updates the header notice area. A total of "0" hides it. Otherwise it shows "N条消息" and fills
	 * up to three avatars from data.list.
	 */
	private void getnotice(String appid, String loginToken) {
		NetworkHttpServer.getnotice(appid, loginToken,
				new ResultCallback<String>() {

					@Override
					public void onError(Request request, Exception e) {

					}

					@Override
					public void onResponse(String json) {
						try {
							JSONObject jsonObject = new JSONObject(json);
							if (jsonObject.getJSONObject("data")
									.getString("total").equals("0")) {
								notice_layout.setVisibility(View.GONE);
							} else {
								notice_layout.setVisibility(View.VISIBLE);
								tv_total_notice.setText(jsonObject
										.getJSONObject("data")
										.getString("total") + "条消息");
								SpannableStringBuilder builder = new SpannableStringBuilder(
										tv_total_notice.getText().toString());
								ForegroundColorSpan redSpan = new ForegroundColorSpan(
										Color.parseColor("#ea2e2e"));
								builder.setSpan(redSpan, 0, 1,
										Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
								JSONArray list = jsonObject.getJSONObject(
										"data").getJSONArray("list");
								// Picks the avatars by list length. With 5 entries the first
								// branch shows three avatars; with 2 the third is hidden; with 1
								// the second and third are hidden. An empty list leaves the avatar
								// views unchanged.
								if (list.length() >= 3) {
									img_notice_thrid.setVisibility(View.VISIBLE);
									img_notice_second.setVisibility(View.VISIBLE);
									Tool.setNetworkImageView(
											getActivity(),
											img_notice_first,
											list.getJSONObject(0).getString(
													"src_uavatar"));
									Tool.setNetworkImageView(
											getActivity(),
											img_notice_second,
											list.getJSONObject(1).getString(
													"src_uavatar"));
									Tool.setNetworkImageView(
											getActivity(),
											img_notice_thrid,
											list.getJSONObject(2).getString(
													"src_uavatar"));
								} else if (list.length() >= 2) {
									img_notice_thrid.setVisibility(View.GONE);
									img_notice_second
											.setVisibility(View.VISIBLE);
									Tool.setNetworkImageView(
											getActivity(),
											img_notice_first,
											list.getJSONObject(0).getString(
													"src_uavatar"));
									Tool.setNetworkImageView(
											getActivity(),
											img_notice_second,
											list.getJSONObject(1).getString(
													"src_uavatar"));
								} else if (list.length() >= 1) {
									img_notice_thrid.setVisibility(View.GONE);
									img_notice_second.setVisibility(View.GONE);
									Tool.setNetworkImageView(
											getActivity(),
											img_notice_first,
											list.getJSONObject(0).getString(
													"src_uavatar"));
								}

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});

	}

	@Override
	public void update2AddComment(int circlePosition,
			com.zenlatro.diandong.app.spannable.CommentItem addItem) {

	}

	@Override
	public void updateEditTextBodyVisible(int visibility) {

	}

	@Override
	protected void onResumeLazy() {
		super.onResumeLazy();
		if (!Tool.getValue(getActivity(), "position").equals("")) {
			list.remove(Integer
					.parseInt(Tool.getValue(getActivity(), "position")));
			adapter.notifyDataSetChanged();
			Tool.putValue(getActivity(), "position", "");

		}

	}

	@Override
	public void showLoading(String msg) {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showError(String errorMsg) {

	}

	/**
	 * type 0 shows the loading dialog, and other types load without it. id "0" loads from the
	 * start, and its reply replaces list and mComment; otherwise it is the id of the last item
	 * already loaded, and the results are appended.
	 */
	private void loadDataList(final int type, final String id, String topic_id,
			String appid) {
		if (type == 0) {
			lodingDialog.show();
		}
		NetworkHttpServer.getFeedList(id, topic_id, appid,
                Tool.getValue(getActivity(), "loginToken"), new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        lodingDialog.dismiss();
                        // Shown even when empty, so the user can pull to try again.
                        mRecyclerView.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), R.string.isnetwork,
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String feed) {
                        // Dismissed on every reply, including type 1 loads, where the dialog was
                        // never shown.
                        lodingDialog.dismiss();
                        mRecyclerView.setVisibility(View.VISIBLE);
                        Log.e("login", feed);

                        try {
                            List<CommentItem> mComments = new ArrayList<CommentItem>();
                            List<Comment.RefRelationBean> refRelationBean = new ArrayList<Comment.RefRelationBean>();
                            refRelationBean.clear();
                            Gson mgson = new Gson();
                            ForumFeed forum = mgson.fromJson(feed,
                                    ForumFeed.class);
                            // Clearing happens only after a successful reply, so an earlier page
                            // stays on screen until its replacement has arrived.
                            if (id.equals("0")) {
                                list.clear();
                                mComment.clear();
                            }
                            list.addAll(forum.getData());
                            // An empty feed hides the list even though it was just made visible.
                            if (list.size() == 0) {
                                mRecyclerView.setVisibility(View.GONE);
                            }
                            // The same reply is parsed again as raw JSON, because the comments are
                            // keyed in a map that the Gson pass does not turn into CommentItems.
                            JSONObject jsonObject = new JSONObject(feed);
                            JSONArray data = jsonObject.getJSONArray("data");
                            // For each post, comments.curPageList holds the keys of the comments
                            // on the current page, and comments.content maps each key to its
                            // comment object. For example, curPageList [12, 15] reads
                            // content["12"] and content["15"].
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject object = data.getJSONObject(i);
                                ids = object.getJSONObject("content").getInt(
                                        "id");

                                JSONObject comments = object
                                        .getJSONObject("comments");
                                JSONArray curPageList = comments
                                        .getJSONArray("curPageList");
                                JSONObject content = comments
                                        .getJSONObject("content");
                                JSONObject refRelation = comments
                                        .getJSONObject("refRelation");

                                if (curPageList.length() > 0) {
                                    for (int j = 0; j < curPageList.length(); j++) {
                                        // Within this loop, id names the comment object and
                                        // shadows the id parameter, and mId shadows the field.
                                        JSONObject id = content
                                                .getJSONObject("" + curPageList.get(j));
                                        String mId = id.getString("id");
                                        id.getString("uid");
                                        String mContent = id.getString("content");
                                        String mUname = id.getString("uname");
                                        String ref_uname = id
                                                .getString("ref_uname");
                                        // Each comment becomes a CommentItem of type "0", carrying
                                        // the post id ids and a User built from the comment's id,
                                        // author name, text and ref_uname.
                                        mComments.add(new CommentItem(
                                                ids,
                                                new CommentConfig(new User(
                                                        mId,
                                                        mUname,
                                                        mContent,
                                                        ref_uname), "0")));

                                    }

                                    // An empty refRelation, tested by its text "{}", adds one
                                    // placeholder pair with an empty key and value, and the
                                    // comments keep type "0".
                                    String panduan = refRelation + "";
                                    if (panduan.equals("{}")) {
                                        refRelationBean.add(new Comment.RefRelationBean(
                                                "", ""));

                                    } else {
                                        // Every key of refRelation becomes a pair with the last
                                        // element of its array as the value.
                                        for (Iterator<String> keys = refRelation
                                                .keys(); keys.hasNext();) {
                                            String key = keys.next();
                                            JSONArray values = refRelation
                                                    .getJSONArray(key);
                                            refRelationBean.add(new Comment.RefRelationBean(
                                                    key, values.get(
                                                    values.length() - 1)
                                                    + ""));

                                        }

                                        // mComments and refRelationBean keep growing across all
                                        // posts of this reply, so each pass compares every comment
                                        // collected so far with every pair collected so far. A
                                        // comment whose id equals a key, for example "15", becomes
                                        // type "1".
                                        for (int e = 0; e < mComments.size(); e++) {

                                            for (int q = 0; q < refRelationBean
                                                    .size(); q++) {
                                                if (mComments
                                                        .get(e)
                                                        .getCommentConfig()
                                                        .getReplyUser()
                                                        .getId()
                                                        .equals(refRelationBean
                                                                .get(q)
                                                                .getKey())) {
                                                    mComments
                                                            .get(e)
                                                            .getCommentConfig()
                                                            .setCommentType("1");
                                                }
                                            }

                                        }

                                    }

                                }

                            }
                            // The new comments are appended; for an id "0" load, mComment was
                            // cleared above, so this replaces it.
                            mComment.addAll(mComments);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

	}

	@Override
	public void onClick(View v) {
		// The notice header opens the notice screen under request code 1, and the header and the
		// activity's R.id.text view are hidden straight away. The send button posts the edit box
		// text as a comment on red_id, with an empty ref_id.
		switch (v.getId()) {
		case R.id.notice_layout:
			Intent intent = new Intent(getActivity(), FeedNoticeActivity.class);
			startActivityForResult(intent, 1);
			notice_layout.setVisibility(View.GONE);
			getActivity().findViewById(R.id.text).setVisibility(View.GONE);
			break;
		case R.id.btn_send:
			getcommentPost(et_sendmessage.getText().toString(),
					Tool.getValue(getActivity(), "loginToken"), red_id + "", "",
					"1");
			break;
		default:
			break;
		}

	}

	/**
	 * Posts a comment. The edit box is cleared for every reply that parses as JSON, and
	 * bottom_layout is shown again on any reply. Errors are ignored.
	 */
	public void getcommentPost(String content, String loginToken, String cid,
			String ref_id, String appid) {
		NetworkHttpServer.getcommentPost(content, loginToken, cid, ref_id,
				appid, new ResultCallback<String>() {

					@Override
					public void onError(Request request, Exception e) {

					}

					@Override
					public void onResponse(String json) {
						Log.e("sdasd", json);
						bottom_layout.setVisibility(View.VISIBLE);
						try {
							JSONObject jsonObject = new JSONObject(json);
							if (jsonObject.getString("code").equals("0")) {
								if (jsonObject.getJSONObject("data")
										.getString("res").equals("ok")) {
									// On success the new comment is put at the front of mComment
									// under post red_id, with the stored user name and the edit
									// box text. The text has to be read here, before setText("")
									// below clears the box.
									mComment.add(
											0,
											new CommentItem(Integer
													.parseInt(red_id),
													new CommentConfig(
															new User(
																	mId,
																	Tool.getValue(
																			getActivity(),
																			"UserName"),
																	et_sendmessage
																			.getText()
																			.toString(),
																	""), "0")));
									adapter.notifyDataSetChanged();

									comment_linearLayout
											.setVisibility(View.GONE);
									layout.setVisibility(View.GONE);
									Toast.makeText(getActivity(), "评论成功",
											Toast.LENGTH_SHORT).show();
									imm.hideSoftInputFromWindow(
											et_sendmessage.getWindowToken(), 0);
								}

							} else if (jsonObject.getString("code").equals(
									"3001")) {
								comment_linearLayout.setVisibility(View.GONE);
								layout.setVisibility(View.GONE);
								imm.hideSoftInputFromWindow(
										et_sendmessage.getWindowToken(), 0);
								Toast.makeText(
										getActivity(),
										jsonObject.getJSONObject("data")
												.getString(""),
										Toast.LENGTH_SHORT).show();

							}
							et_sendmessage.setText("");
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				});

	}

	/**
	 * Receives taps from the adapter. position selects the action (0 like, 1 comment) and which is
	 * the index of the post in list.
	 */
	class ListItemClick implements ForumFeedAdapter.ListItemClickHelp {

		@Override
		public void onClick(int position, final int which) {
			switch (position) {
			case 0:
				// Logged-out users go to login. A logged-in user can like a post only while its
				// _islike is 0, and a second tap just shows a toast.
				if (Tool.getValue(getActivity(), "loginToken").equals("")) {
					getActivity().startActivity(
							new Intent(getActivity(), LoginActivity.class));
				} else {
					if (list.get(which).getContent().get_islike() == 0) {
						getlike(which,
								list.get(which).getContent()
										.getId(),
								1 + "",
								Tool.getValue(getActivity(), "loginToken"));
					} else {
						Toast.makeText(getActivity(), "请勿重复点赞",
								Toast.LENGTH_SHORT).show();
					}

				}

				break;
			case 1:
				// The index is offset by the header count because the list's first row is the
				// header. For example, post 2 with one header selects row 3.
				mRecyclerView.setSelection(which + mRecyclerView.getHeaderViewsCount());
				adapter.notifyDataSetInvalidated();
				if (Tool.getValue(getActivity(), "loginToken").equals("")) {
					getActivity().startActivity(
							new Intent(getActivity(), LoginActivity.class));
				} else {
					// Opens the comment bar with the emoji input bound to the edit box, hides the
					// activity's bottom bar, and stores which post the comment is for.
					comment_linearLayout.setVisibility(View.VISIBLE);
					EmotionInputDetector
							.with(getActivity())
							.setEmotionView(layout)
							.bindToContent(refresh_view)
							.bindToEditText(
                                    et_sendmessage).bindToEmotionButtons(
									btn_face, bottom_layout).build();
					bottom_layout.setVisibility(View.GONE);
					red_id = list.get(which).getContent().getId();
				}

				break;

			default:
				break;
			}

		}

	}

}
