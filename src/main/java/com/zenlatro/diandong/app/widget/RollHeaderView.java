package com.zenlatro.diandong.app.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;
import com.zenlatro.diandong.app.util.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播广告栏：每 3 秒翻页，点击回调图片位置
 */
public class RollHeaderView extends FrameLayout {
    private ViewPager viewPager;
    private List<String> imgUrlList = new ArrayList<>();
    private HeaderViewClickListener headerViewClickListener;
    private Handler handler = new Handler();
    private Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (imgUrlList.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imgUrlList.size());
            }
            handler.postDelayed(this, 3000);
        }
    };

    public RollHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgUrlList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View imageView = newSlide(imgUrlList.get(position));
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (headerViewClickListener != null) {
                            headerViewClickListener.HeaderViewClick(position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    /** The page for one entry of the list: its picture. */
    protected View newSlide(String url) {
        NetworkImageView imageView = new NetworkImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Tool.setNetworkImageView(getContext(), imageView, url);
        return imageView;
    }

    public void setImgUrlData(List<String> list) {
        imgUrlList.clear();
        imgUrlList.addAll(list);
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void setOnHeaderViewClickListener(HeaderViewClickListener listener) {
        this.headerViewClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.postDelayed(roll, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(roll);
        super.onDetachedFromWindow();
    }

    public interface HeaderViewClickListener {
        void HeaderViewClick(int position);
    }
}
