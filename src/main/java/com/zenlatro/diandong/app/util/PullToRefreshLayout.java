/*
 * Lets the user drag its Pullable child down from the top to start a refresh. onFinishInflate
 * picks the Pullable child and adds a header TextView. onInterceptTouchEvent takes over a downward
 * drag only when the child says it can be pulled. onTouchEvent then moves the header and the child
 * by half the finger distance, and on release either parks them in the refreshing position and
 * calls the listener, or snaps them back. While refreshing is true, drags are ignored until
 * refreshFinish clears the flag and moves everything back to 0.
 */
package com.zenlatro.diandong.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 下拉刷新布局：子视图（Pullable）到顶时下拉，超过阈值松手回调 onRefresh，refreshFinish 收回
 */
public class PullToRefreshLayout extends RelativeLayout {
    private OnRefreshListener onRefreshListener;
    private TextView headView;
    private View pullableView;
    private float downY;
    private float pullDistance;
    private boolean refreshing;
    /**
     * Pull distance in px (60dp) at which a release starts a refresh; it is also the header
     * height, so a header shifted by this amount sits exactly above the child.
     */
    private int refreshDistance;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshDistance = ScreenUtil.dp2px(context, 60);
        headView = new TextView(context);
        headView.setGravity(Gravity.CENTER);
        headView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If more than one child implements Pullable, the last one found is used.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                pullableView = getChildAt(i);
            }
        }
        // Added after the inflated children, so it is drawn after them; move keeps it shifted up
        // by its own height while nothing is pulled.
        addView(headView, new LayoutParams(LayoutParams.MATCH_PARENT, refreshDistance));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && pullableView != null) {
            // A 10px downward slop before taking the gesture, so taps and small jitters still
            // reach the child.
            return ev.getY() - downY > 10 && ((Pullable) pullableView).canPullDown();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!refreshing) {
                    // Half the finger travel, clamped at 0 so dragging above the start point never
                    // moves content upward; e.g. a 200px drag gives 100px.
                    pullDistance = Math.max(0, (ev.getY() - downY) / 2);
                    headView.setText(pullDistance >= refreshDistance ? "释放立即刷新" : "下拉刷新");
                    move(pullDistance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing && pullDistance >= refreshDistance) {
                    refreshing = true;
                    headView.setText("正在刷新...");
                    // At refreshDistance the header's translation is 0, fully shown, and the child
                    // is pushed down by the header height.
                    move(refreshDistance);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else if (!refreshing) {
                    move(0);
                }
                pullDistance = 0;
                return true;
        }
        return true;
    }

    private void move(float distance) {
        headView.setVisibility(distance > 0 ? VISIBLE : GONE);
        // At distance 0 the header sits one full height above its slot, and at refreshDistance it
        // is flush; e.g. refreshDistance 180px and pulled 90px gives header translation -90.
        headView.setTranslationY(distance - refreshDistance);
        if (pullableView != null) {
            pullableView.setTranslationY(distance);
        }
    }

    /**
     * 刷新结束（调用者都传 0）
     */
    public void refreshFinish(int state) {
        refreshing = false;
        move(0);
    }
}
