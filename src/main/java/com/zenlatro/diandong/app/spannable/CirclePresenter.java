package com.zenlatro.diandong.app.spannable;

import android.content.Context;

/**
 * 动态页面的 presenter
 */
public class CirclePresenter {
    private Context context;

    public CirclePresenter(Context context) {
        this.context = context;
    }
}
