package com.zenlatro.diandong.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;

import java.util.List;

/**
 * 须知 tab of BuyCarDetailActivity: one row per purchase note of the "list" argument. The tab is
 * added without arguments when the notes have not arrived yet, and then stays empty.
 */
public class BuyCarNoticeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buycar_notice, container, false);
        LinearLayout notice_list = (LinearLayout) view.findViewById(R.id.notice_list);
        if (getArguments() != null) {
            List<String> list = (List<String>) getArguments().getSerializable("list");
            for (String notice : list) {
                TextView text = (TextView) inflater.inflate(R.layout.item_buycar_notice, notice_list, false);
                text.setText(notice);
                notice_list.addView(text);
            }
        }
        return view;
    }
}
