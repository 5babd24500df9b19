/*
 * Wraps an AlertDialog that appears, non-cancelable, as soon as it is constructed, and uses the
 * public_dialog layout in place of the default alert views. Callers then fill in the title and
 * message and attach listeners to the two buttons. The buttons do not close the dialog themselves,
 * so a listener has to call dismiss.
 */
package com.zenlatro.diandong.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;

public class PublicDialog {
    private Context context;
    private TextView title;
    private TextView message;
    private TextView determine;
    private TextView ok;
    private TextView titleView;
    private AlertDialog ad;

    public PublicDialog(Context context) {
        this.context = context;
        ad = new AlertDialog.Builder(context).create();
        ad.setCancelable(false);

        // show() comes before setContentView so that the custom layout replaces the content the
        // AlertDialog installs when it is first shown.
        ad.show();
        Window window = ad.getWindow();

        // 设置布局
        window.setContentView(R.layout.public_dialog);
        message = (TextView) window.findViewById(R.id.message);
        title = (TextView) window.findViewById(R.id.title);
        determine = (TextView) window.findViewById(R.id.determine);
        ok = (TextView) window.findViewById(R.id.ok);

    }

    public void setContent(String content) {
		message.setText(content);
	}

    public void setTitle(String titles) {
        title.setText(titles);
    }

    public void setPositiveButton(View.OnClickListener positiveListener) {
        ok.setOnClickListener(positiveListener);
    }

    public void setNegativeButton( View.OnClickListener negativeListener) {
        determine.setOnClickListener(negativeListener);
    }

    public void dismiss() {
        ad.dismiss();
    }
}
