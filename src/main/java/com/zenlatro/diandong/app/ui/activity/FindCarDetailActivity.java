/*
 * Keeps eight tab fragments in one container and switches between them by the position of the
 * checked radio button. Only the overview fragment is attached at creation. The RadioGroup
 * listener turns the checked button into its child index, hides the current fragment, adds the
 * chosen one if it was never attached, shows it and records it as current.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.ui.fragment.FindCarDetailFragment;
import com.zenlatro.diandong.app.ui.fragment.FindCarH5.FIndCarVideoFragment;
import com.zenlatro.diandong.app.ui.fragment.FindCarH5.FindCarCommentFragment;
import com.zenlatro.diandong.app.ui.fragment.FindCarH5.FindCarForumFragment;
import com.zenlatro.diandong.app.ui.fragment.FindCarH5.FindCarImageFragment;
import com.zenlatro.diandong.app.ui.fragment.FindCarH5.FindCarPeiZhiFragment;
import com.zenlatro.diandong.app.ui.fragment.FindCarH5.FindCarTestFragment;
import com.zenlatro.diandong.app.ui.fragment.FindCarH5.FindCarWenZhangFragment;
import com.zenlatro.diandong.app.util.BaseActivity;

/**
 * A car series (extras url, cxid, name and, from the portal, mProvince, mCity, CityId): the
 * overview page with the share button img_blue_share, and the series' tabs, each a fragment that
 * reads the extras from this activity's intent. A tab is added on its first visit and then hidden
 * and shown, as PicturesActivty does.
 */
public class FindCarDetailActivity extends BaseActivity {
    /**
     * This array is indexed by each button's position inside the RadioGroup, so the array order
     * must match the order of the buttons in the layout.
     */
    private Fragment[] fragments;
    /**
     * Index of the fragment now shown. It starts at 0 because onCreate attaches only fragments[0].
     */
    private int currentTabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_find_car_detail);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fragments = new Fragment[]{new FindCarDetailFragment(), new FindCarWenZhangFragment(), new FindCarTestFragment(),
                new FIndCarVideoFragment(), new FindCarImageFragment(), new FindCarPeiZhiFragment(),
                new FindCarCommentFragment(), new FindCarForumFragment()};
        // Only the first tab is attached here. The other seven are created as objects but stay
        // unattached until they are first chosen.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragments[0]).commit();
        ((RadioGroup) findViewById(R.id.group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOfChild counts every direct child of the group. A view that is not a
                // button, placed before a button, would shift that button's index.
                int index = group.indexOfChild(group.findViewById(checkedId));
                // Checking the tab that is already shown does nothing, so the same fragment is
                // never hidden and shown again in one step.
                if (index == currentTabIndex) {
                    return;
                }
                FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                trx.hide(fragments[currentTabIndex]);
                // The isAdded check stops a second add of the same fragment, which the
                // FragmentManager refuses. After its first visit a fragment keeps its state and is
                // only shown again.
                if (!fragments[index].isAdded()) {
                    trx.add(R.id.fragment_container, fragments[index]);
                }
                trx.show(fragments[index]).commit();
                currentTabIndex = index;
            }
        });
    }
}
