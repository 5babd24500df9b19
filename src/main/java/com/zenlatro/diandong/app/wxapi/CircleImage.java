package com.zenlatro.diandong.app.wxapi;

import android.content.Context;
import android.util.AttributeSet;

import com.zenlatro.diandong.app.widget.CircleImageView;

/**
 * 圆形头像，同 widget.CircleImageView
 */
public class CircleImage extends CircleImageView {
    public CircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
