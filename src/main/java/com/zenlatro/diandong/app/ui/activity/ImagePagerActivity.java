/*
 * Full-screen viewer that swipes through a list of image URLs. startImagePagerActivity copies the
 * list into the "imgurls" extra together with the tapped "position". onCreate reads both back,
 * builds one ImageView per page, loads each through Glide with a placeholder, and opens at that
 * position.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态配图大图浏览：从点击的那张开始左右滑动
 */
public class ImagePagerActivity extends BaseActivity {
    private List<String> imgUrls;

    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra takes that type,
        // while callers may pass any List.
        intent.putStringArrayListExtra("imgurls", new ArrayList<>(imgUrls));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_image_pager);
        // This list is read once here. getCount and instantiateItem both use it, so it must not
        // change while the pager is showing.
        imgUrls = getIntent().getStringArrayListExtra("imgurls");
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                // Glide loads the image asynchronously and ties the request to this activity. The
                // placeholder shows until the image arrives.
                Glide.with(ImagePagerActivity.this).load(imgUrls.get(position)).placeholder(R.mipmap.zhanwei_icon).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This is set after the adapter so that the pager has pages to move to. The extra defaults
        // to 0, and ViewPager clamps a value outside 0..size-1 to the nearest valid page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    /**
     * 点击的缩略图尺寸
     */
    public static class ImageSize {
        private int width;
        private int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
