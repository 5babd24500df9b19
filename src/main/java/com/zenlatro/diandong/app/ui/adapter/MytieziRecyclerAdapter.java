/*
 * Lists posts, each showing a fixed author label, the reply count, the view count, the message and
 * the post time. The post time is formatted from a dateline given in seconds. addMoreItem appends
 * another page and refreshes the list.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Tiezilist;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public  class MytieziRecyclerAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<Tiezilist.Data.list> list;

     public MytieziRecyclerAdapter(Context context, List<Tiezilist.Data.list> list){
         this.context=context;
         this.list=list;
     }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root means the row's root layout_* attributes from the XML are dropped.
        View view =LayoutInflater.from(context).inflate(R.layout.item_recyclertieziview,null);
        return new MytieziViewholder(view);
    }

    class MytieziViewholder extends RecyclerView.ViewHolder{
      private TextView textname;
      private TextView texttime;
      private TextView textpinglun;
      private TextView textliulan;
      private TextView textinfo;

        public MytieziViewholder(View itemView) {
            super(itemView);
            textinfo=(TextView)itemView.findViewById(R.id.textinfo);
            textname=(TextView)itemView.findViewById(R.id.textname);
            textliulan=(TextView)itemView.findViewById(R.id.textliulan);
            textpinglun=(TextView)itemView.findViewById(R.id.textpinglun);
            texttime=(TextView)itemView.findViewById(R.id.texttime);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MytieziViewholder){
            // The name field always shows the fixed label 电动邦, whatever the post. The counts are
            // turned into strings by concatenation.
            MytieziViewholder tvh=(MytieziViewholder)holder;
            //电动邦
            tvh.textname.setText("电动邦");
            //评论的次数
            tvh.textpinglun.setText(""+list.get(position).getReplies());
            //浏览的次数
            tvh.textliulan.setText(""+list.get(position).getViews());
            //帖子的内容
            tvh.textinfo.setText(list.get(position).getMessage());
            //发帖的时间
            long time=Long.parseLong(list.get(position).getDateline());
            // The dateline is parsed as whole seconds, so a non-numeric value makes Long.parseLong
            // throw. The result is formatted in the device's default time zone.
            SimpleDateFormat format=new SimpleDateFormat("dd/MM HH:mm");
            // Seconds are turned into milliseconds. For example, "86400" gives 86400000 ms, which
            // shows as 02/01 00:00 in UTC.
            Date data=new Date(time*1000);
            String t1=format.format(data);
            tvh.texttime.setText(t1);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every post, including appended pages.
        return list.size();
    }
    public void addMoreItem(List<Tiezilist.Data.list> newDatas) {
        // Appends to the caller's list, logs the new total, and rebinds every row.
        list.addAll(newDatas);
        Log.i("总的list",""+list.size());
        notifyDataSetChanged();
    }
}
