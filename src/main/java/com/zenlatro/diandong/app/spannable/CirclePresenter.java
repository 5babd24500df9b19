/*
 * Keeps no state: the constructor takes a Context and does not store it.
 */
package com.zenlatro.diandong.app.spannable;

import android.content.Context;

/**
 * 动态页面的 presenter（页面只创建并保存它）
 */
public class CirclePresenter {
    public CirclePresenter(Context context) {
    }
}
