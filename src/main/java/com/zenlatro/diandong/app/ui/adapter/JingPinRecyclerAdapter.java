/*
 * Lists award entries, showing each award's name, image, phone number and status text. The click
 * listener is handed to each holder when the holder is built, and a row tap reports the row's
 * position to that listener. A tap on the inner item layout opens WebViewActivity with the entry's
 * project jump URL. addMoreItem appends a further page of entries and redraws the whole list.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Myjiangpin;
import com.zenlatro.diandong.app.config.MyItemClickListener;
import com.zenlatro.diandong.app.ui.activity.WebViewActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class JingPinRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Each holder copies this listener when it is created, so a listener set after holders exist
     * reaches only the holders created afterwards.
     */
    private MyItemClickListener mItemClickListener;
    private Context context;
    private List<Myjiangpin.Data.list> list;
    public JingPinRecyclerAdapter(Context context, List<Myjiangpin.Data.list> list){
        this.context=context;
        this.list=list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_* attributes in the XML are not
        // applied.
        View view =LayoutInflater.from(context).inflate(R.layout.item_recyclerjiangpinview,null);
        return  new JiangpinViewHolder(view,mItemClickListener);
    }
    class JiangpinViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView namejiangpin;
        private TextView moblie;
        private TextView zhuangtai;
        private NetworkImageView imgjiangpin;
        private RelativeLayout item;
        private MyItemClickListener mlistener;
        public JiangpinViewHolder(View itemView, MyItemClickListener mlistener) {
            super(itemView);
            this.mlistener=mlistener;
            // A click on the whole row goes to onClick below and is passed to the listener.
            itemView.setOnClickListener(this);
            namejiangpin=(TextView)itemView.findViewById(R.id.namejiangpin);
            moblie=(TextView)itemView.findViewById(R.id.mobile);
            zhuangtai=(TextView)itemView.findViewById(R.id.zhuangtai);
            imgjiangpin=(NetworkImageView)itemView.findViewById(R.id.imgjiangpin);
            item=(RelativeLayout)itemView.findViewById(R.id.item);
        }

        @Override
        public void onClick(View v) {
            if(mlistener!=null){
                // getLayoutPosition gives the position from the last layout pass, which can lag
                // behind the adapter while updates are pending.
                mlistener.onItemClick(v, getLayoutPosition());
            }
        }
    }
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
     if(holder instanceof  JiangpinViewHolder){
            // Every value is read fresh from the list at this position. The status "0" shows 正在处理,
            // and any other status string shows 已发货.
            JiangpinViewHolder jvh=(JiangpinViewHolder)holder;
         //获奖名称
         jvh.namejiangpin.setText(""+ list.get(position).getAward_data().getName());
         //获奖图片
         Tool.setNetworkImageView(context,jvh.imgjiangpin,list.get(position).getAward_data().getImg());
         //获奖电话号码
         jvh.moblie.setText(list.get(position).getMobile());
         //获奖状态
         if(list.get(position).getAward_data().getStatus().equals("0")){
             jvh.zhuangtai.setText("正在处理");
         }else {
             jvh.zhuangtai.setText("已发货");
         }
         //获奖的链接
         jvh.item.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The listener is rebuilt on each bind and uses the position from that bind; the
                 // URL goes in under the "url" extra key.
                 Intent intent=new Intent(context, WebViewActivity.class);
                 intent.putExtra("url",list.get(position).getProject_data().getJump_url());
                 context.startActivity(intent);
             }
         });
     }
    }

    public void addMoreItem(List<Myjiangpin.Data.list> newDatas) {
        // Appends to the caller's list itself. notifyDataSetChanged then rebinds every visible
        // row, not just the new ones.
        list.addAll(newDatas);
        Log.i("总的list",""+list.size());
        notifyDataSetChanged();
      }

    @Override
    public int getItemCount() {
        // Counts every entry, including any added through addMoreItem.
        return list.size();
    }
}
