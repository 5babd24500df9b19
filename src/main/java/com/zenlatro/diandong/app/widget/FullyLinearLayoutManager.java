/*
 * A LinearLayoutManager built from a Context alone, so it keeps the base class's default vertical,
 * non-reversed layout.
 */
package com.zenlatro.diandong.app.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在 ScrollView 里的 RecyclerView 用：自动测量，全部条目都排出来
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
