/*
 * Carries a status code, a message and a list of entries that all share one flat type: a type
 * string beside many other string fields. This class does not check or require any of those
 * fields, so any of them may be null in a given entry and callers must test each field they read.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class HomeList {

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

    public static class DataBean {

        /**
         * Nothing here maps type to the fields it fills; code branching on it compares the String
         * directly.
         */
        private String type;
        private String contentid;
        private String title;
        private String thumb;
        private String published;
        /**
         * like_count, comment_count, views and replies are Strings, so numeric sorting or
         * arithmetic needs parsing, and a null or empty value must be handled first.
         */
        private String like_count;
        private String comment_count;
        private String playtime;
        private String cxid;
        private String pic_id;
        private String author;
        private String views;
        private String replies;
        /**
         * The five base_ fields are separate Strings with no range or format check, so callers
         * must parse and bound them before using them as numbers.
         */
        private String base_surfase;
        private String base_endurance;
        private String base_power;
        private String base_space;
        private String base_comfort;

        public String getType() {
            return type;
        }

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

        public String getCxid() {
            return cxid;
        }

        public String getPic_id() {
            return pic_id;
        }

        public String getAuthor() {
            return author;
        }

        public String getViews() {
            return views;
        }

        public String getReplies() {
            return replies;
        }

        public String getBase_surfase() {
            return base_surfase;
        }

        public String getBase_endurance() {
            return base_endurance;
        }

        public String getBase_power() {
            return base_power;
        }

        public String getBase_space() {
            return base_space;
        }

        public String getBase_comfort() {
            return base_comfort;
        }
    }
}
