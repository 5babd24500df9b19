/*
 * Robolectric tests for the 社区 tab of MainActivity and the screens it opens: the thread list, the
 * moments feed with likes and comments, post details with replies and deletion, topic lists,
 * publishing, notices and the user's own posts. Tests log in by calling NetworkHttpServer's
 * password login directly and storing the token and user fields through Tool.putValue, which the
 * screens then read. Other direct server calls go through call and into, which block until a
 * callback writes the reply body, or "error", into a one-slot array. Screens are built with
 * Robolectric, and results are read from unwrapped row adapters, toasts, dialogs and the next
 * started intent of an activity's shadow.
 */
package com.zenlatro.diandong.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zenlatro.diandong.app.bean.ForumFeed;
import com.zenlatro.diandong.app.bean.ForumPosts;
import com.zenlatro.diandong.app.bean.Login;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.activity.FabudongtaiActivity;
import com.zenlatro.diandong.app.ui.activity.FeedDetailsActivity;
import com.zenlatro.diandong.app.ui.activity.FeedDetailsMeActivity;
import com.zenlatro.diandong.app.ui.activity.FeedNoticeActivity;
import com.zenlatro.diandong.app.ui.activity.FeedTopicListActivity;
import com.zenlatro.diandong.app.ui.activity.ForumPostsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.ImagePagerActivity;
import com.zenlatro.diandong.app.ui.activity.LoginActivity;
import com.zenlatro.diandong.app.ui.activity.MainActivity;
import com.zenlatro.diandong.app.ui.activity.PwLoginActivity;
import com.zenlatro.diandong.app.ui.fragment.forum.ForumFeedFragment;
import com.zenlatro.diandong.app.ui.fragment.forum.ForumMeFragment;
import com.zenlatro.diandong.app.ui.fragment.forum.ForumPostsFragment;
import com.zenlatro.diandong.app.util.PullableListView;
import com.zenlatro.diandong.app.util.Tool;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The 社区 tab — threads, the moments feed, likes, comments, topics, publishing, notices, my posts. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    /**
     * The application context; Tool stores values against it, and the screens then read the same
     * login values.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, so each test can reach TestSupport's server whatever the
        // previous test did.
        TestSupport.server();
    }

    // ---- helpers ----

    /** Logs in with the password login call and stores what the app's password login stores. */
    private void login(String account, String password) {
        // The callback fills this slot; an error leaves it null, so the wait below never succeeds
        // and the test fails there.
        final Login[] reply = new Login[1];
        NetworkHttpServer.getPwLogin(account, password, "1", new ResultCallback<Login>() {
            public void onError(Request request, Exception e) {
            }

            public void onResponse(Login login) {
                reply[0] = login;
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reply[0] != null;
            }
        });
        // Stores token, picture, name and user id under the keys the screens read; the id becomes
        // a string through "" + id.
        Tool.putValue(context, "loginToken", reply[0].getData().getToken().toString());
        Tool.putValue(context, "UserImg", reply[0].getData().getUser().getImg().toString());
        Tool.putValue(context, "UserName", reply[0].getData().getUser().getName().toString());
        Tool.putValue(context, "uid", "" + reply[0].getData().getUser().getId());
    }

    /** Sends a call and returns its reply body. */
    private static String call(final String[] body, Runnable send) {
        // The caller's Runnable sends the request; the wait ends once the callback has written
        // into body, including "error" on failure.
        send.run();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return body[0] != null;
            }
        });
        return body[0];
    }

    private static ResultCallback<String> into(final String[] body) {
        return new ResultCallback<String>() {
            public void onError(Request request, Exception e) {
                // Writing "error" ends the caller's wait; callers that parse it as JSON then
                // throw, so a failed call cannot pass silently.
                body[0] = "error";
            }

            public void onResponse(String json) {
                body[0] = json;
            }
        };
    }

    /** Publishes a text post as the logged-in user; returns its id. */
    private String publish(final String text) throws Exception {
        final String[] body = new String[1];
        call(body, new Runnable() {
            public void run() {
                NetworkHttpServer.getFabudongtai(Tool.getValue(context, "loginToken"), "1", text, "0", "", into(body));
            }
        });
        // The publish reply holds the new post's id under data.id; tests use it to find or open
        // that post.
        return new JSONObject(body[0]).getJSONObject("data").getString("id");
    }

    private static void waitFor(Callable<Boolean> done) {
        TestSupport.waitFor(done);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the 社区 tab of the main screen; its default sub-tab is the moments feed. */
    private MainActivity forumTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the tab and idling commits the fragment switch, so the feed fragment exists
        // before tests look for it.
        main.findViewById(R.id.radio_forum).performClick();
        idle();
        return main;
    }

    /** Waits until the moments feed shows its topics, so that the feed has no reply on its way when the test leaves it. */
    private static void waitForTopics(final MainActivity main) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The topic chip's text shows that the feed's topic reply has arrived; a null view
                // means the fragment has no view yet.
                View feed = fragment(main, ForumFeedFragment.class).getView();
                return feed != null && text(feed, R.id.tv_topic_1).length() > 0;
            }
        });
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Returns the first fragment of the requested class the manager holds, or fails with its
        // simple name.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static BaseAdapter rows(ListView list) {
        // Lists with header views wrap their adapter in HeaderViewListAdapter; unwrapping gives
        // row indexes without headers, so row i is list position i + 1.
        return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Waits until the list shows at least one row, and returns its row adapter. */
    private static BaseAdapter loaded(final ListView list) {
        // Loaded means at least one row, not a whole page; tests that need more wait for it
        // themselves.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && rows(list).getCount() > 0;
            }
        });
        return rows(list);
    }

    private static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static String started(Activity activity) {
        // Takes and removes the next started intent, so a second call reports only a later start,
        // and null when none is queued.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String comments(View row) {
        // Joins each child's text with a newline, so tests can check that a line is present by
        // substring.
        ViewGroup list = row.findViewById(R.id.commentList);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) sb.append(((TextView) list.getChildAt(i)).getText()).append('\n');
        return sb.toString();
    }

    // ---- threads ----

    @Test
    public void threadsListAndATapOpensTheThread() {
        MainActivity main = forumTab();
        main.findViewById(R.id.radiobtn_post).performClick();
        idle();
        ListView threads = fragment(main, ForumPostsFragment.class).getView().findViewById(R.id.mListView);
        loaded(threads);
        // The banner view's first child is its ViewPager; the slide count comes from a separate
        // reply, hence the wait.
        final ViewPager banner = (ViewPager) ((ViewGroup) fragment(main, ForumPostsFragment.class).getView().findViewById(R.id.banner)).getChildAt(0);
        TestSupport.waitFor(() -> banner.getAdapter().getCount() > 0);
        // instantiateItem builds slide 0 directly: its first child is the picture, its second the
        // title.
        ViewGroup slide = (ViewGroup) banner.getAdapter().instantiateItem(banner, 0); // its picture and its title
        assertFalse(((NetworkImageView) slide.getChildAt(0)).getImageURL().contains("="));
        assertEquals("提车作业征集", ((TextView) slide.getChildAt(1)).getText().toString());
        while (shadowOf(main).getNextStartedActivity() != null) ; // the permission request
        // List position 0 is the banner header, so the first thread is position 1 and carries tid
        // 101.
        threads.performItemClick(null, 0, 0); // the banner header opens nothing
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        threads.performItemClick(null, 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ForumPostsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("tid"));

        // a row of three pictures reused for a thread with one keeps no picture of the other
        BaseAdapter rows = rows(threads);
        // The two unbounded scans find a row with three pictures and one with one; the feed data
        // must contain both.
        int three = 0, one = 0;
        while (((ForumPosts.DataBean.ListBean) rows.getItem(three)).getAttachimgs().size() != 3) three++;
        while (((ForumPosts.DataBean.ListBean) rows.getItem(one)).getAttachimgs().size() != 1) one++;
        // Passing the three-picture row as convertView makes the adapter reuse it for the
        // one-picture thread, as scrolling would.
        View row = rows.getView(one, rows.getView(three, null, threads), threads);
        assertEquals(null, ((NetworkImageView) row.findViewById(R.id.atlas_second)).getImageURL());
        assertEquals(null, ((NetworkImageView) row.findViewById(R.id.atlas_third)).getImageURL());

        // a load-more, then 社区 sets out fresh tabs (as on a return): the old list loads nothing more
        ForumPostsFragment posts = fragment(main, ForumPostsFragment.class);
        // Starts a load-more, removes the fragment at once, then lets 3 s of delayed tasks run so
        // that load's reply comes back to a removed fragment.
        posts.onLoad((PullableListView) threads);
        main.getSupportFragmentManager().beginTransaction().remove(posts).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A comment posted through the API shows first in the thread, under the thread's subject and
     * author, and the share icon opens a popup.
     */
    @Test
    public void threadShowsItsSubjectAuthorCommentsAndShares() {
        login("13800000003", "654321");
        final String[] body = new String[1];
        call(body, () -> NetworkHttpServer.getNewsPost("作业写得好", Tool.getValue(context, "loginToken"), "car-101", "", "1", into(body)));
        Intent intent = new Intent(context, ForumPostsDetailActivity.class).putExtra("tid", "101");
        final ForumPostsDetailActivity thread = Robolectric.buildActivity(ForumPostsDetailActivity.class, intent).setup().get();
        final RecyclerView comments = thread.findViewById(R.id.mCommentRecycerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(thread.getWindow().getDecorView(), R.id.tv_title).length() > 0 && comments.getAdapter() != null;
            }
        });
        assertEquals("提车一个月作业", text(thread.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("电动小王", text(thread.getWindow().getDecorView(), R.id.tv_author));
        // Creating and binding a holder reads row 0 without a layout pass; row 0 is the newest
        // comment.
        RecyclerView.ViewHolder newest = comments.getAdapter().createViewHolder(comments, 0);
        comments.getAdapter().bindViewHolder(newest, 0);
        assertEquals("作业写得好", text(newest.itemView, R.id.comment_content));
        thread.findViewById(R.id.img_share).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    // ---- the moments feed ----

    @Test
    public void feedShowsPostsTopicChipsAndOpensDetailAndTopic() {
        final MainActivity main = forumTab();
        ListView feed = main.findViewById(R.id.mRecycerView);
        BaseAdapter rows = loaded(feed);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(main.getWindow().getDecorView(), R.id.tv_topic_1).length() > 0;
            }
        });
        assertEquals("#晒新车#", text(main.getWindow().getDecorView(), R.id.tv_topic_1));
        assertEquals("#用车问答#", text(main.getWindow().getDecorView(), R.id.tv_topic_4));

        // Row 0's data and its built view are compared directly, so the check holds whichever post
        // happens to be newest.
        ForumFeed.DataBean first = (ForumFeed.DataBean) rows.getItem(0);
        View row = rows.getView(0, null, feed);
        assertEquals(first.getContent().getContent(), text(row, R.id.forum_feed_title));
        row.findViewById(R.id.layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.getContent().getId(), next.getStringExtra("id"));

        main.findViewById(R.id.tv_topic_2).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedTopicListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("topicId", 0));
        assertEquals("充电日记", next.getStringExtra("title"));
    }

    /**
     * Logged out, like and comment both send the user to login; in touch mode, comment on row 2
     * scrolls the list to position 3, since the header takes position 0.
     */
    @Test
    public void likeAndCommentWhenLoggedOutGoToLogin() {
        MainActivity main = forumTab();
        ListView feed = main.findViewById(R.id.mRecycerView);
        View row = loaded(feed).getView(0, null, feed);
        row.findViewById(R.id.img_like).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
        row.findViewById(R.id.img_comment).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
        // after a tap (touch mode) the list goes to the tapped post's row, below the header
        feed.getViewRootImpl().touchModeChanged(true);
        idle();
        // Row 2 is list position 3 because of the header, which is the first visible position the
        // assert expects.
        rows(feed).getView(2, null, feed).findViewById(R.id.img_comment).performClick();
        idle();
        assertEquals(3, feed.getFirstVisiblePosition());
    }

    /**
     * Load-more keeps the first 10 rows and appends posts with lower numeric ids; after a publish,
     * refresh brings back 10 rows with the new post first.
     */
    @Test
    public void feedLoadMoreAppendsOlderPostsAndRefreshShowsANewPost() throws Exception {
        login("13800000001", "123456");
        MainActivity main = forumTab();
        final PullableListView feed = main.findViewById(R.id.mRecycerView);
        final BaseAdapter rows = loaded(feed);
        assertEquals(10, rows.getCount());
        final String last = ((ForumFeed.DataBean) rows.getItem(9)).getContent().getId();
        ForumFeedFragment fragment = fragment(main, ForumFeedFragment.class);
        fragment.onLoad(feed);
        // Runs the delayed tasks the load-more posts, so its request is actually sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getCount() > 10;
            }
        });
        assertEquals(last, ((ForumFeed.DataBean) rows.getItem(9)).getContent().getId());
        for (int i = 10; i < rows.getCount(); i++) {
            // Ids are compared as numbers, so e.g. "9" counts as older than "10", where string
            // order would say otherwise.
            assertTrue(Integer.parseInt(((ForumFeed.DataBean) rows.getItem(i)).getContent().getId()) < Integer.parseInt(last));
        }

        final String id = publish("刷新后在最上面");
        fragment.onRefresh();
        // Lets the refresh's delayed work run before the wait checks the adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getCount() == 10 && ((ForumFeed.DataBean) rows.getItem(0)).getContent().getId().equals(id);
            }
        });
    }

    // ---- like ----

    @Test
    public void likeOnceThenARepeatedLikeIsRefused() {
        login("13800000003", "654321");
        MainActivity main = forumTab();
        ListView feed = main.findViewById(R.id.mRecycerView);
        BaseAdapter rows = loaded(feed);
        // The scan has no bound, so the feed must contain a post this user has not liked.
        int i = 0;
        while (((ForumFeed.DataBean) rows.getItem(i)).getContent().get_islike() != 0) i++;
        String id = ((ForumFeed.DataBean) rows.getItem(i)).getContent().getId();
        int likes = ((ForumFeed.DataBean) rows.getItem(i)).getLikes().getList().size();
        rows.getView(i, null, feed).findViewById(R.id.img_like).performClick();
        waitForToast("点赞成功");
        assertEquals((likes + 1) + "人点赞", text(rows.getView(i, null, feed), R.id.tv_like));

        ShadowToast.reset();
        rows.getView(i, null, feed).findViewById(R.id.img_like).performClick();
        // Checked right after the click, without a wait, so the refusal comes from the row's own
        // state and not from a reply.
        assertEquals("请勿重复点赞", ShadowToast.getTextOfLatestToast());

        // A fresh feed knows from the server that this post is liked, and refuses the repeat too.
        MainActivity again = forumTab();
        ListView feed2 = again.findViewById(R.id.mRecycerView);
        BaseAdapter rows2 = loaded(feed2);
        // The same post is found again by id, because its row index may differ in the new feed.
        int j = 0;
        while (!((ForumFeed.DataBean) rows2.getItem(j)).getContent().getId().equals(id)) j++;
        assertEquals(1, ((ForumFeed.DataBean) rows2.getItem(j)).getContent().get_islike());
        ShadowToast.reset();
        rows2.getView(j, null, feed2).findViewById(R.id.img_like).performClick();
        assertEquals("请勿重复点赞", ShadowToast.getTextOfLatestToast());
    }

    // ---- comment ----

    @Test
    public void commentOnAPostShowsUnderIt() {
        login("13800000001", "123456");
        MainActivity main = forumTab();
        ListView feed = main.findViewById(R.id.mRecycerView);
        BaseAdapter rows = loaded(feed);
        rows.getView(0, null, feed).findViewById(R.id.img_comment).performClick();
        View bar = main.findViewById(R.id.comment_linearLayout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bottom_layout).getVisibility());
        // The emoji button opens the panel below the bar; a tapped face goes into the text.
        ViewGroup screen = (ViewGroup) bar.getParent();
        main.findViewById(R.id.btn_face).performClick();
        // The emoji panel is the last child of the bar's parent, which is where the button makes
        // it visible.
        assertEquals(View.VISIBLE, screen.getChildAt(screen.getChildCount() - 1).getVisibility());
        ViewPager faces = main.findViewById(R.id.vp_contains);
        ((GridView) faces.getAdapter().instantiateItem(faces, 0)).performItemClick(null, 0, 0);
        EditText input = main.findViewById(R.id.et_sendmessage);
        assertTrue(input.getText().toString().matches("\\[.+\\]"));
        input.append("不错哦");
        String sent = input.getText().toString();
        main.findViewById(R.id.btn_send).performClick();
        waitForToast("评论成功");
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_layout).getVisibility());
        // 电动小王 is the name this account's login stores, so the line proves the comment was posted
        // by the logged-in user.
        assertTrue(comments(rows.getView(0, null, feed)).contains("电动小王: " + sent));
    }

    /**
     * Sending an empty comment shows the server's refusal text and still closes the comment bar.
     */
    @Test
    public void anEmptyCommentIsRefusedWithTheServersMessage() {
        login("13800000001", "123456");
        MainActivity main = forumTab();
        ListView feed = main.findViewById(R.id.mRecycerView);
        loaded(feed).getView(0, null, feed).findViewById(R.id.img_comment).performClick();
        main.findViewById(R.id.btn_send).performClick();
        waitForToast("评论内容不能为空");
        assertEquals(View.GONE, main.findViewById(R.id.comment_linearLayout).getVisibility());
    }

    /**
     * Tapping a comment in the detail turns the input into a reply to it; after a reply, the 评论
     * bar comments on the post itself, and a row reused from a reply hides the reply block.
     */
    @Test
    public void replyToACommentInThePostDetail() {
        login("13800000001", "123456");
        Intent intent = new Intent(context, FeedDetailsActivity.class).putExtra("id", "12").putExtra("position", 0);
        final FeedDetailsActivity detail = Robolectric.buildActivity(FeedDetailsActivity.class, intent).setup().get();
        final RecyclerView commentList = detail.findViewById(R.id.mCommentRecycerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return commentList.getAdapter().getItemCount() > 0;
            }
        });
        // RecyclerView creates view holders only during layout, so measure and layout come before
        // looking up position 0.
        commentList.measure(0, 0);
        commentList.layout(0, 0, 1000, 1000);
        commentList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearLayout).performClick();
        EditText input = detail.findViewById(R.id.et_sendmessage);
        assertEquals("回复: 绿色出行", input.getHint().toString());
        input.setText("我也觉得");
        detail.findViewById(R.id.btn_send).performClick();
        // The detail toasts and reloads its comments one second after the server's answer.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Delayed tasks run in 100 ms steps on each poll, so the one-second delay is
                // reached while the wait polls.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return "评论成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(detail.getWindow().getDecorView(), R.id.tv_comment).equals(commentList.getAdapter().getItemCount() + "条回复")
                        && commentList.getAdapter().getItemCount() >= 3;
            }
        });

        // then 评论 writes a comment on the post itself, not a second reply
        final int before = commentList.getAdapter().getItemCount();
        // Clicking the bar clears the reply target, so the next send comments on the post and adds
        // exactly one item.
        detail.findViewById(R.id.comment_layout).performClick();
        input.setText("夜景真美");
        detail.findViewById(R.id.btn_send).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return commentList.getAdapter().getItemCount() == before + 1;
            }
        });
        // a row that showed a reply, reused for that comment, shows no reply
        RecyclerView.ViewHolder row = commentList.getAdapter().createViewHolder(commentList, 0);
        // Row 1 is a comment that shows a reply; binding the same holder to the new last comment,
        // at index before, must hide that reply block.
        commentList.getAdapter().bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.layout).getVisibility());
        commentList.getAdapter().bindViewHolder(row, before);
        assertEquals("夜景真美", text(row.itemView, R.id.comment_content));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.layout).getVisibility());
    }

    /** With the server down a like is not shown as done, and each screen closes its loading dialog and says so. */
    @Test
    public void withTheServerDownNothingIsShownAsDoneAndEachScreenSaysSo() throws Exception {
        login("13800000003", "654321");
        // Publishing gives a fresh post with nothing on it, so both detail screens show it and
        // their like tries start from an unliked post.
        final Intent post = new Intent(context, FeedDetailsActivity.class).putExtra("id", publish("没网也能发"));
        final FeedDetailsActivity detail = Robolectric.buildActivity(FeedDetailsActivity.class, post).setup().get();
        final Intent minePost = new Intent(post).setClass(context, FeedDetailsMeActivity.class);
        final FeedDetailsMeActivity mine = Robolectric.buildActivity(FeedDetailsMeActivity.class, minePost).setup().get();
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_uname).length() > 0 && text(mine.getWindow().getDecorView(), R.id.tv_uname).length() > 0);
        MainActivity main = forumTab();
        final PullableListView feed = main.findViewById(R.id.mRecycerView);
        loaded(feed);
        ForumFeedFragment fragment = fragment(main, ForumFeedFragment.class);
        FeedTopicListActivity topic = Robolectric.buildActivity(FeedTopicListActivity.class, new Intent(context, FeedTopicListActivity.class).putExtra("topicId", 2)).setup().get();
        ListView topicList = topic.findViewById(R.id.mRecycerView);
        int topicRows = loaded(topicList).getCount();
        String noNetwork = context.getString(R.string.isnetwork);
        final MainActivity[] opened = new MainActivity[1];
        TestSupport.serverDown(true);
        try {
            ShadowToast.reset();
            detail.findViewById(R.id.snsBtn).performClick();
            // Each like shows a loading dialog; both must close, and no success toast may appear.
            final Dialog liking = ShadowDialog.getLatestDialog();
            mine.findViewById(R.id.layout_like).performClick();
            final Dialog liking2 = ShadowDialog.getLatestDialog();
            waitFor(() -> !liking.isShowing() && !liking2.isShowing());
            assertFalse(ShadowToast.showedToast("点赞成功"));

            // the list scrolls while a refresh is pending; a failed refresh keeps the feed or topic shown, and so does a load-more
            int shown = rows(feed).getCount();
            // Both refreshes are sent before the scrolls, so the lists scroll while the failing
            // requests are still pending.
            fragment.onRefresh();
            topic.onRefresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            feed.scrollListBy(feed.getHeight());
            feed.scrollListBy(feed.getHeight());
            waitForToast(noNetwork);
            assertEquals(shown, rows(feed).getCount());
            assertEquals(topicRows, rows(topicList).getCount());
            ShadowToast.reset();
            fragment.onLoad(feed);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            waitForToast(noNetwork);

            // Each opener builds a screen with the server down; each must close its loading dialog
            // and show the no-network toast.
            for (Runnable open : new Runnable[]{
                    () -> Robolectric.buildActivity(FeedDetailsActivity.class, post).setup(),
                    () -> Robolectric.buildActivity(FeedDetailsMeActivity.class, minePost).setup(),
                    () -> forumTab(),
                    () -> (opened[0] = forumTab()).findViewById(R.id.radiobtn_post).performClick()}) {
                ShadowToast.reset();
                open.run();
                idle();
                final Dialog loading = ShadowDialog.getLatestDialog();
                waitFor(() -> !loading.isShowing());
                assertTrue(ShadowToast.showedToast(noNetwork));
            }
        } finally {
            // In finally, so a failed assert above cannot leave the server down for the next test.
            TestSupport.serverDown(false);
        }
        // after a failed first load both lists still show, so a load-more on them fetches the first page
        ForumFeedFragment feedTab = fragment(opened[0], ForumFeedFragment.class);
        ForumPostsFragment postsTab = fragment(opened[0], ForumPostsFragment.class);
        PullableListView feedList = feedTab.getView().findViewById(R.id.mRecycerView), posts = postsTab.getView().findViewById(R.id.mListView);
        assertEquals(View.VISIBLE, feedList.getVisibility());
        assertEquals(View.VISIBLE, posts.getVisibility());
        // With the server back, a load-more on a list whose first load failed must fetch the first
        // page, which loaded then waits for.
        feedTab.onLoad(feedList);
        postsTab.onLoad(posts);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        loaded(feedList);
        loaded(posts);
    }

    // ---- one topic, publishing ----

    @Test
    public void topicListsItsPostsAndPublishingThereReloadsIt() {
        Intent intent = new Intent(context, FeedTopicListActivity.class).putExtra("topicId", 2).putExtra("title", "充电日记");
        FeedTopicListActivity topic = Robolectric.buildActivity(FeedTopicListActivity.class, intent).setup().get();
        assertEquals("充电日记", text(topic.getWindow().getDecorView(), R.id.tv_id_toolbar));
        ListView list = topic.findViewById(R.id.mRecycerView);
        BaseAdapter rows = loaded(list);
        for (int i = 0; i < rows.getCount(); i++) {
            assertEquals("充电日记", ((ForumFeed.DataBean) rows.getItem(i)).getContent().getTopic_name());
        }
        topic.findViewById(R.id.bianji).performClick();
        assertEquals(LoginActivity.class.getName(), started(topic));

        login("13800000003", "654321");
        topic.findViewById(R.id.bianji).performClick();
        // Taken as a for-result start, so the same intent can carry the publish screen's answer
        // back through receiveResult.
        Intent publish = shadowOf(topic).getNextStartedActivityForResult().intent;
        assertEquals(FabudongtaiActivity.class.getName(), publish.getComponent().getClassName());
        // The int topicId extra 2 reaches the publish screen as the string "2".
        assertEquals("2", publish.getStringExtra("topicid"));

        final FabudongtaiActivity fabu = Robolectric.buildActivity(FabudongtaiActivity.class, publish).setup().get();
        ((EditText) fabu.findViewById(R.id.et_content)).setText("充电桩终于修好了");
        fabu.findViewById(R.id.btn_fabu).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fabu.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(fabu).getResultCode());
        // A published post finishes with RESULT_OK and result "1"; the back button (tested below)
        // gives "2".
        assertEquals("1", shadowOf(fabu).getResultIntent().getStringExtra("result"));

        shadowOf(topic).receiveResult(publish, shadowOf(fabu).getResultCode(), shadowOf(fabu).getResultIntent());
        // The reload refills the same adapter object, so the rows read earlier show the new
        // content.
        final BaseAdapter reloaded = rows;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reloaded.getCount() > 0
                        && ((ForumFeed.DataBean) reloaded.getItem(0)).getContent().getContent().equals("充电桩终于修好了");
            }
        });
    }

    /**
     * Publishing from the feed sends topicid "0" and, once the result returns, the feed reloads
     * its 10 rows with the new post first.
     */
    @Test
    public void publishingFromTheFeedReloadsTheFeedWithTheNewPost() {
        MainActivity main = forumTab();
        final BaseAdapter rows = loaded((ListView) main.findViewById(R.id.mRecycerView));
        main.findViewById(R.id.bianji).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));

        login("13800000003", "654321");
        main.findViewById(R.id.bianji).performClick();
        Intent publish = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(FabudongtaiActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("0", publish.getStringExtra("topicid"));

        final FabudongtaiActivity fabu = Robolectric.buildActivity(FabudongtaiActivity.class, publish).setup().get();
        ((EditText) fabu.findViewById(R.id.et_content)).setText("今天第一次自驾");
        fabu.findViewById(R.id.btn_fabu).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fabu.isFinishing();
            }
        });
        shadowOf(main).receiveResult(publish, shadowOf(fabu).getResultCode(), shadowOf(fabu).getResultIntent());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getCount() == 10
                        && ((ForumFeed.DataBean) rows.getItem(0)).getContent().getContent().equals("今天第一次自驾");
            }
        });
    }

    /**
     * An empty post is refused with a toast and the screen stays open; the back button returns
     * result "2".
     */
    @Test
    public void publishingNothingIsRefusedAndLeavesTheScreenOpen() {
        login("13800000003", "654321");
        Intent intent = new Intent(context, FabudongtaiActivity.class).putExtra("topicid", "0");
        FabudongtaiActivity fabu = Robolectric.buildActivity(FabudongtaiActivity.class, intent).setup().get();
        fabu.findViewById(R.id.btn_fabu).performClick();
        waitForToast("请输入内容");
        assertFalse(fabu.isFinishing());
        fabu.findViewById(R.id.mBack).performClick();
        assertEquals("2", shadowOf(fabu).getResultIntent().getStringExtra("result"));
    }

    // ---- notices ----

    @Test
    public void noticesHeaderOpensTheNoticeList() {
        login("13800000003", "654321");
        final String[] body = new String[1];
        call(body, new Runnable() {
            public void run() {
                // Posted as the 13800000003 account on post "1", before switching to 13800000001,
                // who then receives the notice.
                NetworkHttpServer.getcommentPost("提车快乐", Tool.getValue(context, "loginToken"), "1", "", "1", into(body));
            }
        });
        login("13800000001", "123456");
        final MainActivity main = forumTab();
        final ListView feed = main.findViewById(R.id.mRecycerView);
        loaded(feed);
        // Builds the header through the wrapping adapter, since the notice block is in the header,
        // not in a row.
        final View header = ((HeaderViewListAdapter) feed.getAdapter()).getView(0, null, feed);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return header.findViewById(R.id.notice_layout).getVisibility() == View.VISIBLE;
            }
        });
        // The pattern allows any count from 1 upward but no leading zero, e.g. "3条消息".
        assertTrue(text(header, R.id.tv_total_notice).matches("[1-9]\\d*条消息"));
        header.findViewById(R.id.notice_layout).performClick();
        assertEquals(FeedNoticeActivity.class.getName(), started(main));
        assertEquals(View.GONE, header.findViewById(R.id.notice_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.text).getVisibility());

        FeedNoticeActivity notices = Robolectric.buildActivity(FeedNoticeActivity.class).setup().get();
        final RecyclerView list = notices.findViewById(R.id.mRecyclerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        // Layout first, so the RecyclerView has a holder for position 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("车友小李", text(newest, R.id.notice_name));
        assertEquals("提车快乐", text(newest, R.id.notice_content));
        notices.findViewById(R.id.mBack).performClick();
        assertTrue(notices.isFinishing());
    }

    // ---- my posts ----

    @Test
    public void myPostsListOpensDetailAndImages() {
        login("13800000001", "123456");
        MainActivity main = forumTab();
        main.findViewById(R.id.radiobtn_me).performClick();
        idle();
        View me = fragment(main, ForumMeFragment.class).getView();
        ListView list = me.findViewById(R.id.mRecycerView);
        BaseAdapter rows = loaded(list);
        View header = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
        assertEquals("电动小王", text(header, R.id.feed_me_name));

        rows.getView(0, null, list).findViewById(R.id.layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("position", -1));

        ViewGroup images = null;
        // Takes the first row whose picture grid is shown and has children; the data must contain
        // one.
        for (int i = 0; i < rows.getCount() && images == null; i++) {
            ViewGroup grid = rows.getView(i, null, list).findViewById(R.id.multiImagView);
            if (grid.getVisibility() == View.VISIBLE && grid.getChildCount() > 0) images = grid;
        }
        assertNotNull(images);
        ((ViewGroup) images.getChildAt(0)).getChildAt(1).performClick();
        // The tapped view is the second picture in the grid's first line, so the pager must open
        // at item 1.
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), next.getComponent().getClassName());
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, next).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.pager);
        assertEquals(next.getStringArrayListExtra("imgurls").size(), viewPager.getAdapter().getCount());
        assertEquals(1, viewPager.getCurrentItem());
    }

    // ---- post detail, delete ----

    @Test
    public void postDetailShowsAuthorTopicImagesLikesAndComments() {
        Intent intent = new Intent(context, FeedDetailsActivity.class).putExtra("id", "12");
        final FeedDetailsActivity detail = Robolectric.buildActivity(FeedDetailsActivity.class, intent).setup().get();
        final View root = detail.getWindow().getDecorView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(root, R.id.tv_comment).endsWith("条回复");
            }
        });
        assertEquals("车友小李", text(root, R.id.tv_uname));
        assertEquals("#用车问答#", text(root, R.id.tv_topic_name));
        assertEquals("夜景随拍", text(root, R.id.forum_feed_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.image3).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.image4).getVisibility());
        assertTrue(text(root, R.id.tv_like).matches("[2-9]人点赞"));
        assertEquals(View.GONE, detail.findViewById(R.id.img_shanchu).getVisibility());
    }

    /** From 社区: logged in, 我的 lists my posts; one deleted from its detail is gone on return; returns leave one feed, one tab. */
    @Test
    public void myPostsAfterLoginAndAPostDeletedFromItsDetailIsGone() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.radio_forum).performClick();
        waitForTopics(main);
        main.findViewById(R.id.radiobtn_me).performClick();
        idle();
        main.findViewById(R.id.btn_pwsetting).performClick();
        // AccountTest's helpers fetch the started login screen, move on to password login and type
        // into its fields.
        final PwLoginActivity pw = AccountTest.pwLoginScreen(AccountTest.next(main, LoginActivity.class));
        AccountTest.type(pw, R.id.login_user, "13800000001");
        AccountTest.type(pw, R.id.login_password, "123456");
        pw.findViewById(R.id.btn_login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pw.isFinishing();
            }
        });
        publish("马上删掉");
        for (int pass = 0; pass < 3; pass++) {
            // Each pause/resume stands for a return to MainActivity; it must leave one fragment in
            // the container with the ring sub-tab checked.
            controller.pause().resume();
            waitForTopics(main);
            assertEquals(1, fragmentsIn(main));
            assertTrue(((RadioButton) main.findViewById(R.id.radiobtn_ring)).isChecked());
            assertFalse(((RadioButton) main.findViewById(R.id.radiobtn_me)).isChecked());
            if (pass == 2) return;
            main.findViewById(R.id.radiobtn_me).performClick();
            idle();
            ListView list = fragment(main, ForumMeFragment.class).getView().findViewById(R.id.mRecycerView);
            BaseAdapter rows = loaded(list);
            int mine = -1;
            for (int i = 0; i < rows.getCount(); i++) {
                if (text(rows.getView(i, null, list), R.id.forum_feed_title).equals("马上删掉")) mine = i;
            }
            // Pass 0 must find the post and pass 1 must not, so the second pass proves the
            // deletion stuck.
            assertEquals(pass == 0, mine >= 0);
            if (pass == 1) continue;
            rows.getView(mine, null, list).findViewById(R.id.layout).performClick();
            final FeedDetailsActivity detail = AccountTest.next(main, FeedDetailsActivity.class);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return detail.findViewById(R.id.img_shanchu).getVisibility() == View.VISIBLE;
                }
            });
            // Waiting for the delete button confirms the detail has recognised the viewer as the
            // author before the click.
            assertEquals("0条回复", text(detail.getWindow().getDecorView(), R.id.tv_comment)); // a post without comments
            detail.findViewById(R.id.img_shanchu).performClick();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return detail.isFinishing();
                }
            });
        }
    }

    /** How many fragments 社区 holds in its container. */
    private static int fragmentsIn(MainActivity main) {
        // Counts only fragments placed in fragment_container, so fragments kept elsewhere do not
        // change the count.
        int n = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container) n++;
        }
        return n;
    }

    /**
     * Another user's post hides the delete button, and a click on it anyway neither finishes the
     * detail nor stores a position; a fresh fetch of post 3 still answers with code "0".
     */
    @Test
    public void deletingAnotherUsersPostIsRefused() throws Exception {
        login("13800000001", "123456");
        Intent intent = new Intent(context, FeedDetailsActivity.class).putExtra("id", "3").putExtra("position", 0);
        final FeedDetailsActivity detail = Robolectric.buildActivity(FeedDetailsActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(detail.getWindow().getDecorView(), R.id.tv_uname).length() > 0;
            }
        });
        assertEquals(View.GONE, detail.findViewById(R.id.img_shanchu).getVisibility());
        detail.findViewById(R.id.img_shanchu).performClick();
        final String[] body = new String[1];
        call(body, new Runnable() {
            public void run() {
                // Sent after the click so that the assert below reads post 3 as it is after that
                // click.
                NetworkHttpServer.getFeedDetail("1", "", "3", into(body));
            }
        });
        idle();
        assertFalse(detail.isFinishing());
        assertEquals("", Tool.getValue(context, "position"));
        assertEquals("0", new JSONObject(body[0]).getString("code"));
    }
}
