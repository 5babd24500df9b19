package com.zenlatro.diandong.app.bean;

import java.io.Serializable;

/**
 * A feed comment shown under a post: its author and its type ("1" = a reply).
 */
public class CommentConfig implements Serializable {

    private User replyUser;
    private String commentType;

    public CommentConfig(User replyUser, String commentType) {
        this.replyUser = replyUser;
        this.commentType = commentType;
    }

    public User getReplyUser() {
        return replyUser;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }
}
