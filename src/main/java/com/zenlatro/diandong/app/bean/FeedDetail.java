package com.zenlatro.diandong.app.bean;

/**
 * One feed post with its likes (comments are read with org.json): one post as in ForumFeed's list.
 */
public class FeedDetail {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ForumFeed.DataBean {
    }
}
