/*
 * Builds the two 300 ms vertical slides for a bottom bar, measured in the view's own height: one
 * brings it up from below, the other sends it back down.
 */
package com.zenlatro.diandong.app.config;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 底部栏滑入/滑出动画
 */
public class ShowAction {
    public static Animation showBottom() {
        // Y runs from 1 to 0 of the view's height, so the view starts one full height below its
        // place and ends in it, while X stays at 0.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        return animation;
    }

    public static Animation goneBottom() {
        // The reverse path: Y goes from 0 to 1, so the view ends one full height lower than where
        // it sits.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(300);
        return animation;
    }
}
