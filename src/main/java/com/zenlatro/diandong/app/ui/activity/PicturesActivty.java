/*
 * Shows one car series' photo gallery in six tabs, each backed by its own fragment placed in the
 * image container, along with a model title and a promotion panel. On creation it checks the tab
 * named by the "type" extra (1 to 6, default 1) and starts two requests for the "cxid" series. The
 * photo-category reply labels the tabs, fills the show-type list and adds the starting fragment.
 * The model reply sets the title and then requests promotions for the first model. Tab changes go
 * through onTabClicked, tapping the title opens a side panel for picking a model, and the offer
 * control opens the purchase detail of the first promotion.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.ActiveRule;
import com.zenlatro.diandong.app.bean.CarConfig;
import com.zenlatro.diandong.app.bean.CarModel;
import com.zenlatro.diandong.app.bean.PhotoIndex;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.adapter.BuyCarModelAdaper;
import com.zenlatro.diandong.app.ui.fragment.PictureFirstFragment;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.ScreenUtil;
import com.zenlatro.diandong.app.util.Tool;
import com.android.volley.toolbox.NetworkImageView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class PicturesActivty extends BaseActivity implements View.OnClickListener {
	private RadioButton[] mTabs;
	/**
	 * Show types from the server in tab order, at most six; position i feeds the fragment of tab
	 * i.
	 */
	private List<String> id = new ArrayList<>();
	private Fragment[] fragments;
	private RadioGroup group;
	/**
	 * index is the tab being switched to and currentTabIndex the tab on show; both start at 0
	 * until a reply or a tap moves them.
	 */
	private int index, currentTabIndex;
	private PopupWindow popupWindow;
	private TextView tv_name,tv_money,toptext,tv_preferential;
	/**
	 * Models of the series; the first one drives the title and the promotion lookup, and each
	 * item's mark flag records the pick made in the side panel.
	 */
	private List<CarModel.DataBean>		carModels		= new ArrayList<>();
	/**
	 * Promotions returned for the first model; the offer control reads only the first one.
	 */
	private List<ActiveRule.DataBean>		mActiveRule		= new ArrayList<>();
	private NetworkImageView	img_pictures;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_picturesactivty);
		intData();
	}

	private void intData() {

		img_pictures=(NetworkImageView) findViewById(R.id.img_pictures);
		tv_name=(TextView) findViewById(R.id.tv_name);
		tv_money=(TextView) findViewById(R.id.tv_money);
		toptext=(TextView) findViewById(R.id.toptext);
		tv_preferential=(TextView) findViewById(R.id.tv_preferential);
		findViewById(R.id.special_offer).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.share).setOnClickListener(this);
		toptext.setOnClickListener(this);

		// Array position equals tab position, which onTabClicked and the category reply both rely
		// on.
		mTabs = new RadioButton[6];
		mTabs[0] = (RadioButton) findViewById(R.id.waiguan);
		mTabs[1] = (RadioButton) findViewById(R.id.neishi);
		mTabs[2] = (RadioButton) findViewById(R.id.kongjian);
		mTabs[3] = (RadioButton) findViewById(R.id.xijie);
		mTabs[4] = (RadioButton) findViewById(R.id.chezhan);
		mTabs[5] = (RadioButton) findViewById(R.id.guanfang);
		// The tab is checked before the group listener is attached below, so this first check does
		// not call onTabClicked; the matching fragment is added later, when the categories arrive.
		// A type outside 1 to 6 leaves every tab unchecked.
		if(getIntent().getIntExtra("type", 1)==1){
			mTabs[0].setChecked(true);
		}else if(getIntent().getIntExtra("type", 1) == 2){
			mTabs[1].setChecked(true);
		}else if(getIntent().getIntExtra("type", 1) == 3){
			mTabs[2].setChecked(true);
		}else if(getIntent().getIntExtra("type", 1) == 4){
			mTabs[3].setChecked(true);
		}else if(getIntent().getIntExtra("type", 1) == 5){
			mTabs[4].setChecked(true);
		}else if(getIntent().getIntExtra("type", 1) == 6){
			mTabs[5].setChecked(true);
		}

		// Each fragment is created once per activity and kept in the array in tab order, so
		// showing a tab again reuses the same instance.
		pictureFirstFragment0 = new PictureFirstFragment();
		pictureFirstFragment1 = new PictureFirstFragment();
		pictureFirstFragment2 = new PictureFirstFragment();
		pictureFirstFragment3 = new PictureFirstFragment();
		pictureFirstFragment4 = new PictureFirstFragment();
		pictureFirstFragment5 = new PictureFirstFragment();
		fragments = new Fragment[] { pictureFirstFragment0, pictureFirstFragment1, pictureFirstFragment2,
				pictureFirstFragment3, pictureFirstFragment4, pictureFirstFragment5 };
		group = (RadioGroup) this.findViewById(R.id.group);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, final int checkedId) {
				onTabClicked(checkedId);
			}
		});

		// Both requests start together and may answer in either order; they write to separate
		// state, so the order does not matter.
		String cxid=getIntent().getStringExtra("cxid");
		getPhotoIndex(cxid, "1");
		getlistDataModel(cxid,"1");
	}



	/**
	 * Maps the checked radio id to a tab position from 0 to 5; an id not listed leaves index at
	 * its previous value.
	 */
	public void onTabClicked(int checkedId) {

		switch (checkedId) {
		case R.id.waiguan:
			index = 0;
			break;
		case R.id.neishi:
			index = 1;
			break;
		case R.id.kongjian:
			index = 2;
			break;
		case R.id.xijie:
			index = 3;
			break;
		case R.id.chezhan:
			index = 4;
			break;
		case R.id.guanfang:
			index = 5;
			break;
		}

		// A tab without a show type (beyond the server's entries, or before they arrive) shows
		// nothing new.
		if (index >= id.size()) {
			return;
		}
		// The current fragment is hidden and the target is added only on its first visit, with its
		// show type as argument. Every fragment is therefore created once and stays added while
		// hidden. A tab whose fragment was never added (none was at start) is added even when
		// its index is the current one.
		if (currentTabIndex != index || !fragments[index].isAdded()) {
			FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
			trx.hide(fragments[currentTabIndex]);
			if (!fragments[index].isAdded()) {
				Bundle data = new Bundle();
				data.putString("show_type", id.get(index));
				fragments[index].setArguments(data);
				trx.add(R.id.imgfragment, fragments[index]);
			}
			trx.show(fragments[index]).commit();
		}
		// The selected state is separate from the checked state; here it moves from the old tab to
		// the new one.
		mTabs[currentTabIndex].setSelected(false);
		// 设置当前点击的Tab所选中
		mTabs[index].setSelected(true);
		currentTabIndex = index;
	}


	PictureFirstFragment	pictureFirstFragment0;
	PictureFirstFragment	pictureFirstFragment1;
	PictureFirstFragment	pictureFirstFragment2;
	PictureFirstFragment	pictureFirstFragment3;
	PictureFirstFragment	pictureFirstFragment4;
	PictureFirstFragment	pictureFirstFragment5;

	/**
	 * The category reply is the only place that fills the show-type list, so tabs tapped before it
	 * arrives show nothing.
	 */
	private void getPhotoIndex(String cxid, String appid) {
		NetworkHttpServer.getPhotoIndex(cxid, appid, new ResultCallback<PhotoIndex>() {

			@Override
			public void onError(Request request, Exception e) {

			}

			@Override
			public void onResponse(PhotoIndex photoIndex) {
				List<PhotoIndex.DataBean> list = photoIndex.getData();
				if (list.size() > 0) {

					// Only the first six entries are kept because there are six tabs. For example,
					// eight entries label all six tabs and store six types; three entries relabel
					// tabs 0 to 2 and store three types, so tabs 3 to 5 keep their layout text and
					// onTabClicked returns early for them.
					if (list.size() > 6) {
						for (int i = 0; i < 6; i++) {
							mTabs[i].setText(list.get(i).getType_name());
							id.add(list.get(i).getShow_type());
						}
					} else {
						for (int i = 0; i < list.size(); i++) {
							mTabs[i].setText(list.get(i).getType_name());
							id.add(list.get(i).getShow_type());
						}
					}
					
					
					// A missing "type" counts as 1 here too, as for the tab checked above. A type
					// beyond the entries adds no fragment.
					boolean isWaiGuan = id.size() > 0 & getIntent().getIntExtra("type", 1)==1;
					// For type 1 the first fragment is added while index and currentTabIndex stay
					// at 0, which already matches it.
					if(isWaiGuan){
						Bundle data = new Bundle();
						data.putString("show_type", id.get(0));
						pictureFirstFragment0.setArguments(data);
						getSupportFragmentManager().beginTransaction()
						.add(R.id.imgfragment, pictureFirstFragment0)
						.commit();
					}else if(getIntent().getIntExtra("type", 0) == 6 && id.size() > 5){
						// The default here is 0 rather than 1, but that changes nothing, since a
						// missing type has already taken the first branch.
						Bundle data = new Bundle();
						data.putString("show_type", id.get(5));
						pictureFirstFragment5.setArguments(data);
						// Both positions are set to the added tab so a later tap hides this
						// fragment. For example, type 4 with five entries adds fragment 3 with
						// type id.get(3); tapping the first tab then hides fragment 3 and adds
						// fragment 0.
						index=5;
						currentTabIndex = 5;
						getSupportFragmentManager().beginTransaction()
						.add(R.id.imgfragment, pictureFirstFragment5)
						.commit();
					}else if(getIntent().getIntExtra("type", 1) == 5 && id.size() > 4){
						Bundle data = new Bundle();
						data.putString("show_type", id.get(4));
						pictureFirstFragment4.setArguments(data);
						index=4;
						currentTabIndex = 4;
						getSupportFragmentManager().beginTransaction()
						.add(R.id.imgfragment, pictureFirstFragment4)
						.commit();
					}else if(getIntent().getIntExtra("type", 1) == 4 && id.size() > 3){
						Bundle data = new Bundle();
						data.putString("show_type", id.get(3));
						pictureFirstFragment3.setArguments(data);
						index=3;
						currentTabIndex = 3;
						getSupportFragmentManager().beginTransaction()
						.add(R.id.imgfragment, pictureFirstFragment3)
						.commit();
					}else if(getIntent().getIntExtra("type", 1) == 3 && id.size() > 2){
						Bundle data = new Bundle();
						data.putString("show_type", id.get(2));
						pictureFirstFragment2.setArguments(data);
						index=2;
						currentTabIndex = 2;
						getSupportFragmentManager().beginTransaction()
						.add(R.id.imgfragment, pictureFirstFragment2)
						.commit();
					}else if(getIntent().getIntExtra("type", 1) == 2 && id.size() > 1){
						Bundle data = new Bundle();
						data.putString("show_type", id.get(1));
						pictureFirstFragment1.setArguments(data);
						index=1;
						currentTabIndex = 1;
						getSupportFragmentManager().beginTransaction()
						.add(R.id.imgfragment, pictureFirstFragment1)
						.commit();
					}
				}
			}
		});
	}
	/**
	 * Replies are appended to the existing model list rather than replacing it.
	 */
	private void getlistDataModel(String cxid,String appid){
		NetworkHttpServer.getlistDataModel(cxid, appid, new ResultCallback<CarModel>() {

			@Override
			public void onError(Request request, Exception e) {

			}

			@Override
			public void onResponse(CarModel carModel) {
				List<CarModel.DataBean> dataBeans=carModel.getData();
				carModels.addAll(dataBeans);
				// A series without models keeps the layout's title and looks up no promotion.
				if (carModels.isEmpty()) {
					return;
				}
				// The title joins the model year, the "年款" label, the model name and the mold text
				// from CarConfig.getMold.
				toptext.setText(carModels.get(0).getNiankuan()+"年款"+carModels.get(0).getName()+CarConfig.getMold(carModels.get(0).getMold()));
				// Promotions are looked up for the first model only, with fixed city and direct
				// arguments.
				getActiveRule(carModels.get(0).getPzid(),"1101","1");
			}
		} );
	}


	/**
	 * A non-empty reply shows the bottom panel and its divider, fills them from the first
	 * promotion and stores every promotion; an empty reply hides both views.
	 */
	private void getActiveRule(String pzid,String city,String direct){
		NetworkHttpServer.getActiveRule(pzid, city, direct, new ResultCallback<ActiveRule>() {
			@Override
			public void onError(Request request, Exception e) {
			}

			@Override
			public void onResponse(ActiveRule compeCar) {
				if(compeCar.getData().size()>0){
					findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.view).setVisibility(View.VISIBLE);
					mActiveRule.addAll(compeCar.getData());
					Tool.setNetworkImageView(PicturesActivty.this, img_pictures, compeCar.getData().get(0).getImg());
					tv_name.setText(compeCar.getData().get(0).getName());
					// The price is shown after a currency sign exactly as the server sent it.
					tv_money.setText("￥"+compeCar.getData().get(0).getRule_price());
					tv_preferential.setText(compeCar.getData().get(0).getPreferential());
				}else{
					findViewById(R.id.bottom_layout).setVisibility(View.GONE);
					findViewById(R.id.view).setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			PicturesActivty.this.finish();
			break;
			case R.id.toptext:
				initPopupWindow(1);
				break;
			// The purchase detail receives the first stored promotion's configuration, series, end
			// time, name and image.
			case R.id.special_offer:
				Intent intent = new Intent();
				intent.setClass( this,BuyCarDetailActivity.class );
				intent.putExtra( "pzid",mActiveRule.get( 0 ).getPzid() );
				intent.putExtra( "cxid",mActiveRule.get( 0 ).getCxid() );
				intent.putExtra( "time",mActiveRule.get( 0 ).getEnd_time() );
				intent.putExtra( "carname",""+mActiveRule.get( 0 ).getName());
				intent.putExtra( "carimage",mActiveRule.get( 0 ).getImg());
				startActivity( intent );
			break;
		default:
			break;
		}
	}

	/**
	 * A new panel is built on every call; only type 1 sets a title and a model list, and the click
	 * handler calls it only with 1. It is 260 dp wide, full height, focusable, and shown on the
	 * right with a vertical offset of 200.
	 */
	protected void initPopupWindow(int type) {

		View popupWindowView = getLayoutInflater().inflate(R.layout.drawer_buycar_life, null);
		ListView mListView = (ListView) popupWindowView.findViewById(R.id.mListView);
		TextView tv_title=(TextView) popupWindowView.findViewById( R.id.tv_title );
		if (type == 1) {
			tv_title.setText("选择车型");
			final BuyCarModelAdaper adapter = new BuyCarModelAdaper( this,carModels );
			mListView.setAdapter( adapter );
			mListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
					// Clearing every mark before setting the picked one leaves exactly one model
					// marked. Only the title changes; the gallery and the promotion still belong
					// to the first model.
					for (CarModel.DataBean bean : carModels) {
						bean.setMark(false);
					}
					toptext.setText(carModels.get(position).getNiankuan()+"年款"+carModels.get(position).getName()+CarConfig.getMold(carModels.get(position).getMold()));
					carModels.get(position).setMark(true);
					adapter.notifyDataSetChanged();
					popupWindow.dismiss();
				}
			} );
		}

		popupWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT, true);
		popupWindow.setAnimationStyle(R.style.AnimationRightFade);

		popupWindowView.findViewById(R.id.tv_shut).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
			}
		});

		// The white background is set together with the focusable flag passed in the constructor.
		ColorDrawable dw = new ColorDrawable(Color.WHITE);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setWidth(ScreenUtil.dp2px(this, 260));
		popupWindow.showAtLocation(getLayoutInflater().inflate(R.layout.ac_picturesactivty, null), Gravity.RIGHT, 0,
				200);
		// Dims the whole window to half opacity while the panel is open; popupDismissListener
		// restores it.
		backgroundAlpha(0.5f);
		// 添加pop窗口关闭事件
		popupWindow.setOnDismissListener(new popupDismissListener());
		// Returning false passes touches on the panel's view to normal handling.
		popupWindowView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
	}

	/**
	 * 设置窗口背景透明度
	 *
	 * @param bgAlpha 窗口透明度
	 */
	public void backgroundAlpha(float bgAlpha) {
		// The alpha applies to the entire activity window, from 0 (fully transparent) to 1
		// (opaque).
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * Restores full window opacity on any dismissal, whether by the close control, a picked model
	 * or otherwise.
	 */
	class popupDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}
}
