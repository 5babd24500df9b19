/*
 * Switches the bottom area of a comment bar between an emotion panel and the soft keyboard for one
 * EditText. It is set up in a chain: with() keeps the activity and the InputMethodManager,
 * setEmotionView and bindToEditText record the views, bindToEmotionButton attaches the toggle, and
 * build() hides the panel. The toggle uses both the panel and the EditText, so both must be set
 * before the button is first tapped. Opening the panel hides the keyboard, and closing it through
 * the button shows the keyboard again.
 */
package com.zenlatro.diandong.app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 评论栏的表情面板与软键盘切换：点表情按钮在面板和键盘间切换
 */
public class EmotionInputDetector {
    /**
     * The panel height is only read here, from this preferences file under this key.
     */
    private static final String SHARE_PREFERENCE_NAME = "com.dss886.emotioninputdetector";
    private static final String SHARE_PREFERENCE_TAG = "soft_input_height";
    private Activity activity;
    private InputMethodManager imm;
    private View emotionView;
    private EditText editText;

    public static EmotionInputDetector with(Activity activity) {
        EmotionInputDetector detector = new EmotionInputDetector();
        detector.activity = activity;
        detector.imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return detector;
    }

    public EmotionInputDetector setEmotionView(View emotionView) {
        this.emotionView = emotionView;
        return this;
    }

    /**
     * 内容区随键盘调整大小
     */
    public EmotionInputDetector bindToContent(View contentView) {
        // Only the window's soft-input mode changes, so the layout resizes when the keyboard
        // opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return this;
    }

    /**
     * 只记下输入框；它的点击/触摸监听留给页面自己
     */
    public EmotionInputDetector bindToEditText(EditText editText) {
        this.editText = editText;
        // Focus is requested at bind time so that showSoftInput later targets a focused field.
        editText.requestFocus();
        return this;
    }

    public EmotionInputDetector bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is false when any ancestor is hidden, so a panel inside a hidden parent
                // counts as closed and the tap opens it.
                if (emotionView.isShown()) {
                    emotionView.setVisibility(View.GONE);
                    showSoftInput();
                } else {
                    showEmotionView();
                }
            }
        });
        return this;
    }

    /**
     * 同 bindToEmotionButton；第二个视图由调用者自己显示隐藏
     */
    public EmotionInputDetector bindToEmotionButtons(View emotionButton, View other) {
        return bindToEmotionButton(emotionButton);
    }

    public void build() {
        // The panel starts hidden, so the first button tap takes the showEmotionView branch.
        emotionView.setVisibility(View.GONE);
    }

    private void showEmotionView() {
        int height = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE).getInt(SHARE_PREFERENCE_TAG, 0);
        // A stored height of 0, the default when nothing is saved, leaves the panel's layout
        // height unchanged.
        if (height > 0) {
            emotionView.getLayoutParams().height = height;
        }
        // The keyboard is hidden before the panel appears, so the two do not both take the bottom
        // of the screen.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        emotionView.setVisibility(View.VISIBLE);
    }

    private void showSoftInput() {
        editText.requestFocus();
        imm.showSoftInput(editText, 0);
    }
}
