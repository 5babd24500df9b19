/*
 * Backs a list with JSONObjects: each row is a bare TextView built in code, with no layout file,
 * showing the object's name field.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.List;

/**
 * Rows of DilogView's list: one JSONObject each, shown by its "name".
 */
public class DilogAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so changes to the caller's list show only after
     * notifyDataSetChanged.
     */
    private List<JSONObject> list;

    public DilogAdapter(Context context, List<JSONObject> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled view can be cast back to TextView because this adapter only ever creates
        // TextViews.
        TextView text = view != null ? (TextView) view : new TextView(context);
        // optString returns an empty string when the key is missing, so such an object gives a
        // blank row rather than an exception.
        text.setText(list.get(position).optString("name"));
        return text;
    }
}
