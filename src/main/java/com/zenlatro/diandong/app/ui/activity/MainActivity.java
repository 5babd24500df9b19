/*
 * Main screen with five bottom tabs. The first tab is home_layout, a ViewPager of five home
 * fragments with its own row of radio buttons. The other four tabs are fragments added to
 * main_container on demand and switched by hide and show. Choosing home hides the current fragment
 * and shows home_layout; choosing any other tab hides home_layout. The home pager and its radio
 * row keep each other in step in both directions. Permission results are forwarded to the first
 * home fragment.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.ui.fragment.DealsFragment;
import com.zenlatro.diandong.app.ui.fragment.FindCarFragment;
import com.zenlatro.diandong.app.ui.fragment.GuideFragment;
import com.zenlatro.diandong.app.ui.fragment.NewCarFragment;
import com.zenlatro.diandong.app.ui.fragment.NewFragment;
import com.zenlatro.diandong.app.ui.fragment.PersoncenterFragment;
import com.zenlatro.diandong.app.ui.fragment.ReviewsFragment;
import com.zenlatro.diandong.app.ui.fragment.VideoFragment;
import com.zenlatro.diandong.app.ui.fragment.forum.ForumFragment;
import com.zenlatro.diandong.app.util.BaseActivity;

/**
 * 主页：底部 首页/找车/优惠/社区/我的，首页顶部 推荐/新车/导购/评测/视频
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Slot 0 is null because the home tab is shown by home_layout, not by a fragment. Every use of
     * this array in onClick is guarded by an index != 0 check.
     */
    private Fragment[] fragments;
    private Fragment[] homeFragments;
    private RadioButton[] mTabs;
    private RadioButton[] mHomeTabs;
    private View home_layout;
    private ViewPager home_pager;
    /**
     * Starts at 0, the home tab, which is the one visible at launch.
     */
    private int currentTabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        homeFragments = new Fragment[]{new NewFragment(), new NewCarFragment(), new GuideFragment(), new ReviewsFragment(), new VideoFragment()};
        fragments = new Fragment[]{null, new FindCarFragment(), new DealsFragment(), new ForumFragment(), new PersoncenterFragment()};
        home_layout = findViewById(R.id.home_layout);
        home_pager = (ViewPager) findViewById(R.id.home_pager);
        mHomeTabs = new RadioButton[]{(RadioButton) findViewById(R.id.tab_recommend), (RadioButton) findViewById(R.id.tab_newcar),
                (RadioButton) findViewById(R.id.tab_guide), (RadioButton) findViewById(R.id.tab_reviews), (RadioButton) findViewById(R.id.tab_video)};
        mTabs = new RadioButton[]{(RadioButton) findViewById(R.id.radio_home), (RadioButton) findViewById(R.id.radio_findcar),
                (RadioButton) findViewById(R.id.radio_deals), (RadioButton) findViewById(R.id.radio_forum), (RadioButton) findViewById(R.id.radio_me)};
        for (RadioButton tab : mTabs) {
            tab.setOnClickListener(this);
        }
        // The pager's pages are the prebuilt instances in homeFragments. getItem returns them by
        // position, e.g. position 4 gives VideoFragment.
        home_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return homeFragments[position];
            }

            @Override
            public int getCount() {
                return homeFragments.length;
            }
        });
        home_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe checks the matching radio button, which fires the group listener below.
                // That listener sets the pager to the page that is already current, so the
                // exchange stops there.
                mHomeTabs[position].setChecked(true);
            }
        });
        ((RadioGroup) findViewById(R.id.home_tabs)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked id to its position. For example, checking tab_guide selects
                // page 2.
                for (int i = 0; i < mHomeTabs.length; i++) {
                    if (mHomeTabs[i].getId() == checkedId) {
                        home_pager.setCurrentItem(i);
                    }
                }
            }
        });
        // Checking a button in code does not call onClick, so no transaction runs and
        // currentTabIndex stays 0.
        mTabs[0].setChecked(true);
        // This fires the home group listener, which sets the pager to page 0.
        mHomeTabs[0].setChecked(true);
    }

    @Override
    public void onClick(View v) {
        // If the clicked view is not found in mTabs, the index stays 0, the home tab.
        int index = 0;
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == v) {
                index = i;
            }
        }
        if (index == currentTabIndex) {
            // Clicking the current tab again keeps it checked and skips the transaction.
            mTabs[currentTabIndex].setChecked(true);
            return;
        }
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        // Tab 0 has no fragment, so it is never hidden or shown. Hiding instead of replacing keeps
        // each fragment's state.
        if (currentTabIndex != 0) {
            trx.hide(fragments[currentTabIndex]);
        }
        if (index != 0) {
            // Each non-home fragment is added once, on its first selection.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.main_container, fragments[index]);
            }
            trx.show(fragments[index]);
        }
        trx.commit();
        // For example, going from tab 2 to tab 0 hides fragment 2, shows nothing, and makes
        // home_layout visible again.
        home_layout.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        currentTabIndex = index;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is passed on only to homeFragments[0], the recommend page. No other fragment
        // is called from here.
        homeFragments[0].onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
