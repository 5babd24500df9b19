package com.zenlatro.diandong.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlatro.diandong.app.util.FaceConversionUtil;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** Scrolling up to the end asks for one more page until loadMoreComplete; pulls don't. */
    @Test
    public void loadMoreFiresOncePerPage() {
        XRecyclerView list = new XRecyclerView(context, null);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 2;
            }
        });
        final int[] loads = new int[1];
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            public void onRefresh() {
            }

            public void onLoadMore() {
                loads[0]++;
            }
        });
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, loads[0]);
        list.onScrolled(0, 10);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        list.onScrolled(0, 10);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);
        list.loadMoreComplete();
        list.onScrolled(0, 10);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads[0]);
    }
}
