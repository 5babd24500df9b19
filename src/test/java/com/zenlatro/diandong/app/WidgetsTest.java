package com.zenlatro.diandong.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlatro.diandong.app.util.FaceConversionUtil;
import com.zenlatro.diandong.app.util.OnRefreshListener;
import com.zenlatro.diandong.app.util.PullToRefreshLayout;
import com.zenlatro.diandong.app.util.PullableListView;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shared views and helpers the comment, list and login jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Known emoji codes in a comment become images from the loaded table; unknown codes stay text. */
    @Test
    public void commentEmojiCodesBecomeImages() {
        SpannableString s = FaceConversionUtil.getInstace().getCommentString(context, "好[微笑]a[未知]");
        ImageSpan[] spans = s.getSpans(0, s.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, s.getSpanStart(spans[0]));
        assertEquals(5, s.getSpanEnd(spans[0]));
    }

    /** Comment times read as relative ages, older ones as a date; a stored value is "" once removed. */
    @Test
    public void commentTimesAndStoredValues() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals("刚刚", Tool.getStandardDate("" + now));
        assertEquals("5分钟前", Tool.getStandardDate("" + (now - 300)));
        assertEquals("3小时前", Tool.getStandardDate("" + (now - 3 * 3600)));
        assertEquals("2天前", Tool.getStandardDate("" + (now - 2 * 86400)));
        assertEquals("2017-03-05", Tool.getStandardDate("2017-03-05 12:30:00"));

        Tool.putValue(context, "loginToken", "t1");
        assertEquals("t1", Tool.getValue(context, "loginToken"));
        Tool.RemoveValue(context, "loginToken");
        assertEquals("", Tool.getValue(context, "loginToken"));
    }

    /**
     * Rows sit below the refresh header (adapter position 1 = first row, as the order list reads it);
     * a pull at the top refreshes once until refreshComplete; scrolling up to the end loads once per page.
     */
    @Test
    public void recyclerListRefreshesAndLoadsMore() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(R.layout.ac_myoeder);
        XRecyclerView list = (XRecyclerView) activity.findViewById(R.id.recycler_myorder);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            public int getItemCount() {
                return 2;
            }
        });
        final int[] calls = new int[2];
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            public void onRefresh() {
                calls[0]++;
            }

            public void onLoadMore() {
                calls[1]++;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("row 0", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());

        for (int i = 0; i < 2; i++) {
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
            for (float y = 100; y <= 500; y += 20) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
        }
        assertEquals(1, calls[0]);
        list.refreshComplete();

        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, calls[1]);
        list.onScrolled(0, 10);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        list.onScrolled(0, 10);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, calls[1]);
        list.loadMoreComplete();
        list.onScrolled(0, 10);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, calls[1]);
    }

    /** A long pull at the top of the forum list refreshes once, a short one doesn't; the end of the list loads once. */
    @Test
    public void pullRefreshesAndListEndLoadsMore() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(R.layout.fragment_forum_posts);
        PullToRefreshLayout layout = (PullToRefreshLayout) activity.findViewById(R.id.refresh_view);
        PullableListView list = (PullableListView) activity.findViewById(R.id.mListView);
        final int[] calls = new int[2];
        layout.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh() {
                calls[0]++;
            }
        });
        list.setOnLoadListener(new PullableListView.OnLoadListener() {
            public void onLoad(PullableListView pullableListView) {
                calls[1]++;
            }
        });
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            rows.add("row " + i);
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        shadowOf(Looper.getMainLooper()).idle();

        drag(layout, 100, 140);
        assertEquals(0, calls[0]);
        drag(layout, 100, 500);
        assertEquals(1, calls[0]);
        layout.refreshFinish(0);
        assertEquals(0f, list.getTranslationY(), 0f);

        for (int i = 0; i < 40 && calls[1] == 0; i++) {
            list.smoothScrollToPosition(rows.size() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(1, calls[1]);
        list.smoothScrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.smoothScrollToPosition(rows.size() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, calls[1]);
    }

    /** The share panel posts title and link to the chosen platform and reports the result. */
    @Test
    public void sharePanelSharesToChosenPlatform() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Tool.initPopupWindow(activity, null, "http://news.example/1", "标题", "");
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        panel.getContentView().findViewById(R.id.share_sina).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(panel.isShowing());
        assertEquals("SINA 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    private void drag(PullToRefreshLayout layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (float y = fromY; y <= toY; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
