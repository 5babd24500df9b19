/*
 * Single-method callback fired for a pull-down refresh.
 */
package com.zenlatro.diandong.app.util;

/**
 * 下拉加载监听接口
 */
public interface OnRefreshListener {
    public void onRefresh();
}
