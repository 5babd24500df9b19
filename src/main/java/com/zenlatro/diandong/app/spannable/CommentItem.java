package com.zenlatro.diandong.app.spannable;

import com.zenlatro.diandong.app.bean.CommentConfig;

/**
 * The comment item of the circle screens: the same thing as bean.CommentItem.
 */
public class CommentItem extends com.zenlatro.diandong.app.bean.CommentItem {
    public CommentItem(int id, CommentConfig commentConfig) {
        super(id, commentConfig);
    }
}
