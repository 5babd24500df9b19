/*
 * Builds a paged emoji picker and links it to a message input. setEt_sendmessage stores the
 * EditText, finds the layout's vp_contains pager or adds a new one 180dp tall, and fills it
 * through initPager. initPager takes the code-to-drawable map from FaceConversionUtil, splits its
 * keys into pages of 21 shown as 7-column grids, and each tap inserts the text for the tapped code
 * at the cursor. The pager's pages and adapter are rebuilt on every setEt_sendmessage call.
 */
package com.zenlatro.diandong.app.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.util.FaceConversionUtil;
import com.zenlatro.diandong.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 评论栏的表情面板：vp_contains（没有就建一个）里排出表情，点一个插入到输入框
 */
public class FaceRelativeLayout extends RelativeLayout {
    /**
     * 21 per page fills 3 rows of the 7-column grid.
     */
    private static final int PAGE_SIZE = 21;
    private EditText et_sendmessage;

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEt_sendmessage(EditText et_sendmessage) {
        this.et_sendmessage = et_sendmessage;
        // Call after inflation, or findViewById cannot find a pager declared in the layout and a
        // second one is added.
        ViewPager pager = (ViewPager) findViewById(R.id.vp_contains);
        if (pager == null) {
            pager = new ViewPager(getContext());
            addView(pager, LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(), 180));
        }
        initPager(pager);
    }

    private void initPager(ViewPager viewPager) {
        final Map<String, Integer> faces = FaceConversionUtil.getInstace().getFaces(getContext());
        // Faces appear in the order the map iterates its keys.
        final List<String> codes = new ArrayList<>(faces.keySet());
        final List<View> pages = new ArrayList<>();
        for (int start = 0; start < codes.size(); start += PAGE_SIZE) {
            // e.g. 50 codes give pages of 21, 21 and 8; each page is a view into codes.
            final List<String> page = codes.subList(start, Math.min(codes.size(), start + PAGE_SIZE));
            GridView grid = new GridView(getContext());
            grid.setNumColumns(7);
            // Resource id 0 is never inflated because getView is overridden.
            grid.setAdapter(new ArrayAdapter<String>(getContext(), 0, page) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ImageView imageView = new ImageView(getContext());
                    int size = ScreenUtil.dp2px(getContext(), 40);
                    // Cells are 40dp tall, and their width comes from the grid column.
                    imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setImageResource(faces.get(page.get(position)));
                    return imageView;
                }
            });
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (et_sendmessage != null) {
                        // getSelectionStart returns -1 when the field has no cursor, and the clamp
                        // then inserts at the start.
                        int cursor = Math.max(0, et_sendmessage.getSelectionStart());
                        et_sendmessage.getText().insert(cursor,
                                FaceConversionUtil.getInstace().getCommentString(getContext(), page.get(position)));
                    }
                }
            });
            pages.add(grid);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // All pages are built up front; the adapter only attaches and detaches the same
                // views, so isViewFromObject compares the view itself.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
