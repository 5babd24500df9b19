/*
 * Shows three full-screen guide images in a ViewPager and reveals the start button only on the
 * last page. Each page is a plain ImageView built in instantiateItem and removed in destroyItem.
 * The button opens MainActivity and finishes this activity, so back does not return to the guide.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlatro.diandong.app.R;

/**
 * 首次启动的引导页，最后一页进入主页
 */
public class GuidePageActivity extends Activity {
    /**
     * The order of the pages. The start button is tied to the last entry, so adding an image moves
     * the button to the new last page.
     */
    private static final int[] PAGES = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};
    private View btn_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_guide);
        btn_start = findViewById(R.id.btn_start);
        ViewPager guide_pager = (ViewPager) findViewById(R.id.guide_pager);
        guide_pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so an identity check matches a view to
                // its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(GuidePageActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setImageResource(PAGES[position]);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        guide_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This runs only when the page changes. With three pages, the button is visible at
                // position 2 and gone at positions 0 and 1. Its state before the first swipe comes
                // from the layout.
                btn_start.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuidePageActivity.this, MainActivity.class));
                // Finishing removes the guide from the back stack, so back from the main screen
                // does not show it again.
                finish();
            }
        });
    }
}
