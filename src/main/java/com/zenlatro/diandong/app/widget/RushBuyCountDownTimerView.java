package com.zenlatro.diandong.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 抢购倒计时（天/时/分/秒），与 BuyCarTime 相同，由 Tool.countdown 设定时间
 */
public class RushBuyCountDownTimerView extends BuyCarTime {
    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
