/*
 * A horizontal rounded bar filled in proportion to value/max. Callers set max, the optional
 * interpolator and the animate flag (beginContinue) before calling setmValue. With animate off the
 * value is applied at once; with it on, a one-second ValueAnimator runs from 0 to the target.
 * Every applied value, whether immediate or an animation frame, goes through update, which stores
 * it, notifies the listener and redraws.
 */
package com.zenlatro.diandong.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * 参数条：按 value/max 填充，数值从 0 动画增长并通知监听者
 */
public class DHealthyProgressView extends View {
    private int max = 100;
    private float value;
    /**
     * Read only when setmValue is called, so changing it does not affect an animation already
     * running.
     */
    private boolean animate;
    private Interpolator interpolator;
    private OnValueChangeListener onValueChangeListener;
    private ValueAnimator animator;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DHealthyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true: 设值时动画增长
     */
    public void beginContinue(boolean animate) {
        this.animate = animate;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    public void setmValue(float target) {
        if (animator != null) {
            // Stops a running animation so two animators never write value at once; a new animated
            // set always restarts from 0, not from the current value.
            animator.cancel();
        }
        if (!animate) {
            update(target);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, target);
        animator.setDuration(1000);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The listener gets every intermediate frame value, not only the final target.
                update((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void update(float v) {
        value = v;
        if (onValueChangeListener != null) {
            onValueChangeListener.onValueChange(v);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height gives fully round ends.
        float r = getHeight() / 2f;
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, paint);
        paint.setColor(Color.parseColor("#3399FF"));
        // Fill width is clamped to the full bar; e.g. width 300, value 45 and max 100 give 135px,
        // value 150 still gives 300, and a max of 0 or less draws no fill.
        float w = max > 0 ? getWidth() * Math.min(1f, value / max) : 0;
        canvas.drawRoundRect(0, 0, w, getHeight(), r, r, paint);
    }

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }
}
