/*
 * Gson target of the paged getReviews(page, limit): a code, a message and a list of review
 * summaries whose fields map one-to-one to JSON keys of the same name.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class Reviews {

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

        private String catid;
        private String contentid;
        private String title;
        private String thumb;
        /**
         * Declared as a single String: a JSON array under img_list would make Gson throw, and
         * NetworkHttpServer would then report the whole reply through onError.
         */
        private String img_list;
        /**
         * The base_ values stay Strings; a JSON number arrives as its text and must be parsed
         * before use.
         */
        private String base_surfase;
        private String base_endurance;
        private String base_power;
        private String base_space;
        private String base_comfort;

        public String getCatid() {
            return catid;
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

        public String getImg_list() {
            return img_list;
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
