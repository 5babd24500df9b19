/*
 * Fragment that inflates fragment_cars_deatail and, when arguments are present, renders the
 * "deatail" string through Html.fromHtml into its TextView.
 */
package com.zenlatro.diandong.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;

/**
 * 详情 tab of BuyCarDetailActivity: the series description passed as argument "deatail" (text or
 * simple HTML).
 */
public class CarsDeatailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cars_deatail, container, false);
        TextView tv_deatail = (TextView) view.findViewById(R.id.tv_deatail);
        // Without arguments the TextView keeps its layout text. A missing key falls back to "", so
        // fromHtml never receives null.
        if (getArguments() != null) {
            tv_deatail.setText(Html.fromHtml(getArguments().getString("deatail", "")));
        }
        return view;
    }
}
