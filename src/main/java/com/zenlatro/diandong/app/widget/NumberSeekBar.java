package com.zenlatro.diandong.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 进度条：在进度末端画出当前数值，右端画出标注文字
 */
public class NumberSeekBar extends SeekBar {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String rightText = "";
    private int textPaddingX, textPaddingY, xRight;

    public NumberSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(24);
    }

    public void setTextSize(int size) {
        paint.setTextSize(size);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void rightText(String text) {
        rightText = text;
        invalidate();
    }

    public void setMyPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    /**
     * 数值文字相对进度末端的偏移
     */
    public void setTextPadding(int x, int y) {
        textPaddingX = x;
        textPaddingY = y;
    }

    /**
     * 右端文字离右边的距离
     */
    public void xright(int x) {
        xRight = x;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float end = getPaddingLeft() + (getMax() > 0 ? width * getProgress() / (float) getMax() : 0);
        String number = String.valueOf(getProgress());
        float x = Math.max(getPaddingLeft(), end - paint.measureText(number) - textPaddingX);
        canvas.drawText(number, x, baseline + textPaddingY, paint);
        canvas.drawText(rightText, getWidth() - xRight - paint.measureText(rightText), baseline, paint);
    }
}
