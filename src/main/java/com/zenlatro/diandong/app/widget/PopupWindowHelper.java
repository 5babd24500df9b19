package com.zenlatro.diandong.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.zenlatro.diandong.app.R;

/**
 * 头像来源选择：相册 / 拍照 / 取消
 */
public class PopupWindowHelper {
    private Activity activity;
    private OnBtnClickListener mOnBtnClickListener;

    public PopupWindowHelper(Activity activity) {
        this.activity = activity;
    }

    public void setmOnBtnClickListener(OnBtnClickListener mOnBtnClickListener) {
        this.mOnBtnClickListener = mOnBtnClickListener;
    }

    /**
     * 生成对话框，由调用者 show()
     */
    public Dialog showDialog() {
        final Dialog dialog = new Dialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.view_photo_chooser, null);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mOnBtnClickListener == null) {
                    return;
                }
                if (v.getId() == R.id.photo_album) {
                    mOnBtnClickListener.firstClick();
                } else if (v.getId() == R.id.photo_camera) {
                    mOnBtnClickListener.secondClick();
                }
            }
        };
        view.findViewById(R.id.photo_album).setOnClickListener(listener);
        view.findViewById(R.id.photo_camera).setOnClickListener(listener);
        view.findViewById(R.id.photo_cancel).setOnClickListener(listener);
        return dialog;
    }

    public interface OnBtnClickListener {
        void firstClick();

        void secondClick();
    }
}
