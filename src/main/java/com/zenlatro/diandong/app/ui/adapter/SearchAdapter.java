/*
 * Search suggestions for PickerAdapter: each row shows the suggestion's name in item_search, and
 * no row is ever highlighted.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.SeachList;

import java.util.List;

/**
 * Search suggestion rows (the suggested name, never marked); SearchActivity handles the taps.
 */
public class SearchAdapter extends PickerAdapter<SeachList.DataBean> {

    public SearchAdapter(Context context, List<SeachList.DataBean> list) {
        // Uses item_search instead of the default picker row layout.
        super(context, list, R.layout.item_search);
    }

    @Override
    protected String text(SeachList.DataBean bean) {
        return bean.getName();
    }

    @Override
    protected boolean mark(SeachList.DataBean bean) {
        // Always false, so showMark clears the selected state, even on recycled rows.
        return false;
    }
}
