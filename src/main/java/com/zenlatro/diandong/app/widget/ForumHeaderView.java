package com.zenlatro.diandong.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 论坛首页轮播图，同 RollHeaderView
 */
public class ForumHeaderView extends RollHeaderView {
    public ForumHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
