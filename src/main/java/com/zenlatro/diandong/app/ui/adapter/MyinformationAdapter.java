/*
 * Lists notification messages, each with a formatted time, its note rendered from HTML, and an
 * avatar. The avatar is the same image for every row: it is read from the stored "UserImg" value
 * through Tool.getValue, not from the message. addMoreItem appends another page and refreshes the
 * list.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.noticelist;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.CircleImageView;

import java.util.List;

public class MyinformationAdapter extends  RecyclerView.Adapter {
    private Context context;
    private List<noticelist.Data.list> list;
    public  MyinformationAdapter(Context context, List<noticelist.Data.list> list){
        this.context=context;
        this.list=list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's layout_* attributes from the XML are dropped.
        View view =LayoutInflater.from(context).inflate(R.layout.item_infromationview,null);
        return new MyViewHolder(view);
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textinformation;
        private TextView texttime;
        private CircleImageView touxiang;
        public MyViewHolder(View itemView) {
            super(itemView);
            textinformation=(TextView)itemView.findViewById(R.id.textinformation);
            texttime=(TextView)itemView.findViewById(R.id.texttime);
            touxiang=(CircleImageView)itemView.findViewById(R.id.img);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if(holder instanceof MyViewHolder){
        // The time comes from Tool.strtotime applied to the dateline. The note goes through
        // Html.fromHtml, so any tags in it show as formatting rather than as text. The avatar URL
        // is looked up again on every bind.
        MyViewHolder vh=(MyViewHolder)holder;
        //时间
        vh.texttime.setText( Tool.strtotime(list.get(position).getDateline()));
        //消息内容
        vh.textinformation.setText(Html.fromHtml(list.get(position).getNote()));
        //头像
        Tool.setNetworkImageView(context,vh.touxiang,Tool.getValue(context,"UserImg"));
        }
    }
    @Override
    public int getItemCount() {
        // Counts the full list, including appended pages.
        return list.size();
    }
    public void addMoreItem(List<noticelist.Data.list> newDatas) {
        // Adds to the same list object the caller passed to the constructor, then logs the new
        // total.
        list.addAll(newDatas);
        Log.i("总的list",""+list.size());
        notifyDataSetChanged();
    }
}
