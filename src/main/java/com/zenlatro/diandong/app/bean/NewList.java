/*
 * Carries a status code, a message and a list of entries of seven read-only strings, from
 * contentid to playtime.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class NewList {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The same fields appear in HomeList.DataBean, but the two classes are unrelated types, so one
     * cannot be passed where the other is expected.
     */
    public static class DataBean {

        private String contentid;
        private String title;
        private String thumb;
        private String published;
        /**
         * like_count and comment_count are Strings, so numeric use needs parsing.
         */
        private String like_count;
        private String comment_count;
        private String playtime;

        public String getContentid() {
            return contentid;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getPublished() {
            return published;
        }

        public String getLike_count() {
            return like_count;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getPlaytime() {
            return playtime;
        }
    }
}
