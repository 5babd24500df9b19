/*
 * Shows a user's vouchers in a RecyclerView, one row per Mydaijinquan.Data.list entry. Each row
 * has an amount, a name, a validity range and a pair of background images picked from the entry's
 * is_used value. addMoreItem appends a later page to the same list and refreshes the whole view.
 */
package com.zenlatro.diandong.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Mydaijinquan;
import com.zenlatro.diandong.app.util.Tool;

import java.util.List;

public class DaijinqianAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Shared with the caller: the constructor keeps the reference, so addMoreItem's addAll also
     * changes the caller's list.
     */
    private List<Mydaijinquan.Data.list>list;

    public DaijinqianAdapter(Context context, List<Mydaijinquan.Data.list> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_daijinquanadapterview,null);
        DaijinquanViewHolder vh=new DaijinquanViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter declares the raw ViewHolder type, so the holder is checked and cast to reach
        // its views.
        if (holder instanceof DaijinquanViewHolder) {
            DaijinquanViewHolder vh=(DaijinquanViewHolder)holder;
            if (list.size()>0) {
                // Appending an empty string turns the amount into text.
                vh.money.setText(list.get(position).getMoney()+"");
                vh.car_type.setText(list.get(position).getName());
                // car_type and jinquanleixing both show the entry's name.
                vh.jinquanleixing.setText(list.get(position).getName());
                // "0" selects the first image pair, "1" the second, and any other value the third;
                // a null is_used would throw here.
                if (list.get(position).getIs_used().equals("0")) {
                    vh.imgquan.setBackgroundResource(R.mipmap.quanweishiyong);
                    vh.daijinquan.setBackgroundResource(R.mipmap.weishiyong);
                }else if (list.get(position).getIs_used().equals("1")){
                    vh.imgquan.setBackgroundResource(R.mipmap.quanyishiyong);
                    vh.daijinquan.setBackgroundResource(R.mipmap.yishiyong);
                }else{
                    vh.imgquan.setBackgroundResource(R.mipmap.quanyiguoqi);
                    vh.daijinquan.setBackgroundResource(R.mipmap.yiguoqi);
                }
                // Both ends pass through Tool.timestr and are joined with "--": the start comes
                // from createtime and the end from valid_end.
                vh.youxiaoqi.setText(Tool.timestr(list.get(position).getCreatetime())+"--"+Tool.timestr(list.get(position).getValid_end()));
            }else {
                Toast.makeText(context,"暂无优惠券",Toast.LENGTH_LONG).show();
            }

        }
    }
    /**
     * Appends newDatas, logs the new total and calls notifyDataSetChanged, which rebinds every row
     * rather than only the added ones.
     */
    public void addMoreItem(List<Mydaijinquan.Data.list> newDatas) {
        list.addAll(newDatas);

        Log.i("总的list",list.size()+"");
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class DaijinquanViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout daijinquan;
        private ImageView imgquan;
        private TextView car_type;
        private TextView youxiaoqi;
        private TextView money;
        private TextView jinquanleixing;


        public DaijinquanViewHolder(View itemView) {
            super(itemView);
            daijinquan=(RelativeLayout)itemView.findViewById(R.id.daijinquan);
            imgquan=(ImageView)itemView.findViewById(R.id.imgquan);
            car_type=(TextView)itemView.findViewById(R.id.car_type);
            youxiaoqi=(TextView)itemView.findViewById(R.id.youxiaoqi);
            money=(TextView)itemView.findViewById(R.id.money);
            jinquanleixing=(TextView)itemView.findViewById(R.id.jinquanleixing);
        }
    }
}
