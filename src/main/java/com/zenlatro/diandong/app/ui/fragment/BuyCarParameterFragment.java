/*
 * Lists the car parameters passed in through the arguments and links to the full parameter screen.
 * onCreateView takes the serialized list and shows it in a RecyclerView with a thin grey divider.
 * It also wires image_more to start ParameterActivity.
 */
package com.zenlatro.diandong.app.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Parameter;
import com.zenlatro.diandong.app.ui.activity.ParameterActivity;
import com.zenlatro.diandong.app.ui.adapter.BuyCarParameterAdapter;
import com.zenlatro.diandong.app.widget.DividerItemDecoration;
import com.zenlatro.diandong.app.widget.FullyLinearLayoutManager;

import java.util.ArrayList;

public class BuyCarParameterFragment extends Fragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The "list" argument must be an ArrayList of Parameter because the cast is unchecked. The
        // adapter is given this same list.
        ArrayList<Parameter> list= (ArrayList<Parameter>) getArguments().getSerializable("list");
        View view = inflater.inflate(R.layout.fragment_buycar_parameter, container, false);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecycerView);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        DividerItemDecoration dividerLine = new DividerItemDecoration(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(2);
        dividerLine.setColor(Color.parseColor("#e2e1e1"));
        mRecyclerView.addItemDecoration(dividerLine);
        mRecyclerView.setAdapter(new BuyCarParameterAdapter(getActivity(),list));

        view.findViewById(R.id.image_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are added, so ParameterActivity receives no car id or list from here.
                Intent intent = new Intent(getActivity(), ParameterActivity.class);
                getActivity().startActivity(intent);
            }
        });
        return view;
    }
}
