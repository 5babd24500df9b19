package com.zenlatro.diandong.app.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zenlatro.diandong.app.bean.SesameBean;

/**
 * 评测五项得分雷达图，中间显示平均分；数值为 0~1，展开动画
 */
public class SesameCreditView extends View {
    private static final String[] NAMES = {"外观", "续航", "动力", "空间", "舒适"};
    private float[] values = new float[5];
    private String average = "";
    private SesameBean progress = new SesameBean();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SesameCreditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initAnimator(Context context, float surfase, float endurance, float power, float space, float comfort, String average) {
        values = new float[]{surfase, endurance, power, space, comfort};
        this.average = average;
        ObjectAnimator animator = ObjectAnimator.ofFloat(progress, "s", 0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        animator.start();
    }

    private float x(int i, float r) {
        return getWidth() / 2f + r * (float) Math.sin(2 * Math.PI * i / 5);
    }

    private float y(int i, float r) {
        return getHeight() / 2f - r * (float) Math.cos(2 * Math.PI * i / 5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.7f;
        Path outline = new Path();
        Path score = new Path();
        for (int i = 0; i < 5; i++) {
            float r = radius * Math.min(1f, values[i]) * progress.getS();
            if (i == 0) {
                outline.moveTo(x(i, radius), y(i, radius));
                score.moveTo(x(i, r), y(i, r));
            } else {
                outline.lineTo(x(i, radius), y(i, radius));
                score.lineTo(x(i, r), y(i, r));
            }
        }
        outline.close();
        score.close();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        canvas.drawPath(outline, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(160, 51, 153, 255));
        canvas.drawPath(score, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(radius / 5);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < 5; i++) {
            canvas.drawText(NAMES[i], x(i, radius * 1.25f), y(i, radius * 1.25f), paint);
        }
        canvas.drawText(average, getWidth() / 2f, getHeight() / 2f, paint);
    }
}
