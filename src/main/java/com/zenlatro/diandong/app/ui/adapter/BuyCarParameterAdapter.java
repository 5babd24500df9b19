/*
 * RecyclerView adapter that shows a list of Parameter entries, one item_parameter row per entry.
 * MyViewHolder finds the title and value TextViews once per row. onBindViewHolder then copies
 * getTitle and getParmeter of the entry at that position into them. The list is kept by reference,
 * so changes the caller makes appear after a notify call.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Parameter;

import java.util.ArrayList;

public class BuyCarParameterAdapter extends RecyclerView.Adapter<BuyCarParameterAdapter.MyViewHolder> {
    private Context context;
    ArrayList<Parameter> parameters;
    public BuyCarParameterAdapter(Context context,  ArrayList<Parameter> parameters) {
        this.context = context;
        this.parameters = parameters;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's XML layout params be resolved
        // against the RecyclerView, while RecyclerView attaches the row itself.
        MyViewHolder holder = new MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_parameter, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.parameter_title.setText(parameters.get(position).getTitle());
            holder.parameter.setText(parameters.get(position).getParmeter());
    }

    @Override
    public int getItemCount() {
        // Both branches return the list size for any list, so an empty list gives zero rows.
        return parameters.size() > 0? parameters.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView parameter_title,parameter;
        public MyViewHolder(View view) {
            super(view);
            parameter_title = (TextView) view.findViewById(R.id.parameter_title);
            parameter = (TextView) view.findViewById(R.id.parameter);

        }
    }
}
