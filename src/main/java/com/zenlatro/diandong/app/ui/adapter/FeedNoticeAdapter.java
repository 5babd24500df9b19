/*
 * Lists feed notices in a RecyclerView, binding the source user's name and avatar, a reformatted
 * time, and brief and content text whose form depends on the notice type. Each bind parses the
 * created_at string and reformats it before filling the row.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.FeedNotice;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FeedNoticeAdapter extends RecyclerView.Adapter<FeedNoticeAdapter.MyViewHolder> {
    private Context context;
    List<FeedNotice.DataBean.ListBean> dataBeans;

    public FeedNoticeAdapter(Context context, List<FeedNotice.DataBean.ListBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_feed_notice, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String t1 = null;
        try {
            // The input must match "yyyy-MM-dd HH:mm"; the output drops the year and puts the day
            // before the month as "dd/MM HH:mm".
            DateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long t2 = df.parse(dataBeans.get(position).getCreated_at()).getTime();

            SimpleDateFormat format = new SimpleDateFormat("dd/MM HH:mm");
            Date data = new Date(t2);
            t1 = format.format(data);

            holder.notice_name.setText(dataBeans.get(position).getSrc_uname());
            holder.notice_time.setText(t1);
            // Types "2" and "3" get a fixed prefix on the brief and plain content. Every other
            // type keeps the brief plain and appends a fixed character sequence to the content.
            if (dataBeans.get(position).getType().equals("2")||dataBeans.get(position).getType().equals("3")){
                holder.notice_brief.setText("回复: "+dataBeans.get(position).getSrc_brief());
                holder.notice_content.setText(dataBeans.get(position).getContent());
            }else {
                holder.notice_brief.setText(dataBeans.get(position).getSrc_brief());
                holder.notice_content.setText(dataBeans.get(position).getContent()+"\uD83D\uDC4D");
            }



        // This call is inside the try, so a parse failure also skips the avatar.
        Tool.setNetworkImageView(context, holder.notice_avatar, dataBeans.get(position).getSrc_uavatar());

    } catch (ParseException e) {
        e.printStackTrace();
    }

    }
    @Override
    public int getItemCount() {
        return dataBeans.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView notice_name;
        TextView notice_brief;
        TextView notice_time;
        TextView notice_content;
        CircleImageView notice_avatar;

        public MyViewHolder(View view) {
            super(view);
            notice_name = (TextView)view.findViewById(R.id.notice_name);
            notice_brief = (TextView)view.findViewById(R.id.notice_brief);
            notice_time = (TextView)view.findViewById(R.id.notice_time);
            notice_content = (TextView)view.findViewById(R.id.notice_content);
            notice_avatar = (CircleImageView) view.findViewById(R.id.notice_avatar);

        }
    }
}
