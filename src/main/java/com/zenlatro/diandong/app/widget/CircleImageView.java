/*
 * Draws a NetworkImageView as a circle. onDraw clips the canvas to a circle centred in the view,
 * with a radius of half the shorter side, and then lets the base class draw. The fromUrl flag is
 * set on the first setImageUrl and gates onLayout, so an image set any other way is not cleared by
 * NetworkImageView's layout-time loading.
 */
package com.zenlatro.diandong.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

/**
 * 圆形头像（可由 Tool.setNetworkImageView 加载网络图片）
 */
public class CircleImageView extends NetworkImageView {
    private Path path = new Path();
    private boolean fromUrl;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageUrl(String url, ImageLoader imageLoader) {
        fromUrl = true;
        super.setImageUrl(url, imageLoader);
    }

    /**
     * NetworkImageView clears the image on layout when it has no url; Glide/Picasso targets keep theirs.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Before any setImageUrl call the base onLayout, and with it the URL loading, is skipped
        // entirely; once set, the flag is never cleared.
        if (fromUrl) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // e.g. a 100x80 view is clipped to a circle centred at (50,40) with radius 40, so its left
        // and right edges are cut off.
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        // restore pairs with save, so the circular clip does not apply to drawing done after
        // onDraw.
        canvas.restore();
    }
}
