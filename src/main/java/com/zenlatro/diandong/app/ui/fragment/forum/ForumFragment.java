/*
 * Hosts three forum tabs as fragments swapped in R.id.fragment_container, using the activity's
 * support fragment manager, with three radio buttons for switching. Each onResumeLazy rebuilds the
 * tabs: it removes the previous fragment instances, creates new ones and adds only the middle one.
 * onClick then hides the current fragment, adds the chosen one on first use and shows it. The
 * fragments array and currentTabIndex are shared between initView and onClick, so onClick depends
 * on initView having run first.
 */
package com.zenlatro.diandong.app.ui.fragment.forum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.zenlatro.diandong.app.R;
import com.shizhefei.fragment.LazyFragment;

public class ForumFragment extends LazyFragment implements View.OnClickListener {


    /**
     * Indices match mTabs: 0 posts, 1 feed, 2 me.
     */
    private  Fragment[] fragments;
    /**
     * Target tab of the latest click; an id outside the switch leaves it at its previous value.
     */
    private  int index;
    // 当前tab
    private int currentTabIndex = 1;

    private RadioButton[] mTabs;
    private ForumPostsFragment forumPostFragment;
    private ForumFeedFragment forumFeedFragment;
    private ForumMeFragment forumMeFragment;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_forum);
    }

    private void initView() {

        // Old instances are removed in the same transaction that adds the new feed fragment, so
        // repeated resumes do not stack fragments in the container.
        FragmentTransaction trx = getActivity().getSupportFragmentManager().beginTransaction();
        // On the first call fragments is still null, so nothing is removed.
        for (int i = 0; fragments != null && i < fragments.length; i++) {
            trx.remove(fragments[i]);
        }
        forumPostFragment = new ForumPostsFragment();
        forumFeedFragment = new ForumFeedFragment();
        forumMeFragment = new ForumMeFragment();

        fragments = new Fragment[]{forumPostFragment, forumFeedFragment,forumMeFragment};

        mTabs = new RadioButton[3];
        mTabs[0] = (RadioButton) findViewById(R.id.radiobtn_post);
        mTabs[1] = (RadioButton) findViewById(R.id.radiobtn_ring);
        mTabs[2] = (RadioButton) findViewById(R.id.radiobtn_me);
        mTabs[0].setOnClickListener(this);
        mTabs[1].setOnClickListener(this);
        mTabs[2].setOnClickListener(this);
        // The previously checked tab is cleared before the middle tab is forced on, so exactly one
        // button ends up checked.
        mTabs[currentTabIndex].setChecked(false);
        mTabs[1].setChecked(true);
        currentTabIndex = 1;
        trx.add(R.id.fragment_container, fragments[1]).commit();


    }



    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

        // The main toolbar is shown and the second one hidden each time this tab resumes.
        findViewById(R.id.id_toolbar).setVisibility(View.VISIBLE);
        findViewById(R.id.id_toolbar_two).setVisibility(View.GONE);
        initView();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();


    }





    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radiobtn_post:
                index = 0;
                break;
            case R.id.radiobtn_ring:
                index = 1;
                break;
            case R.id.radiobtn_me:
                index = 2;
                break;
        }
        // Example: current 1, tap "me": the feed fragment is hidden, the me fragment is added if
        // it is not yet added, then shown, and currentTabIndex becomes 2. Tapping the current tab
        // skips the transaction.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getActivity().getSupportFragmentManager()
                    .beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }
        mTabs[currentTabIndex].setChecked(false);
        mTabs[index].setChecked(true);
        currentTabIndex = index;
    }


}
