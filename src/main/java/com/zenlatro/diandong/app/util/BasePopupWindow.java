/*
 * PopupWindow whose width and height are fixed by the constructor, with a fully transparent
 * ColorDrawable as its background.
 */
package com.zenlatro.diandong.app.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * 弹窗基类：给定宽高，点外部可关闭
 */
public class BasePopupWindow extends PopupWindow {
    public BasePopupWindow(Context context, int width, int height) {
        super(context);
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
