/*
 * Lists orders, each showing the car image, model name, deposit amount and time. A status badge's
 * text, colour and background are chosen from the order status code. Holders get the click
 * listener when they are created and report the adapter position on a tap. addMoreItem appends
 * another page of orders and redraws the whole list.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Myorder;
import com.zenlatro.diandong.app.config.MyItemClickListener;
import com.zenlatro.diandong.app.util.Tool;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class MyorderAdapter extends RecyclerView.Adapter {
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 0;
    MyItemClickListener itemClickListener;
    private Context context;
    private List<Myorder.Data.list> list;
    /**
     * This is the listener passed into new holders; it must be set before holders are created for
     * it to reach them.
     */
    private  MyItemClickListener mItemClickListener;
    public MyorderAdapter(Context context, List<Myorder.Data.list> list){
        this.context=context;
        this.list=list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the root's layout_* attributes from the XML are not
        // applied.
        View view =LayoutInflater.from(context).inflate(R.layout.item_receclermyorderview,null);
        return new MyorderViewHolder(view,mItemClickListener);
    }
    /**
     * Holders already created keep the listener they were given at creation time.
     */
    public void setOnItemClickListener(MyItemClickListener listener){
                this.mItemClickListener=listener;
    }
    public class MyorderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView orderstatus;
        private TextView shijian;
        private TextView dingjin;
        private TextView chexing;
        private RelativeLayout item;
        private NetworkImageView car_icon;
        private MyItemClickListener mlistener;
        public MyorderViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            mlistener=listener;
            itemView.setOnClickListener(this);
            car_icon=(NetworkImageView)itemView.findViewById(R.id.car_icon);
            orderstatus=(TextView)itemView.findViewById(R.id.orderstatus);
            shijian=(TextView)itemView.findViewById(R.id.shijian);
            dingjin=(TextView)itemView.findViewById(R.id.dingjin);
            chexing=(TextView)itemView.findViewById(R.id.chexing);
            // This lookup uses R.id.itemView from item_receclermyorderview.
            item=(RelativeLayout)itemView.findViewById(R.id.itemView);
        }
        @Override
        public void onClick(View v) {
            if(mlistener!=null){
                // getAdapterPosition can be NO_POSITION (-1) if the row was removed before layout
                // ran.
                mlistener.onItemClick(v, getAdapterPosition());
            }
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof  MyorderViewHolder){
            // The deposit text is shown exactly as the API string gives it, and the time is
            // formatted by Tool.timetostr.
            MyorderViewHolder ovh=(MyorderViewHolder)holder;
              //车的图片
            Tool.setNetworkImageView(context,ovh.car_icon,list.get(position).getFocus());
            //车型的名字
            ovh.chexing.setText(list.get(position).getC_name());
             //订金
            ovh.dingjin.setText(list.get(position).getFinal_total_fee());
            //时间
            ovh.shijian.setText(Tool.timetostr(list.get(position).getTime()));
            //订单状态
            String status = list.get(position).getOrder_status();
            // Status codes map as follows: "4" is refund requested (blue), "2" is awaiting payment
            // (red), "1" is paid (green), and "3", "5" and "6" are cancelled, refunded and expired
            // (grey). For example, status "2" shows 待支付 in #ea2e2e on the orderdaipayadapter
            // background.
            if(status.equals("4")){
                ovh.orderstatus.setText("已申请退款");
                ovh.orderstatus.setTextColor(Color.parseColor("#2e93ea"));
                ovh.orderstatus.setBackgroundDrawable (context.getResources().getDrawable(R.drawable.orderrefundadapter));
            }else if(status.equals("2")){
                ovh.orderstatus.setText("待支付");
                ovh.orderstatus.setTextColor(Color.parseColor("#ea2e2e"));
                ovh.orderstatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orderdaipayadapter));
            }else if(status.equals("1")){
                ovh.orderstatus.setText("已支付");
                ovh.orderstatus.setTextColor(Color.parseColor("#46a24c"));
                ovh.orderstatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orderpayedadapter));
            }else if(status.equals("3")){
                ovh.orderstatus.setText("已取消");
                ovh.orderstatus.setTextColor(Color.parseColor("#9f9f9f"));
                ovh.orderstatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orderquxiaoadapter));
            }
            else  if (status.equals("5")){
                ovh.orderstatus.setText("已退款");
                ovh.orderstatus.setTextColor(Color.parseColor("#9f9f9f"));
                ovh.orderstatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orderquxiaoadapter));
            }
            else if(status.equals("6")){
                ovh.orderstatus.setText("已过期");
                ovh.orderstatus.setTextColor(Color.parseColor("#9f9f9f"));
                ovh.orderstatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orderquxiaoadapter));
            }
          // Fake bold is set on every bind, whatever the status.
          ovh.orderstatus.getPaint().setFakeBoldText(true);

        }
    }

    @Override
    public int getItemCount() {

        // Counts every order, including pages added through addMoreItem.
        return list.size();
    }
    public void addMoreItem(List<Myorder.Data.list> newDatas) {
        // Appends to the caller's list, then rebinds every visible row.
        list.addAll(newDatas);
        notifyDataSetChanged();
    }
}
