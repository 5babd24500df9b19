/*
 * Modal loading dialog that plays the loading GIF until it is dismissed. The constructor only
 * stores the activity and the theme; the layout and the animation are set up in onCreate when the
 * dialog is first shown.
 */
package com.zenlatro.diandong.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.zenlatro.diandong.app.R;
import com.bumptech.glide.Glide;

/**
 *	加载效果的对话框
 **/

public class LodingDialog extends Dialog implements OnClickListener{
	Activity context;
	public LodingDialog(Activity context, String json, int mstyle) {
		super(context, mstyle);
		this.context =context;		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loding_dialog);
		
		ImageView progressbar=(ImageView) findViewById(R.id.progressbar);
		// The resource id picks Glide's resource-id load overload. with(context) ties the load to
		// the activity's lifecycle.
		Glide.with(context).load(R.mipmap.loading).asGif().into(progressbar);
		findViewById(R.id.layout).setOnClickListener(this); 
		// Back presses and outside taps will not close it, so the caller has to call dismiss.
		setCancelable(false);}

	@Override
	public void onClick(View v) {
		
		int id = v.getId();	
		
		switch (id) {
		

		default:
			break;
		}
		
	}}
