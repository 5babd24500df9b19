/*
 * Stand-in for the LazyFragment of the ViewPagerIndicator library (not served by any registry):
 * a support Fragment that builds its content the first time it is visible to the user and
 * reports visibility changes through the *Lazy callbacks its subclasses override.
 */
package com.shizhefei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LazyFragment extends Fragment {
    private FrameLayout root;
    private View contentView;
    private LayoutInflater inflater;
    private Bundle savedState;
    private boolean created;
    private boolean resumed;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedState = savedInstanceState;
        root = new FrameLayout(inflater.getContext());
        if (getUserVisibleHint()) {
            createLazy();
        }
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (root == null) {
            return;
        }
        if (isVisibleToUser && !created) {
            createLazy();
            if (isResumed()) {
                resumeLazy();
            }
        } else if (created) {
            if (isVisibleToUser && isResumed()) {
                resumeLazy();
            } else if (!isVisibleToUser) {
                pauseLazy();
            }
        }
    }

    private void createLazy() {
        created = true;
        onCreateViewLazy(savedState);
    }

    private void resumeLazy() {
        if (!resumed) {
            resumed = true;
            onResumeLazy();
        }
    }

    /**
     * Only resets the flag, so the next resume reports again; no subclass callback runs on pause
     * or stop in this stub, whereas the library's LazyFragment calls onPauseLazy and
     * onFragmentStopLazy.
     */
    private void pauseLazy() {
        resumed = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (created && getUserVisibleHint()) {
            onFragmentStartLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (created && getUserVisibleHint()) {
            resumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseLazy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (created) {
            onDestroyViewLazy();
        }
        created = false;
        root = null;
        contentView = null;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    public void setContentView(int layoutResID) {
        contentView = inflater.inflate(layoutResID, root, false);
        root.removeAllViews();
        root.addView(contentView);
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }
}
