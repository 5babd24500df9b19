/*
 * Shows the photos of one type in a swipeable pager, with a "position/total" label on each page.
 * onCreateView reads cxid and pzid from the host activity's intent and show_type from the fragment
 * arguments, then getPhoto sends the request. The reply fills photoIndexList and installs a new
 * TouchImageAdapter, which inflates one page view per photo in advance.
 */
package com.zenlatro.diandong.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.Photo;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.PinchImageView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片浏览
 */
public class PictureFirstFragment extends Fragment {

    private ViewPager mViewPager;
    private String count;
    View view;
    List<Photo.DataBean.ListBean.CccBean> photoIndexList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_picture_view_pager, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);

        // cxid and pzid come from the activity's intent, show_type from this fragment's arguments;
        // appid is always "1".
        getPhoto(getActivity().getIntent().getStringExtra("cxid"), "1", getActivity().getIntent().getStringExtra("pzid"), getArguments().getString("show_type"));
        Log.e("cxid", getArguments().getString("show_type"));
        return view;
    }

    private void getPhoto(String cxid, String appid, String pzid, final String show_type) {
        NetworkHttpServer.getPhotos(pzid, appid, cxid, show_type, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String photo) {
                try {
                    JSONObject jsonObject = new JSONObject(photo);
                    JSONObject objectData = jsonObject.getJSONObject("data");
                    JSONObject objectList = objectData.getJSONObject("list");
                    // count is the server's total and is shown after the slash as it is; it may
                    // differ from the number of entries in the array.
                    count = objectData.getString("count");
                    // The list object is keyed by the same show_type value that was sent in the
                    // request.
                    JSONArray array = objectList.getJSONArray(getArguments().getString("show_type"));
                    // Cleared so that a view created again on this fragment shows each photo once.
                    photoIndexList.clear();
                    for (int m = 0; m < array.length(); m++) {
                        JSONObject objectShowType = array.getJSONObject(m);
                        photoIndexList.add(new Photo.DataBean.ListBean.CccBean(objectShowType.getString("pid"), objectShowType.getString("url")));
                    }
                    // A fresh adapter is set for each reply; it keeps a reference to
                    // photoIndexList rather than a copy.
                    mViewPager.setAdapter(new TouchImageAdapter(mViewPager.getContext(), photoIndexList));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Pages are built once in the constructor, so instantiateItem re-adds the same view for a
     * position and destroyItem only detaches it.
     */
    class TouchImageAdapter extends PagerAdapter {
        Context context;
        List<Photo.DataBean.ListBean.CccBean> list;
        List<View> view = new ArrayList<>();
        private boolean tag = false;
        private int[] images = new int[]{R.mipmap.ceshi, R.mipmap.ceshi, R.mipmap.ceshi, R.mipmap.ceshi,
                R.mipmap.ceshi,};

        public TouchImageAdapter(Context mContext, List<Photo.DataBean.ListBean.CccBean> list) {
            this.context = mContext;
            this.list = list;

            for (int i = 0; i < list.size(); i++) {
                View views = LayoutInflater.from(mContext).inflate(R.layout.item_picture, null);
                view.add(views);
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            PinchImageView img = (PinchImageView) view.get(position).findViewById(R.id.phone);
            TextView tv_item = (TextView) view.get(position).findViewById(R.id.tv_item);
            TextView tv_num = (TextView) view.get(position).findViewById(R.id.tv_num);
            // Shows a 1-based index: with position 0 and count "12", the page reads "1" and "/12".
            tv_item.setText((position + 1) + "");
            tv_num.setText("/" + count);
            // The image is loaded again each time the page is instantiated.
            Tool.setNetworkImageView(context, img, list.get(position).getUrl());
            container.addView(view.get(position));
            return view.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns the page view itself as the key.
            return view == object;
        }
    }


}
