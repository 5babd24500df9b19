/*
 * Carries a status code, a message and a data object wrapping a list of thread entries, each a set
 * of strings plus a list of attachimgs strings.
 */
package com.zenlatro.diandong.app.bean;

import java.util.List;

public class ForumPosts {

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
         * Reached through getData().getList(), and both steps can return null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String tid;
            private String subject;
            private String lastposter;
            private String lastpost;
            /**
             * views and replies stay Strings, so showing them needs no conversion, but comparing
             * them as numbers needs parsing.
             */
            private String views;
            private String replies;
            /**
             * Plain Strings rather than objects; the list is null when absent, so callers must
             * check it before reading its size.
             */
            private List<String> attachimgs;

            public String getTid() {
                return tid;
            }

            public String getSubject() {
                return subject;
            }

            public String getLastposter() {
                return lastposter;
            }

            public String getLastpost() {
                return lastpost;
            }

            public String getViews() {
                return views;
            }

            public String getReplies() {
                return replies;
            }

            public List<String> getAttachimgs() {
                return attachimgs;
            }
        }
    }
}
