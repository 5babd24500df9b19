/*
 * Serves two lists with one adapter, and the tag given at construction decides which. Tag 1 shows
 * the user's comments: the content, the subject title in quotes, and the time. Any other tag shows
 * replies, which also include the replier's name and avatar. The same tag is checked in the layout
 * choice, in the holder's view lookups and in binding, so the fields a holder fills always match
 * the layout it was given.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.PinglunList;
import com.zenlatro.diandong.app.config.MyItemClickListener;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.CircleImageView;

import java.util.List;

public class MypinglunhuifuRecyclerAdapter extends RecyclerView.Adapter{
    private MyItemClickListener mItemClickListener;
    private Context context;
    /**
     * The value 1 selects comments and any other value selects replies. It is fixed for the
     * adapter's lifetime, so every holder uses one layout.
     */
    private int tag;
    private List<PinglunList.Data.list> list;
    public MypinglunhuifuRecyclerAdapter(Context context,int tag, List<PinglunList.Data.list> list) {
         this.context=context;
         this.tag=tag;
         this.list=list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         MypinglunhuifuViewholder viewholder;
         // With a null root, the layout's root layout_* attributes are not applied.
         if(tag==1){
             View pingview= LayoutInflater.from(context).inflate(R.layout.item_recyclerpinglunview,null);
             viewholder=new MypinglunhuifuViewholder(pingview);
         }else {
             View huiview=LayoutInflater.from(context).inflate(R.layout.item_recyclerhuifuview,null);
            viewholder=new MypinglunhuifuViewholder(huiview);
         }
        return viewholder;
    }
    class MypinglunhuifuViewholder extends RecyclerView.ViewHolder {
        //评论的内容
        private TextView cotent;
        //回复的内容
        private TextView huifucotent;
        private TextView time;
        private TextView huifuumae;
        //头像
        private CircleImageView uimage;
        private TextView title;
        private TextView huifutitle;
        private TextView huifutime;
        public MypinglunhuifuViewholder(View itemView) {
            super(itemView);
             // The inner class reads the adapter's tag. Only the views for the chosen layout are
             // looked up, and the other branch's fields stay null.
             if(tag==1){
                 time=(TextView)itemView.findViewById(R.id.time);
                 title=(TextView)itemView.findViewById(R.id.title);
                 cotent=(TextView)itemView.findViewById(R.id.cotent);
             }else {
                 huifucotent=(TextView)itemView.findViewById(R.id.huifucontent);
                 huifutime=(TextView)itemView.findViewById(R.id.huifutime);
                 huifutitle=(TextView)itemView.findViewById(R.id.huifutitle);
                 huifuumae=(TextView)itemView.findViewById(R.id.huifuuname);
                 uimage=(CircleImageView)itemView.findViewById(R.id.uimage);
             }
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MypinglunhuifuViewholder){
            MypinglunhuifuViewholder mvh=(MypinglunhuifuViewholder)holder;
            // The title is wrapped in curly quotes, so a title Foo shows as “Foo”. created_at is
            // shown as received, with no formatting. In the reply branch, the avatar URL is loaded
            // through Tool.setNetworkImageView.
            if(tag==1){
                //评论
                mvh.cotent.setText(list.get(position).getContent());
                //标题
                mvh.title.setText("“"+list.get(position).getSubjectBrief().getTitle()+"”");
                //评论的时间
                mvh.time.setText(list.get(position).getCreated_at());
            }else {
                //评论的内容
                mvh.huifucotent.setText(list.get(position).getContent());
                //评论的标题
                mvh.huifutitle.setText("“"+list.get(position).getSubjectBrief().getTitle()+"”");
                //评论的时间
                mvh.huifutime.setText(list.get(position).getCreated_at());
                //回复人的名字
                mvh.huifuumae.setText(list.get(position).getUname());
                //回复人的头像
                Tool.setNetworkImageView(context,mvh.uimage,list.get(position).getUimage());
            }
        }
    }
    @Override
    public int getItemCount() {

        // Counts the full list, including any appended pages.
        return list.size();
    }
    public void addMoreItem(List<PinglunList.Data.list> newDatas) {
        // Appends to the caller's list, then redraws every row.
        list.addAll(newDatas);
        notifyDataSetChanged();
    }

}
