package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;

import java.util.List;

/**
 * Rows of a picker list: one bean each, shown by its text in tv_name, the marked bean highlighted
 * (selected, by default; the layout is item_buycar_pop unless a subclass names another).
 */
public abstract class PickerAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;
    private int layout;

    protected PickerAdapter(Context context, List<T> list) {
        this(context, list, R.layout.item_buycar_pop);
    }

    protected PickerAdapter(Context context, List<T> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    protected abstract String text(T bean);

    protected abstract boolean mark(T bean);

    protected void showMark(TextView tv_name, boolean mark) {
        tv_name.setSelected(mark);
    }

    /** Binds the row's views besides tv_name; none by default. */
    protected void bind(View view, T bean) {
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
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layout, viewGroup, false);
        }
        T bean = list.get(position);
        bind(view, bean);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(text(bean));
        showMark(tv_name, mark(bean));
        return view;
    }
}
