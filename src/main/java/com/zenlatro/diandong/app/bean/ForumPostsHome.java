/*
 * Carries a status code, a message and a list of entries, each an id, a pic and a title, all
 * strings.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class ForumPostsHome {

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
         * A String here, unlike the int id in FeedTopicList, so the two cannot be compared without
         * conversion.
         */
        private String id;
        private String pic;
        private String title;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }
    }
}
