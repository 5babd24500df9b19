/*
 * Calls a circle screen answers: insert a comment at a list position, toggle the input bar, and
 * show loading or errors.
 */
package com.zenlatro.diandong.app.spannable;

/**
 * 动态页面的 view 接口
 */
public interface ICircleView {
    void update2AddComment(int circlePosition, CommentItem addItem);

    void updateEditTextBodyVisible(int visibility);

    void showLoading(String msg);

    void hideLoading();

    void showError(String errorMsg);
}
