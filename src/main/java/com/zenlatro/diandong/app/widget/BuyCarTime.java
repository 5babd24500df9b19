/*
 * Counts down a days/hours/minutes/seconds value once a second and shows each unit as a
 * zero-padded number. setTime loads the starting value, which is 10 days until it is called.
 * startRun starts a worker thread that sleeps a second and then posts a tick to timeHandler. The
 * handler runs on the thread that built the view; it steps the time down in computeTime and
 * redraws the four TextViews. The worker keeps looping until onDetachedFromWindow sets isRun to
 * false.
 */
package com.zenlatro.diandong.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;

@SuppressLint("HandlerLeak") public class BuyCarTime extends LinearLayout {
	private long mDay = 10;
	private long mHour = 0;
	private long mMin = 0;
	private long mSecond = 0;// 天，小时，分钟，秒

	/**
	 * Declared volatile because the worker thread reads it while the UI thread clears it on
	 * detach.
	 */
	private volatile boolean isRun = true;
	Context context;
	private TextView tv_hour_decade,
	tv_day_decade,tv_min_decade,tv_sec_decade;
	public BuyCarTime(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.context=context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.buy_car_time, this);
		tv_hour_decade=(TextView) view.findViewById(R.id.tv_hour_decade);
		tv_day_decade=(TextView) view.findViewById(R.id.tv_day_decade);
		tv_min_decade=(TextView) view.findViewById(R.id.tv_min_decade);
		tv_sec_decade=(TextView) view.findViewById(R.id.tv_sec_decade);
			
		}
	//接受传入的时间参数
public void setTime(int day, int hour, int min, int sec) {
		mDay = day;
		mHour = hour;
		mMin = min;
		mSecond = sec;}
	
	/**
	 * Messages whose what is not 1 are ignored. Values below 10 get a leading zero, e.g. 5 shows
	 * "05", while 12 hours or 120 days show as they are.
	 */
	private Handler timeHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);			
			if (msg.what == 1) {
				computeTime();
				if(mDay<10){
					tv_day_decade.setText("0"+mDay);	
				}else{
					tv_day_decade.setText(""+mDay);	
				}
				if(mHour<10){
					tv_hour_decade.setText("0"+mHour);	
				}else{
					tv_hour_decade.setText(""+mHour);	
				}
				if(mMin<10){
					tv_min_decade.setText("0"+mMin);	
				}else{
					tv_min_decade.setText(""+mMin);	
				}
				if(mSecond<10){
					tv_sec_decade.setText("0"+mSecond);	
				}else{
					tv_sec_decade.setText(""+mSecond);	
				}
			}
		}
	};

	/**
	 * The thread ends when the view leaves its window (its screen closes, or a gallery card scrolls
	 * away and is dropped).
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		isRun = false;
	}
	//开启线程
	public void startRun() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The flag is checked before each sleep, so one more tick can still be posted
				// after detach before the loop exits.
				while (isRun) {
					try {
						Thread.sleep(1000);
						Message message = Message.obtain();
						message.what = 1;
						timeHandler.sendMessage(message);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	//时间逻辑
	private void computeTime() {
		// Borrows down the units, e.g. 1 day 00:00:00 becomes 0 days 23:59:59. It stays at 0 days
		// 00:00:00 once there.
		if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) {
			return;
		}
		mSecond--;
		if (mSecond < 0) {
			mMin--;
			mSecond = 59;
			if (mMin < 0) {
				mMin = 59;
				mHour--;
				if (mHour < 0) {
					mHour = 23;
					mDay--;
				}
			}
		}
	}
	
  
}
