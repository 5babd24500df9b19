package com.zenlatro.diandong.app.widget;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 动态详情的点赞/评论弹窗（页面只创建它）
 */
public class SnsPopupWindow extends PopupWindow {
    public SnsPopupWindow(Context context) {
        super(context);
    }
}
