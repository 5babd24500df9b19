/*
 * Lays out image URLs as a vertical stack of horizontal rows, three 90dp squares per row with 3dp
 * margins, and loads each image with Glide. setList clears and rebuilds everything. Each image's
 * click listener reports that image's index in the list to whichever OnItemClickListener is set at
 * the moment of the click.
 */
package com.zenlatro.diandong.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zenlatro.diandong.app.util.ScreenUtil;

import java.util.List;

/**
 * 动态配图：每行 3 张，点击回调图片序号
 */
public class MultiImageView extends LinearLayout {
    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<String> list) {
        removeAllViews();
        int size = ScreenUtil.dp2px(getContext(), 90);
        int margin = ScreenUtil.dp2px(getContext(), 3);
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // A new row starts at indices 0, 3, 6 and so on; e.g. 7 images give rows of 3, 3 and
            // 1. Since i starts at 0, row is always created before it is used.
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(imageView, params);
            Glide.with(getContext()).load(list.get(i)).into(imageView);
            // A final copy of i, so each listener reports its own index and not the loop's last
            // value.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at click time, so it can be set before or after
                    // setList.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
