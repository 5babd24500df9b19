/*
 * Converts dp to pixels with the display density, rounding to the nearest pixel: 60dp at density 3
 * gives 180px.
 */
package com.zenlatro.diandong.app.util;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
