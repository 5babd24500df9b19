/*
 * Rebuilds its vertical list of TextViews from scratch on each setDatas call, one line per
 * comment. Each line is a SpannableStringBuilder holding the commenter's name in a fixed colour,
 * optionally " 回复 " and the referenced name in the same colour, then ": " and the content as
 * returned by FaceConversionUtil.getCommentString.
 */
package com.zenlatro.diandong.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlatro.diandong.app.bean.CommentConfig;
import com.zenlatro.diandong.app.bean.User;
import com.zenlatro.diandong.app.util.FaceConversionUtil;

import java.util.List;

/**
 * 动态下的评论列表：“名字: 内容”，回复为“名字 回复 名字: 内容”
 */
public class CommentListView extends LinearLayout {

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDatas(Context context, List<CommentConfig> datas) {
        // Clearing first means repeated calls do not stack duplicate lines; an empty list leaves
        // the view empty.
        removeAllViews();
        int nameColor = Color.parseColor("#3B5998");
        for (int i = 0; i < datas.size(); i++) {
            User user = datas.get(i).getReplyUser();
            SpannableStringBuilder text = new SpannableStringBuilder();
            appendName(text, user.getName(), nameColor);
            // Reply form is used only when refName is non-null and non-empty.
            if (user.getRefName() != null && !user.getRefName().equals("")) {
                text.append(" 回复 ");
                appendName(text, user.getRefName(), nameColor);
            }
            text.append(": ");
            text.append(FaceConversionUtil.getInstace().getCommentString(context, user.getContent()));
            TextView textView = new TextView(context);
            textView.setText(text);
            addView(textView);
        }
    }

    private void appendName(SpannableStringBuilder text, String name, int color) {
        int start = text.length();
        text.append(name);
        // The span covers exactly the name just appended; its exclusive end keeps the colour from
        // spreading to text appended after it, such as ": ".
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
