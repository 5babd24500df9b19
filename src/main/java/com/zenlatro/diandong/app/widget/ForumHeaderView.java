/*
 * Builds each RollHeaderView slide from an item of the form "imageUrl=title". newSlide splits the
 * item at the last '=', lets the parent class build the image slide from the part before it, and
 * lays a white title on a half-transparent black strip along the bottom.
 */
package com.zenlatro.diandong.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 论坛首页轮播图，同 RollHeaderView；每项为 "图片地址=标题"，标题显示在图片下沿
 */
public class ForumHeaderView extends RollHeaderView {
    public ForumHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View newSlide(String item) {
        // lastIndexOf keeps any '=' in the URL's query with the URL; e.g. "a.jpg?x=1=News" gives
        // URL "a.jpg?x=1" and title "News". An item with no '=' makes split -1, and substring
        // throws.
        int split = item.lastIndexOf('=');
        FrameLayout slide = new FrameLayout(getContext());
        slide.addView(super.newSlide(item.substring(0, split)));
        TextView title = new TextView(getContext());
        title.setText(item.substring(split + 1));
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x80000000);
        title.setPadding(16, 8, 16, 8);
        slide.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return slide;
    }
}
