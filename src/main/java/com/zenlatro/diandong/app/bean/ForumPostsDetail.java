/*
 * Carries a status code, a message and a data object whose list holds entries of subject, author
 * and content_url.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class ForumPostsDetail {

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

    public static class DataBean {

        /**
         * Entries come back as a list inside data, so a caller wanting one must check for null and
         * empty before get(0).
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String subject;
            private String author;
            private String content_url;

            public String getSubject() {
                return subject;
            }

            public String getAuthor() {
                return author;
            }

            public String getContent_url() {
                return content_url;
            }
        }
    }
}
