package com.zenlatro.diandong.app.widget.popup;

import android.widget.PopupWindow;

/**
 * 评论弹窗（只作字段类型）
 */
public class CommentPop extends PopupWindow {
}
