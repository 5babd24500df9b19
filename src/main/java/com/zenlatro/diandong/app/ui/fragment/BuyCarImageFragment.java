/*
 * Shows six cover photos for one car model and opens the picture browser from them.
 * onCreateViewLazy binds the views, reads the cxid argument and requests the photo index. The
 * response callback fills the covers and may replace cxids and pzid with the ids of the first
 * photo. onClick then starts PicturesActivty with whatever cxids and pzid hold at click time, plus
 * a type number. A tap before the response arrives therefore sends the argument cxid and a null
 * pzid.
 */
package com.zenlatro.diandong.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.CarModel;
import com.zenlatro.diandong.app.bean.PhotoIndex;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.activity.PicturesActivty;
import com.zenlatro.diandong.app.util.Tool;
import com.android.volley.toolbox.NetworkImageView;
import com.shizhefei.fragment.LazyFragment;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class BuyCarImageFragment extends LazyFragment implements View.OnClickListener {
    /**
     * Cover views: each is filled by one show_type in the response, and each opens a different
     * picture type when tapped.
     */
    private NetworkImageView img_exterior, img_detail, img_space, img_power, img_charging, img_interior;

    /**
     * Collects every entry from each response. Only the first photo of the first entry decides the
     * ids sent on click.
     */
    private List<PhotoIndex.DataBean> photoIndexList = new ArrayList<>();

    /**
     * cxids starts as the fragment argument and pzid starts as null. The photo index response can
     * overwrite both.
     */
    private String cxids, pzid;

    private List<CarModel.DataBean> carModels = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_buycar_image);

        img_exterior = (NetworkImageView) findViewById(R.id.img_exterior);
        img_detail = (NetworkImageView) findViewById(R.id.img_detail);
        img_space = (NetworkImageView) findViewById(R.id.img_space);
        img_power = (NetworkImageView) findViewById(R.id.img_power);
        img_charging = (NetworkImageView) findViewById(R.id.img_charging);
        img_interior = (NetworkImageView) findViewById(R.id.img_interior);
        // The fragment must be created with arguments. The cxid read here is the request key, and
        // it is also the click value until the response replaces it.
        cxids = getArguments().getString("cxid");
        // The second argument is the appid, which this fragment always sends as "1".
        getPhotoIndex(cxids, "1");

        findViewById(R.id.image_more).setOnClickListener(this);

        img_interior.setOnClickListener(this);
        img_charging.setOnClickListener(this);
        img_power.setOnClickListener(this);
        img_space.setOnClickListener(this);
        img_detail.setOnClickListener(this);
        img_space.setOnClickListener(this);
        img_exterior.setOnClickListener(this);
    }

    /**
     * Fetches the photo index asynchronously. Results reach the views only through onResponse, so
     * a failed request leaves the covers and ids unchanged.
     */
    private void getPhotoIndex(String cxid, final String appid) {
        NetworkHttpServer.getPhotoIndex(cxid, appid, new ResultCallback<PhotoIndex>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(PhotoIndex photoIndex) {

                // addAll appends rather than replaces. A second response would therefore keep the
                // earlier entries in front, and the first entry that supplies the ids would stay
                // the same.
                List<PhotoIndex.DataBean> list = photoIndex.getData();
                photoIndexList.addAll(list);
                // From here on, every click sends the cxid and pzid of the first photo of the
                // first entry, not the fragment argument. Without such a photo the argument and a
                // null pzid stay.
                if (photoIndexList.size() > 0 && photoIndexList.get(0).getPhoto_data().size() > 0) {
                    cxids = photoIndexList.get(0).getPhoto_data().get(0).getCxid();
                    pzid = photoIndexList.get(0).getPhoto_data().get(0).getPzid();
                }
                // Each show_type fills one cover from that entry's first photo. Types other than 1
                // to 6, and entries without photos, are skipped. If a type repeats, the later entry
                // overwrites the image.
                for (int i = 0; i < photoIndexList.size(); i++) {
                    // Skipping entries with empty photo_data keeps the get(0) calls below from
                    // throwing.
                    if (photoIndexList.get(i).getPhoto_data().isEmpty()) {
                        continue;
                    }
                    if (photoIndexList.get(i).getShow_type().equals("1")) {
                        Tool.setNetworkImageView(getActivity(), img_exterior, photoIndexList.get(i).getPhoto_data().get(0).getImg());
                    } else if (photoIndexList.get(i).getShow_type().equals("3")) {
                        Tool.setNetworkImageView(getActivity(), img_detail, photoIndexList.get(i).getPhoto_data().get(0).getImg());
                    } else if (photoIndexList.get(i).getShow_type().equals("4")) {
                        Tool.setNetworkImageView(getActivity(), img_space, photoIndexList.get(i).getPhoto_data().get(0).getImg());
                    } else if (photoIndexList.get(i).getShow_type().equals("5")) {
                        Tool.setNetworkImageView(getActivity(), img_power, photoIndexList.get(i).getPhoto_data().get(0).getImg());
                    } else if (photoIndexList.get(i).getShow_type().equals("6")) {
                        Tool.setNetworkImageView(getActivity(), img_charging, photoIndexList.get(i).getPhoto_data().get(0).getImg());
                    } else if (photoIndexList.get(i).getShow_type().equals("2")) {
                        Tool.setNetworkImageView(getActivity(), img_interior, photoIndexList.get(i).getPhoto_data().get(0).getImg());
                    }
                }
            }
        });
    }

    /**
     * onResumeLazy and onDestroyViewLazy only defer to LazyFragment.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();

    }

    /**
     * Every target starts PicturesActivty with the same cxid and pzid, and only the type differs.
     * The type numbers do not follow show_type. The interior cover shows show_type 2 but sends 6,
     * the detail cover shows 3 but sends 2, and image_more sends 1, the same as the exterior
     * cover.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_exterior:
                Intent intent = new Intent(getActivity(), PicturesActivty.class);
                intent.putExtra("cxid", cxids);
                intent.putExtra("pzid", pzid);
                intent.putExtra("type", 1);
                getActivity().startActivity(intent);
                break;
            case R.id.img_detail:
                Intent intent1 = new Intent(getActivity(), PicturesActivty.class);
                intent1.putExtra("cxid", cxids);
                intent1.putExtra("pzid", pzid);
                intent1.putExtra("type", 2);
                getActivity().startActivity(intent1);
                break;
            case R.id.img_space:
                Intent intent2 = new Intent(getActivity(), PicturesActivty.class);
                intent2.putExtra("cxid", cxids);
                intent2.putExtra("pzid", pzid);
                intent2.putExtra("type", 3);
                getActivity().startActivity(intent2);
                break;
            case R.id.img_power:
                Intent intent3 = new Intent(getActivity(), PicturesActivty.class);
                intent3.putExtra("cxid", cxids);
                intent3.putExtra("pzid", pzid);
                intent3.putExtra("type", 4);
                getActivity().startActivity(intent3);
                break;
            case R.id.img_charging:
                Intent intent4 = new Intent(getActivity(), PicturesActivty.class);
                intent4.putExtra("cxid", cxids);
                intent4.putExtra("pzid", pzid);
                intent4.putExtra("type", 5);
                getActivity().startActivity(intent4);
                break;
            case R.id.img_interior:
                Intent intent5 = new Intent(getActivity(), PicturesActivty.class);
                intent5.putExtra("cxid", cxids);
                intent5.putExtra("pzid", pzid);
                intent5.putExtra("type", 6);
                getActivity().startActivity(intent5);
                break;
            case R.id.image_more:
                Intent intent6 = new Intent(getActivity(), PicturesActivty.class);
                intent6.putExtra("cxid", cxids);
                intent6.putExtra("pzid", pzid);
                intent6.putExtra("type", 1);
                getActivity().startActivity(intent6);
                break;
        }
    }
}
