/*
 * Single-method callback, so an anonymous class or lambda can implement it.
 */
package com.zenlatro.diandong.app.config;

import android.view.View;

/**
 * RecyclerView 条目点击
 */
public interface MyItemClickListener {
    void onItemClick(View view, int position);
}
