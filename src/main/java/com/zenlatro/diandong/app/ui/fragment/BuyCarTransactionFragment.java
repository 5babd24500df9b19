/*
 * Shows one page of completed orders for a car model, ten per request, with buttons to step
 * through the pages. onCreateView loads page 1 for the cxid argument. left_back and right_back
 * change the page field and request again. Each response replaces the list contents, sets a new
 * adapter and updates the page label.
 */
package com.zenlatro.diandong.app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Transaction;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.BuyCarTransationAdapter;
import com.zenlatro.diandong.app.widget.DividerItemDecoration;
import com.zenlatro.diandong.app.widget.FullyLinearLayoutManager;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class BuyCarTransactionFragment extends Fragment implements View.OnClickListener {

    View view;
    RecyclerView mRecyclerView;
    TextView tv_item,tv_num;
    /**
     * Backing list for the adapter. It is cleared on every response, so it holds only the latest
     * page.
     */
    List<Transaction.DataBean.ListBean> dataBeans = new ArrayList<>();

    /**
     * One-based page number. left_back never takes it below 1, and right_back raises it without an
     * upper bound.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_transaction, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecycerView);
        tv_item = (TextView) view.findViewById(R.id.tv_item);
        tv_num = (TextView)view.findViewById(R.id.tv_num);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        DividerItemDecoration dividerLine = new DividerItemDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(2);
        dividerLine.setColor(Color.parseColor("#e2e1e1"));
        mRecyclerView.addItemDecoration(dividerLine);
        getOrderSucByCxid(getArguments().getString("cxid"), "" + page, "10", "1");

        view.findViewById(R.id.left_back).setOnClickListener(this);
        view.findViewById(R.id.right_back).setOnClickListener(this);

        return view;
    }


    /**
     * page is the string sent with this request. The callback reads this parameter, not the field,
     * so the label shows the page that this response belongs to.
     */
    private void getOrderSucByCxid(String cxid, final String page, String limit, String appid) {
        NetworkHttpServer.getOrderSucByCxid(cxid, page, limit, appid, new ResultCallback<Transaction>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Transaction transaction) {
                // Clearing first makes the new page replace the old one instead of being appended
                // to it.
                dataBeans.clear();
                List<Transaction.DataBean.ListBean> dataBean = transaction.getData().getList();
                dataBeans.addAll(dataBean);
                mRecyclerView.setAdapter(new BuyCarTransationAdapter(getActivity(), dataBeans));
                // For page 3 and a total of 7, the labels read "3" and "/7".
                tv_item.setText(""+page);
                tv_num.setText("/"+transaction.getData().getTotal());
            }


        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                // On page 1 the tap does nothing and sends no request.
                if (page>1){
                    page--;
                    getOrderSucByCxid(getArguments().getString("cxid"), "" + page, "10", "1");
                }
                break;
            case R.id.right_back:
                    page++;
                    getOrderSucByCxid(getArguments().getString("cxid"), "" + page, "10", "1");
                break;
        }
    }
}
