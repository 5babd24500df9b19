/*
 * Carries a status code, a message and a list of entries, each an int id, a name and a banner
 * string.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class FeedTopicList {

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
         * An int, so an absent id reads as 0 rather than null.
         */
        private int id;
        private String name;
        private String banner;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }
    }
}
