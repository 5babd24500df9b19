/*
 * A ListView that plays two roles: as a Pullable it tells PullToRefreshLayout when it is at its
 * top, and when scrolling stops at the bottom it calls an OnLoadListener. The constructor installs
 * its own scroll listener, and setOnScrollListener is overridden so that a caller's listener is
 * forwarded through it instead of replacing it; the bottom check therefore runs whatever the
 * caller sets. The loading flag keeps onLoad from firing again until finishLoading hides the
 * footer and clears it.
 */
package com.zenlatro.diandong.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉的 ListView：滑到底部时显示“正在加载...”并回调 onLoad，调用 finishLoading 结束
 */
public class PullableListView extends ListView implements Pullable {
    private OnLoadListener onLoadListener;
    /**
     * Caller's listener; each scroll callback is passed to it before the internal bottom check
     * runs.
     */
    private OnScrollListener userScrollListener;
    private TextView loadingView;
    private boolean loading;

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new TextView(context);
        loadingView.setText("正在加载...");
        loadingView.setGravity(Gravity.CENTER);
        loadingView.setPadding(0, 30, 0, 30);
        loadingView.setVisibility(View.GONE);
        // 放在容器里，隐藏时不占行高
        FrameLayout footer = new FrameLayout(context);
        footer.addView(loadingView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Not selectable (false) and carrying no data (null), so taps on the footer are not
        // reported as item clicks.
        addFooterView(footer, null, false);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, scrollState);
                }
                // getCount includes footer rows; e.g. 20 items plus 1 footer gives count 21, so
                // the test is last visible position >= 19, the last data row. Load runs only once
                // the scroll has come to rest.
                if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1 - getFooterViewsCount()) {
                    load();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        userScrollListener = l;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    private void load() {
        // Ignored while a load is in progress or when no listener is set; the footer only appears
        // when onLoad is actually called.
        if (!loading && onLoadListener != null) {
            loading = true;
            loadingView.setVisibility(View.VISIBLE);
            onLoadListener.onLoad(this);
        }
    }

    public void finishLoading() {
        loading = false;
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 底部“正在加载”视图
     */
    public View getView() {
        return loadingView;
    }

    @Override
    public boolean canPullDown() {
        // Pullable when the list is empty, when no rows are laid out yet, or when the first row is
        // position 0 and its top has not scrolled above the top padding.
        return getCount() == 0 || getChildCount() == 0
                || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }

    public interface OnLoadListener {
        void onLoad(PullableListView pullableListView);
    }
}
